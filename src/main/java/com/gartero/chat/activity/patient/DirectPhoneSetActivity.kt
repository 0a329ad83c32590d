/*
 * Configures a phone-consultation service: it loads the current setting and an explanatory note
 * with a minimum price, lets the user edit the switch, price, time slots and phone number, and
 * submits the changes. Every request goes through handleMessage2 under a numeric type. The reply
 * comes back to onSuccess2 under the same tag through handleResponseString. A full save runs as
 * button, then type 3 pre-check, then type 1 save. Values cached from the type 0 load (id, review
 * status, text and video fields) are sent back on the save, and phoneMode decides whether a
 * successful save closes the screen or reloads it.
 */
package com.gartero.chat.activity.patient

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import app.clinic.ConsultServiceInfo
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ServiceTimeEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.ClearEditText
import com.gartero.chat.widget.pop.PopPublicSet
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_direct_phone_setting.*
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

class DirectPhoneSetActivity : BaseCommonActivity<Any>() {
    private var publicSetPopup: PopPublicSet? = null
    private var popupView: View? = null
    var phonePopupWindow: PopupWindow?=null
    private var settingId: String? = null
    private var twStatus: String? = null
    private var twPrice: String? = null
    private var videoStatus: String? = null
    private var videoPrice: String? = null
    private var quickTelStatus: String? = null
    private var quickTelPrice: String? = null
    private var minPriceNote: String? = null
    /**
     * Review status from the first loaded setting. 0 or 3 lets a full save add ztShenQing "1" and
     * requires the switch on. 1 disables the button. 2 makes an update send arg "g" instead of
     * "f".
     */
    private var ztShenQingStatus: Int=0
    /**
     * When "1", a full save adds exclusiveServiceStatus "-1".
     */
    private var exclusiveStatus: String="0"
    /**
     * "1" marks a phone-only save started from the popup, and "0" a full save from the submit
     * button. It also chooses between finishing and reloading after type 1 succeeds.
     */
    private var phoneMode: String="0"
    override fun getLayoutId(): Int = R.layout.activity_direct_phone_setting

    override fun handleMessage2(type: Int, vararg strings: String) {
        // A fresh map on each call, so keys from an earlier request type are never resent.
        dataMap = ArrayMap<String, Any?>()

        when (type) {
            0 -> cachedString = ApiUrls.doctorSettingListUrl
            1 -> {
                // Without an id from the type 0 load, the save goes to the add URL. Otherwise it
                // updates that id, with arg chosen from the review status: 2 gives "g", any other
                // value "f".
                if (settingId.isNullOrEmpty()){
                    cachedString = ApiUrls.doctorSettingAddUrl
                }else{
                    cachedString = ApiUrls.oldOpenAiAUrl
                    dataMap["id"]=settingId
                    if (ztShenQingStatus==2){
                        dataMap["arg"]="g"
                    }else{
                        dataMap["arg"]="f"
                    }
                }
                // A phone-only save sends just the phone, plus id and arg when updating.
                if (phoneMode=="1"){
                    //修改直通电话
                    dataMap["phone"]=tv_service_phone.text.toString()
                }else{
                    dataMap["phone"]=tv_service_phone.text.toString()
                    dataMap["twStatus"]=twStatus
                    dataMap["twPrice"]=twPrice
                    dataMap["videoStatus"]=videoStatus
                    dataMap["videoPrice"]=videoPrice
                    // The switch is encoded as "0" for on and "-1" for off, the same encoding
                    // onSuccess2 reads back from quickTelStatus.
                    dataMap["quickTelStatus"]= if (switch_one.isChecked) "0" else "-1"
                    dataMap["quickTelPrice"]=et_price.text.toString()
                    if (ztShenQingStatus==0||ztShenQingStatus==3){
                        dataMap["ztShenQing"]="1"
                    }
                    dataMap["consultingSettings"]="1"
                    if(exclusiveStatus=="1"){
                        dataMap["exclusiveServiceStatus"]="-1"
                    }
                }

            }
            // Pre-check before a full save. The reply's info field decides in onSuccess2 whether
            // type 1 runs.
            3 ->{
                cachedString = ApiUrls.serverSettingBeforeUrl
                dataMap["tw"]=twStatus
                dataMap["video"]=videoStatus
                dataMap["phone"]= if (switch_one.isChecked) "0" else "-1"
            } 4->{
                cachedString = ApiUrls.openAiGUrl
                dataMap["arg"]="h"
            }
        }

        // The loading indicator is dismissed in onSuccess. onError shows the network error
        // instead.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The request type is passed back as the tag, so onSuccess2 branches on the same
                // number that built the request.
                this@DirectPhoneSetActivity.handleResponseString(type, response.body(), *strings)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "直通电话设置"
        // Two requests: type 0 loads the stored setting, and type 4 loads the explanatory text and
        // the minimum price used for validation.
        handleMessage2(0)
        handleMessage2(4)
    }

