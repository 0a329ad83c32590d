/*
 * Lets the user search drugs by name, shows the results in a list, and returns the rows given a
 * positive number as the activity result. On start it fetches the dose and frequency dictionaries
 * (request code 3), and each non-empty search text fires request code 1; both go through
 * handleMessage2 to HttpClient.postRaw, and onSuccess2 handles the parsed data for each code. The
 * click listeners record selectedPosition, which onDiseaseGroupEvent later uses to redraw that
 * row. The EventBus registration made in initView2 is removed in onDestroy.
 */
package com.gartero.chat.activity.prescription

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.drug.DrugRightAdapter
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DrugLeftEntity.ChildrenBean
import com.gartero.chat.entity.DrugsEntity
import com.gartero.chat.event.DrugEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.widget.ClearEditText
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.Serializable

class SearchDrugActivity : BaseCommonActivity<Any>() {
    private var adapter: DrugRightAdapter? = null
    /**
     * Always null; the adapter is built with it and only gets rows through setNewInstance.
     */
    private val drugList: MutableList<ChildrenBean>? = null
    /**
     * Drugs passed in through the "list" extra; their chosen values are copied onto matching
     * search results.
     */
    private var selectedList: List<ChildrenBean>? = null
    /**
     * Stays -1 until a row or its add control is clicked.
     */
    private var selectedPosition = -1
    /**
     * Null until the dictionary response arrives; handed unchanged to the add-drug dialog.
     */
    private var doseList: List<DrugsEntity>? = null
    private var frequencyList: List<DrugsEntity>? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_search_drug
    }

    /**
     * Code 1 posts the search field text as goodsName, and code 3 posts no parameters. Any other
     * code reuses whatever cachedString already holds. dataMap is replaced on every call, so no
     * parameters leak between requests. Loading is dismissed in onSuccess, while onError calls
     * showNetworkError.
     */
    public override fun handleMessage2(what: Int, vararg strings: String) {
        dataMap = HashMap()
        showLoading()
        when (what) {
            1 -> {
                dataMap["goodsName"] = (findViewById<View>(R.id.et_search) as ClearEditText).getText().toString()
                cachedString = ApiUrls.searchDrugListUrl
            }
            3 -> cachedString = ApiUrls.drugDictUrl
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(what, response.body(), *strings)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        initAdapter()
        EventBus.getDefault().register(this)
        // Null when the caller sent no "list" extra, and then nothing is carried over.
        selectedList = getIntent().getSerializableExtra("list") as MutableList<ChildrenBean>?
        (findViewById<View>(R.id.et_search) as ClearEditText).setEditEvent { s ->
            if (TextUtils.isEmpty(s)) return@setEditEvent
            // Empty text returns early, so clearing the field keeps the last results on screen.
            adapter?.keyword = s
            handleMessage2(1)
        }
        // Runs once; tapping add before it answers passes null dose and frequency lists to the
        // dialog.
        handleMessage2(3)
    }

    override fun onSuccess2(what: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        when (what) {
            1 -> {
                val jsonArray = jsonObject?.getJSONObject("data")?.getJSONArray("list")
                val list: List<ChildrenBean> = JsonUtils.fromJsonList(jsonArray.toString(), ChildrenBean::class.java)
                // Carry over the values already chosen for drugs that appear in the search result
                if (selectedList != null && selectedList!!.size > 0) {
                    // Ids are compared with equals. For example, a selected drug with id 7 and
                    // number 2 makes result row 7 show number 2 along with its route, dose,
                    // frequency and type.
                    for (i in 0 until selectedList!!.size) {
                        for (item in list) {
                            if (selectedList!![i].getId().equals(item.getId())) {
                                item.setGoodsName(selectedList!![i].getGoodsName())
                                item.setPrice(selectedList!![i].getPrice())
                                item.setNumber(selectedList!![i].getNumber())
                                item.setUsesRoad(selectedList!![i].getUsesRoad())
                                item.setUsesRoadCode(selectedList!![i].getUsesRoadCode())
                                item.setSingleDoseValue(selectedList!![i].getSingleDoseValue())
                                item.setSingleDoseCode(selectedList!![i].getSingleDoseCode())
                                item.setSingleDose(selectedList!![i].getSingleDose())
                                item.setDrugFreqCode(selectedList!![i].getDrugFreqCode())
                                item.setDrugFreq(selectedList!![i].getDrugFreq())
                                item.setType(selectedList!![i].getType())
                            }
                        }
                    }
                }
                // Replaces the whole list. selectedList is never updated here, so only values
                // passed in at launch are carried into each new search.
                adapter?.setNewInstance(list)
            }
            3 -> {
                // The response's data object holds both arrays, doseMap and freqMap, and both are
                // read into DrugsEntity lists.
                var jsonArray = jsonObject?.getJSONObject("data")?.getJSONArray("doseMap")
                doseList = JsonUtils.fromJsonList(jsonArray.toString(), DrugsEntity::class.java)
                jsonArray = jsonObject?.getJSONObject("data")?.getJSONArray("freqMap")
                frequencyList = JsonUtils.fromJsonList(jsonArray.toString(), DrugsEntity::class.java)
            }
        }
    }

    /**
     * Returns RESULT_OK with only the rows whose number is above 0, so rows numbered 0, 3 and 1
     * give two drugs. If the adapter has no data, the intent carries no "list" extra.
     */
    @OnClick(R.id.tv_cancel)
    fun onClick(view: View?) {
        val id = view?.getId()
        if (id == R.id.tv_cancel) {
            val intent = Intent()
            if (adapter?.getData() != null) {
                val it: List<ChildrenBean> = adapter?.getData()!!
                val data: MutableList<ChildrenBean> = ArrayList()
                for (item in it) {
                    if (item.getNumber() > 0) data.add(item)
                }
                intent.putExtra("list", data as Serializable)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    public override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Only flag 2 is handled, and it redraws the row at selectedPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiseaseGroupEvent(event: DrugEvent) {
        when (event.flag) {
            2 -> adapter?.notifyItemChanged(selectedPosition)
        }
    }

    fun initAdapter() {
        val drugAdapter = DrugRightAdapter(this, drugList)
        // A plain row click only records the position and opens nothing.
        drugAdapter.setOnItemClickListener { _, _, position -> selectedPosition = position }
        drugAdapter.addChildClickViewIds(R.id.tv_medical_add)
        drugAdapter.setOnItemChildClickListener { _, view, position ->
            selectedPosition = position
            when (view.getId()) {
                // A row of type 0 opens the add-drug dialog for that row. Any other type resets
                // the type and number to 0, so the row is left out of the returned list.
                R.id.tv_medical_add -> if (drugAdapter.getItem(position).getType() == 0) AddDrugActivity().showAddDrugDialog(this@SearchDrugActivity, adapter?.getData()!!.get(selectedPosition), 2, doseList, frequencyList) else {
                    drugAdapter.getItem(position).setType(0)
                    drugAdapter.notifyItemChanged(position)
                    drugAdapter.getItem(position).setNumber(0)
                }
            }
        }
        adapter = drugAdapter
        (findViewById<View>(R.id.rv_drug_label) as RecyclerView).setLayoutManager(LinearLayoutManager(this))
        (findViewById<View>(R.id.rv_drug_label) as RecyclerView).setAdapter(adapter)
    }
}
