/*
 * Shows a centered popup when the user lacks points, sized to four fifths of the screen width. On
 * setup it requests dictionary entries, keeps only those with one specific dictValue and lists
 * them in a vertical RecyclerView. Its submit button closes the popup and opens
 * BananaPointActivity, passing mBalance, which PopMcaseGift keeps updated through the public
 * property.
 */
package com.gartero.chat.widget.pop

import android.content.Intent
import android.graphics.Point
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gartero.chat.R
import com.gartero.chat.activity.my.BananaPointActivity
import com.gartero.chat.adapter.DictionaryAdapter
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.ToastUtils

import java.util.ArrayList

import api.ApiUrls
import json.JsonUtils
import network.HttpClient

import org.json.JSONObject

/**
 * mBalance is a var so the owning popup can refresh it after construction. Its value is sent as
 * the "point" extra.
 */
class PopMcaseNotEnough(activity: FragmentActivity, var mBalance: Int = 0, callBack: BasePopWindow.PopCallBack? = null) : BasePopWindow(activity, callBack), View.OnClickListener {

    private var rvRecycle: RecyclerView? = null

    override fun getLayoutId(): Int {
        return R.layout.pop_mcase_not_enough
    }

    override fun getMyAnimationStyle(): Int {
        return R.style.pop_scale_alpha_anim
    }

    override fun getWidthParam(): Int {
        val display = this.mActivity.windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        // For example, a 1080 px wide display gives 1080 × 4 / 5 = 864 px.
        return point.x * 4 / 5
    }

    override fun initUI(view: View?) {
        view?.findViewById<View>(com.gartero.chat.R.id.btn_submit)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.iv_close)?.setOnClickListener(this)

        rvRecycle = view?.findViewById(com.gartero.chat.R.id.rv_recycle)

        requestDict()
    }

    private fun requestDict() {
        // The request asks for dictType "infomation" and the entries are read from the array under
        // data.infomation.
        HttpClient.post(mActivity, ApiUrls.dictListUrl, mapOf("dictType" to "infomation"), object: HttpClient.Listener {
            override fun onFailure(statusCode: String?) {
                ToastUtils.show(mActivity, statusCode)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any?>?) {
                val data = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getString("infomation"), DictionaryEntity::class.java)
                val array = ArrayList<DictionaryEntity>()
                for (entity in data) {
                    // Only entries whose dictValue matches this exact value are kept. If none
                    // match, the list is empty.
                    if (entity.dictValue == "infomation_star_not_full") array.add(entity)
                }

                val list = ArrayList<DictionaryEntity>()
                list.addAll(array)
                initRecycle(list)
            }

        })
    }

    private fun initRecycle(list: List<DictionaryEntity>) {
        // The list is copied into a mutable list because the adapter takes a MutableList.
        val adapter = DictionaryAdapter(mActivity, list.toMutableList())
        rvRecycle?.layoutManager = LinearLayoutManager(mActivity)
        rvRecycle?.adapter = adapter
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> dismiss()
            com.gartero.chat.R.id.btn_submit -> {
                // The popup is closed before BananaPointActivity is launched with the current
                // balance.
                dismiss()
                val intent = Intent(mActivity, BananaPointActivity::class.java)
                intent.putExtra("point", mBalance)
                mActivity.startActivity(intent)
            }
        }
    }

}
