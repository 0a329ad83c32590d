/*
 * Shows a quick-signup screen with two LcTestKjFragment pages, "waiting" (type 1) and "matched"
 * (type 2), for the fastId taken from the "id" extra, under a collapsing app bar that fades in a
 * top view. On start it requests an invite code (what 5). handleMessage2 builds dataMap, posts it
 * to the URL chosen by what, and hands the reply with the same what and params to
 * handleResponseString. onSuccess2 then branches on that what. Cases chosen in
 * LcSelectCaseActivity (request 4216) or completed in LcTestPerfectActivity (4228) come back
 * through onActivityResult and are submitted as what 3 or 4. The invite URL feeds both the QR
 * popup and the WeChat share.
 */
package com.gartero.chat.activity.lctest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import api.ApiUrls
import butterknife.OnClick
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.fragment.LcTestKjFragment
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.LcTestEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.pop.PopLcTestApply
import com.gartero.chat.widget.pop.PopLcTestTj
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import network.HttpClient
import org.json.JSONArray
import org.json.JSONObject

/**
 * 临床试验：快捷报名列表
 */
class TestKjDetailActivity : BaseCommonActivity<Any?>() {

    override fun getLayoutId() = R.layout.activity_test_kj_detail

    /**
     * A fresh ArrayMap is made on each call, so keys from a previous request (caseIds, caseId,
     * fastId) never leak into the next one. For what 3 and 4, params[0] must be present.
     */
    override fun handleMessage2(what: Int, vararg params: String) {
        dataMap = ArrayMap()
        showLoading()
        when (what) {
            3 -> {
                // 多个案例提交审核
                cachedString = ApiUrls.ctraFastApplyAddUrl
                // params[0] is JSON array text such as ["a","b"]. Malformed text makes the
                // JSONArray constructor throw JSONException before any request is sent.
                dataMap["caseIds"] = JSONArray(params[0])
                // fastId is set in initViewPager, so it is sent only when the "id" extra was
                // non-empty.
                if (!TextUtils.isEmpty(fastId)) {
                    dataMap["fastId"] = fastId
                }
            }
            4 -> {
                // 案例提交审核
                cachedString = ApiUrls.ctraFastApplyAddUrl
                dataMap["caseId"] = params[0]
                if (!TextUtils.isEmpty(fastId)) {
                    dataMap["fastId"] = fastId
                }
            }
            5 -> {
                // 获取邀请码
                cachedString = ApiUrls.ctraShareNoUrl
                dataMap["ctraId"] = 0
            }
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:${response.body()}")
                dismissLoading()
                // Passing what and params through lets onSuccess2 tell the three request kinds
                // apart.
                handleResponseString(what, response.body(), *params)
            }

            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:${response.body()}")
                showNetworkError()
            }
        })
    }

    /**
     * The color and darkFont arguments are ignored; the status bar always uses dark font.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        initAppBarListener()
        initViewPager()
        // initViewPager must run before any submission, because it is what assigns fastId for
        // cases 3 and 4.
        handleMessage2(5)
    }

    override fun onSuccess2(what: Int, response: JSONObject?, errMsg: String?, vararg params: String?) {
        when (what) {
            // For both submission kinds the server message is shown as a toast.
            3, 4 -> {
                ToastUtils.show(this, errMsg)
            }
            5 -> {
                try {
                    val data = response?.getJSONObject("data")
                    val uuidNo = data?.getString("uuidNo")
                    inviteUrl = data?.getString("url") + uuidNo
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show(this, "获取邀请编码异常: ${e.message}")
                }
            }
        }
    }

    /**
     * Created lazily, so the popup is built on the first QR-code tap.
     */
    private val applyPop: PopLcTestApply by lazy {
        PopLcTestApply(this, null)
    }

    private var waitFragment: LcTestKjFragment? = null
    private var matchedFragment: LcTestKjFragment? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; cancelled or failed returns are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    4228 -> {
                        // A single case id comes back from the "complete info" screen started with
                        // request 4228.
                        val caseId = data?.getStringExtra("caseId") ?: ""
                        if (!TextUtils.isEmpty(caseId)) {
                            handleMessage2(4, caseId) // 单个
                        }
                    }
                    4216 -> {
                        // "caseIds" holds JSON array text from the case picker (request 4216). It
                        // is passed unchanged to handleMessage2(3), which parses it.
                        val caseId = data?.getStringExtra("caseIds") ?: ""
                        if (!TextUtils.isEmpty(caseId)) {
                            handleMessage2(3, caseId) // 多个
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.close, R.id.img_add, R.id.txt_cxl)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.close -> {
                // 关闭
                finish()
            }
            R.id.img_add -> {
                // 弹出添加窗口
                tjPop.show()
            }
            R.id.txt_cxl -> {
                // 显示邀请二维码
                if (!TextUtils.isEmpty(inviteUrl)) {
                    applyPop.initRQCode(inviteUrl!!)
                    applyPop.show()
                }
            }
        }
    }

    /**
     * The popup callback maps positions 0 to 3 to the four submit options. Options 0 and 2 first
     * require real-name authentication through ensureRealNameAuth; option 3 does not.
     */
    private val tjPop: PopLcTestTj by lazy {
        PopLcTestTj(this) { position, _, _ ->
            when (position) {
                0 -> {
                    // 在线提交，选择案例
                    if (ChatUiUtils.ensureRealNameAuth(this)) {
                        startActivityForResult(Intent(this, LcSelectCaseActivity::class.java).putExtra("fromQuickSign", true), 4216)
                    }
                }
                1 -> {
                    // 通过分享链接提交
                    share(SHARE_MEDIA.WEIXIN)
                }
                2 -> {
                    // 通过手机号发送短信
                    if (ChatUiUtils.ensureRealNameAuth(this)) {
                        startActivity(
                            Intent(this, LcTestSendSmsActivity::class.java)
                                .putExtra("ctraId", "0"))
                    }
                }
                3 -> {
                    // 完善信息并提交
                    startActivityForResult(
                        Intent(this, LcTestPerfectActivity::class.java)
                            .putExtra("fastId", fastId)
                            .putExtra("flag", "1")
                            , 4228)
                }
            }
        }
    }

    private var inviteUrl: String? = null

    /**
     * Records whether view_top has already been reset to alpha 0, so the reset is written once per
     * return into the expanded range rather than on every offset event.
     */
    private var topAlphaSet = true

    private fun initAppBarListener() {
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            onOffsetChanged(appBarLayout, i)
        })
    }

    /**
     * verticalOffset is 0 when fully expanded and grows negative as the bar collapses. The top
     * view stays transparent until the last 123 px of collapse, then fades in linearly. Example:
     * toolbar height 400 gives sumOffset 277; an offset of -338 gives alpha (338-277)/123 ≈ 0.5,
     * and -400 gives 1.
     */
    private fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val toolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)
        val height = toolbarLayout.height
        val p = 123
        val absOffset = Math.abs(verticalOffset)

        val sumOffset = (height - p).toFloat()
        if (absOffset < sumOffset) {
            if (!topAlphaSet) {
                findViewById<View>(R.id.view_top).alpha = 0f
                topAlphaSet = true
            }
        } else {
            val alpha = (absOffset - sumOffset) / p
            findViewById<View>(R.id.view_top).alpha = alpha
            topAlphaSet = false
        }

        // Moves the background image's top with the offset so it tracks the scroll.
        findViewById<ImageView>(R.id.img_bg).top = verticalOffset
    }

    private var listTitle: String? = null

    private var shareTitle: String? = null

    private var fastId: String? = null

    private var testEntity: LcTestEntity? = null

    private fun initViewPager() {
        /**
         * 标题
         */
        val mTitleList: Array<CharSequence> = arrayOf("待匹配", "已匹配")
        // If the "id" extra is missing, fastId is null and the !! below throws
        // NullPointerException.
        fastId = intent.getStringExtra("id")

        /**
         * fragment 列表
         */
        val mFragments: MutableList<LcTestKjFragment> = ArrayList()
        waitFragment = LcTestKjFragment.newInstance(1, fastId!!)
        matchedFragment = LcTestKjFragment.newInstance(2, fastId!!)
        mFragments.add(waitFragment!!)
        mFragments.add(matchedFragment!!)

        /**
         * 使用[getSupportFragmentManager]创建适配器
         */
        val fragmentPagerAdapter = ContactPagerAdapter(supportFragmentManager, mTitleList, mFragments)

        /**
         * 初始化设置[ViewPager]
         */
        findViewById<ViewPager>(R.id.vp_pager).adapter = fragmentPagerAdapter
        // A limit equal to the page count (2) keeps both fragments alive when swiping between
        // them.
        findViewById<ViewPager>(R.id.vp_pager).offscreenPageLimit = mFragments.size

        /**
         * 让[SlidingTabLayout]和[ViewPager]联动
         */
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById<ViewPager>(R.id.vp_pager))
    }

    // 分享邀请链接
    private fun share(platform: SHARE_MEDIA?) {
        // 邀请链接尚未获取时不分享
        val url = inviteUrl
        // Sharing is skipped before the invite URL has been fetched.
        if (url.isNullOrEmpty()) {
            return
        }
        // The listener is registered before shareLink so the result message is toasted on this
        // screen.
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(isSuccess: Boolean, msg: String) {
                ToastUtils.show(applicationContext, msg)
            }
        })
        val uImage = UMImage(this, "https://assets.example/imlogo/linchuang.png")
        // platform!! throws if called with null; the only caller passes SHARE_MEDIA.WEIXIN.
        UmengShareHelper.INSTANCE.shareLink(url, "临床试验快捷报名入口", "快速推荐到临床试验，为患者争取更优方案。", uImage, platform!!, this)
    }
}
