/*
 * Shows one of two QR panels chosen by businessType: "0" shows the con_zj panel with no request,
 * and any other value shows the con_ks panel and fetches a department code. newInstance stores the
 * type in the arguments, onCreate reads it, and onActivityCreated then runs initViews against the
 * inflated layout. The fetch goes through onExtraData, the reply body is handed to
 * handleJsonResponse with the same tag, and onResponseSuccess draws the returned link as a bitmap.
 */
package com.gartero.chat.activity.work.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import qrcode.QrCodeUtils
import com.gartero.chat.R
import com.gartero.chat.activity.patient.CommonProblemActivity
import com.gartero.chat.activity.work.ilinkQrCodeActivity
import com.gartero.chat.app.BaseFragment2
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.activity_vp_qr_code.*
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

class ilinkQrCodeFragment : BaseFragment2() {
    /**
     * Set from the "param1" argument in onCreate; stays null without arguments, and null compares
     * unequal to "0", so it falls into the department branch.
     */
    var businessType: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_vp_qr_code
    }

    override fun onExtraData(tag: Int, vararg extra: String?) {
        // A fresh empty map on every call, so no entries from an earlier request are posted.
        params=ArrayMap()
        // Only tag 3 sets the URL; any other tag would reuse whatever requestTag already holds.
        if(tag==3){
            requestTag = ApiUrls.getLinkDeptQrCodeUrl
        }
        HttpClient.postRaw(this, requestTag, params, object : StringCallback(){
            override fun onError(response: Response<String?>) {
                super.onError(response)
                // Logs the raw body and leaves failure reporting to onSystemError; the current QR
                // image is left as it was.
                LogUtils.log(className, "onError:" + response.body())
                onSystemError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(className, "onSuccess:" + response.body())
                hideLoading()
                // The tag and extra are passed through unchanged so onResponseSuccess can pick the
                // tag-3 branch.
                handleJsonResponse(tag,response.body(),*extra)
            }
        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // "0" shows the patient check-in code, anything else loads the department code
        if (businessType.equals("0")){
            tx_name.setText("患者报到")
            v_accent.setBackgroundResource(R.drawable.shape_accent_r16)
            con_zj.visibility = View.VISIBLE
            con_ks.visibility = View.GONE
            tv_desc.setText("微信扫一扫二维码向我报到\n随时咨询病情和健康等问题")
        }else{
            tx_name.setText("智连科室")
            v_accent.setBackgroundResource(R.drawable.shape_2c74fe_r16)
            con_zj.visibility = View.GONE
            con_ks.visibility = View.VISIBLE
            tv_desc.setText("微信扫一扫科室二维码\n快捷智连我的科室")
            // Requests the code only after the panel is set up, so the reply fills an already
            // visible con_ks panel.
            onExtraData(3)
        }

    }

    @Throws(JSONException::class)
    override fun onResponseSuccess(tag: Int, jsonObject: JSONObject?, msg: String?, vararg extra: String?) {
        // Ignores every tag but 3 and a null object.
        if(tag==3&&jsonObject!=null){
            // has alone would accept an explicit JSON null, so isNull is checked too; either
            // failing leaves iv_qr untouched.
            if (jsonObject.has("data")&&!jsonObject.isNull("data")){
                val url =jsonObject.getString("data")
                try {
                    // Encodes the link as a 400 by 400 pixel bitmap; a failure is only printed and
                    // the previous image stays.
                    val bitmap =
                        QrCodeUtils.createQrCode(url, 400, 400, null)
                    iv_qr.setImageBitmap(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @OnClick(R.id.img_cancle, R.id.tx_instructions)
    fun onClick(view: View) {
        when (view.id) {
            R.id.img_cancle -> {
                // The same button closes for "0" through the host, and otherwise re-requests the
                // department code to refresh the image.
                if (businessType.equals("0")){
                    // The host must be an ilinkQrCodeActivity: another type fails the cast, and no
                    // host fails at the !! call.
                    val activity = activity as ilinkQrCodeActivity?
                    activity!!.handleMessage2(0)
                }else{
                    onExtraData(3)
                }
            }
            R.id.tx_instructions -> {
                startActivity(
                    Intent(
                        mActivity,
                        CommonProblemActivity::class.java
                    ).putExtra("type", 9)
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here so the synthetic view lookups find the inflated layout and businessType is
        // already set by onCreate.
        initViews(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            businessType = it.getString("param1")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(businessType: String, param2: String) =
            ilinkQrCodeFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", businessType)
                    putString("param2", param2)
                }
            }
    }
}
