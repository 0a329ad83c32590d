/*
 * Shows one prescription and lets the user send it. initView2 reads the "id" extra and requests
 * the prescription with tag 0. onSuccess2 then fills the header, patient fields, images and drug
 * list, and stores the loaded entity's own id in entityId. Submit sends tag 2 with that entityId;
 * on success it posts a DrugEvent on the default EventBus, sets RESULT_OK and closes.
 * handleMessage2 picks the URL and body per tag, and the tag comes back to onSuccess2 so each
 * response goes to its own branch.
 */
package com.gartero.chat.activity.patient

import json.AppUtils
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DrugLeftEntity
import com.gartero.chat.entity.PrescriptionEntity
import com.gartero.chat.event.DrugEvent
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import api.ApiUrls
import app.adapter4.DrugChildAdapter
import json.JsonUtils
import com.bumptech.glide.request.RequestOptions
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.HashMap
import org.json.JSONObject

class SendPrescriptionActivity :
    BaseCommonActivity<Any?>() {

    /**
     * The id from the launching intent, used only for the load request.
     */
    var prescriptionId: String? = null
    /**
     * Stays null until the load succeeds, so a submit before then sends a null id.
     */
    var entityId: String? = null

    override fun getLayoutId(): Int {

        return R.layout.activity_send_prescription
    }


    override fun handleMessage2(what: Int, vararg args: String) {
        dataMap = HashMap<String, Any?>()
        showLoading()
        // The body map is rebuilt on each call, and only tags 0 and 2 set a URL.
        when (what) {
            0 -> {
                dataMap?.put("id", prescriptionId)
                cachedString = ApiUrls.getPrescriptionUrl
            }

            2 -> {
                dataMap?.put("id", entityId)
                cachedString = ApiUrls.sendPrescriptionUrl
            }
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                // On error the screen keeps whatever it last showed, and for tag 2 the activity
                // stays open.
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(what, response.body(), *args)
            }
        })
    }


    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "处方笺"
        prescriptionId = intent.getStringExtra("id")
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        handleMessage2(0)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {

        when (tag) {
            0 -> {
                var data = jsonObject?.getJSONObject("data")?.toString()
                var entity = JsonUtils.fromJson(data, PrescriptionEntity::class.java)
                if (entity != null) {
                    entityId = entity.id.toString()
                    findViewById<TextView>(R.id.tv_pre_no).text = "编号：" + entity.orderId.toString()
                    findViewById<TextView>(R.id.tv_top_date).text =
                        DateUtils2.formatIsoDate(entity.addTime.toLong() * 1000)
                    findViewById<TextView>(R.id.tv_name).text = entity.patName
                    findViewById<TextView>(R.id.tv_gender).text =
                        if (TextUtils.equals("1", entity.sex)) "男" else "女"
                    findViewById<TextView>(R.id.tv_age).text =
                        AppUtils.getAgeText(entity.realAge, entity.realMonth)
                    findViewById<TextView>(R.id.tv_diagnosis_content).text = entity.diseaseName
                    // Each image loads only when its URL is non-empty; otherwise the ImageView
                    // keeps what the layout gives it.
                    if (!TextUtils.isEmpty(entity.pharmacistNameImg)) {
                        Glide.with(this).load(entity.pharmacistNameImg)
                            .into(findViewById<ImageView>(R.id.iv_pharmacist))
                    }
                    findViewById<TextView>(R.id.tv_amount).text = "￥" + entity.price

                    if (!TextUtils.isEmpty(entity.signature)) {
                        Glide.with(this).load(entity.signature).into(findViewById<ImageView>(R.id.iv_doctor))
                    }
                    // drugInfo is a JSON string parsed into a list. The !! throws if parsing
                    // returns null, and an empty list hides the RecyclerView.
                    var drugList = JsonUtils.fromJsonList(entity.drugInfo, DrugLeftEntity.ChildrenBean::class.java)
                    if (drugList?.isEmpty()!!) {
                        findViewById<RecyclerView>(R.id.rv_recycle).setVisibility(View.GONE)
                    } else {
                        var adapter = DrugChildAdapter(this, drugList)
                        var rv_recycle = findViewById<RecyclerView>(R.id.rv_recycle)
                        rv_recycle.setVisibility(View.VISIBLE)
                        val layoutManager = CustomLinearLayoutManager(this)
                        rv_recycle.layoutManager = layoutManager
                        rv_recycle.adapter = adapter
                    }

                    // 回显状态
                    Glide.with(this).load("https://cdn.example/img/stamp_hospital.png")
                        .apply(RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into((findViewById<ImageView>(R.id.iv_status)))



                }
            }

            2 -> {
                // Subscribers get DrugEvent code 4. setResult comes before finish so the caller
                // receives RESULT_OK.
                EventBus.getDefault().post(DrugEvent(4, ""))
                setResult(RESULT_OK)
                finish()
            }
        }

    }


    @OnClick(R.id.iv_back, R.id.btn_submit)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.btn_submit -> {
                // Sends the entityId saved by the last successful load.
                handleMessage2(2)

            }

        }
    }
}
