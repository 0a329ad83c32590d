/*
 * Loads a single prescription by id and fills the detail layout with it. initView2 resolves the
 * id, registers with EventBus and calls handleMessage2(0). That method posts the request and
 * passes the response body to the base class's handleResponseString with the same tag. onSuccess2
 * then binds the views and keeps the patient and disease fields for the edit button. The screen
 * closes when the edit activity returns RESULT_OK, when a DrugEvent with flag 4 arrives, or on a
 * tag 2 response.
 */
package com.gartero.chat.activity.patient

import json.AppUtils
import app.adapter4.DrugChildAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import api.ApiUrls
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.prescription.WritePrescriptionActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DrugLeftEntity
import com.gartero.chat.entity.PrescriptionEntity
import com.gartero.chat.entity.PrescriptionRecordEntity
import com.gartero.chat.event.DrugEvent
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.Serializable
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_prescription_record_detail.*
import com.bumptech.glide.request.RequestOptions
import network.HttpClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * 开方记录详情
 */
class PrescriptionRecordDetailActivity : BaseCommonActivity<Any>() {
    /**
     * This can be null if the intent has neither an "id" extra nor an "entity" extra, and it is
     * then sent as a null "id" parameter.
     */
    private var prescriptionId: String? = null
    private var drugAdapter: DrugChildAdapter? = null
    /**
     * patNo through imGroupId are filled only after a successful tag 0 response, and they are read
     * only when btn_edit builds its intent.
     */
    private var patNo: String? = null
    private var diseaseName: String? = null
    private var diseaseCode: String? = null
    private var diseaseId: String? = null
    private var imGroupId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_prescription_record_detail
    }

    override fun handleMessage2(
        tag: Int,
        vararg strings: String
    ) {
        // The inherited dataMap is replaced on every call, so parameters from an earlier request
        // do not carry over.
        dataMap = HashMap()
        showLoading()
        // Only tag 0 sets parameters and a URL. For any other tag, cachedString keeps whatever
        // value it last held.
        when (tag) {
            0 -> {
                dataMap!!.put("id", prescriptionId)
                cachedString = ApiUrls.getPrescriptionUrl
            }
            else -> {}
        }
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                // On error the loading indicator is not dismissed here, and the network error view
                // is shown instead.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                }

                override fun onSuccess(
                    response: Response<String>
                ) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    dismissLoading()
                    // The same tag and extra strings are forwarded so that the tag-specific
                    // handling in onSuccess2 sees them.
                    handleResponseString(tag, response.body(), *strings)
                }
            })
    }

    override fun initView2(save: Bundle?) {
        tv_title.text = "处方详情"
        // The "id" extra takes priority. Otherwise the id comes from the serialized entity that
        // the record list passes, and the safe cast yields null if that extra is absent or of
        // another type.
        prescriptionId = intent.getStringExtra("id") ?: (intent.getSerializableExtra("entity") as? PrescriptionRecordEntity)?.id
        EventBus.getDefault().register(this)
        handleMessage2(0)
    }

    @Throws(JSONException::class)
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        when (tag) {
            0 -> {
                // A missing "data" object makes getJSONObject throw the declared JSONException. If
                // parsing yields null, the whole block below is skipped.
                val json = jsonObject?.getJSONObject("data")?.toString()
                val entity = JsonUtils.fromJson(json, PrescriptionEntity::class.java)
                entity?.also {
                    patNo = it.patNo
                    diseaseName = it.diseaseName
                    diseaseCode = it.diseaseCode
                    diseaseId = it.diseaseId
                    imGroupId = it.imGroupId
                    tv_pre_no.text = "编号：${it.orderId}"
                    // addTime is in seconds. This formatter is given milliseconds (for example,
                    // 1700000000 becomes 1700000000000), while the order-time line below formats
                    // the seconds value directly.
                    tv_top_date.text = DateUtils2.formatIsoDate(it.addTime * 1000)
                    tv_name.text = it.patName
                    // Any sex value other than "1", including null, is shown as 女.
                    tv_gender.text = if (TextUtils.equals("1", it.sex)) "男" else "女"
                    tv_age.text = AppUtils.getAgeText(it.realAge, it.realMonth)
                    tv_diagnosis_content.text = it.diseaseName
                    // Signature images are loaded only when their URL is non-empty; otherwise the
                    // ImageView keeps its layout content.
                    if (!TextUtils.isEmpty(it.signature))
                        Glide.with(this)
                            .load(it.signature)
                            .into(iv_doctor)
                    if (!TextUtils.isEmpty(it.pharmacistNameImg))
                        Glide.with(this)
                            .load(it.pharmacistNameImg)
                            .into(iv_pharmacist)
                    // The amount and the price views both show the same price field.
                    tv_amount.text = "￥" + it.price
                    tv_price.text = "￥" + it.price
                    tv_order_time.text = DateUtils2.formatDateTimeFromSeconds(it.addTime)
                    // Memory and disk caching are both disabled, so the stamp image is fetched
                    // again on every load.
                    Glide.with(this).load("https://cdn.example/img/stamp_hospital.png")
                        .apply(
                            RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        ).into(iv_status)
                    // Order status codes outside 1–8 leave tv_apply_status with its previous text.
                    when (it.status) {
                        1 -> {
                            tv_apply_status.text = "待支付"
                        }
                        2 -> {
                            tv_apply_status.text = "待审核"
                        }
                        3 -> {
                            tv_apply_status.text = "待发货"
                        }
                        4 -> {
                            tv_apply_status.text = "待收货"
                        }
                        5 -> {
                            tv_apply_status.text = "已完成"
                        }
                        6 -> {
                            tv_apply_status.text = "已取消"
                        }
                        7 -> {
                            tv_apply_status.text = "已退款"
                        }
                        8 -> {
                            tv_apply_status.text = "审核驳回"
                        }
                    }
                    // Each known prescription status sets both the label and its background
                    // colour; values outside 1–4 change neither.
                    when (it.prescriptionStatus) {
                        1 -> {
                            tv_pre_status.text = "待审核"
                            tv_pre_status.setBackgroundColor(getColor(R.color.colorAccent))
                        }
                        2 -> {
                            tv_pre_status.text = "已使用"
                            tv_pre_status.setBackgroundColor(getColor(R.color.green_25d49d))
                        }
                        3 -> {
                            tv_pre_status.text = "已驳回"
                            tv_pre_status.setBackgroundColor(getColor(R.color.orange6))
                        }
                        4 -> {
                            tv_pre_status.text = "已作废"
                            tv_pre_status.setBackgroundColor(getColor(R.color.gray_9))
                        }
                    }
                    // Editing is offered only for order status 8 (审核驳回). The button's click
                    // handler relies on this visibility to limit when it can fire.
                    if (it.status == 8) {
                        btn_edit.visibility = View.VISIBLE
                    } else {
                        btn_edit.visibility = View.GONE
                    }
                    val children = JsonUtils.fromJsonList(
                        it.drugInfo,
                        DrugLeftEntity.ChildrenBean::class.java
                    )
                    // With an empty drug list, drugAdapter stays null, so the edit intent then
                    // sends an empty list.
                    if (children.isEmpty()) {
                        rv_recycle.visibility = View.GONE
                    } else {
                        drugAdapter =
                            DrugChildAdapter(
                                this,
                                children
                            )
                        rv_recycle.visibility = View.VISIBLE
                        rv_recycle.layoutManager =
                            CustomLinearLayoutManager(this)
                        rv_recycle.adapter = drugAdapter
                    }
                }
            }
            // A tag 2 response closes the screen and reports RESULT_OK to the caller.
            2 -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning without RESULT_OK, such as a cancelled edit, keeps this screen open.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            // 4000 matches the request code used when btn_edit starts WritePrescriptionActivity.
            4000 -> {
                finish()
            }
        }
    }

    @OnClick(R.id.iv_back, R.id.btn_edit)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.btn_edit -> {
                // The extras come from the last loaded prescription, and they are null if the load
                // has not succeeded.
                startActivityForResult(
                    Intent(this, WritePrescriptionActivity::class.java)
                        .putExtra("patNo", patNo)
                        .putExtra("diseaseName", diseaseName)
                        .putExtra("diseaseCode", diseaseCode)
                        .putExtra("diseaseId", diseaseId)
                        .putExtra("groupId", imGroupId)
                        .putExtra("list", (drugAdapter?.data ?: ArrayList<DrugLeftEntity.ChildrenBean>()) as Serializable),
                    4000
                )
            }
        }
    }

    /**
     * Events are delivered on the main thread and only after the registration in initView2. Flag 4
     * closes the screen, and other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiseaseGroupEvent(event: DrugEvent) {
        when (event.flag) {
            4 -> {
                finish()
            }
        }
    }
}
