/*
 * Shows one referral's details: the initiating doctor, the patient, the receiving doctor and the
 * list of progress steps. initView2 reads "imGroupId" from the Intent and calls handleMessage2,
 * which posts that id to doctorReferralDetailUrl and hands the body to handleResponseString.
 * onSuccess2 parses the "data" object into a ReferralDetailEntity and fills the views. It also
 * keeps both doctors' uuids, so tapping either doctor's card opens FriendCircleV2Activity for that
 * doctor. Progress steps come from the entity's procedureJson string and are shown reversed
 * through ReferralStatusAdapter.
 */
package com.gartero.chat.activity.referral

import json.AppUtils
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.ReceiverEntity
import com.gartero.chat.entity.ReferralDetailEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import network.HttpClient
import json.JsonUtils
import org.json.JSONException
import org.json.JSONObject
import app.referral.ReferralStatusAdapter

/**
 * 转诊记录详情页
 */
class ReferralRecordDetailActivity : BaseCommonActivity<Any>() {
    /**
     * Steps parsed from procedureJson, held in reversed order once loaded; null until a response
     * with steps arrives.
     */
    private var receivers: MutableList<ReceiverEntity>? = null
    /**
     * Created on the first refresh and reused after that, so later loads only swap its data.
     */
    private var receiverAdapter: ReferralStatusAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_referal_record_detail
    }

    private var entity: ReferralDetailEntity? = null
    /**
     * Id sent in the detail request; null if the Intent lacks the extra, and sent as is.
     */
    var imGroupId: String? = null
    /**
     * Set only after a response parses into an entity; until then a tap on the organizer card
     * passes a null uuid.
     */
    private var initiatorUuid: String? = null
    private var receiverUuid: String? = null
    override fun handleMessage2(tag: Int, vararg strings: String) {
        // A fresh map per request, so no keys from an earlier call are carried into this one.
        dataMap = HashMap<String, Any>()
        dataMap.put("imGroupId", imGroupId)
        cachedString = ApiUrls.doctorReferralDetailUrl
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(this@ReferralRecordDetailActivity.simpleName, "onSuccess:" + response.body())
                // The tag and extra strings are passed through unchanged to the response handling.
                handleResponseString(tag, response.body(), *strings)
            }

            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(this@ReferralRecordDetailActivity.simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View>(R.id.tv_title) as TextView).text = "转诊详情"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        imGroupId = getIntent().getStringExtra("imGroupId")
        // The request runs with tag 0. The adapter is attached only later, in refreshReceivers
        // after parsing, and by then the layout manager set on the next line is already in place.
        handleMessage2(0)
        (findViewById<View>(R.id.rv_recycler) as RecyclerView).setLayoutManager(CustomLinearLayoutManager(this))
    }

    @Throws(JSONException::class)
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        // Throws if jsonObject is null. getJSONObject throws JSONException when "data" is missing
        // or is not an object, which is why the method declares it.
        val jsonObject2 = jsonObject!!.getJSONObject("data")
        entity = JsonUtils.fromJson<ReferralDetailEntity>(jsonObject2.toString(), ReferralDetailEntity::class.java)
        // A null entity leaves every view as laid out. Null or empty fields show as empty text.
        // The department and title are joined with a space: "Cardiology" and "Chief" give
        // "Cardiology Chief", an empty title gives "Cardiology", and an empty department gives "
        // Chief".
        if (null != entity) {
            initiatorUuid = entity!!.initiatorUuid
            receiverUuid = entity!!.receiverUuid
            //发起医生信息
            Glide.with(this).load(entity!!.initiatorImgUrl).apply(ImageOptions.avatarOptions()).into(
                findViewById<View>(R.id.iv_avatar_organizer) as CircleImageView
            )
            (findViewById<View>(R.id.tv_name_oranizier) as TextView).setText(if (TextUtils.isEmpty(entity!!.initiatorRealName)) "" else entity!!.initiatorRealName)
            (findViewById<View>(R.id.tv_dept_title) as TextView).setText(
                (if (TextUtils.isEmpty(entity!!.initiatorDeptName)) "" else entity!!.initiatorDeptName)
                    ?.plus(if (TextUtils.isEmpty(entity!!.initiatorProfessional)) "" else " " + entity!!.initiatorProfessional)
            )
            (findViewById<View>(R.id.tv_org_organizer) as TextView).setText(if (TextUtils.isEmpty(entity!!.initiatorHospName)) "" else entity!!.initiatorHospName)

            //患者信息
            Glide.with(this).load(entity!!.patImgUrl).apply(ImageOptions.avatarOptions()).into(
                findViewById<View>(R.id.iv_avatar_pat) as CircleImageView
            )
            (findViewById<View>(R.id.tv_name_pat) as TextView).setText(if (TextUtils.isEmpty(entity!!.patName)) "" else entity!!.patName)
            (findViewById<View>(R.id.tv_gender_age) as TextView).setText(
                AppUtils.getAgeText(
                    entity!!.realAge,
                    entity!!.realMonth
                )
            )


            //接收医生
            Glide.with(this).load(entity!!.receiverImgUrl).apply(ImageOptions.avatarOptions()).into(
                findViewById<View>(R.id.iv_avatar_receiver) as CircleImageView
            )
            (findViewById<View>(R.id.tv_name_receiver) as TextView).setText(if (TextUtils.isEmpty(entity!!.receiverRealName)) "" else entity!!.receiverRealName)
            (findViewById<View>(R.id.tv_dept_title_receiver) as TextView).setText(
                (if (TextUtils.isEmpty(entity!!.receiverDeptName)) "" else entity!!.receiverDeptName)
                    ?.plus(if (TextUtils.isEmpty(entity!!.receiverProfessional)) "" else " " + entity!!.receiverProfessional)
            )
            (findViewById<View>(R.id.tv_org_receiver) as TextView).setText(if (TextUtils.isEmpty(entity!!.receiverHospName)) "" else entity!!.receiverHospName)

            //转诊进度
            if (!TextUtils.isEmpty(entity!!.procedureJson)) {
                // procedureJson holds a JSON array of steps, and each element becomes a
                // ReceiverEntity.
                receivers = JsonUtils.fromJsonList(entity!!.procedureJson, ReceiverEntity::class.java)
                if (receivers != null) {
                    // A null or empty list leaves the adapter untouched, so rows from an earlier
                    // load stay on screen.
                    if (receivers!!.size > 0) {
                        // Reversed in place, so the last element of the JSON array becomes the
                        // first row shown.
                        receivers?.reverse()
                        refreshReceivers()
                    }
                }
            }
        }
    }

    @OnClick(R.id.tv_back, R.id.v_organizer, R.id.v_receiver)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_back -> finish()
            // Opens the initiating doctor's page. The uuid comes from the last parsed response and
            // is null before one arrives.
            R.id.v_organizer -> startActivity(
                Intent(this, FriendCircleV2Activity::class.java).putExtra(
                    "uuid",
                    initiatorUuid
                )
            )
            // Same as above, but for the receiving doctor, using receiverUuid.
            R.id.v_receiver -> startActivity(
                Intent(this, FriendCircleV2Activity::class.java).putExtra(
                    "uuid",
                    receiverUuid
                )
            )
            else -> {}
        }
    }

    private fun refreshReceivers() {
        // The first call builds the adapter on receivers and attaches it to the list. Later calls
        // hand the new list to setNewData, which keeps the same adapter instance.
        if (receiverAdapter == null) {
            receiverAdapter = ReferralStatusAdapter(this, receivers)
            (findViewById<View>(R.id.rv_recycler) as RecyclerView).setAdapter(receiverAdapter)
        } else {
            receiverAdapter!!.setNewData(receivers)
        }
    }
}
