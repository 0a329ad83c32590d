/*
 * Shows an editable list of discussion options for one order and enables an add button that is
 * supplied from outside once any option has content. setOptions builds the adapter and needs the
 * view to exist. After that, tapping an item opens DiscussOptionActivity, tapping its close icon
 * deletes it, and the footer row creates a new option on the server. selectedIndex is shared
 * state: the click handler sets it, and the delete callback and onActivityResult both look their
 * row up through it. hasContent is recomputed after setOptions and after deletes, and set to true
 * when an edited option comes back.
 */
package com.gartero.chat.fragment

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.activity.mdt.DiscussOptionActivity
import com.gartero.chat.adapter.DiscussOptionAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.MdtTaskOptionEntity
import com.gartero.chat.utils.ToastUtils
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class DiscussCreateFragment : BaseFragment2() {

    /**
     * Assigned from outside; while it is null, updateButtonState does nothing.
     */
    var addButton: Button? = null
    var adapter: DiscussOptionAdapter? = null
    private var hasContent = false
    private var selectedIndex = 0
    private var orderId: String? = null
    /**
     * title and listener are read only in initView, so they must be set before the view is
     * initialised; the same listener handles both iv_one and iv_three.
     */
    var title = "MDT讨论"
    var listener: View.OnClickListener? = null

    override fun getLayoutId(): Int = R.layout.fragment_discuss_create_two

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_one).text = title
        requireView().findViewById<ImageView>(R.id.iv_one).setOnClickListener(listener)
        requireView().findViewById<ImageView>(R.id.iv_three).setOnClickListener(listener)
    }

    fun updateButtonState() {
        addButton?.isEnabled = hasContent
    }

    fun setOptions(data: MutableList<MdtTaskOptionEntity>, orderId: String?) {
        this.orderId = orderId
        val optionAdapter = DiscussOptionAdapter(getHostActivity(), data)
        optionAdapter.addChildClickViewIds(R.id.tv_val_item, R.id.ib_close_item)
        optionAdapter.setOnItemChildClickListener { adapter, view, position ->
            selectedIndex = position
            when (view.id) {
                R.id.ib_close_item -> {
                    deleteOption()
                }

                R.id.tv_val_item -> {
                    val intent = Intent(getHostActivity(), DiscussOptionActivity::class.java)
                    // Request code 1 is the only one onActivityResult acts on; the option id is
                    // passed as detailId.
                    startActivityForResult(
                        intent.putExtra("detailId", this@DiscussCreateFragment.adapter!!.data[selectedIndex].id),
                        1
                    )
                }

                else -> {}
            }
        }
        // Footer row after the data rows; each tap asks the server for a new option.
        val addView = LayoutInflater.from(getHostActivity()).inflate(R.layout.view_discuss_option_add, null)
        addView.setOnClickListener { loadOption() }
        optionAdapter.addFooterView(addView)
        adapter = optionAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = LinearLayoutManager(getHostActivity())
            adapter = this@DiscussCreateFragment.adapter
        }
        refreshHasContent(data)
    }

    private fun refreshHasContent(data: List<MdtTaskOptionEntity>?) {
        // An option counts when its text is non-empty or imgUrl is above zero. For example,
        // options ("", 0) and (null, 1) give true through the second one, and an empty or null
        // list gives false.
        hasContent = data?.any { (!it.content.isNullOrEmpty() || it.imgUrl > 0) } ?: false
        updateButtonState()
    }

    fun loadOption() {
        val params = ArrayMap<String, Any?>()
        params["orderId"] = orderId

        loading()
        HttpClient.post(this, ApiUrls.addDetailUrl, params, object : HttpClient.Listener {
            override fun onFailure(error: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), error)
            }

            override fun onSuccess(jo: JSONObject, msg: String, params: MutableMap<String, Any>?) {
                hideLoading()
                val vo = JsonUtils.fromJson(jo.getString("data"), MdtTaskOptionEntity::class.java)
                // The new option is appended at the end; hasContent is not recomputed here, so a
                // blank new option leaves the button state unchanged.
                adapter?.addData(vo)
            }
        })
    }

    fun deleteOption() {
        val params = ArrayMap<String, Any?>()
        params["detailId"] = adapter!!.data[selectedIndex].id
        loading()
        HttpClient.post(this, ApiUrls.delDetailUrl, params, object : HttpClient.Listener {
            override fun onFailure(error: String?) {
                hideLoading()
                ToastUtils.show(getHostActivity(), error)
            }

            override fun onSuccess(jo: JSONObject, msg: String, params: MutableMap<String, Any>?) {
                hideLoading()
                // The row is removed by selectedIndex as it stands when the reply arrives.
                adapter?.removeAt(selectedIndex)
                // Recomputed from the remaining options, so deleting the last option with content
                // disables the button.
                refreshHasContent(adapter?.data)
            }
        })
    }

    fun updateProgress(hasNum: Int) {
        // Shows hasNum against a fixed total of three.
        requireView().findViewById<TextView>(R.id.tv_three).text = "填写资料，已完成${hasNum}/3"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Enables the button without checking the data, because the returned option is treated
            // as filled.
            hasContent = true
            updateButtonState()
            val entity = adapter!!.data[selectedIndex]
            // imgUrl 1 makes later refreshHasContent calls count this option as filled.
            entity.imgUrl = 1
            entity.name = data?.getStringExtra("name")
            adapter!!.notifyItemChanged(selectedIndex)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
