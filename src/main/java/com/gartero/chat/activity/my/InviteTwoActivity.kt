/*
 * Runs the invite-friends screen. It draws a QR code for the current user's uuid and requests a
 * dictionary text and share statistics as soon as the view is set up. It requests the invite list
 * only when the list is first expanded. handleMessage2 sends each request under a numeric type,
 * and onSuccess2 branches on those same numbers 1 to 3. Scrolling fades in the title bar
 * background, and two flags record which status bar style was last applied so the style is
 * reinitialized only when the threshold is crossed.
 */
package com.gartero.chat.activity.my

import com.gartero.chat.adapter.InvitePersonAdapter
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.my.entity.InvitePersonListEntity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ScreenUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_invite_two.*
import network.HttpClient
import org.json.JSONObject
import qrcode.QrCodeUtils

/**
 * desc :邀请好友
 */

class InviteTwoActivity : BaseCommonActivity<Any>() {

    /**
     * Stays null until a type 3 response is parsed; while it is null, each expand of the list
     * sends the type 3 request again.
     */
    var invitePersons: List<InvitePersonListEntity>? = null
    /**
     * Set once scrolling reaches the header height, so the opaque branch applies its updates once
     * per crossing instead of on every scroll event.
     */
    var titleBarOpaque = false
    /**
     * Remembers the status bar font last applied, so ImmersionBar is reinitialized with light text
     * only when scrolling back above the threshold.
     */
    var statusBarDarkFont = false//状态栏字体是否深色
    var inviteAdapter: InvitePersonAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_invite_two
    }

    /**
     * Ignores both arguments and starts with light status bar text, which suits the transparent
     * title bar over the header.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(false).init()
    }

    /**
     * The title bar is resized and the scroll listener attached before the requests go out; types
     * 1 and 2 load at once, while type 3 waits for the list to be expanded.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        setupTitleBar()
        showQrCode()
        handleMessage2(1)
        handleMessage2(2)
    }

    override fun handleMessage2(type: Int, vararg params: String?) {
        // A new map is used for each call, so the dictType and status keys added for type 1 are
        // not sent with later requests.
        dataMap = HashMap()
        when (type) {
            1 -> {
                cachedString = ApiUrls.dictListUrl
                dataMap["dictType"] = "infomation"
                dataMap["status"] = "0"
            }
            2 -> {

                cachedString = ApiUrls.shareCountInfoUrl
            }
            3 -> {
                cachedString = ApiUrls.listSharesUrl
            }
        }
        // The callback captures type and params, so each response is handled with the type that
        // sent it even if several requests are in flight.
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:${response.body()}")
                handleResponseString(type, response.body(), *params)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:${response.body()}")
                showNetworkError()
            }
        })
    }

    override fun onSuccess2(tag: Int, data: JSONObject?, msg: String?, vararg params: String?) {
        when (tag) {
            1 -> {
                // The "infomation" field holds a JSON array as a string, which is parsed into
                // DictionaryEntity objects; getString throws JSONException if a key is absent.
                val message = data?.getJSONObject("data")?.getString("infomation")
                val dictionaryEntities = JsonUtils.fromJsonList(message, DictionaryEntity::class.java)
                dictionaryEntities.forEach {
                    // Only entries whose dictValue matches set the text; if several match, the
                    // last one wins, and if none match the text is left unchanged.
                    if (it.dictValue == "infomation_invitation") {
                        // The remark holds the two characters backslash and n, which are turned
                        // into real line breaks, so "a\\nb" becomes two lines.
                        tv_content.text = it.remark.replace("\\n", "\n")
                    }
                }

            }
            2 -> {
                // getString throws when a key is missing; the catch stops at that point, and views
                // not yet set keep their earlier text.
                try {
                    val jsonObject = data?.getJSONObject("data")
                    tv_data_one.text = jsonObject?.getString("person1")
                    tv_data_two.text = jsonObject?.getString("person2")
                    // The 0 fallback applies only when jsonObject is null; with per1 = "5" the
                    // label reads "5 积分/人", and with no data object it reads "0 积分/人".
                    tv_award_one.text = "${jsonObject?.getString("per1") ?: 0} 积分/人"
                    tv_award_two.text = "${jsonObject?.getString("per2") ?: 0} 积分/人"
                    tv_data_three.text = jsonObject?.getString("total")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            3 -> {
                val list = data?.getJSONObject("data")?.getString("list")
                invitePersons = JsonUtils.fromJsonList(list, InvitePersonListEntity::class.java)
                // The adapter is created only on the first load, from the list parsed here.
                setupInviteList()
            }
        }
    }

    @OnClick(R.id.iv_back, R.id.btn_invike, R.id.tv_spread, R.id.view3)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.view3 -> {
                startActivity(Intent(this, BananaPointActivity::class.java))
            }
            R.id.iv_back -> {//返回
                finish()
            }
            R.id.btn_invike -> {//邀请好友
                startActivity(Intent(this, InviteShareActivity::class.java))
            }
            R.id.tv_spread -> {
                // The list is shown at once; when nothing is loaded yet, it fills in after the
                // type 3 response arrives.
                if (rv_invite.visibility == View.GONE) {
                    if (invitePersons == null) {
                        handleMessage2(3)
                    }
                    rv_invite.visibility = View.VISIBLE
                    tv_spread.text = "收起"
                    val drawable = ContextCompat.getDrawable(applicationContext, R.drawable.ic_xuanxiang2)
                    tv_spread.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                } else {
                    rv_invite.visibility = View.GONE
                    tv_spread.text = "查看我的邀请列表"
                    val drawable = ContextCompat.getDrawable(applicationContext, R.drawable.ic_xuanxiang)
                    tv_spread.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                }
            }


        }
    }

    /**
     * Later calls do nothing because the adapter already exists, so the adapter keeps the list
     * instance it was first given.
     */
    fun setupInviteList() {
        if (inviteAdapter == null) {
            inviteAdapter = InvitePersonAdapter(this, invitePersons)
            rv_invite.layoutManager = LinearLayoutManager(applicationContext)
            rv_invite.adapter = inviteAdapter
        }
    }

    fun showQrCode() {
        val logo = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val info = UserInfo.getInstance()
        // Encodes the H5 host followed by "/?uuid=<uuid>&type=user" into a 400 by 400 bitmap, with
        // the launcher icon as the centre logo.
        val bitmap = QrCodeUtils.createQrCode("${ApiUrls.getH5Host()}/?uuid=${info.uuid}&type=user", 400, 400, logo)
        iv_qr_code.setImageBitmap(bitmap)
    }

    fun setupTitleBar() {
        // The title container grows by the status bar height so its content sits below the status
        // bar; the cast throws ClassCastException if the parent is not a ConstraintLayout.
        var params = cl_my_title.layoutParams
        params = params as ConstraintLayout.LayoutParams
        params.height = params.height + ScreenUtils.getStatusBarHeight(this)
        cl_my_title.layoutParams = params
        nsv_scroll.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    private fun onScrollChanged(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Threshold in pixels. For example, scrollY 150 gives alpha 150 / 300 = 0.5.
        val headerHeight = 300
        if (scrollY < headerHeight) {
            val alpha = scrollY / headerHeight.toFloat()
            view_title_bg.alpha = alpha
            // Clearing the flag lets the opaque branch run again the next time scrolling passes
            // 300.
            if (titleBarOpaque) {
                titleBarOpaque = false
            }
            // 300 / 1.5 = 200: below 200 the back icon and title are white; from 200 to 299 they
            // are black.
            if (scrollY < headerHeight / 1.5f) {
                // mutate() gives this view its own drawable state, so the tint does not change
                // other users of the same drawable.
                iv_back.drawable.mutate().setTint(Color.WHITE)
                titletv.setTextColor(Color.WHITE)
            } else {
                iv_back.drawable.mutate().setTint(Color.BLACK)
                titletv.setTextColor(Color.BLACK)
            }
            if (statusBarDarkFont) {
                statusBarDarkFont = false
                ImmersionBar.with(this).statusBarDarkFont(false).init()
            }
        } else {
            // Alpha is set to exactly 1 because a fast fling can jump past 300 without passing
            // through values near it.
            if (!titleBarOpaque) {
                view_title_bg.alpha = 1.0f
                titleBarOpaque = true
                statusBarDarkFont = true
                iv_back.drawable.mutate().setTint(Color.BLACK)
                titletv.setTextColor(Color.BLACK)
                ImmersionBar.with(this).statusBarDarkFont(true).init()
            }
        }
    }


}
