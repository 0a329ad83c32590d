/*
 * Runs the points screen: it shows the points balance, a seven-day check-in row, a subscription
 * switch and a task list split into newcomer and daily sections. initView2 sets up the grid, asks
 * for the week report (request 1) and runs loadSubscribe. loadSubscribe may chain to
 * loadAccountInfo and a points popup. onResume reloads the user labels and the task list each time
 * the screen returns. handleMessage2 sends requests by code and hands each reply on with the same
 * code, and onSuccess2 branches on those codes. Claiming a reward opens PointsPopActivity under
 * code 4167, and an OK result there reloads the task list.
 */
package com.gartero.chat.activity.my

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.auth.MyAuthActivity
import com.gartero.chat.activity.consult.AllConsultActivity
import com.gartero.chat.activity.find.ArticleIssueHintActivity
import com.gartero.chat.activity.find.CircleActivity
import com.gartero.chat.activity.find.DynamicIssueActivity
import com.gartero.chat.activity.find.JkhActivity
import com.gartero.chat.activity.moments.MomentsActivity
import com.gartero.chat.activity.patient.CounselSettingActivity
import com.gartero.chat.activity.profile.PersonalEditActivity
import com.gartero.chat.activity.work.InviteExpertV2Activity
import com.gartero.chat.activity.work.InvitePatientActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.DayClockEntity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.event.UserUpdEvent
import com.gartero.chat.event.HomeTabSwitchEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.PopBananaPoint
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import com.gartero.chat.adapter.WeekClockAdapter
import api.ApiUrls
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import network.HttpClient
import app.main.PermissionHelper2

import org.json.JSONObject

class BananaPointActivity : BaseCommonActivity<Any?>() {

    /**
     * Set only by loadUserLabels and passed to ensureMedicalInstitutionAuth. It stays null until
     * the labels request succeeds, so a task tapped before then is checked with null.
     */
    private var authType: String? = null

    /**
     * Filled together with authType from the same labels reply, and it follows the same null rule.
     */
    private var workType: String? = null

    /**
     * Balance passed in through the "point" extra; it falls back to "0" when the extra is missing
     * or empty. onSuccess2 has a local of the same name that hides this field.
     */
    private var points: String? = null

    private var adapter: WeekClockAdapter? = null
    /**
     * Null until the week report arrives; onSuccess2 rebuilds it from scratch on every report.
     */
    private var weekList: MutableList<DayClockEntity>? = null

    /**
     * Request codes for the task list and reward claim. They must differ from 1 (week report) and
     * 2 (subscription toggle), because onSuccess2 tells replies apart only by code.
     */
    private val taskType = 6
    private val detailType = 7

    override fun getLayoutId(): Int = R.layout.activity_banana_point

