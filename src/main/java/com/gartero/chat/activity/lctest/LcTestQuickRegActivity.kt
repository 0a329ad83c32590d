/*
 * Screen for quick sign-up to clinical trials. On start it fetches a share code and builds qrUrl
 * from it; the WeChat share and the QR popup both need qrUrl and do nothing until that reply
 * arrives. Existing cases chosen in LcSelectCaseActivity, or a case created in
 * LcTestPerfectActivity, come back through onActivityResult. handleMessage2 then posts them to the
 * fast-apply endpoint, adding fastId when one was passed in. Every request goes through
 * handleMessage2, and its tag both selects the request to build and is handed on with the
 * response.
 */
package com.gartero.chat.activity.lctest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.StaffCallback
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.pop.PopLcTestApply
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import network.HttpClient
import org.json.JSONArray
import org.json.JSONObject

/** 临床试验快捷报名：分享报名入口、选择或新增病例报名。 */
class LcTestQuickRegActivity : BaseCommonActivity<Any>() {

    /**
     * Optional. Forwarded to the apply requests and to LcTestPerfectActivity, and left out of the
     * requests when null or empty.
     */
    private var fastId: String? = null
    /**
     * Null until the share-code request succeeds. shareToPlatform and the scan button check it and
     * do nothing while it is unset.
     */
    private var qrUrl: String? = null
    /**
     * Set only by staffCallback.onSuccess, from its message.
     */
    private var staffId: String? = null

    /**
     * Created on the first scan tap and reused; initRQCode is called each time with the current
     * qrUrl.
     */
    private val applyPopup: PopLcTestApply by lazy {
        PopLcTestApply(this, null)
    }

    override fun getLayoutId(): Int = R.layout.activity_lc_test_quick_reg

    /**
     * Ignores both parameters and always uses dark status bar text.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "快捷报名"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        fastId = intent.getStringExtra("fastId")
        // Started during setup because share and scan both need qrUrl.
        handleMessage2(TAG_GET_CODE)
        showWelcomeTip()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg params: String?) {
        when (tag) {
            TAG_QUICK_APPLYING, TAG_QUICK_APPLY_CASE -> {
                ToastUtils.show(this, msg)
            }
            TAG_GET_CODE -> {
                // Reading the data object or its fields throws when a key is missing. The catch
                // leaves qrUrl unchanged and shows the exception text.
                try {
                    val data = jsonObject?.getJSONObject("data")
                    val uuidNo = data?.getString("uuidNo")
                    val disPrefix = data?.getString("url")
                    // For example, a url of p/ and a uuidNo of 42 give qrUrl p/42.
                    qrUrl = disPrefix + uuidNo
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show(this, "获取邀请编码异常: ${e.message}")
                }
            }
        }
    }

    override fun handleMessage2(tag: Int, vararg params: String?) {
        // A fresh map for each request. showLoading runs before the branch, so every tag shows the
        // loading state.
        dataMap = ArrayMap()
        showLoading()
        when (tag) {
            TAG_GET_CODE -> {
                cachedString = ApiUrls.ctraShareNoUrl
                dataMap.put("ctraId", 0)
            }
            TAG_QUICK_APPLYING -> {
                cachedString = ApiUrls.ctraFastApplyAddUrl
                // params[0] is the caseIds string returned by LcSelectCaseActivity. JSONArray
                // throws a JSONException if the string is not a JSON array, and that happens
                // before the request is sent.
                dataMap.put("caseIds", JSONArray(params[0]))
                if (!TextUtils.isEmpty(fastId)) {
                    dataMap.put("fastId", fastId)
                }
            }
            TAG_QUICK_APPLY_CASE -> {
                cachedString = ApiUrls.ctraFastApplyAddUrl
                // Uses the same endpoint as TAG_QUICK_APPLYING, but sends a single caseId instead
                // of an array under caseIds.
                dataMap.put("caseId", params[0])
                if (!TextUtils.isEmpty(fastId)) {
                    dataMap.put("fastId", fastId)
                }
            }
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *params)
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    @OnClick(
        R.id.iv_back,
        R.id.tv_case,
        R.id.tv_wechat,
        R.id.tv_sms,
        R.id.tv_scan,
        R.id.tv_add_case,
        R.id.v_bg_robot,
        R.id.v_robot_tip
    )
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.tv_case -> {
                startActivityForResult(
                    Intent(this, LcSelectCaseActivity::class.java).putExtra("fromQuickSign", true),
                    REQ_QUICK_SIGN
                )
            }
            R.id.tv_wechat -> shareToPlatform(SHARE_MEDIA.WEIXIN)
            R.id.tv_sms -> {
                // Opens the SMS screen only when ensureRealNameAuth returns true.
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    startActivity(Intent(this, LcTestSendSmsActivity::class.java).putExtra("ctraId", "0"))
                }
            }
            R.id.tv_scan -> {
                if (!TextUtils.isEmpty(qrUrl)) {
                    applyPopup.initRQCode(qrUrl)
                    applyPopup.show()
                }
            }
            // Adds a new case; the caseId it returns is applied in onActivityResult.
            R.id.tv_add_case -> {
                startActivityForResult(
                    Intent(this, LcTestPerfectActivity::class.java)
                        .putExtra("fastId", fastId)
                        .putExtra("flag", "1"),
                    REQ_ADD_CASE
                )
            }
            R.id.v_bg_robot, R.id.v_robot_tip -> {
                ChatUiUtils.openPrivateChat("help_99905310010", this, null)
            }
            else -> {}
        }
    }

    override fun onErrorCode(tag: Int, errorCode: Int) {
        // Checked for every tag: error code 5 from any request shows a toast and closes the
        // screen.
        if (errorCode == 5) {
            ToastUtils.show(this, "数据错误，请稍候再试")
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, and an empty id also sends nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQ_QUICK_SIGN -> {
                    val caseIds = data?.getStringExtra("caseIds")
                    if (!caseIds.isNullOrEmpty()) {
                        handleMessage2(TAG_QUICK_APPLYING, caseIds)
                    }
                }
                REQ_ADD_CASE -> {
                    val caseId = data?.getStringExtra("caseId")
                    if (!TextUtils.isEmpty(caseId)) {
                        handleMessage2(TAG_QUICK_APPLY_CASE, caseId)
                    }
                }
            }
        }
    }

    /**
     * On success the message is used as the staff id and a private chat with it is opened; on
     * failure the message is shown as a toast.
     */
    val staffCallback: StaffCallback = object : StaffCallback {
        override fun onSuccess(message: String?, responseJson: JSONObject?) {
            staffId = message
            ChatUiUtils.openPrivateChat(staffId, this@LcTestQuickRegActivity, null)
        }

        override fun onFailure(message: String?) {
            ToastUtils.show(this@LcTestQuickRegActivity, message)
        }
    }

