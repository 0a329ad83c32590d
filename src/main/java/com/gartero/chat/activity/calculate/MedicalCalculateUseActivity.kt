/*
 * Shows one medical formula tool as a web page, limits it to members and lets the user favorite or
 * share it. The tool's id, title, key, page url and favorite flag come from intent extras or, for
 * a link launch, from the link's query. handleMessage2 posts one of four requests by type and
 * passes the body, with that type, to handleResponseString; onSuccess2 then acts on the same
 * numbers. Request 4 can supply the page url and the member flag, and a member-only tool starts
 * checkVip, whose dialog blocks the page until the user joins.
 */
package com.gartero.chat.activity.calculate

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.vip.VipCenterActivity
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.app.SplashActivity
import com.gartero.chat.callback.VipCallback
import com.gartero.chat.entity.MedicalCalculateEntity
import com.gartero.chat.entity.event.CalculateEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.pop.PopLinkShare
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import api.ApiUrls
import app.main.AppJumpHelper
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_medical_calculate_use.*
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 医学公式使用界面
 */
class MedicalCalculateUseActivity : BaseCommonActivity<Any>() {
    /**
     * Sent as "id" in read and info requests and as "toolsId" in favorite requests.
     */
    private var calcuId: String? = null
    private var title: String? = null
    private var markKey: String? = null
    private var calcuUrl: String? = null
    /**
     * Only 1 means favorited; onSuccess2 sets it to 1 or 0 after a favorite request succeeds.
     */
    private var isCollected = 0 // 是否已收藏 1=是，其他=否
    @OnClick(
        R.id.title_right_icon_two_image,
        R.id.title_right_icon_one_image,
        R.id.title_right_icon_image,
        R.id.iv_back,
        R.id.btn_submit
    )
    /**
     * The favorite icon sends request 3 (remove) when isCollected is 1, otherwise request 2 (add).
     * The submit button opens the member center with request code 4233, which onActivityResult
     * uses to recheck membership.
     */
    fun onClick(view: View?) {
        if (view == null) {
            return
        }
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.title_right_icon_one_image -> {
                if (this.isCollected == 1) {
                    //已收藏状态点击 取消收藏
                    handleMessage2(3)
                } else {
                    //未收藏状态点击 收藏
                    handleMessage2(2)
                }
            }
            R.id.title_right_icon_two_image -> {
                sharePopup.show()
            }
            com.gartero.chat.R.id.btn_submit -> {
                //开通会员
                startActivityForResult(
                    Intent(this, VipCenterActivity::class.java),
                    4233
                )
            }
        }
    }
    private var vipDialog: Dialog? = null
    /**
     * dataMap is replaced on every call, so keys from an earlier type never carry over. For
     * example, type 2 posts toolsId plus type "1", while type 3 posts only toolsId. Any extra
     * params are passed on to handleResponseString unchanged.
     */
    override fun handleMessage2(type: Int, vararg params: String) {
        dataMap = ArrayMap()
        when (type) {
            1 -> {
                cachedString = ApiUrls.xygsReadUrl
                dataMap["id"] = this.calcuId
            }

            2 -> {
                cachedString = ApiUrls.xygsCookiesAddUrl
                dataMap["toolsId"] = this.calcuId
                dataMap["type"] = "1"
            }

            3 -> {
                cachedString = ApiUrls.xygsCookiesDeleteUrl
                dataMap["toolsId"] = this.calcuId
            }

            4 -> {
                cachedString = ApiUrls.xygsListUrl
                dataMap["markKey"] = this.markKey
                dataMap["id"] = this.calcuId
            }
        }
        // On success the loading view is dismissed before the body is handled. On error the body
        // is logged and the network error view is shown.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(type, response.body(), *params)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_medical_calculate_use
    }

    /**
     * initIntentData may start the splash screen and finish this activity, so it returns here
     * before touching any view. By this point request 4 is already sent, and request 1 goes last.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        initIntentData()
        if (isFinishing) {
            return
        }
        tv_title.text = title
        initWebView()
        updateCollectIcon()
        handleMessage2(1)
    }

    /**
     * Tag 1 only posts CalculateEvent(0). Tags 2 and 3 update isCollected and the icon, then post
     * CalculateEvent(1). Tag 4 reads data.list and uses only its first entry.
     */
    override fun onSuccess2(tag: Int, response: JSONObject?, networkError: String?, vararg subTag: String) {
        when (tag) {
            1 -> {
                EventBus.getDefault().post(CalculateEvent(0))
            }
            2 -> {
                ToastUtils.show(this, "收藏成功")
                isCollected = 1
                updateCollectIcon()
                EventBus.getDefault().post(CalculateEvent(1))
            }
            3 -> {
                ToastUtils.show(this, "已取消收藏")
                isCollected = 0
                updateCollectIcon()
                EventBus.getDefault().post(CalculateEvent(1))
            }
            4 -> {
                val datas = response?.getJSONObject("data")?.getJSONArray("list")
                val list = JsonUtils.fromJsonList(datas.toString(), MedicalCalculateEntity::class.java)
                if (list.isNotEmpty()) {
                    // A url from the intent is kept. When calcuUrl is still null, as after a link
                    // launch, the first entry's url is stored and loaded here, because the earlier
                    // initWebView call returned without loading anything.
                    if (calcuUrl == null) {
                        calcuUrl = list[0].url
                        initWebView()
                    }
                    // isVip is compared as the string "1". Any other value counts as free content
                    // and closes a VIP dialog that is still open.
                    if (list[0].isVip.equals("1")) {
                        //是会员内容，判断开通开会员
                        checkVip()
                    } else {
                        if (vipDialog != null && vipDialog?.isShowing == true) {
                            vipDialog?.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty or missing API_TOKEN counts as logged out, so it opens the splash screen and stops.
     * An empty intent scheme means an in-app launch that reads extras; otherwise the values come
     * from the link's query parameters.
     */
    private fun initIntentData() {
        if (TextUtils.isEmpty(PrefUtils.getString2("API_TOKEN", null))) {
            //如果user没有登录，跳转到登录界面让用户登录
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            return
        } else {
            //读取公式参数
            val intent = intent
            if (TextUtils.isEmpty(intent.scheme)) {
                calcuId = intent.getStringExtra("calcuId")
                title = intent.getStringExtra("title")
                markKey = intent.getStringExtra("markKey")
                calcuUrl = intent.getStringExtra("calcuUrl")
                isCollected = intent.getIntExtra("iscookies", 0)
            } else {
                // Called before the link's query is read.
                BaseApplication.getInstance().initComponents()
                val uri = intent.data
                if (uri != null) {
                    calcuId = uri.getQueryParameter("calcuId")
                    title = uri.getQueryParameter("title")
                    markKey = uri.getQueryParameter("markKey")
                    // A link's calcuUrl is not loaded: the page is the calculator's own url, which its entry (4) gives.
                    isCollected = uri.getQueryParameter("iscookies")?.toIntOrNull() ?: 0
                }
            }
        }
        //查询公式信息，判断是否为会员内容
        handleMessage2(4)
    }

    /**
     * Can run twice, from initView2 and from tag 4. It loads nothing while calcuUrl is null.
     */
    private fun initWebView() {
        if (calcuUrl == null) {
            return
        }
        val customWebView = webView
        customWebView.settings.javaScriptEnabled = true // 启用Javascript
        // 设置屏幕缩放
        customWebView.settings.setSupportZoom(false)
        customWebView.settings.builtInZoomControls = false
        customWebView.settings.displayZoomControls = false
        // textZoom 100 keeps the page's text size fixed whatever the system font scale is.
        customWebView.settings.textZoom = 100
        // With no cache, each load fetches the page again.
        customWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE // 不加载缓存内容

        customWebView.settings.domStorageEnabled = true
        customWebView.settings.databaseEnabled = true
        //设置允许支持多窗口
        customWebView.settings.setSupportMultipleWindows(true)
        //设置插件状态
        customWebView.settings.pluginState = WebSettings.PluginState.ON
        //自动加载图片
        customWebView.settings.loadsImagesAutomatically = true
        //设置混合加载
        customWebView.settings
            .mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        customWebView.settings.loadWithOverviewMode = true
        customWebView.loadUrl(calcuUrl!!)
    }

    /**
     * The icon is always made visible. It shows the filled image only when isCollected is 1.
     */
    private fun updateCollectIcon() {
        iv_collect.visibility = View.VISIBLE
        if (this.isCollected != 1) {
            iv_collect.setImageResource(R.drawable.ic_link_collect)
        } else {
            iv_collect.setImageResource(R.drawable.ic_link_collected)
        }
    }

    // 检查是否开通会员
    private fun checkVip() {

        // dismissLoading clears the loading view that onActivityResult shows before calling this.
        // A non-member gets a new dialog only if none is showing, so dialogs never stack. A failed
        // check shows a toast and closes the activity.
        AppJumpHelper.fetchVipStatus(this, object : VipCallback {
            override fun onSuccess(isVip: Boolean, response: JSONObject) {
                dismissLoading()
                if (isVip) {
                    // 用户已开通会员，关闭提示弹窗
                    if (vipDialog != null && vipDialog?.isShowing == true) {
                        vipDialog?.dismiss()
                    }
                } else {
                    // 用户未开通会员，弹窗未显示时显示提示
                    if (vipDialog != null && vipDialog?.isShowing == true) {

                    } else {
                        showVipResultDialog()
                    }
                }
            }
            override fun onFailure(message: String) {
                dismissLoading()
                ToastUtils.show(activity, "系统开小差了，请稍候再试~")
                finish()
            }
        })
    }

    /**
     * A new dialog is inflated and stored in vipDialog on every call. It cannot be cancelled by
     * back or an outside touch, so the only ways out are the close icon, which also finishes the
     * activity, or the member button.
     */
    private fun showVipResultDialog() {
        val radio = LayoutInflater.from(this).inflate(R.layout.view_open_vip_result, null, false)
        vipDialog = AlertDialog.Builder(this, R.style.CustomDialog)
                .setView(radio)
                .create()

        val tv_nums = radio.findViewById<TextView>(R.id.tv_nums)
        val tv_my_tag = radio.findViewById<TextView>(R.id.tv_my_tag)
        tv_my_tag!!.text = "此工具为会员专享 需开通\n会员后查看"

        val buttonPositive: Button = radio.findViewById(R.id.btn_confirm)
        val imageCancel: ImageView = radio.findViewById(R.id.iv_update_close)
        imageCancel.visibility = View.VISIBLE
        imageCancel.setOnClickListener {

            vipDialog?.dismiss()
            finish()
        }
        buttonPositive.text = "开通会员>"
        buttonPositive.setOnClickListener(View.OnClickListener {
            //开通会员
            startActivityForResult(
                Intent(this, VipCenterActivity::class.java),
                4233
            )
        })

        vipDialog?.setCancelable(false)
        vipDialog?.setCanceledOnTouchOutside(false)
        vipDialog?.show()

        // The width is set after show(). Integer division runs first: a 1080 px screen gives 1080
        // / 4 * 3 = 810.
        vipDialog?.window!!.setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Any return with code 4233 rechecks membership after 1000 ms, whatever resultCode is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4233) {
            // 从会员中心返回，显示加载中
            showLoading()

            // 延迟一秒重新检查会员状态
            Handler().postDelayed({
                checkVip()
            }, 1000)
        }
    }
    /**
     * Built on the first share tap. viewType 10, 11 and 12 share to WeChat, WeChat Moments and QQ,
     * and 20 copies shareUrl. The popup's own favorite entry is hidden because the title bar
     * handles favorites.
     */
    private val sharePopup: PopLinkShare by lazy {
        val sharePop = PopLinkShare(this) { viewType, _, _ ->
            when (viewType) {
                10 -> shareMedia(SHARE_MEDIA.WEIXIN)
                11 -> shareMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
                12 -> shareMedia(SHARE_MEDIA.QQ)
                20 -> //复制链接
                    ChatUiUtils.copyToClipboard(this, shareUrl)
            }
        }
        sharePop.hideCollect()
        sharePop
    }

    /**
     * Nothing is shared until a page url is known. The result listener is set again before each
     * share, and every result message is shown as a toast.
     */
    private fun shareMedia(platform: SHARE_MEDIA) {
        if (calcuUrl == null) {
            return
        }
       UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, msg: String) {
                ToastUtils.show(application, msg)
            }
        })
        // 设置缩略图
        val thumb = UMImage(this, "https://assets.example/imlogo/wx_yxgj.png")
        val url = shareUrl
        // A null title falls back to the fixed "分享链接" text.
        UmengShareHelper.INSTANCE.shareLink(url, title ?: "分享链接", "汇集医生临床常用医学公式，快来一起体验", thumb, platform, this)
    }

    /**
     * Wraps the tool url, URL-encoded in UTF-8, as the url parameter of the H5 frame page, so
     * characters such as ? and & survive. With no url it is "", so copying the link then copies an
     * empty string.
     */
    private val shareUrl: String
        get() = if (calcuUrl == null) {
            ""
        } else {
            ApiUrls.getH5Host() + "/pages/frame/frame?url=" + java.net.URLEncoder.encode(calcuUrl, "UTF-8")
        }

}
