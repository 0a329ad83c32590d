/*
 * Shows one applicant's registration for an activity: it reads the activity number and user id
 * from the launching intent, posts them to a form endpoint, and renders the reply in a list. The
 * list adapter gets one header, a bound member card, which is created before the response arrives.
 * onSuccess2 parses the applicant, the form fields and the activity info, then refreshButtons
 * fills the header. If the logged-in user is the applicant, the header shows a registration-status
 * card; otherwise it shows the applicant's profile. The H5 button opens the same registration in a
 * web view.
 */
package com.gartero.chat.activity.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.adapter.ActivityFormAdapter2
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ActivityEntity
import com.gartero.chat.entity.ActivityFormEntity
import com.gartero.chat.entity.ActivityUserEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import api.ApiUrls
import app.databinding.ItemActivityMemberBinding
import json.JsonUtils
import network.HttpClient

import org.json.JSONObject

class ActivityApplyDetailActivity : BaseCommonActivity<Any?>() {

    var activityNo: String? = null
    /**
     * Applicant's user id from the intent; compared with the logged-in user's uuid to decide whose
     * view this is.
     */
    var uuid: String? = null
    var applyUser: ActivityUserEntity? = null
    var activity2: ActivityEntity? = null
    var formList: MutableList<ActivityFormEntity>? = null