    private fun showWelcomeTip() {
        val messageResId = "您好，我是"
        val highlightResId = "试验小助手"
        val tailResId = "，有什么可以帮助您的，点我聊聊吧~"
        // start is taken before appending, so the colour covers exactly the highlight. The first
        // part is 5 characters long, which gives the range 5 to 10.
        val message = SpannableStringBuilder(messageResId).apply {
            val start = length
            append(highlightResId)
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@LcTestQuickRegActivity, R.color.colorAccent)),
                start,
                start + highlightResId.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // SPAN_INCLUSIVE_EXCLUSIVE leaves text appended at the span's end uncoloured, so the
            // tail keeps the default colour.
            append(tailResId)
        }
        findViewById<TextView>(R.id.tv_quick_tip).text = message
    }

    private fun shareToPlatform(platform: SHARE_MEDIA) {
        // Nothing is shared until the share code has loaded.
        val url = qrUrl ?: return
        // The listener is replaced on every share and shows whatever message the helper reports.
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(isSuccess: Boolean, message: String) {
                ToastUtils.show(applicationContext, message)
            }
        })
        val thumbAsset = "https://assets.example/imlogo/linchuang.png"
        val thumb = UMImage(this, thumbAsset)
        val title = "临床试验快捷报名入口"
        val description = "快速推荐到临床试验，为患者争取更优方案。"
        UmengShareHelper.INSTANCE.shareLink(url, title, description, thumb, platform, this)
    }

    /**
     * The request tags link each handleMessage2 call to its branch in onSuccess2. The request
     * codes link each startActivityForResult call to its branch in onActivityResult.
     */
    companion object {
        private const val TAG_GET_CODE = 5
        private const val TAG_QUICK_APPLYING = 3
        private const val TAG_QUICK_APPLY_CASE = 4

        private const val REQ_QUICK_SIGN = 1001
        private const val REQ_ADD_CASE = 4228
    }
}
