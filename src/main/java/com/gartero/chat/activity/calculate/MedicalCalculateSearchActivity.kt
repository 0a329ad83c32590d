/*
 * Runs a calculator search screen with three areas: past search terms shown as labels, a hint
 * shown when there is no history, and a results fragment. History is fetched from the server
 * through handleMessage2(1) at start and deleted there through handleMessage2(2) after the clear
 * dialog is confirmed. Both requests come back through onSuccess2 under the same tag. New terms
 * are added to the history only locally. Submitting a term or tapping a label swaps the history
 * area for the results fragment, and giving the search box focus again hides the results and
 * brings back history or hint.
 */
package com.gartero.chat.activity.calculate

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.Group
import butterknife.OnClick
import com.donkingliang.labels.LabelsView
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.MedicalSearchEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.onActionSearch
import com.gartero.chat.widget.ClearEditText
import com.gartero.chat.widget.pop.PopPublicCheck
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import api.ApiUrls
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class MedicalCalculateSearchActivity : BaseCommonActivity<Any?>() {
    /**
     * Labels shown in lv_history, newest first. The server list replaces them wholesale on tag 1,
     * and tag 2 empties them.
     */
    private val historyItems: MutableList<String> by lazy { mutableListOf<String>() }
    /**
     * Held as a Lazy and read through .value, so the dialog is built on the first tap of the clear
     * icon and reused after that. Confirming hides the history at once, before the delete request
     * answers.
     */
    private val clearDialog: Lazy<PopPublicCheck> = lazy {
        val dialog = PopPublicCheck(this, null)
        dialog.setTextAndCallBack("是否清空搜索历史?", null,
            null,
            { _, _, _ ->
                findViewById<Group>(R.id.group_history).setVisibility(View.GONE)
                findViewById<FrameLayout>(R.id.fl_hint).setVisibility(View.VISIBLE)
                handleMessage2(2)
            })
        dialog
    }
    private var searchFragment: MedicalCalculateListFragment? = null

    override fun getLayoutId(): Int
        = R.layout.activity_medical_calculate_search

    public override fun handleMessage2(tag: Int, vararg strings: String?) {
        // A fresh parameter map per request keeps one tag's parameters out of the next. Tag 1
        // fetches type 1 history with pageSize 20, and tag 2 deletes the type 1 history.
        this.dataMap = ArrayMap<String, Any>()
        when (tag) {
            1 -> {
                cachedString = ApiUrls.publicLabelListUrl
                this.dataMap.put("type", "1")
                this.dataMap.put("pageSize", 20)
            }

            2 -> {
                cachedString = ApiUrls.publicLabelDeleteUrl
                this.dataMap.put("type", "1")
            }
        }
        showLoading()
        // On failure the error is logged and the network error is shown. On success the loading
        // view is dismissed and the body is passed on with the same tag and extra strings.
        HttpClient.postRaw(this, cachedString, this.dataMap, object : StringCallback() {
            public override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(this@MedicalCalculateSearchActivity.simpleName, "onError:" + response.body())
                showNetworkError()
            }

            public override fun onSuccess(response: Response<String>) {
                LogUtils.log(this@MedicalCalculateSearchActivity.simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // History is requested first, and the hint set visible below stays up until the response
        // decides between hint and history.
        handleMessage2(1)
        setupLabelClick()
        findViewById<FrameLayout>(R.id.fl_hint).setVisibility(View.VISIBLE)
        val etSearch = findViewById<ClearEditText>(R.id.et_search)
        etSearch.onActionSearch(
            false
        ) { searchKey: String ->
            findViewById<ClearEditText>(R.id.et_search).clearFocus()
            ScreenUtils.hideKeyboard(
                this,
                findViewById<ClearEditText>(R.id.et_search)
            )
            // Empty input is not recorded but still runs performSearch. A term already in history
            // is neither duplicated nor moved to the front.
            if (searchKey.length > 0) {
                if (!historyItems.contains(searchKey)) {
                    historyItems.add(0, searchKey)
                    findViewById<LabelsView>(R.id.lv_history).setLabels(historyItems)
                }
            }
            performSearch(searchKey)
        }
        etSearch.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            onSearchFocusChange(
                v,
                hasFocus
            )
        }
    }

    public override fun onSuccess2(tag: Int, json: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            1 -> {
                val data = json?.getJSONObject("data")
                val list = data?.getString("list")
                val entries = JsonUtils.fromJsonList(
                    list,
                    MedicalSearchEntity::class.java
                )
                // The server list replaces the local one, dropping terms that were added locally
                // since the last load. Entries with a null or empty searchValue are skipped.
                historyItems.clear()
                for (entry in entries) {
                    val name = entry.searchValue
                    if (!(name.isNullOrEmpty())) historyItems.add(name)
                }
                findViewById<LabelsView>(R.id.lv_history).setLabels(historyItems)
                updateHintVisibility()
            }

            2 -> {
                // Only the local list is emptied here. The dialog has already switched the views,
                // and updateHintVisibility keeps the hint shown.
                historyItems.clear()
                updateHintVisibility()
            }
        }
    }

    @OnClick(R.id.iv_back, R.id.iv_clear)
    fun onClick(view: View?) {
        when (view?.getId()) {
            R.id.iv_back -> finish()
            R.id.iv_clear -> clearDialog.value.show()
        }
    }

    private fun onHistoryLabelClick(tv: TextView?, data: Any?, position: Int) {
        ScreenUtils.hideKeyboard(this, findViewById<ClearEditText>(R.id.et_search))
        // The box text must be set because the results fragment reads the current term through
        // searchKeyProvider. A label click does not reorder the history.
        findViewById<ClearEditText>(R.id.et_search).setText(tv!!.getText().toString())
        performSearch(tv.getText().toString())
    }

    private fun onSearchFocusChange(v: View?, hasFocus: Boolean) {
        // Gaining focus hides the results and shows history or hint, and losing focus changes
        // nothing. performSearch is what shows the results again.
        if (hasFocus) {
            findViewById<FrameLayout>(R.id.fl_fragment).setVisibility(View.GONE)
            updateHintVisibility()
        }
    }

    private fun performSearch(searchKey: String? = null) {
        findViewById<Group>(R.id.group_history).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.fl_hint).setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.fl_fragment).setVisibility(View.VISIBLE)
        // The fragment is created on the first search and reused afterwards. Later searches only
        // pass the new key through updateSearchKey instead of replacing the fragment.
        if (searchFragment == null) {
            searchFragment =
                MedicalCalculateListFragment.Companion.newInstance(3, null, searchKey)
            // the fragment reads the current input from the search box
            searchFragment?.searchKeyProvider = {
                findViewById<ClearEditText>(R.id.et_search).getText().toString().trim()
            }
            replaceFragment(R.id.fl_fragment, searchFragment)
        } else {
            searchFragment!!.updateSearchKey(searchKey)
        }
    }

    private fun updateHintVisibility() {
        // Keeps exactly one of hint and history visible: the hint when the list is empty, the
        // history otherwise.
        if (this.historyItems.isEmpty()) {
            findViewById<FrameLayout>(R.id.fl_hint).setVisibility(View.VISIBLE)
            findViewById<Group>(R.id.group_history).setVisibility(View.GONE)
        } else {
            findViewById<FrameLayout>(R.id.fl_hint).setVisibility(View.GONE)
            findViewById<Group>(R.id.group_history).setVisibility(View.VISIBLE)
        }
    }

    private fun setupLabelClick() {
        findViewById<LabelsView>(R.id.lv_history).setOnLabelClickListener { tv: TextView?, data: Any?, position: Int ->
            onHistoryLabelClick(
                tv,
                data,
                position
            )
        }
    }
}