    @Throws(JSONException::class)
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        when(tag){
            0 -> {
                // Only the first entry of the list is used.
                var list= JsonUtils.fromJsonList(jsonObject?.getJSONObject("data")?.getString("list"), ConsultServiceInfo::class.java)
                if (list.isNotEmpty()){
                    // An empty stored phone falls back to the account's phone, as does an empty
                    // list.
                    if (!TextUtils.isEmpty(list[0].phone)){
                        tv_service_phone.text=list[0].phone
                    }else{
                        tv_service_phone.text= UserInfo.getInstance().phone
                    }

                    ztShenQingStatus=list[0].ztShenQing
                    when(ztShenQingStatus){
                        0,3->{
                            //未审核开通直通电话服务
                            btn_submit.text="提交开通服务"
                            btn_submit.isEnabled=true
                            btn_submit.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                        1->{
                            //直通电话开通服务审核中
                            btn_submit.text="审核中"
                            btn_submit.isEnabled=false
                            btn_submit.setTextColor(Color.parseColor("#AAAAAA"))
                        }
                        2->{
                            //直通电话开通服务已审核
                            btn_submit.text="保存设置"
                            btn_submit.isEnabled=true
                            btn_submit.setTextColor(Color.parseColor("#FFFFFF"))
                        }
                    }
                    settingId=list[0].id
                    twStatus=list[0].twStatus
                    twPrice=list[0].twPrice
                    videoStatus=list[0].videoStatus
                    videoPrice=list[0].videoPrice
                    quickTelStatus=list[0].quickTelStatus
                    quickTelPrice=list[0].quickTelPrice
                    // For example, quickTelStatus "0" checks the switch, while "-1" or null leaves
                    // it unchecked.
                    switch_one.isChecked=!TextUtils.isEmpty(quickTelStatus)&&quickTelStatus=="0"
                    et_price.setText(if (!TextUtils.isEmpty(quickTelPrice)) quickTelPrice else "")
                    val quickTelSlot = list[0].quickTelSlot
                    // With an empty quickTelSlot, tv_setting keeps whatever text it already had.
                    if (!TextUtils.isEmpty(quickTelSlot)) {
                        val serviceList = JsonUtils.fromJsonList(quickTelSlot, ServiceTimeEntity::class.java)
                        if (serviceList.isNotEmpty()) {
                            // Becomes true on the first entry whose status is "0" and whose time
                            // list is non-empty, so one such entry is enough. For example, slots
                            // [status "-1"], [status "0", two times] give "已设置".
                            var isEveryDayAllOpen=false
                            for (bean in serviceList){
                                if(!TextUtils.isEmpty(bean.status)&&bean.status=="0"&&bean.time!=null&&bean.time.size>0){
                                    isEveryDayAllOpen=true
                                    break
                                }
                            }
                            if (isEveryDayAllOpen){
                                tv_setting.text="已设置"
                            }else{
                                tv_setting.text="设置时间"
                            }
                        }else{
                            tv_setting.text="设置时间"
                        }
                    }
                }else{
                    tv_service_phone.text=UserInfo.getInstance().phone
                }
            }
            3->{
                    // info "1" saves at once. "2" shows the server's message and saves only from
                    // the popup callback. "3" only shows a toast. Any other value does nothing.
                    if (jsonObject != null&&jsonObject.has("data")&&jsonObject.getJSONObject("data").has("info")) {
                       var info=jsonObject.getJSONObject("data").getString("info")
                        if (!TextUtils.isEmpty(info)){
                            if (info=="1"){
                                handleMessage2(1)
                            }else if(info=="2"){
                                var msg=jsonObject.getJSONObject("data").getString("msg")
                                // Set before the popup is shown; each submit resets it, so a save
                                // after a cancelled dialog does not send exclusiveServiceStatus.
                                exclusiveStatus="1"
                                if (publicSetPopup == null) publicSetPopup = PopPublicSet(this, null)
                                publicSetPopup?.setTextAndCallBack(msg, "取消", "关闭") { _, _, _ ->
                                    handleMessage2(1)
                                }
                                publicSetPopup?.show()
                            }else if(info=="3"){
                                ToastUtils.show(this, "您有进行中的私人医生订单")
                            }
                        }
                    }
            }
            // ztShenQingStatus here is still the value from the last load. Status 1 shows no
            // toast.
            1-> {
                when(ztShenQingStatus){
                    0->ToastUtils.show(this, "审核中")
                    2->ToastUtils.show(this, "设置成功")
                    3->ToastUtils.show(this, "审核中")
                }
                //phoneMode modify
                if (phoneMode=="0"){
                    setResult(Activity.RESULT_OK)
                    finish()
                }else{
                    handleMessage2(0)
                }
            }
            4->{
                if (jsonObject!=null&&jsonObject.has("data")){
                    // getString throws JSONException when zt or ztNumber is missing, and
                    // onSuccess2 declares that it propagates.
                    var zt=jsonObject.getJSONObject("data").getString("zt")
                    tv_content.text=zt
                    minPriceNote=jsonObject.getJSONObject("data").getString("ztNumber")
                    if (!TextUtils.isEmpty(minPriceNote)){
                        et_price.hint="请输入(不低于$minPriceNote)"
                    }
                }
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored.
        if (resultCode != Activity.RESULT_OK) return
        // 4249 is the code used to launch ServiceTimeSettingActivity below. An OK result marks the
        // time as set without reloading the slots.
        if (requestCode == 4249 ) {
            tv_setting.text="已设置"
        }else if (requestCode == 4368) {
            setResult(Activity.RESULT_OK)
            this.finish()
        }

    }
    @OnClick(R.id.btn_submit, R.id.tv_back, R.id.tv_setting_time, R.id.tv_set_phone)
        public fun onClick(v:View) {
        when (v.id) {
           R.id.btn_submit->{
               // Checks run in order and stop at the first failure: switch required when not yet
               // applied, price required when the switch is on, price not below the minimum, and
               // time set.
               if (ztShenQingStatus==0||ztShenQingStatus==3){
                   if (!switch_one.isChecked){
                       ToastUtils.show(this, "请开启服务")
                       return
                   }
               }

               if(switch_one.isChecked&&TextUtils.isEmpty(et_price.text.toString().trim())){
                   ToastUtils.show(this, "请输入服务价格")
                   return
               }
               if (!TextUtils.isEmpty(et_price.text.toString().trim())&&!TextUtils.isEmpty(minPriceNote)){
                   // For example, with minPriceNote "2" and an entry of "1.5", 1.5 < 2.0, so the
                   // save is refused.
                   if (et_price.text.toString().trim().toFloat()<minPriceNote!!.toFloat()){
                       ToastUtils.show(this, "服务价格不能小于"+minPriceNote+"元/分钟")
                       return
                   }
               }
               // The label text doubles as the flag for whether service time has been set.
               if (tv_setting.text.toString()=="设置时间"){
                   ToastUtils.show(this, "请设置服务时间")
                   return
               }
               // Marks this as a full save and clears any earlier exclusive flag before the
               // pre-check.
               phoneMode="0"
               exclusiveStatus="0"
               handleMessage2(3)
            }
           R.id.tv_back ->finish()
           R.id.tv_setting_time->{
               startActivityForResult(Intent(this@DirectPhoneSetActivity, ServiceTimeSettingActivity::class.java), 4249)
           }
           R.id.tv_set_phone->{
               showPhonePopup()
           }
        }
    }
    /**
     * Dims the whole activity window while the popup is shown. The popup's dismiss listener
     * restores alpha 1.
     */
    fun setWindowAlpha(act: Activity, alpha: Float) {
        val attributes = act.window.attributes
        attributes.alpha = alpha

        act.window.attributes = attributes
    }
    fun showPhonePopup(){
        val inflater = LayoutInflater.from(this)
        // A new view and PopupWindow are built on every call and prefilled from the current label.
        popupView = inflater.inflate(R.layout.set_service_phone, null)
        // The last argument makes the popup focusable, so its edit text can take input.
        phonePopupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT, // 宽度充满父布局
            ViewGroup.LayoutParams.WRAP_CONTENT,  // 高度自适应内容
            true
        )
        phonePopupWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 背景透明

        phonePopupWindow?.isOutsideTouchable=true
        setWindowAlpha(this, 0.4f)
        phonePopupWindow?.setOnDismissListener( PopupWindow.OnDismissListener {
            setWindowAlpha(this, 1f)
        })
        var et_phone=popupView?.findViewById<ClearEditText>(R.id.et_phone)
        if (et_phone!=null){
            et_phone.setText(tv_service_phone.text.toString())
        }
        var tv_cancel=popupView?.findViewById<TextView>(R.id.tv_cancel)
        tv_cancel?.setOnClickListener(View.OnClickListener {
            phonePopupWindow?.dismiss()
        })
        var tv_confirm=popupView?.findViewById<TextView>(R.id.tv_confirm)
        tv_confirm?.setOnClickListener(View.OnClickListener {
            // An empty trimmed entry shows a toast and keeps the popup open.
            if (TextUtils.isEmpty(et_phone?.text.toString().trim())) {
                ToastUtils.show(this, "请输入手机号")
                return@OnClickListener
            }
            // The label changes before the save succeeds. The type 0 reload that follows a
            // successful save then shows the stored phone.
            tv_service_phone.setText(et_phone?.text.toString())
            phoneMode="1"
            handleMessage2(1)
            phonePopupWindow?.dismiss()
        })
        phonePopupWindow?.showAtLocation(this.window?.decorView, Gravity.CENTER, 0, 0) // 居中显示
    }


}
