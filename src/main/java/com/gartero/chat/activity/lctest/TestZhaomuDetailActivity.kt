/*
 * Shows the detail screen for one trial, named by the "ctraId" intent extra. On creation it
 * requests the trial info, embeds a PatientManageFragment for the same id, and adds a scroll
 * listener that fades a top overlay in. Every network call goes through handleMessage2, which
 * picks a URL and body by an integer sign (6 loads the detail, 3 adds cases, 2 fetches the share
 * number) and hands the reply to handleResponseString with that sign; onSuccess2 then branches on
 * the same values. The popups start child screens whose results come back through onActivityResult
 * as request codes 4216 or 4229. The apply popup's QR code and link sharing both need inviteUrl,
 * which only the sign-2 reply fills in.
 */
package com.gartero.chat.activity.lctest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import api.ApiUrls
import butterknife.OnClick
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.fragment.PatientManageFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.LcTestEntity
import com.gartero.chat.entity.UserInfo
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
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_test_zhaomu_detail.*
import network.HttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TestZhaomuDetailActivity : BaseCommonActivity<Any>() {

    @kotlin.jvm.JvmField
    var detailFragment: PatientManageFragment? = null

    /**
     * Trial id from the launching intent, sent in every request body and passed to child screens;
     * addDetailFragment dereferences it with !!, so a missing extra crashes there.
     */
    private var ctraId: String? = null
    private var lastId: String? = null
    /**
     * Null until the sign-6 reply is parsed; the bind methods and the share popup's rule check
     * read it.
     */
    private var testEntity: LcTestEntity? = null


    /**
     * Built once, on first use, so setTjhzText reads ctraRule at that moment; if the detail reply
     * has not arrived yet, the flag is false and stays false.
     */
    private val sharePop by lazy {
        PopLcTestTj(this) { type, position, itemName ->
            when (type) {
                // Case picker; its result comes back under request code 4216 with a "caseIds"
                // extra.
                0 -> {
                    if (ChatUiUtils.ensureRealNameAuth(this)) {
                        startActivityForResult(
                            Intent(this, LcSelectCaseActivity::class.java),
                            4216
                        )
                    }
                }
                1 -> {
                    // Does nothing until inviteUrl is set, which needs a prior tap on the apply
                    // button.
                    share(SHARE_MEDIA.WEIXIN)
                }
                2 -> {
                    if (ChatUiUtils.ensureRealNameAuth(this)) {
                        //找人分享
                        startActivity(Intent(this, LcTestSendSmsActivity::class.java).putExtra("ctraId", ctraId))
                    }
                }
                3 -> {
                    if (ChatUiUtils.ensureRealNameAuth(this)) {

                        // Rule "2" opens the recommend screen with no result expected; any other
                        // rule opens patient creation, whose OK result (4229) refreshes the
                        // fragment.
                        if (testEntity?.ctraRule == "2") {
                            startActivity(Intent(this, LcTestRecommendActivity::class.java).putExtra("ctraId", ctraId))
                        } else {
                            // 跳 创建患者 页面
                            startActivityForResult(Intent(this, LcTestPerfectActivity::class.java).putExtra("ctraId", ctraId).putExtra("ctraPatId", "").putExtra("flag", "2"), 4229)
                        }
                    }
                }
            }
        }.also { it.setTjhzText(testEntity?.ctraRule == "2") }
    }

    private val applyPop by lazy {
        PopLcTestApply(this, null)
    }
    /**
     * Built from the sign-2 reply as url followed by uuidNo; null means the share number has not
     * been fetched yet.
     */
    private var inviteUrl: String? = null

    /**
     * Lets the hidden branch skip resetting alpha on every scroll event once the overlay is
     * already hidden.
     */
    private var topViewHidden = true

    override fun getLayoutId(): Int = R.layout.activity_test_zhaomu_detail

    /**
     * Request sign for loading trial info; it has the same value as LcTestConstants.detailTag but
     * is declared on its own.
     */
    private val detailTag = 6

    override fun handleMessage2(sign: Int, vararg params: String) {
        // A fresh map on each call keeps keys from an earlier request out of this body;
        // cachedString and dataMap are inherited.
        dataMap = HashMap()
        if (detailTag == sign) {
            showLoading()
            cachedString = ApiUrls.ctraInfoUrl
            dataMap.put("ctraId", ctraId)
        } else if (3 == sign) {
            cachedString = ApiUrls.ctraAddCaseUrl
            dataMap.put("ctraId", ctraId)
            // params[0] must parse as a JSON array, or JSONArray throws JSONException.
            dataMap.put("caseArr", JSONArray(params[0]))
        } else if (2 == sign) {
            cachedString = ApiUrls.ctraShareNoUrl
            dataMap.put("ctraId", ctraId)
        }

        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The original params are forwarded so the handler can match the reply to its
                // request.
                handleResponseString(sign, response.body(), *params)
            }
        })
    }

    /**
     * Ignores both arguments and always uses a dark status-bar font.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar!!.statusBarDarkFont(true).init()
    }

    override fun initView2(saveBundle: Bundle?) {
        ctraId = intent.getStringExtra("ctraId")
        // Order: start the info request, then attach the fragment, then hook scrolling.
        handleMessage2(detailTag)
        addDetailFragment()
        initAppBarListener()
    }

    // 滚动到折叠区域底部 450 像素内时，顶部遮罩逐渐显示
    private fun initAppBarListener() {
        app_bar.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
                    val toolBarHeight = toolbar_layout.height
                    val distance = Math.abs(i).toFloat()
                    if (distance < toolBarHeight - 450f) {
                        if (!topViewHidden) {
                            view_top.alpha = 0f
                            topViewHidden = true
                        }
                    } else {
                        view_top.alpha = (distance + 450f - toolBarHeight) / 450f
                        topViewHidden = false
                    }
                    // The app-bar offset is zero or negative, so the background moves up with the
                    // collapse.
                    img_bg.top = i
                }
        )
    }

    @Throws(JSONException::class)
    override fun onSuccess2(sign: Int, data: JSONObject?, msg: String?, vararg params: String) {
        if (detailTag == sign) {
            // getString throws if "data" is absent, and the @Throws lets that propagate;
            // bindEntity tolerates a null result.
            testEntity = JsonUtils.fromJson(data?.getString("data"), LcTestEntity::class.java)
            bindEntity()
        } else if (3 == sign) {
            ToastUtils.show(this, msg)
            // Reloads the fragment's list so the newly added cases appear.
            detailFragment?.refresh()
        } else if (2 == sign) {
            try {
                val assData = data?.getJSONObject("data")
                val uuidNo = assData?.getString("uuidNo")
                inviteUrl = assData?.getString("url") + uuidNo
                applyPop.initRQCode(inviteUrl)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.show(this, "获取邀请编码异常: " + e.message)
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Both patient-creation results refresh the fragment.
            if (requestCode == 4228 || requestCode == 4229) {
                detailFragment?.refresh()
            } else if (requestCode == 4216) {
                val ids = data?.getStringExtra("caseIds")
                // A missing or empty caseIds sends no request.
                if (null != ids && ids.length != 0) {
                    handleMessage2(3, ids)
                }
            }
        }
    }

    @OnClick(R.id.btn_back, R.id.btn_fx, R.id.btn_apply)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> finish()
            R.id.btn_fx ->
                //试验分享
                sharePop.show()
            R.id.btn_apply -> {
                // The popup shows at once; initRQCode fills in its QR code later, when the sign-2
                // reply arrives.
                if (inviteUrl == null) {
                    //没有邀请码链接
                    handleMessage2(2)
                }
                applyPop.show()
            }
        }
    }

    /**
     * 为试验创建一个fragment
     */
    private fun addDetailFragment() {
        detailFragment = PatientManageFragment.newInstance(ctraId!!, 2, "")
        replaceFragment(R.id.fm_noticeFrame, detailFragment!!)
    }

    // 绑定试验信息
    private fun bindEntity() {
        updateStatusIcon()
        // updateStatusIcon does its own null check, so it can safely run first.
        if (testEntity == null) {
            return
        }
        tv_lc_title.text = testEntity!!.title
        // A null stageName shows "无分期"; an empty one shows nothing after the label.
        tv_fq.text = "试验分期：" + (if (testEntity!!.stageName == null) "无分期" else testEntity!!.stageName)
        // categoryName "A" with drugLineName "B" gives "A/B"; if only one is present, just that
        // one; if neither, empty text.
        val typeString = StringBuilder("")
        if (!TextUtils.isEmpty(testEntity!!.categoryName)) {
            typeString.append(testEntity!!.categoryName)
            if (!TextUtils.isEmpty(testEntity!!.drugLineName)) {
                typeString.append("/").append(testEntity!!.drugLineName)
            }
        } else if (!TextUtils.isEmpty(testEntity!!.drugLineName)) {
            typeString.append(testEntity!!.drugLineName)
        }
        tv_type.text = typeString.toString()
        tv_syz.text = (testEntity!!.indication).toString()
        tv_syyp.text = (testEntity!!.proDrug).toString()
        // Falls back to "暂无" when controlGroup or its subInfo is null.
        tv_dzz.text = testEntity!!.controlGroup?.subInfo ?: "暂无"
    }

    // 更新状态图标
    private fun updateStatusIcon() {
        if (testEntity == null) {
            return
        }
        if (testEntity!!.status != null) {
            // Status codes not listed leave the current image unchanged.
            when (testEntity!!.status) {
                "1" ->                     //待审核
                    iv_status.setImageResource(R.drawable.img_lc_detail_wait_audit)
                "2" ->                     // 待启动
                    iv_status.setImageResource(R.drawable.img_lc_detail_not_begun)
                "11" ->                     // 未启动
                    iv_status.setImageResource(R.drawable.img_lc_detail_not_begun)
                "12" ->                     // 拒绝
                    iv_status.setImageResource(R.drawable.img_lc_detail_refuse)
                "31" ->                     // 暂停
                    iv_status.setImageResource(R.drawable.img_lc_detail_pause)
                "3" ->
                    iv_status.setImageResource(R.drawable.img_lc_detail_ing)
                "4" ->
                    iv_status.setImageResource(R.drawable.img_lc_detail_end)
            }
        }
        // Only status "4" hides both buttons; any other value, including null, shows them.
        if (testEntity!!.status == "4") {// 已结束
            btn_left.visibility = View.GONE
            btn_right.visibility = View.GONE
        } else {
            btn_left.visibility = View.VISIBLE
            btn_right.visibility = View.VISIBLE
        }
    }

    /**
     * 设置 分享信息
     *
     * @param share
     */
    private fun share(share: SHARE_MEDIA?) {
        // Stays a no-op until the apply flow has fetched the invite link.
        if (null == inviteUrl) {
            return
        }
        // The callback toasts the helper's result message with the application context.
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(isSuccess: Boolean, msg: String) {
                ToastUtils.show(applicationContext, msg)
            }
        })
        val umImage = UMImage(this, "https://static.example/imlogo/linchuang.png")//网络图片

        // Puts the logged-in user's real name into the share text.
        val desc = "试验招募中，" + UserInfo.getInstance().realname + " 医生推荐您参加，点击报名"

        //分享链接
        UmengShareHelper.INSTANCE.shareLink(inviteUrl!!, testEntity?.title, desc, umImage,
                share!!, this)
    }

}
