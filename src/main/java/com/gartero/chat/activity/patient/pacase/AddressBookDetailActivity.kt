/*
 * Shows one address-book patient's details, a list of related patients found by the same card
 * number, and a favorite toggle. handleMessage2 posts a request chosen by a numeric id (0 details,
 * 1 related list, 5 favorite) and passes the body with that same id to handleResponseString, and
 * onSuccess2 handles each result under that id. Request 1 depends on request 0, because it sends
 * the card number from the loaded patient, so onSuccess2 starts it only after the details arrive.
 * The details and list reload whenever a DiseaseGroupEvent arrives, including the one this screen
 * posts after a favorite toggle, or when a result with code 4407 comes back OK.
 */
package com.gartero.chat.activity.patient.pacase

import json.AppUtils
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.entity.PatientListEntity
import com.gartero.chat.event.DiseaseGroupEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import api.ApiUrls
import app.adapter4.AddressRelationAdapter
import app.main.AppJumpHelper
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class AddressBookDetailActivity : BaseCommonActivity<Any>() {

    /**
     * Read from the intent extra; it keys the detail and favorite requests and picks
     * selectedPatient out of the related list.
     */
    private var patNo: String? = null
    private var phone: String? = null
    var adapter: AddressRelationAdapter? = null
    var patient: PatientEntity? = null
    var patientList: MutableList<PatientListEntity>? = null
    /**
     * The list entry whose patNo equals this screen's patNo, or null if there is none. The call
     * and message buttons read its phone, uuid and patNo, so they get nulls until request 1 has
     * succeeded.
     */
    var selectedPatient: PatientListEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_address_book_detail
    }

    override fun handleMessage2(id: Int, vararg strings: String?) {
        // A new map on every call, so keys from the previous request are not sent with this one;
        // cachedString receives the URL picked below.
        dataMap = ArrayMap()
        showLoading()
        // 0: patient details, 1: patient list by card number, 5: toggle favorite
        when (id) {
            0 -> {
                dataMap["patNo"] = patNo
                cachedString = ApiUrls.addressBookInfoUrl
            }

            // patient is still null if request 0 has not succeeded, so cardNo is sent as null.
            1 -> {
                dataMap["cardNo"] = patient?.cardNo
                cachedString = ApiUrls.patientKinshipListUrl
            }

            5 -> {
                dataMap["patNo"] = patNo
                dataMap["cardNo"] = patient?.cardNo
                cachedString = ApiUrls.favoritePatientUrl
            }
        }
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    dismissLoading()
                    // Forwards the request id and the extra strings so the result can be told
                    // apart by id.
                    handleResponseString(id, response.body(), *strings)
                }
            }
        )
    }

    override fun initView2(savedInstanceState: Bundle?) {
        patNo = intent.getStringExtra("patNo")
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        (findViewById<View>(R.id.iv_right) as ImageView).setImageResource(R.drawable.ic_book_collect)
        // The adapter must exist before request 1 answers, because that response only calls
        // setList on it.
        initAdapter()
        handleMessage2(0)
    }

    @Throws(JSONException::class)
    override fun onSuccess2(requestCode: Int, data: JSONObject?, message: String?, vararg strings: String?) {
        when (requestCode) {
            0 -> {
                patient = JsonUtils.fromJson(data?.getJSONObject("data").toString(), PatientEntity::class.java)
                if (patient != null) {
                    // Starts the related-list request now, since it needs patient.cardNo.
                    handleMessage2(1)
                    phone = patient!!.phone
                    (findViewById<View>(R.id.iv_right) as ImageView).setImageResource(
                        if ("0" != patient!!.collect) R.drawable.ic_book_collected else R.drawable.ic_book_collect
                    )
                    Glide.with(this).load(AppUtils.getFullUrl(patient!!.imgUrl)).apply(ImageOptions.defaultOptions()).into(
                        findViewById<CircleImageView>(R.id.iv_avatar)
                    )
                    (findViewById<View>(R.id.tv_name_common) as TextView).text = patient!!.patName
                    // "1" and "2" pick the first two labels and any other non-empty value the
                    // third; an empty or null sex leaves the text view unchanged.
                    if (!TextUtils.isEmpty(patient!!.sex)) {
                        (findViewById<View>(R.id.tv_sex_common) as TextView).text =
                            if ("1" == patient!!.sex) "男" else if ("2" == patient!!.sex) "女" else "未知"
                    }
                    (findViewById<View>(R.id.tv_age) as TextView).text = AppUtils.getAgeText(patient!!.realAge, patient!!.realMonth)
                    // The employment row is hidden only when both company and post are empty; if
                    // just one is set, the other shows as empty text.
                    if (TextUtils.isEmpty(patient!!.company) && TextUtils.isEmpty(patient!!.post)) {
                        findViewById<View>(R.id.fl).visibility = View.GONE
                    } else {
                        findViewById<View>(R.id.fl).visibility = View.VISIBLE
                        (findViewById<View>(R.id.tv_name) as TextView).text = if (StringUtils.hasText(
                                patient!!.company
                            )
                        ) patient!!.company else ""
                        (findViewById<View>(R.id.tv_occupation) as TextView).text = if (StringUtils.hasText(
                                patient!!.post
                            )
                        ) patient!!.post else ""
                    }
                    var domicile = ""
                    if (StringUtils.hasText(patient!!.domicile)) {
                        // Commas become spaces, so "A,B,C" is shown as "A B C".
                        domicile = if (patient!!.domicile!!.contains(",")) patient!!.domicile!!.replace(",", " ") else patient!!.domicile!!
                    }
                    (findViewById<View>(R.id.tv_city) as TextView).text = domicile
                    (findViewById<View>(R.id.tv_set_label) as TextView).text = patient!!.disease
                    (findViewById<View>(R.id.tv_set_note) as TextView).text = patient!!.remark
                }
            }

            1 -> {
                // Reads the array at data.list.
                patientList = JsonUtils.fromJsonList(data?.getJSONObject("data")?.getJSONArray("list").toString(), PatientListEntity::class.java)
                selectedPatient = patientList?.firstOrNull { it.patNo == patNo }
                // With a null or empty list this block is skipped, so the divider and list keep
                // their previous visibility and the adapter keeps its old rows.
                if (patientList != null && patientList!!.isNotEmpty()) {
                    if (patientList != null && patientList!!.size > 0) {
                        findViewById<View>(R.id.view).visibility = View.VISIBLE
                        findViewById<View>(R.id.recycler).visibility = View.VISIBLE
                    } else {
                        findViewById<View>(R.id.view).visibility = View.GONE
                        findViewById<View>(R.id.recycler).visibility = View.GONE
                    }
                    adapter?.setList(patientList)
                }
            }

            5 -> {
                // This activity also receives this event, so the toggle is followed by a reload of
                // the details and the list.
                EventBus.getDefault().post(DiseaseGroupEvent(6))
                if (data != null && data.has("data")) {
                    // result "0" means the patient is now unfavorited, and any other value means
                    // favorited. The icon follows the same rule as in request 0.
                    val result = data.getJSONObject("data").getString("result")
                    if (TextUtils.equals("0", result)) {
                        ToastUtils.show(this, "已取消收藏")
                    } else {
                        ToastUtils.show(this, "收藏成功")
                    }
                    (findViewById<View>(R.id.iv_right) as ImageView).setImageResource(
                        if ("0" != result) R.drawable.ic_book_collected else R.drawable.ic_book_collect
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 4407 reloads the details.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 4407) {
            handleMessage2(0)
        }
    }

    @OnClick(
        R.id.tv_side_bar_back,
        R.id.tv_set_label,
        R.id.tv_medical_history,
        R.id.tv_records_status,
        R.id.tv_call_phone,
        R.id.bottom_liner2,
        R.id.iv_right
    )
    /**
     * Calling and the bottom message button act on selectedPatient, while the other screens
     * receive this screen's patNo. The records and medical-history buttons both open
     * FenraLiaV2Activity.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_side_bar_back -> finish()
            R.id.iv_right -> handleMessage2(5)
            R.id.tv_call_phone -> {
                ChatUiUtils.showFenraLiaPhoneMenu("", selectedPatient?.phone, selectedPatient?.uuid, this)
            }

            R.id.bottom_liner2 -> AppJumpHelper.fetchGroupAndJoin(this, selectedPatient?.patNo, selectedPatient?.uuid, null)
            R.id.tv_records_status -> startActivity(Intent(this, FenraLiaV2Activity::class.java).putExtra("patNo", patNo))
            R.id.tv_set_label -> startActivity(Intent(this, SetCategoryLabelActivity::class.java).putExtra("patNo", patNo).putExtra("cardNo", patient?.cardNo))
            R.id.tv_medical_history -> startActivity(Intent(this, FenraLiaV2Activity::class.java).putExtra("patNo", patNo))
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in initView2.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiseaseGroupEvent(event: DiseaseGroupEvent) {
        // Reacts to any DiseaseGroupEvent regardless of its code. Reloading the details also
        // reloads the related list through request 1.
        handleMessage2(0)
    }

    private fun initAdapter() {
        // patientList is still null here; rows arrive later through setList.
        adapter = AddressRelationAdapter(this, patientList)
        adapter!!.addChildClickViewIds(
            R.id.ic_call,
            R.id.ic_send_msg
        )
        adapter!!.setOnItemChildClickListener { _, view, position ->
            when (view?.id) {
                // position indexes the adapter's current rows, so each tap uses that row's phone
                // and uuid.
                R.id.ic_call -> ChatUiUtils.showFenraLiaPhoneMenu("", this.adapter?.getItem(position)?.phone,
                    this.adapter?.getItem(position)?.uuid, this)

                R.id.ic_send_msg -> AppJumpHelper.fetchGroupAndJoin(this, this.adapter?.getItem(position)?.patNo, this.adapter?.getItem(position)?.uuid,null)


            }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        recyclerView.layoutManager = CustomLinearLayoutManager(this)
        recyclerView.adapter = adapter
    }
}