    /**
     * Picks the URL for the request code, stores it in cachedString and the parameters in dataMap,
     * then posts. Only detailType puts anything into the map. For example,
     * handleMessage2(detailType, "id", "12", "5") posts {id=12} to getJfUrl, and the reply later
     * reads "5" from args[2].
     */
    override fun handleMessage2(requestCode: Int, vararg args: String) {
        // A fresh map on every call keeps a previous claim's key out of the next task-list or week
        // request.
        val paramsMap = HashMap<String, Any?>().also { dataMap = it }

        when (requestCode) {
            taskType -> cachedString = ApiUrls.jfTaskListUrl

            // args: parameter key, parameter value, points shown after claiming
            detailType -> {
                cachedString = ApiUrls.getJfUrl
                paramsMap[args[0]] = args[1]
            }

            1 -> cachedString = ApiUrls.doctorDailyReportWeekUrl

            2 -> cachedString = ApiUrls.doctorDailyReportSubscribeUrl
        }

        showLoading()

        // args are passed through to handleResponseString, so the third claim argument is still
        // there when the claim reply is handled.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:${response.body()}")
                dismissLoading()
                handleResponseString(requestCode, response.body(), *args)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:${response.body()}")
                // Errors only log and show the network error; the result branches in onSuccess2 do
                // not run.
                showNetworkError()
            }
        })
    }

    /**
     * Ignores both parameters: it always uses dark status-bar text and the gray_10 navigation bar
     * with dark icons.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.gray_10).navigationBarDarkIcon(true).init()
    }

    @SuppressLint("SetTextI18n")
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "我的积分"
        points = intent.getStringExtra("point")
        // isEmpty covers both a missing extra (null) and an empty string, so the balance text
        // never starts blank.
        if (TextUtils.isEmpty(points)) points = "0"

        findViewById<TextView>(R.id.tv_points).text = points

        // The adapter must exist before request 1 returns, because onSuccess2 pushes the week list
        // into it.
        setupWeekRecycler()

        handleMessage2(1)

        // Runs alongside request 1; when its reply has action 0 it leads to a second week request
        // and a popup.
        loadSubscribe()
    }

    /**
     * Builds the adapter while weekList is still null; the real data arrives later through
     * setNewInstance. The grid has seven columns, one per weekday cell, and the item click
     * listener does nothing.
     */
    private fun setupWeekRecycler() {
        val weekAdapter = WeekClockAdapter(this, weekList)
        weekAdapter.setOnItemClickListener { _, _, _ -> }
        adapter = weekAdapter
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = GridLayoutManager(this, 7)
        recycler.adapter = adapter
    }

    /**
     * Switches between the task container and the no-data text; exactly one of the two is visible
     * afterwards.
     */
    private fun setEmptyVisible(empty: Boolean) {
        if (empty) {
            findViewById<ConstraintLayout>(R.id.constraint2).visibility = View.GONE
            findViewById<TextView>(R.id.tv_none_data).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.constraint2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_none_data).visibility = View.GONE
        }
    }

    /**
     * Handles replies by request code: 1 fills the week row and switch, 2 reports the toggle
     * result, taskType rebuilds the task list and detailType opens the claim popup.
     */
    override fun onSuccess2(what: Int, jsonObject: JSONObject?, msg: String?, vararg args: String) {
        if (what == 1) {

            val subscribe = jsonObject?.getJSONObject("data")?.getJSONObject("subscribe")
            if (subscribe != null) {
                val uuidRes = subscribe.getString("uuid")
                // The literal "null" check matters because org.json getString turns a JSON null
                // into that text. Either form counts as not subscribed.
                if (TextUtils.isEmpty(uuidRes) || uuidRes == "null") {
                    findViewById<ImageView>(R.id.ic_switch).setImageResource(R.drawable.ic_banana_off)
                } else {
                    findViewById<ImageView>(R.id.ic_switch).setImageResource(R.drawable.ic_banana_on)
                }
            }

            // Points shown in every weekday cell; the same value is used for all seven days.
            val points = jsonObject?.getJSONObject("data")?.getString("points")
            val week = jsonObject?.getJSONObject("data")?.getJSONArray("week")
            val weekRes = week?.toString()
            // Days already checked in, each identified by weekDay.
            val weaks = JsonUtils.fromJsonList(weekRes, DayClockEntity::class.java)

            // Seven cells, Monday to Sunday, with weekDay 1 to 7, so they line up with the numbers
            // in the reply.
            weekList = mutableListOf()
            weekList!!.add(DayClockEntity("周一", points, 1))
            weekList!!.add(DayClockEntity("周二", points, 2))
            weekList!!.add(DayClockEntity("周三", points, 3))
            weekList!!.add(DayClockEntity("周四", points, 4))
            weekList!!.add(DayClockEntity("周五", points, 5))
            weekList!!.add(DayClockEntity("周六", points, 6))
            weekList!!.add(DayClockEntity("周日", points, 7))

            // A cell is checked when any reported day has the same weekDay; for example, a week
            // array holding weekDay 3 checks 周三. Duplicate days only set the flag again.
            if (weaks.isNotEmpty()) {
                for (entity in weekList!!) {
                    for (w in weaks) {
                        if (w.weekDay == entity.weekDay) {
                            entity.isChecked = true
                        }
                    }
                }
            }

            adapter?.setNewInstance(weekList)

        } else if (what == 2) {
            // Reply to the toggle sent from ic_switch: the uuid decides both the toast and the
            // icon, using the same empty or "null" rule as request 1.
            val subscribe = jsonObject?.getJSONObject("data")?.getJSONObject("subscribe")
            val uuid = subscribe?.getString("uuid")
            if (uuid.isNullOrEmpty() || uuid == "null") {
                ToastUtils.show(this, "已取消订阅提醒")
                findViewById<ImageView>(R.id.ic_switch).setImageResource(R.drawable.ic_banana_off)
            } else {
                ToastUtils.show(this, "已订阅提醒")
                findViewById<ImageView>(R.id.ic_switch).setImageResource(R.drawable.ic_banana_on)
            }
        } else if (what == taskType) {
            // Assumes the reply has a data object; a missing one throws here.
            val data = jsonObject!!.getJSONObject("data")
            val dicts = JsonUtils.fromJsonList(data.getJSONArray("list").toString(), DictionaryEntity::class.java)
            // When account is null the balance text keeps its previous value, such as the one from
            // the "point" extra.
            if (!data.isNull("account")) {
                findViewById<TextView>(R.id.tv_points).text = data.getJSONObject("account").getString("jfAccount")
            }
            // An expire key holding an empty string shows placeholder text; without the key,
            // tv_desc is left unchanged.
            if (data.has("expire")) {
                val expire = data.getString("expire")
                if (TextUtils.isEmpty(expire)) {
                    findViewById<TextView>(R.id.tv_desc).text = "积分用途后续更新"
                } else {
                    findViewById<TextView>(R.id.tv_desc).text = expire
                }
            }

            // Both sections are cleared first, so reloads from onResume and after a claim don't
            // stack duplicate rows. Each section's bold header is added again before its rows.
            if (dicts.isNotEmpty()) {
                setEmptyVisible(false)
                val llNew = findViewById<LinearLayout>(R.id.ll_new)
                llNew.removeAllViews()
                val llGeneral = findViewById<LinearLayout>(R.id.ll_general)
                llGeneral.removeAllViews()

                TextView(this).apply {
                    setTextColor(getColor(R.color.text_dark))
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    text = "新手任务"
                    setTypeface(null, Typeface.BOLD)
                }.also { llNew.addView(it) }

                TextView(this).apply {
                    setTextColor(getColor(R.color.text_dark))
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                    text = "日常任务"
                    setTypeface(null, Typeface.BOLD)
                }.also { llGeneral.addView(it) }

                for (d in dicts) {
                    val item = LayoutInflater.from(this).inflate(R.layout.item_point_task, null)
                    val tvName = item.findViewById<TextView>(R.id.tv_perfect_data)
                    val tvPoints = item.findViewById<TextView>(R.id.tv_perfect_data_points)
                    val tvStatus = item.findViewById<TextView>(R.id.tv_perfect_data_status)
                    val count = item.findViewById<TextView>(R.id.tv_perfect_data_count)
                    item.findViewById<TextView>(R.id.tv_perfect_data_describe).text = d.introduce
                    tvName.text = d.dictLabel
                    tvPoints.text = "+${d.dictValue}"
                    // The progress count appears only for tasks with a positive makes and not of
                    // type jf16 or jf100. For example, num 2 and makes 5 show "2/5".
                    if (d.makes > 0 && d.dictType != "jf16" && d.dictType != "jf100")
                        count.text = "${d.num}/${d.makes}"
                    else
                        count.text = ""
                    // Opens the screen for the task type. Types marked as needing
                    // medical-institution auth return early when that check fails. Any type not
                    // listed falls to else and closes this screen.
                    val handleClick = View.OnClickListener {

                        when (d.dictType) {

                            "发布帖子", "jf1", "jf3" -> {
                                // Opens the post screen only when the real-name check passes;
                                // otherwise nothing starts.
                                if (ChatUiUtils.ensureRealNameAuth(this@BananaPointActivity)) {
                                    startActivity(Intent(this@BananaPointActivity, DynamicIssueActivity::class.java).apply {
                                        putExtra("position", 0)
                                    })
                                }
                            }

                            "jf2" -> {
                                startActivity(Intent(this@BananaPointActivity, ArticleIssueHintActivity::class.java))
                            }

                            "jf4", "jf100" -> {
                                if (ChatUiUtils.ensureMedicalInstitutionAuth(
                                        this@BananaPointActivity,
                                        workType,
                                        authType
                                    )
                                ) {
                                    startActivity(Intent(this@BananaPointActivity, InvitePatientActivity::class.java))
                                } else return@OnClickListener
                            }

                            "jf5" -> {
                                if (ChatUiUtils.ensureMedicalInstitutionAuth(
                                        this@BananaPointActivity,
                                        workType,
                                        authType
                                    )
                                ) {
                                    startActivity(Intent(this@BananaPointActivity, AllConsultActivity::class.java))
                                } else return@OnClickListener
                            }

                            "jf6" -> {
                                // Closes this screen before posting the tab-switch event for other
                                // listeners.
                                finish()
                                EventBus.getDefault().post(HomeTabSwitchEvent(3))
                            }

                            "jf7" -> {
                                if (ChatUiUtils.ensureMedicalInstitutionAuth(
                                        this@BananaPointActivity,
                                        workType,
                                        authType
                                    )
                                ) {
                                    startActivity(
                                        Intent(this@BananaPointActivity, CounselSettingActivity::class.java)
                                            .putExtra("isType", "1")
                                    )
                                } else return@OnClickListener
                            }

                            "jf11", "jf12" -> {
                                startActivity(Intent(this@BananaPointActivity, PersonalEditActivity::class.java))
                            }

                            "jf13" -> {
                                startActivity(Intent(this@BananaPointActivity, MyAuthActivity::class.java))
                            }

                            "jf14" -> {
                                startActivity(Intent(this@BananaPointActivity, CircleActivity::class.java))
                            }

                            "jf15" -> {
                                startActivity(Intent(this@BananaPointActivity, JkhActivity::class.java))
                            }

                            "jf16" -> {
                                startActivity(Intent(this@BananaPointActivity, InviteExpertV2Activity::class.java))
                            }

                            "jf101" -> {
                                if (ChatUiUtils.ensureMedicalInstitutionAuth(
                                        this@BananaPointActivity,
                                        workType,
                                        authType
                                    )
                                ) {
                                    startActivity(Intent(this@BananaPointActivity, InviteExpertV2Activity::class.java))
                                } else return@OnClickListener
                            }

                            else -> finish()
                        }
                        // jf17 is not listed in the when above, so its else branch has already
                        // called finish before MomentsActivity starts here.
                        if (TextUtils.equals("jf17", d.dictType)) {
                            startActivity(Intent(this@BananaPointActivity, MomentsActivity::class.java))
                            finish()
                        }

                    }

                    when {

                        TextUtils.equals("jf16", d.dictType) -> {
                            tvStatus.text = "去邀请"
                            tvStatus.setBackgroundResource(R.drawable.shape_2c74fe_r100)
                            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.white))
                            tvStatus.setOnClickListener(handleClick)
                        }

                        d.dictType == "jf100" -> {
                            tvStatus.text = "去邀请"
                            tvStatus.setBackgroundResource(R.drawable.shape_2c74fe_r100)
                            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.white))
                            tvStatus.setOnClickListener(handleClick)
                        }

                        // Status "0" means not started; the row gets the blue 去完成 button wired to
                        // handleClick.
                        TextUtils.equals("0", d.status) -> {
                            if (d.dictType == "jf3" || d.dictType == "jf6") {
                                tvStatus.text = "去完成"
                            } else if (d.dictType == "jf16") {
                                tvStatus.text = "去邀请"
                            } else {
                                tvStatus.text = "去完成"
                            }

                            tvStatus.setBackgroundResource(R.drawable.shape_2c74fe_r100)
                            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.white))
                            tvStatus.setOnClickListener(handleClick)
                        }

                        // Status "1" means a reward is waiting. Tapping sends a detailType claim
                        // by id with dictValue as the points to show; for example, id 12 and value
                        // "5" post {id=12}, and the popup then shows 5.
                        TextUtils.equals("1", d.status) -> {
                            tvStatus.setBackgroundResource(R.drawable.shape_gradient_orange)
                            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.white))
                            tvStatus.text = "待领取"
                            tvStatus.setOnClickListener {

                                if (TextUtils.equals("jf16", d.dictType)) {
                                    handleMessage2(detailType, "type", d.dictType, "${d.num * d.dictValue.toInt()}")
                                } else {
                                    handleMessage2(detailType, "id", d.id.toString(), d.dictValue)
                                }
                            }
                        }

                        // Status "2" means already claimed. A repeatable task still under its
                        // limit, such as num 2 of makes 5, offers 去完成 again. Otherwise it shows a
                        // grey 已领取 whose listener does nothing.
                        TextUtils.equals("2", d.status) -> {

                            if (d.dictType == "jf16") {
                                tvStatus.text = "去邀请"
                                tvStatus.setBackgroundResource(R.drawable.shape_2c74fe_r100)
                                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.white))
                                tvStatus.setOnClickListener(handleClick)
                            } else {
                                if (d.num < d.makes) {
                                    tvStatus.text = "去完成"
                                    tvStatus.setBackgroundResource(R.drawable.shape_2c74fe_r100)
                                    tvStatus.setTextColor(ContextCompat.getColor(this, R.color.white))
                                    tvStatus.setOnClickListener(handleClick)
                                } else {
                                    tvStatus.setBackgroundResource(R.drawable.shape_f1_round_corner_100)
                                    tvStatus.setTextColor(ContextCompat.getColor(this, R.color.gray_8))
                                    tvStatus.text = "已领取"
                                    tvStatus.setOnClickListener {

                                    }
                                }
                            }
                        }

                    }
                    // Period "1" marks newcomer tasks; every other period, null included, goes
                    // under daily tasks.
                    if (TextUtils.equals("1", d.period)) llNew.addView(item)
                    else llGeneral.addView(item)
                }

                // Hides the newcomer section when no task has period "1", so its header never
                // appears alone.
                var newTaskCount = 0
                for (d in dicts) {
                    if (TextUtils.equals("1", d.period)) newTaskCount++
                }

                if (newTaskCount < 1) llNew.setVisibility(View.GONE)
                else llNew.setVisibility(View.VISIBLE)

            } else {
                // An empty task list hides the task container and shows the no-data text instead.
                setEmptyVisible(true)
            }

        } else if (what == detailType) {
            // The claim succeeded: args[2] holds the points given to handleMessage2, and these are
            // passed to PointsPopActivity under code 4167.
            val bundle = Bundle()
            bundle.putString("point", args[2])
            openActivityForResult(PointsPopActivity::class.java, bundle, 4167)
        }
    }

    /**
     * Only an OK result from the claim popup (4167) reloads the task list, refreshing statuses and
     * balance, and posts UserUpdEvent(1). Other results change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (resultCode == RESULT_OK && requestCode == 4167) {
            handleMessage2(taskType)
            EventBus.getDefault().post(UserUpdEvent(1))
        }
    }

    /**
     * The switch first makes sure notification permission is granted and sends request 2 only
     * then. Back reports RESULT_OK to the caller before closing.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.btn_back, R.id.tv_details, R.id.btn_point_detail, R.id.ic_switch)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ic_switch -> {
                if (PermissionHelper2.ensureNotificationPermission(this, "开启通知，不怕漏领积分")) {
                    handleMessage2(2)
                }
            }

            R.id.btn_point_detail -> {
                ChatUiUtils.openPointsMall(this)
            }

            R.id.btn_back -> {
                setResult(RESULT_OK)
                finish()
            }

            R.id.tv_details -> {
                openActivity(PointDetailActivity::class.java, null)
            }

            else -> {

            }
        }
    }

    /**
     * Runs on the first show and on every return, for example after finishing a task on another
     * screen. The labels and task requests run independently, so auth fields may lag behind the
     * list.
     */
    override fun onResume() {
        super.onResume()
        loadUserLabels()
        handleMessage2(taskType)
    }

    /**
     * Posts with empty parameters; the reply goes to PointsCallback.
     */
    private fun loadSubscribe() {
        val params = ArrayMap<String, Any?>()
        HttpClient.post(this, ApiUrls.doctorDailyReportUrl, params, PointsCallback(this))
    }

    /**
     * Refreshes workType and authType from the user-label reply. Failures are ignored and the
     * fields keep their previous values.
     */
    private fun loadUserLabels() {

        val map = HashMap<String, Any?>()
        HttpClient.post(this, ApiUrls.userLabelUrl, map, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                val entity = JsonUtils.fromJson(
                    jsonObject.getJSONObject("data").getString("userLabelList"),
                    AuthDefaultEntity::class.java
                )
                if (entity != null) {
                    workType = entity.workType
                    authType = entity.authType
                }
            }

            override fun onFailure(msg: String) {}
        })
    }

    /**
     * A nested rather than inner class, so it reaches the screen only through the activity field.
     * Only a reply with action 0 leads anywhere.
     */
    private class PointsCallback(
        bananaPointActivity: BananaPointActivity
    ) : HttpClient.Listener {

        private var activity: BananaPointActivity? = bananaPointActivity

        override fun onFailure(msg: String) {
        }

        override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
            val action = jsonObject.getJSONObject("data").getInt("action")
            val subscribe = jsonObject.getJSONObject("data").getJSONObject("subscribe")
            val points = jsonObject.getJSONObject("data").getString("points")

            // Stays null when there is no subscribe object and is handed on that way to the popup.
            var uuid: String? = null
            if (subscribe != null) {
                uuid = subscribe.getString("uuid")
            }

            if (action == 0) {
                activity?.loadAccountInfo(uuid, points)
            }
        }
    }

    /**
     * Fetches the current balance from the my-page data, refreshes the week row with request 1 and
     * then shows the popup with that balance. Failures are ignored, so no popup appears.
     */
    private fun loadAccountInfo(uuid: String?, points: String?) {
        val params = ArrayMap<String, Any?>()
        HttpClient.post(this, ApiUrls.myPageUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                val accountInfo = jsonObject.getJSONObject("data").getJSONObject("accountInfo")

                val pointNum = accountInfo.getString("jfAccount")
                handleMessage2(1)

                showPointsPopup(uuid, points, pointNum)
            }

            override fun onFailure(msg: String) {
            }
        })
    }

    /**
     * Popup action 0 opens the points mall. Action 2 starts a new instance of this screen with
     * pointNum as its "point" extra, and any other action does nothing.
     */
    private fun showPointsPopup(
        uuid: String?,
        points: String?,
        pointNum: String
    ) {
        PopBananaPoint(this) { action, _, _ ->
            when (action) {
                0 -> {
                    ChatUiUtils.openPointsMall(this)
                }

                2 -> {
                    startActivity(Intent(this, BananaPointActivity::class.java).apply {
                        putExtra("point", pointNum)
                    })
                }
            }
        }.apply {
            // The subscribe part of the popup is hidden before setData. points comes from
            // getString, which returns a non-null string.
            hideSubscribe()
            setData(uuid, points!!)
        }.show()
    }

}