    /**
     * Both lateinit: they must be assigned by initRecyclerView before onSuccess2 or refreshButtons
     * touch them, or access throws.
     */
    lateinit var mAdapter: ActivityFormAdapter2
    lateinit var mBinding: ItemActivityMemberBinding

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_detail
    }

    /**
     * Only code 0 sets the URL and body; any other code posts the previous cachedString with an
     * empty map.
     */
    override fun handleMessage2(what: Int, vararg args: String?) {
        dataMap = ArrayMap()
        if (what == 0) {
            cachedString = ApiUrls.demaMyFormUrl
            dataMap?.put("no", activityNo)
            dataMap?.put("uuid", uuid)
        }
        showLoading()
        // The what code and args are passed through to handleResponseString, so the reply can be
        // matched to the request that produced it.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                // The error path shows the network-error state but never calls dismissLoading.
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(what, response.body(), *args)
            }
        })
    }

    override fun initView2(bundle: Bundle?) {
        (findViewById<View>(R.id.tv_title) as TextView).text = "报名详情"
        activityNo = intent.getStringExtra("no")
        uuid = intent.getStringExtra("uuid")
        // The request is only posted here and its reply comes back through the callback, so
        // initRecyclerView on the next line still runs before onSuccess2 needs the adapter.
        handleMessage2(0)
        initRecyclerView()
    }

    override fun onSuccess2(
        what: Int,
        jsonObject: JSONObject?,
        message: String?,
        vararg args: String?
    ) {
        if (what == 0) {
            // The reply keeps the applicant under "list", the form entries under "fromList" and
            // the activity under "info".
            val data = jsonObject?.getJSONObject("data")
            applyUser = JsonUtils.fromJson(data?.getString("list"), ActivityUserEntity::class.java)
            formList = JsonUtils.fromJsonList(data?.getString("fromList"), ActivityFormEntity::class.java)
            // Drop grouping and hidden fields as well as entries without content
            formList?.removeAll { item ->
                item.getType() == "view_group" || item.getType() == "hidden" || item.getContent() == "无" || item.getContent() == "" || item.getContent() == null
            }

            // Adds a synthetic first row with the submit time. addTime is in seconds and is
            // multiplied into milliseconds, so 1700000000 becomes 1700000000000. A missing time
            // becomes 0, the epoch.
            formList?.add(0, ActivityFormEntity().apply {
                setLable("提交时间")
                setContent(StringUtils.formatTime((applyUser?.getAddTime() ?: 0L) * 1000, null))
            })

            // Both activity2 and applyUser must be parsed before refreshButtons, because it reads
            // the activity state and the applicant's data.
            this.activity2 = JsonUtils.fromJson(data?.getString("info"), ActivityEntity::class.java)
            this.refreshButtons()
            mAdapter.setNewData(this.formList)
        }
    }

    @OnClick(
        R.id.image_back,
        R.id.tv_h5
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.image_back -> finish()
            // Kotlin string concatenation writes a null linkType, linkId, no or uuid into the URL
            // as the text "null".
            R.id.tv_h5 -> startActivity(
                Intent(
                    this,
                    MyWebViewActivity::class.java
                ).putExtra("title", activity2?.getTitle())
                    .putExtra(
                        "url", ApiUrls.getH5Host() + "/pages/activity/enlist/enlistApp?linkType=" + activity2?.getLinkType() + "&linkId=" + activity2?.getLinkId() + "&no=" + activityNo + "&uuid=" + uuid
                    )
            )
        }
    }

    /**
     * The state arrives as a string. Integer.valueOf throws NumberFormatException on non-numeric
     * text, and a null state counts as step 0.
     */
    fun refreshButtons() {
        val step = if (activity2?.getState() != null) Integer.valueOf(activity2?.getState()) else 0
        val isOwner = uuid == UserInfo.getInstance().uuid
        // The edit button only appears for the applicant at steps 5, 6 or 7. Nothing here hides it
        // again.
        if (uuid == UserInfo.getInstance().uuid && step in 5..7) {
            (findViewById<View>(R.id.tv_edit) as TextView).visibility = View.VISIBLE
        }
        // The owner sees the status card and returns early; everyone else sees the profile group,
        // so exactly one of the two is visible.
        if (isOwner) {
            mBinding.rootLayout.setVisibility(View.VISIBLE)
            mBinding.group.setVisibility(View.GONE)
            this.updateAuthStatus()
            return
        }
        mBinding.rootLayout.setVisibility(View.GONE)
        mBinding.group.setVisibility(View.VISIBLE)
        Glide.with(this).load(
            ApiUrls.getFullUrl(
                applyUser?.getImgUrl()
            )
        ).apply(ImageOptions.avatarOptions()).into(
            mBinding.avatarImage
        )
        // The name is shortened through StringUtils.truncate with a limit of 10.
        mBinding.nameText.text = StringUtils.truncate(applyUser?.getName(), 10)
        mBinding.authText.setVisibility(View.VISIBLE)
        ChatUiUtils.setAuthInfo(
            mBinding.hospitalText,
            mBinding.dutyText,
            mBinding.authText,
            applyUser?.getAuthArray()?.toTypedArray()
        )
        // The click handler opens the applicant's friend circle, not the viewer's.
        mBinding.imageView.setOnClickListener { view: View ->
            this.openFriendCircle(
                this,
                view
            )
        }
    }

    /**
     * Maps the applicant's auth state to a background, icon, label and colour. States 0 and -1
     * share the red styling, and 5 and 6 differ only in their label. Only 0 shows rejectedText,
     * filled with the remark. A null or unlisted state leaves the card as it was.
     */
    fun updateAuthStatus() {
        when (applyUser?.getAuthState()) {
            0 -> {
                mBinding.rootLayout.setBackgroundResource(R.drawable.shape_red_fff1f0_r6)
                mBinding.statusImage.setImageResource(R.drawable.ic_activity_rejected)
                mBinding.extraText.setText("已驳回")
                mBinding.extraText.setTextColor(Color.parseColor("#FE4D3B"))
                mBinding.rejectedText.setVisibility(View.VISIBLE)
                mBinding.rejectedText.setText(applyUser?.getRemark())
            }

            1 -> {
                mBinding.rootLayout.setBackgroundResource(R.drawable.shape_green_ecfcf3_r6)
                mBinding.statusImage.setImageResource(R.drawable.ic_activity_succeed)
                mBinding.extraText.setText("报名成功")
                mBinding.extraText.setTextColor(Color.parseColor("#0AD665"))
                mBinding.rejectedText.setVisibility(View.GONE)
            }

            2 -> {
                mBinding.rootLayout.setBackgroundResource(R.drawable.shape_green_ecfbfd_r6)
                mBinding.statusImage.setImageResource(R.drawable.ic_activity_ts)
                mBinding.extraText.setText("暂存草稿")
                mBinding.extraText.setTextColor(Color.parseColor("#00C8DA"))
                mBinding.rejectedText.setVisibility(View.GONE)
            }

            3 -> {
                mBinding.rootLayout.setBackgroundResource(R.drawable.shape_ebf5ff_r6)
                mBinding.statusImage.setImageResource(R.drawable.ic_activity_audit)
                mBinding.extraText.setText("待审核")
                mBinding.extraText.setTextColor(Color.parseColor("#0085FE"))
                mBinding.rejectedText.setVisibility(View.GONE)
            }

            4 -> {
                mBinding.rootLayout.setBackgroundResource(R.drawable.shape_fff7eb_r6)
                mBinding.statusImage.setImageResource(R.drawable.ic_activity_unpaid)
                mBinding.extraText.setText("待支付")
                mBinding.extraText.setTextColor(Color.parseColor("#FF9F00"))
                mBinding.rejectedText.setVisibility(View.GONE)
            }

            5 -> {
                mBinding.rootLayout.setBackgroundResource(R.drawable.shape_f4f4fe_r6)
                mBinding.statusImage.setImageResource(R.drawable.ic_activity_sign)
                mBinding.extraText.setText("待签到")
                mBinding.extraText.setTextColor(Color.parseColor("#2c74fe"))
                mBinding.rejectedText.setVisibility(View.GONE)
            }

            6 -> {
                mBinding.rootLayout.setBackgroundResource(R.drawable.shape_f4f4fe_r6)
                mBinding.statusImage.setImageResource(R.drawable.ic_activity_sign)
                mBinding.extraText.setText("已签到")
                mBinding.extraText.setTextColor(Color.parseColor("#2c74fe"))
                mBinding.rejectedText.setVisibility(View.GONE)
            }

            -1 -> {
                mBinding.rootLayout.setBackgroundResource(R.drawable.shape_red_fff1f0_r6)
                mBinding.statusImage.setImageResource(R.drawable.ic_activity_rejected)
                mBinding.extraText.setText("已取消")
                mBinding.extraText.setTextColor(Color.parseColor("#FE4D3B"))
                mBinding.rejectedText.setVisibility(View.GONE)
            }
        }
    }

    /**
     * The inflated member card is not attached to the layout directly. It is shown as the
     * adapter's header, so mAdapter must already exist when this runs.
     */
    fun initBinding() {
        mBinding = ItemActivityMemberBinding.inflate(getLayoutInflater())
        val view = mBinding.getRoot()
        mAdapter.addHeaderView(view)
    }

    fun initRecyclerView() {
        // The adapter is created before initBinding, which adds the header to it.
        mAdapter = ActivityFormAdapter2(this)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_recycle)
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.setAdapter(mAdapter)
        this.initBinding()
    }

    /**
     * The extra is named "uuid" but carries the applicant's user code, not the uuid field of this
     * screen.
     */
    private fun openFriendCircle(context: ActivityApplyDetailActivity, view: View) {
        context.startActivity(
            Intent(
                context,
                FriendCircleV2Activity::class.java
            ).putExtra("uuid", context.applyUser?.getUserCode())
        )
    }
}
