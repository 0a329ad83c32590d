/*
 * Shows a popup that, the first time it is shown, loads up to 100 labels for cycleId from the
 * server. It lists them through LabelAdapter and, on submit, passes the chosen label's id to the
 * callback. mAdapter stays null until a load returns a non-empty list, and submit treats a null
 * adapter as having nothing to choose from. The host's loading indicator wraps the request, so
 * mActivity has to be a BaseCommonActivity. Cancel only dismisses.
 */
package com.gartero.chat.widget.pop

import android.util.ArrayMap
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.adapter.LabelAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.JkhLabelEntity
import com.tencent.qcloud.tuicore.util.ToastUtil
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class PopArticleAudit(val cycleId: String?,activity: FragmentActivity, callback: BasePopWindow.PopCallBack? = null)
    : BasePopWindow(activity, callback), View.OnClickListener {

    /**
     * Bound in initUI; initRecycle needs it set before the response arrives.
     */
    private lateinit var mRecycle: RecyclerView
    /**
     * Null until a load succeeds with items, and it also decides whether show() fetches again.
     */
    private var mAdapter: LabelAdapter? = null

    override fun getLayoutId(): Int = R.layout.pop_article_label

    override fun initUI(v: View) {
        mRecycle = v.findViewById(R.id.rv_recycle)
        v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        v.findViewById<Button>(R.id.btn_submit).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> dismiss()
            R.id.btn_submit -> {
                if(mAdapter == null){
                    ToastUtil.toastLongMessage("请先在“分类管理“添加分类")
                    return
                }
                // A selectedPosition of -1 means no row is chosen, so submit is refused with a
                // toast and the popup stays open.
                if(mAdapter!!.selectedPosition == -1) {ToastUtil.toastShortMessage("请选择职业");return}
                // Reports code 0 with a null second argument and the label id as the third.
                mCallBack?.onConfirm(0, null, mAdapter!!.getItem(mAdapter!!.selectedPosition).id)
                dismiss()
            }
        }
    }


    override fun show() {
        super.show()
        // Fetches on each show until one load fills the adapter; after that the existing adapter
        // and its selection are reused.
        if (mAdapter == null) {
            val map = ArrayMap<String, Any?>()
                map["cycleId"] =cycleId
                map["page"] = 1
                map["pageSize"] = 100
                (mActivity as BaseCommonActivity<Any>).showLoading()
            HttpClient.post(mActivity,ApiUrls.cycleLabelListUrl,map,object : HttpClient.Listener {
                override fun onFailure(msg: String?) {
                    (mActivity as BaseCommonActivity<Any>).dismissLoading()
                    ToastUtil.toastShortMessage(msg)
                }

                override fun onSuccess(j: JSONObject, message: String, data: MutableMap<String, Any?>?) {
                    (mActivity as BaseCommonActivity<Any>).dismissLoading()
                    // Reads data.helpList from the response; if either key is missing,
                    // getJSONObject or getString throws JSONException.
                    val list:MutableList<JkhLabelEntity> = JsonUtils.fromJsonList(j.getJSONObject("data").getString("helpList"),JkhLabelEntity::class.java)
                    // An empty list leaves mAdapter null, so the next show() retries and submit
                    // shows the add-category toast.
                    if(list.isEmpty()) {
                        ToastUtil.toastShortMessage("请先设置标签")
                        return
                    }
                    initRecycle(list)
                }
            })
        }
    }

    private fun initRecycle(list: MutableList<JkhLabelEntity>) {
        // The selection lives in the adapter, so a new adapter starts with nothing selected.
        mAdapter = LabelAdapter(mActivity,list)
        mRecycle.layoutManager = LinearLayoutManager(mActivity)
        mRecycle.adapter = mAdapter
    }
}
