/*
 * Shows a management screen for one circle or journal and opens sub-screens for its settings,
 * members, articles, group chats, notices and more. initView2 reads the entity, role and group
 * count from the launching Intent, fires two network queries through handleMessage2, fills the
 * views, and then registers for EventBus. Results come back three ways: onSuccess2 handles the
 * server replies by their what code, onActivityResult handles counts returned by sub-screens, and
 * the two circleEvent overloads handle broadcast changes. The events are matched on the entity's
 * cycleId, and all of these paths write the same counters and badge views.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import api.ApiUrls
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.activities.ActivityManagementActivity
import com.gartero.chat.activity.contact.GroupNoticeActivity
import com.gartero.chat.activity.ilink.ilinkCombinationManageActivity
import com.gartero.chat.activity.live.MeetingLiveListActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.event.CircleEvent
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.android.synthetic.main.activity_journal_manager.*
import network.HttpClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class JournalManagerActivity : BaseCommonActivity<Any>() {

    /**
     * Returns false for the base class's back-enabled flag; the screen closes itself through the
     * iv_back click handler.
     */
    override fun isBackEnabled(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: CircleEvent) {
        // Events for other circles are ignored, so each open manager screen reacts only to its own
        // cycleId.
        if (!TextUtils.equals(mEntity.cycleId, event.entity.cycleId)) return
        // Type 3 closes the screen, type 4 copies the new entity data and redraws, and type 6 only
        // stores clinicinfo without redrawing.
        when (event.type) {
            3 -> finish()
            4 -> {
                mEntity.copyInfo(event.entity)
                updateViews()
            }

            6 -> {
                mEntity.clinicinfo = event.entity.clinicinfo
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_journal_manager
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: CircleEventV2) {
        // This activity posts type 3 and type 2 itself from onActivityResult, and because it is
        // registered it also receives those posts.
        if (event.type == 3) {
            groupNum = event.number
            tv_group.text = "$groupNum 个群聊"
        } else if (event.type == 1) {
            mEntity.cameraNum = event.number
        } else if (event.type == 2) {
            // A type 2 event re-runs the role query, which also refreshes the member badge from
            // the reply's num field.
            handleMessage2(HANDLE_MSG_MEMBER_ROLE)
        }
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // Without an entity extra, mEntity would stay uninitialised and updateViews would fail, so
        // the screen finishes first.
        if (!intent.hasExtra("entity")) {
            ToastUtil.toastShortMessage("参数错误!")
            finish()
            return
        }
        role = intent.getIntExtra("role", 0)
        mEntity = intent.getSerializableExtra("entity") as CircleEntity
        groupNum = intent.getIntExtra("groupNum", 0)
        // Both queries start before EventBus registration, and each passes its own URL and map at
        // call time.
        handleMessage2(HANDLE_MSG_NEW_INTERACTION_COUNT)
        handleMessage2(HANDLE_MSG_MEMBER_ROLE)
        updateViews()
        EventBus.getDefault().register(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes match the launches in onClick: 1 is articles, 2 is group chats and 3 is
        // members.
        if (resultCode == RESULT_OK) {
            if (data == null) return
            when (requestCode) {
                1 -> {
                    // The article screen hands back a "max" count, and the badge shows only when
                    // it is above 0.
                    pointNum = data.getIntExtra("max", 0)
                    view_point.visibility = if (pointNum > 0) View.VISIBLE else View.GONE
                }

                2 -> {
                    groupNum = data.getIntExtra("num", 0)
                    tv_group.text = "$groupNum 个群聊"
                    // Other screens subscribed to CircleEventV2 get the new group count; for
                    // example, with num = 4, this label and every listener show 4.
                    EventBus.getDefault().post(CircleEventV2(3, groupNum))
                }

                3 -> {
                    val memNum = data.getIntExtra("member_num", 0)
                    tv_members.text = "$memNum 成员"
                    // Posts type 2 so that every subscriber, this one included, re-queries the
                    // member role; the groupNum argument is not used by that branch here.
                    EventBus.getDefault().post(CircleEventV2(2, groupNum))
                }
            }
        }

    }

    override fun handleMessage2(what: Int, vararg values: String?) {
        // A new map is made on each call, so a second request started right after the first does
        // not change the first request's parameters.
        dataMap = ArrayMap()
        when (what) {
            //查询新互动数量
            HANDLE_MSG_NEW_INTERACTION_COUNT -> {
                // Asks for page 1 with 20 items; onSuccess2 reads only data.totalNum from the
                // reply.
                cachedString = ApiUrls.listVerifyNewsUrl
                dataMap["cycleId"] = mEntity.cycleId
                dataMap["page"] = 1
                dataMap["pageSize"] = 20
            }
            //角色
            HANDLE_MSG_MEMBER_ROLE -> {
                cachedString = ApiUrls.listMyRoleUrl
                dataMap["cycleId"] = mEntity.cycleId
            }
        }
        // The loading indicator is cleared in onSuccess; the onError path calls showNetworkError
        // instead.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // Passes the raw body on with the same what code and values, and onSuccess2
                // branches on that same code.
                handleResponseString(what, response.body(), *values)
            }
        })
    }

    override fun onSuccess2(
        what: Int, jsonResult: JSONObject?, requestStr: String?, vararg values: String?
    ) {
        when (what) {
            HANDLE_MSG_NEW_INTERACTION_COUNT -> {
                // The fallback of 0 covers only a null jsonResult; if the data object or totalNum
                // is missing, getJSONObject or getInt throws.
                pointNum = jsonResult?.getJSONObject("data")?.getInt("totalNum") ?: 0
                view_point.visibility = if (pointNum > 0) View.VISIBLE else View.GONE
            }

            HANDLE_MSG_MEMBER_ROLE -> {
                // Any role other than 0 counts as manager, and the DeptNoticeListV2Activity launch
                // passes this flag on.
                isManager = jsonResult!!.getJSONObject("data").getInt("role") != 0
                // The num key is optional; when it is absent the count is 0 and the member badge
                // is hidden.
                val pointMemNum = if (jsonResult.getJSONObject("data").has("num"))
                    jsonResult.getJSONObject("data").getInt("num") else 0
                if (pointMemNum > 0) {
                    view_point_mem.visibility = View.VISIBLE
                } else {
                    view_point_mem.visibility = View.GONE
                }
            }
        }

    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no events reach a screen that is being destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun updateViews() {
        // The circle title is passed to StringUtils.truncate with a limit of 8.
        tv_name.text = StringUtils.truncate(mEntity.title, 8)
        // Shows joinCount from the entity; a member count returned under request code 3 replaces
        // only this text and not mEntity.
        tv_members.text = "${mEntity.joinCount} 成员"
        tv_group.text = "$groupNum 个群聊"
        if (TextUtils.isEmpty(mEntity.tradeclassName)) {
            tv_type.visibility = View.GONE
        } else {
            tv_type.text = mEntity.tradeclassName
            tv_type.visibility = View.VISIBLE
        }
        // The settings entry shows only for role 1 from the Intent, even though isManager accepts
        // any non-zero role.
        if (role == 1) {
            tv_setting.visibility = View.VISIBLE
        } else {
            tv_setting.visibility = View.GONE
        }
        // The mark value picks the header image and title. "6" uses a local default image and
        // keeps tv_activity as the layout sets it. "7" shows activities and hides both group rows.
        // "2" shows activities. Every other mark loads the entity logo with a rounded border and
        // uses a local placeholder.
        when (mEntity.mark) {
            "6" -> {
                Glide.with(this).load(R.drawable.img_ks_default_c)
                    .into(iv_img)
                tv_title.text = "科室管理"
            }

            "7" -> {
                tv_activity.visibility = View.VISIBLE
                tv_group.visibility = View.GONE
                tv_group_label.visibility = View.GONE
                Glide.with(this).load(R.drawable.img_xzq_default_c).into(iv_img)
                tv_title.text = "协作管理"
            }

            "2" -> {
                tv_activity.visibility = View.VISIBLE
                Glide.with(this).load(R.drawable.img_xh_default_c).into(iv_img)
                tv_title.text = "协会管理"
            }

            else -> {
                tv_activity.visibility = View.VISIBLE
                Glide.with(this)
                    .load(ApiUrls.getFullUrl(mEntity.logo))
                    .apply(
                        ImageOptions.roundedBorder(
                            6,
                            1f,
                            Color.parseColor("#E5E5E5"),
                            R.drawable.img_zz_default
                        )
                    )
                    .into(iv_img)
                tv_title.text = "杂志管理"
            }
        }
    }

    @OnClick(
        R.id.iv_back, R.id.tv_set, R.id.tv_set_permission, R.id.tv_live, R.id.tv_group, R.id.tv_notice,
        R.id.tv_activity, R.id.tv_article, R.id.tv_cloud, R.id.tv_members, R.id.tv_jkh, R.id.tv_more,
        R.id.tv_think
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.tv_set -> {
                val intent = Intent(this, JournalSetActivity::class.java)
                startActivity(intent.putExtra("entity", mEntity))
            }

            R.id.tv_live -> {
                val intent = Intent(this, MeetingLiveListActivity::class.java)
                startActivity(
                    intent.putExtra("cycleId", mEntity.cycleId)
                        .putExtra("mark", mEntity.mark)
                )

            }

            R.id.tv_members -> {
                // Mark "6" opens KsMemberActivity and other marks open ZzMemberActivity; both use
                // request code 3 so onActivityResult can update the member text.
                if (TextUtils.equals(mEntity.mark, "6")) {
                    val intent = Intent(this, KsMemberActivity::class.java)
                    startActivityForResult(
                        intent.putExtra("cycleId", mEntity.cycleId)
                            .putExtra("mark", mEntity.mark).putExtra("isJoin", mEntity.isJoin)
                            .putExtra("role", role), 3
                    )
                } else {
                    val intent = Intent(this, ZzMemberActivity::class.java)
                    startActivityForResult(
                        intent.putExtra("cycleId", mEntity.cycleId)
                            .putExtra("mark", mEntity.mark).putExtra("isJoin", mEntity.isJoin)
                            .putExtra("role", role), 3
                    )
                }
            }

            R.id.tv_article -> {
                val intent = Intent(this, ArticleManagerActivity::class.java)
                startActivityForResult(
                    intent.putExtra("cycleId", mEntity.cycleId)
                        .putExtra("mark", mEntity.mark).putExtra("max", pointNum), 1
                )

            }

            R.id.tv_group -> {
                val intent = Intent(this, GroupChatManagerActivity::class.java)
                // The whole entity is passed on; the group count returned under request code 2
                // updates the label and is broadcast.
                startActivityForResult(intent.putExtra("entity", mEntity), 2)
            }

            R.id.tv_set_permission -> {
                val intent = Intent(this, PermissionManagerActivity::class.java)
                startActivity(intent)
            }

            R.id.tv_notice -> {
                // Department notices get the role-based manager flag, while other marks always
                // send true.
                if (TextUtils.equals("6", mEntity.mark)) {
                    val intent = Intent(this, DeptNoticeListV2Activity::class.java)
                    startActivity(
                        intent.putExtra("groupID", mEntity.cycleId)
                            .putExtra("manager", isManager).putExtra("mark", mEntity.mark)
                    )
                } else {
                    val intent = Intent(this, GroupNoticeActivity::class.java)
                    startActivity(
                        intent.putExtra("groupID", mEntity.cycleId)
                            .putExtra("manager", true).putExtra("mark", mEntity.mark)
                    )
                }
            }

            R.id.tv_activity -> {
                // Activity management gets its data through a Bundle passed to openActivity
                // instead of an Intent built here.
                val options = Bundle()
                options.putString("linkId", mEntity.cycleId)
                options.putString("linkType", mEntity.mark)
                options.putString("linkOrgName", mEntity.title)
                openActivity(ActivityManagementActivity::class.java, options)
            }

            R.id.tv_cloud -> {//云平台
                val intent = Intent(this, CloudManagerActivity::class.java)
                startActivity(intent.putExtra("cycleId", mEntity.cycleId))
            }

            R.id.tv_jkh -> {//绑定健康号
                val intent = Intent(this, JkhRelateActivity::class.java)
                startActivity(intent)
            }

            R.id.tv_more -> {//更多
                val intent = Intent(this, MoreSetActivity::class.java)
                startActivity(
                    intent.putExtra("cycleId", mEntity.cycleId).putExtra("mark", mEntity.mark)
                )
            }

            R.id.tv_think -> {// 联合体
                startActivity(Intent(this, ilinkCombinationManageActivity::class.java))
            }

        }
    }

    /**
     * Posts an empty body to checkManageUrl and shows view_think only when data.count is above 0;
     * failures are ignored.
     */
    fun loadThinkCount() {
        HttpClient.post(this, ApiUrls.checkManageUrl, emptyMap<String, Any>(), object :
            HttpClient.Listener {
            override fun onFailure(errorMsg: String) {
            }

            override fun onSuccess(result: JSONObject, requestStr: String, values: Map<String, Any>) {
                val count = result.getJSONObject("data").getInt("count")
                if (count > 0) {
                    view_think.visibility = View.VISIBLE
                } else {
                    view_think.visibility = View.GONE
                }
            }

        })
    }

    /**
     * Badge count for new interactions, set by the server reply or by the article screen's result.
     */
    private var pointNum: Int = 0
    private var isManager: Boolean = false
    /**
     * Group chat count, first read from the Intent and then updated by results and type 3 events.
     */
    private var groupNum: Int = 0
    /**
     * Role from the launching Intent; 0 when the extra is absent.
     */
    private var role: Int = 0
    /**
     * Set in initView2 before any other use; every event handler and click handler reads it.
     */
    private lateinit var mEntity: CircleEntity

    companion object {
        /**
         * Request codes passed as what to handleMessage2 and matched again in onSuccess2.
         */
        const val HANDLE_MSG_NEW_INTERACTION_COUNT = 0
        const val HANDLE_MSG_MEMBER_ROLE = 10
    }
}
