/*
 * Screen where a doctor writes a prescription for one patient: it loads the patient's details, the
 * dose and frequency dictionaries and a stored signature, keeps an editable list of drugs with a
 * running total, and posts the finished prescription. Each request is built in handleMessage2
 * under a message type, and onSuccess2 handles the parsed result for that same type. Child screens
 * are started with request codes 1, 1001, 1002 and 1003, and onActivityResult folds their results
 * back into the drug list, diagnosis or signature, or closes the screen. The adapter's data list
 * is the single source for the total, the submit check and the request body.
 */
package com.gartero.chat.activity.prescription

import json.AppUtils
import app.drug.WritePrescriptionAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.SendPrescriptionActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DrugLeftEntity
import com.gartero.chat.entity.DrugPatEntity
import com.gartero.chat.entity.DrugsEntity
import com.gartero.chat.event.DrugEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PriceUtils
import com.gartero.chat.utils.StringUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_write_prescription.*
import network.HttpClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/**
 * Needed for the unchecked casts of serializable intent extras to MutableList of ChildrenBean.
 */
@Suppress("UNCHECKED_CAST")
class WritePrescriptionActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int
        = R.layout.activity_write_prescription

    /**
     * Drugs handed in through the "list" extra; they are shown at start only when the list is
     * non-empty.
     */
    var selectedDrugs: MutableList<DrugLeftEntity.ChildrenBean>? = null
    /**
     * Initial list given to the adapter in initAdapter; after that the class reads rows only from
     * drugAdapter.data.
     */
    var drugList: MutableList<DrugLeftEntity.ChildrenBean>? = null

    /**
     * Holds the current prescription rows; created in initAdapter, so it is null before that call.
     */
    var drugAdapter: WritePrescriptionAdapter? = null

    // position of the last clicked drug item
    var anInt: Int = -1
    /**
     * Filled from the patient-info response (type 1) and sent as cardNo on submit.
     */
    var cardId: String? = null
    var patNo: String? = null
    private var patientName: String? = null
    private var patientAge: String? = null
    private var patientSex: String? = null
    private var groupTitle: String? = null


    var nameView: TextView? = null
    var ageView: TextView? = null

    var sexView: TextView? = null
    /**
     * Filled by the dictionary response (type 3) and passed to the edit dialog; both stay null
     * until that response arrives.
     */
    var doseList: List<DrugsEntity>? = null
    var freqList: List<DrugsEntity>? = null
    /**
     * Current diagnosis, taken from non-empty intent extras or from the SearchDiseaseActivity
     * result (request 1001).
     */
    var diseaseId: String? = null
    var diseaseCode: String? = null
    var diseaseName: String? = null
    /**
     * Comes from the type 4 response or the AuthSignActivity result; while it is empty, tapping
     * submit opens the signing screen instead of posting.
     */
    var signature: String? = null

    var extraDiseaseName: String? = null
    var extraDiseaseCode: String? = null
    var extraDiseaseId: String? = null
    var imGroupId: String? = null

    /**
     * Builds a fresh dataMap for each call and picks the URL by type; postRaw receives the URL at
     * call time, so the three back-to-back calls in initView2 each send their own URL and body.
     * Types 3 and 4 send an empty map, and params is passed unchanged to the response handler.
     */
    public override fun handleMessage2(messageType: Int, vararg params: String) {
        dataMap = HashMap()
        showLoading()
        when (messageType) {
            1 -> {
                dataMap!!["patNo"] = patNo
                cachedString = ApiUrls.getPrescribingUrl
            }

            2 -> {
                dataMap!!["patNo"] = patNo
                dataMap!!["cardNo"] = cardId
                dataMap!!["diseaseId"] = diseaseId
                dataMap!!["diseaseName"] = diseaseName
                dataMap!!["diseaseCode"] = diseaseCode
                // Signature is added only when non-empty, so an unsigned submit omits the key
                // entirely.
                if (!TextUtils.isEmpty(signature)) {
                    dataMap!!["signature"] = signature
                }
                // One JSON object per adapter row carrying every drug field; with no rows an empty
                // array is still sent as innerList.
                val innerArray = JSONArray()
                val chidrenList = drugAdapter?.data
                if (chidrenList != null && chidrenList.size > 0) {
                    for (bean in chidrenList) {
                        val subMap = JSONObject()
                        subMap.put("applySigns", bean.getApplySigns())
                        subMap.put("components", bean.getComponents())
                        subMap.put("englishName", bean.getEnglishName())
                        subMap.put("generalName", bean.getGeneralName())
                        subMap.put("goodsName", bean.getGoodsName())
                        subMap.put("id", bean.getId())
                        subMap.put("categoryId", bean.getCategoryId())
                        subMap.put("number", bean.getNumber())
                        subMap.put("price", bean.getPrice())
                        subMap.put("recipe", bean.getRecipe())
                        subMap.put("specs", bean.getSpecs())
                        subMap.put("useMethod", bean.getUseMethod())
                        subMap.put("usesRoad", bean.getUsesRoad())
                        subMap.put("usesRoadCode", bean.getUsesRoadCode())
                        subMap.put("drugFreq", bean.getDrugFreq())
                        subMap.put("drugFreqCode", bean.getDrugFreqCode())
                        subMap.put("singleDose", bean.getSingleDose())
                        subMap.put("singleDoseCode", bean.getSingleDoseCode())
                        subMap.put("singleDoseValue", bean.getSingleDoseValue())
                        subMap.put("imgUrl", bean.getImgUrl())
                        innerArray.put(subMap)
                    }
                }
                dataMap!!["innerList"] = innerArray
                dataMap!!["imGroupId"] = imGroupId
                cachedString = ApiUrls.setPrescribingUrl
            }

            3 -> {
                cachedString = ApiUrls.drugDictUrl
            }

            4 -> {
                cachedString = ApiUrls.getSignatureUrl
            }
        }
        // A successful response hides the loading indicator and is routed back under the same
        // messageType; on error the body is logged and showNetworkError runs.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(messageType, response.body(), *params)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(
                    simpleName,
                    "onError:" + response.body()
                )
                showNetworkError()
            }
        })
    }

    /**
     * Reads the intent extras, pre-fills the diagnosis, builds the adapter, fires requests 1, 3
     * and 4, registers for DrugEvent and shows any pre-selected drugs.
     */
    public override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "开具处方"
        patNo = intent.getStringExtra("patNo")

        extraDiseaseName = intent.getStringExtra("diseaseName")
        extraDiseaseCode = intent.getStringExtra("diseaseCode")
        extraDiseaseId = intent.getStringExtra("diseaseId")
        imGroupId = intent.getStringExtra("groupId")

        if (!TextUtils.isEmpty(extraDiseaseName)) {
            diseaseName = extraDiseaseName
            tv_select_disease.setText(diseaseName)
        }
        if (!TextUtils.isEmpty(extraDiseaseCode)) {
            diseaseCode = extraDiseaseCode
        }
        if (!TextUtils.isEmpty(extraDiseaseId)) {
            diseaseId = extraDiseaseId
        }
        // At this point drugAdapter is still null, so the button is disabled even when a diagnosis
        // was passed in; updateTotalPrice re-evaluates it once rows exist.
        updateSubmitButton()

        selectedDrugs =
            intent.getSerializableExtra("list") as MutableList<DrugLeftEntity.ChildrenBean>?

        initAdapter()
        handleMessage2(1)
        handleMessage2(3)
        handleMessage2(4)
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        if (selectedDrugs != null) {
            if (selectedDrugs!!.size > 0) {
                drugAdapter?.setNewInstance(selectedDrugs!!)
                updateTotalPrice()
            }
        }
    }


    /**
     * Applies each response type's result to fields and views.
     */
    public override fun onSuccess2(
        messageType: Int,
        resultObj: JSONObject?,
        data: String?,
        vararg params: String?
    ) {
        when (messageType) {
            1 -> {
                // The patient sits under data.patientInfo; sex "1" checks male, "2" checks female,
                // and any other value leaves both radio buttons as they were.
                val objectContent = resultObj?.getJSONObject("data")?.getJSONObject("patientInfo")
                val entity =
                    JsonUtils.fromJson<DrugPatEntity>(
                        objectContent.toString(),
                        DrugPatEntity::class.java
                    )
                if (entity != null) {
                    tv_name.text = entity.realName
                    if (TextUtils.equals("1", entity.sex)) {
                        rb_male.isChecked = true
                    } else if (TextUtils.equals("2", entity.sex)) {
                        rb_female.isChecked = true
                    }
                    tv_age.text = AppUtils.getAgeText(
                        entity.realAge, entity.realMonth
                    )
                    cardId = entity.cardId
                }
            }

            2 -> {
                // A returned data.id opens SendPrescriptionActivity under request 1003; without
                // data nothing happens.
                if (resultObj != null && resultObj.has("data") && !resultObj.isNull("data")) {
                    val id = resultObj.getJSONObject("data").getString("id")
                    startActivityForResult(
                        Intent(this, SendPrescriptionActivity::class.java).putExtra("id", id),
                        1003
                    )
                }
            }

            3 -> {
                // Both lists come from data.doseMap and data.freqMap in the same response.
                val dose =
                    resultObj?.getJSONObject("data")?.getJSONArray("doseMap")
                doseList = JsonUtils.fromJsonList(dose.toString(), DrugsEntity::class.java)
                val freq =
                    resultObj?.getJSONObject("data")?.getJSONArray("freqMap")
                freqList = JsonUtils.fromJsonList(freq.toString(), DrugsEntity::class.java)
            }

            4 -> {
                if (resultObj != null && resultObj.has("data") && !resultObj.isNull("data")) {
                    signature = resultObj.getJSONObject("data").getString("signature")
                }
            }
        }
    }

    /**
     * Only RESULT_OK results are handled; cancelled child screens change nothing.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Result of AddDrugActivity: a missing or empty list keeps the current rows, but
                // the total and submit state are recomputed either way.
                1 -> {
                    val checkDrugEntity =
                        data?.getSerializableExtra("list") as MutableList<DrugLeftEntity.ChildrenBean>?
                    if (checkDrugEntity != null && checkDrugEntity.size > 0) {
                        drugAdapter?.setNewInstance(checkDrugEntity)
                    }
                    updateTotalPrice()
                }

                // Disease picked in SearchDiseaseActivity replaces id, name and code together, and
                // the button check re-reads the new name.
                1001 -> {
                    diseaseId = data?.getStringExtra("id")
                    diseaseName = data?.getStringExtra("name")
                    diseaseCode = data?.getStringExtra("code")
                    tv_select_disease.text = diseaseName
                    updateSubmitButton()
                }

                // After signing, only the signature is stored and the button refreshed; the user
                // must tap submit again to post.
                1002 -> {
                    signature = data?.getStringExtra("signature")
                    updateSubmitButton()
                }

                // The prescription was sent, so this screen reports RESULT_OK to its caller and
                // closes.
                1003 -> {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    @OnClick(
        R.id.tv_back_home,
        R.id.tv_select_disease,
        R.id.tv_medical_add,
        R.id.btn_submit
    )
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_select_disease -> {
                startActivityForResult(
                    Intent(this, SearchDiseaseActivity::class.java),
                    1001
                )
            }

            // With a signature the prescription is posted as type 2; otherwise signing comes first
            // through request 1002.
            R.id.btn_submit -> {
                if (!TextUtils.isEmpty(signature)) {
                    handleMessage2(2)
                } else {
                    startActivityForResult(
                        Intent(this, AuthSignActivity::class.java),
                        1002
                    )
                }
            }

            // Passes the current rows as "seList" to the drug picker; its answer returns under
            // request code 1.
            R.id.tv_medical_add -> {
                startActivityForResult(
                    Intent(this, AddDrugActivity::class.java)
                        .putExtra("seList", drugAdapter?.data as Serializable), 1
                )
            }

            R.id.tv_back_home -> {
                finish()
            }
        }
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Flag 1 refreshes the row whose index was last stored in anInt and recomputes the total;
     * other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiseaseGroupEvent(event: DrugEvent) {
        when (event.flag) {
            1 -> {
                drugAdapter?.notifyItemChanged(anInt)
                updateTotalPrice()
            }
        }
    }


    /**
     * Enables submit only when the disease text view is non-empty and the adapter holds at least
     * one row; it checks the shown text, not diseaseId.
     */
    fun updateSubmitButton() {
        if (TextUtils.isEmpty(
                tv_select_disease.text.toString()
            )
        ) {
            btn_submit.isEnabled = false
            return
        }

        val d = drugAdapter?.data
        if (d == null || d.isEmpty()) {
            btn_submit.isEnabled = false
            return
        }
        btn_submit.isEnabled = true
    }

    /**
     * Starting from 0.0, each row adds PriceUtils.multiply(price, number) through PriceUtils.add;
     * rows (12.5, 2) and (3.0, 1) accumulate 25.0 and then 28.0. An empty list hides the price
     * group. The trailing button check matters because deleting the last row must disable submit.
     */
    fun updateTotalPrice() {
        val list = drugAdapter?.data
        var allPrice = 0.0
        if (list != null && list.size > 0) {
            for (bean in list) {
                allPrice = PriceUtils.add(
                    allPrice, PriceUtils.multiply(
                        bean.price,
                        bean.number
                    )
                )
            }
            group.visibility = View.VISIBLE
            tv_all_price.text = allPrice.toString()
        } else {
            group.visibility = View.GONE
        }
        updateSubmitButton()
    }

    /**
     * Plain accessors for the patient name, age, sex and group title; this class reads and writes
     * these fields only through them.
     */
    fun getPatientName(): String? {
        return this.patientName
    }

    fun getPatientAge(): String? {
        return this.patientAge
    }

    fun getPatientSex(): String? {
        return this.patientSex
    }

    fun getGroupTitle(): String? {
        return this.groupTitle
    }

    fun setPatientName(m1: String?) {
        this.patientName = m1
    }

    fun setPatientAge(n: String?) {
        this.patientAge = n
    }

    fun setPatientSex(o: String?) {
        this.patientSex = o
    }

    fun setGroupTitle(l: String?) {
        this.groupTitle = l
    }

    /**
     * Both item clicks and child clicks store the position in anInt, which the DrugEvent handler
     * uses to refresh the edited row. Edit opens the drug dialog with that row, mode 1 and the
     * dictionaries, which may still be null. Delete removes the row and recomputes the total and
     * the submit state.
     */
    fun initAdapter() {
        drugAdapter = WritePrescriptionAdapter(this, drugList)
        drugAdapter!!.setOnItemClickListener { adapter, view, i ->
            anInt = i
        }
        drugAdapter!!.addChildClickViewIds(R.id.tv_edit, R.id.tv_del)
        drugAdapter!!.setOnItemChildClickListener { adapter, view, i ->
            anInt = i
            if (view.id == R.id.tv_edit) {
                AddDrugActivity().showAddDrugDialog(this, drugAdapter?.data!![anInt], 1, doseList, freqList)
            } else if (view.id == R.id.tv_del) {
                drugAdapter!!.removeAt(i)
                updateTotalPrice()
            }
        }
        val drugRecycler = rv_medical
        drugRecycler.layoutManager = CustomLinearLayoutManager(this)
        drugRecycler.adapter = drugAdapter
    }
}
