/*
 * Shows a list of records for the label id passed in the intent and lets the user search it, tick
 * rows or use a select-all box, then post the ticked ids to the case-label endpoint. initView2
 * reads labelId, creates the fragment and wires the search box and checkbox to it. The add button
 * runs addAllChecked, which joins the checked ids and calls handleMessage2 with tag 1.
 * handleMessage2 posts labelId and the ids, then forwards the reply with the same tag and params.
 * onSuccess2 reacts to tag 1 with a toast, a list refresh and RESULT_OK.
 */
package com.gartero.chat.activity.mcase

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.fragment.FenraLiaListFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.ClearEditText
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import network.HttpClient
import org.json.JSONObject

class ImportCaseActivity : BaseCommonActivity<Any>() {
    /**
     * Assigned in initView2; the search, checkbox and add-button handlers all read it, so none of
     * them may run before initView2 has finished.
     */
    private lateinit var mFragment: FenraLiaListFragment
    
    /**
     * Defaults to 0 when the intent has no "labelId" extra; the same value goes to the fragment
     * and into every request body.
     */
    private var labelId = 0
    
    override fun getLayoutId(): Int {
        return R.layout.activity_import_case
    }
    
    override fun handleMessage2(tag: Int, vararg params: String) {
        // A fresh map on each call keeps keys from an earlier request out of this one.
        dataMap = ArrayMap()
        if (tag == 1) {
            cachedString = ApiUrls.caseLabelSetUrl
            dataMap.put("labelId", labelId)
            // params[0] is the joined id string from addAllChecked, e.g. "3,9".
            dataMap.put("noteIds", params[0])
        }
        showLoading()
        // On error the network-error view is shown; on success the loading view is dismissed and
        // the tag and params are passed on with the body.
        HttpClient.postRaw(this, cachedString, dataMap, object: StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
            
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *params)
            }
        })
    }
    
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).setText("导入病例")
        
        labelId = intent.getIntExtra("labelId", 0)
        
        // The lambda reads mFragment only when an edit event fires, by which time the assignment a
        // few lines below has run.
        findViewById<ClearEditText>(R.id.et_search).setEditEvent { text ->
            run {
                mFragment.onSearchKeyword(text)
            }
        }
        
        mFragment = FenraLiaListFragment.newInstance(5, labelId.toString())
        replaceFragment(R.id.fragment_container, mFragment)
        
        findViewById<CheckBox>(R.id.cb_check).setOnCheckedChangeListener { buttonView, isChecked ->
            run {
                // A setChecked call made from code leaves isPressed false, so only a real tap on
                // the box selects or clears every row.
                if (buttonView.isPressed) {
                    mFragment.setAllChecked(isChecked)
                }
            }
        }
    }
    
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg params: String) {
        if (tag == 1) {
            ToastUtils.show(this, "导入成功")
            mFragment.refreshList()
            // Marks the result as OK so the caller can tell an import happened; the screen stays
            // open for further imports.
            setResult(RESULT_OK)
        }
    }
    
    @OnClick(R.id.iv_back, R.id.tv_all_add)
    public fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_all_add -> {
                addAllChecked()
            }
        }
    }
    
    /**
     * Example: rows with ids 3, 7 and 9, of which 3 and 9 are ticked, build "3,9," and the
     * trailing comma is cut to send "3,9".
     */
    fun addAllChecked() {
        val list = mFragment.caseAdapter.data
        // With nothing ticked no request is made and only a toast appears.
        val checked = list.any { it.isChecked }
        if (checked) {
            val sb = StringBuilder()
            list.forEach {
                if (it.isChecked) {
                    sb.append(it.id).append(",")
                }
            }
            handleMessage2(1, if (sb.length > 0) sb.substring(0, sb.length - 1) else sb.toString())
        } else {
            ToastUtils.show(this, "请至少选中一项")
        }
    }
}
