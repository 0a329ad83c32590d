/*
 * Shows the patient-gain part of an LcTestEntity: an intro text and a vertical list of images
 * built from a comma-separated string. initData does nothing, so content appears only when a
 * caller invokes bindProInfo. bindProInfo uses requireView, so it must be called once the view
 * exists.
 */
package com.gartero.chat.activity.lctest.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.adapter.ImageEntityAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.common.entity.ImageEntity
import com.gartero.chat.entity.LcTestEntity
import java.io.Serializable

class ProfitFragment : BaseFragment2() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lc_test_profit
    }

    fun bindProInfo(param1: LcTestEntity?) {
        // A null entity leaves the current views untouched.
        if(param1!=null){
            // A null patGain or subInfo shows the placeholder text.
            requireView().findViewById<TextView>(R.id.tv_intro).setText(param1.patGain?.subInfo?:"暂无内容")
            if(param1.patGain?.subImg.isNullOrEmpty()){
                requireView().findViewById<RecyclerView>(R.id.rv_imgs_item).visibility=View.GONE
            }else{
                requireView().findViewById<RecyclerView>(R.id.rv_imgs_item).visibility=View.VISIBLE
                // The split does no trimming. Example: "a.jpg,b.jpg" gives two entries, and a
                // trailing comma adds one with an empty URL.
                val imgs=(param1.patGain!!.subImg!!).split(",")
                var contentNodes=ArrayList<ImageEntity>()
                imgs.forEach {
                    var imgObj=ImageEntity()
                    imgObj.imgUrl=it
                    contentNodes.add(imgObj)
                }
                // The first call creates the adapter, click listener and layout manager. Later
                // calls swap data with setList, so the listener is kept.
                if (requireView().findViewById<RecyclerView>(R.id.rv_imgs_item).adapter==null){
                    val adapter = ImageEntityAdapter(getHostActivity(), contentNodes)
                    adapter.setOnItemClickListener { ada,_,position->
                        if(ada is ImageEntityAdapter<*>){
                            // Reads adapter.data at click time, so the preview gets the list from
                            // the latest setList.
                            startActivity(
                                Intent(getHostActivity(), PicturePreviewV2Activity::class.java)
                                    .putExtra("position", position)
                                    .putExtra("list", adapter.data as Serializable)
                            )
                        }
                    }
                    val rvIllTagGroup: RecyclerView =  requireView().findViewById(R.id.rv_imgs_item)
                    rvIllTagGroup.layoutManager = LinearLayoutManager(getHostActivity())
                    rvIllTagGroup.adapter = adapter
                }else{
                    (requireView().findViewById<RecyclerView>(R.id.rv_imgs_item).adapter as ImageEntityAdapter<ImageEntity>).setList(contentNodes)
                }
            }

        }
    }

}
