/*
 * Shows the current user's set of QR code cards in a swipeable pager and lets the user save or
 * share the card on screen. A chain of POST requests drives setup: initView2 asks for the
 * dictionary (which 12), its cardShow entry stores remark and asks for the user label (which 1),
 * and that reply builds the pages from remark, fills each card's name, position, dept and org
 * fields, and fires the QR request (0) and the mini-program parameter requests (2, 6 and sometimes
 * 3). Replies come back to onSuccess2 under the same which code and write into the fragment fields
 * that setupFragments created, so those fields stay null until the label reply arrives. Save and
 * share read the pager's current page and capture its card layout into a bitmap, then write it to
 * the gallery or pass it to the share helper or a system chooser.
 */
package com.gartero.chat.activity.work

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import app.clinic.ConsultServiceInfo
import app.main.PermissionHelper2

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity
import com.gartero.chat.activity.contact.FriendSelectActivity
import com.gartero.chat.activity.work.fragment.ClinicCodeFragment
import com.gartero.chat.activity.work.fragment.ilinkMyQrFragment
import com.gartero.chat.activity.work.fragment.ilinkPTCodeFragment
import com.gartero.chat.activity.work.fragment.ilinkQrCodeFragment
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.AuthDefaultEntity
import com.gartero.chat.entity.AuthMyBasics
import com.gartero.chat.entity.ContactItemChildBean
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.MiniParamEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.BitmapSaver
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DensityUtils
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.pop.PopLinkShare
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import qrcode.QrCodeUtils
import api.ApiUrls
import callback.PermissionCallback
import json.JsonUtils
import network.HttpClient

import java.io.File
import java.io.FileOutputStream

import kotlinx.android.synthetic.main.activity_ilink_qr_code.*

import org.json.JSONException
import org.json.JSONObject

class ilinkQrCodeActivity : BaseCommonActivity<Any>() {
    /**
     * Mini-program share parameters, one per reply: Zero from which 3, One from which 2, Two from
     * which 4, Six from which 6. shareMiniProgramByType reads them with !!, so the matching reply
     * must arrive before that type is shared.
     */
    private var miniParamZero: MiniParamEntity? = null
    private var miniParamOne: MiniParamEntity? = null
    private var miniParamTwo: MiniParamEntity? = null
    private var miniParamSix: MiniParamEntity? = null
    /**
     * Pager pages in display order. setupFragments rebuilds the list, and it stays empty until
     * then; the save and share guards in onClick check for that.
     */
    private var hotFragments: MutableList<Fragment> = ArrayList()
    /**
     * Card fragments are created in setupFragments only when remark enables them. Each one stays
     * null otherwise, and onSuccess2 checks them before writing into their views.
     */
    private var qrCodeFragment: ilinkQrCodeFragment? = null
    private var ptCodeFragment: ilinkPTCodeFragment? = null
    private var clinicCodeFragment: ClinicCodeFragment? = null
    private var myQrFragment: ilinkMyQrFragment? = null
    /**
     * Taken from the uuid intent extra, falling back to the current user's uuid when the extra is
     * absent or empty.
     */
    private var uuid: String? = null
    /**
     * authType and workType come from the label reply. setupFragments adds the three reporting
     * cards only when both equal "1".
     */
    private var authType: String? = null
    private var workType: String? = null
    /**
     * The cardShow remark from the dictionary reply: a JSON object whose keys switch cards on when
     * their value is "1".
     */
    private var remark: String? = null
    private var authEntity: AuthDefaultEntity? = null
    /**
     * Set from the first consult service entry in a which 5 reply.
     */
    private var exclusiveServiceStatus: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_ilink_qr_code
    }

    /**
     * dataMap is replaced on every call, so parameters never carry over between requests.
     * cachedString is passed at call time, so a later call does not change a request already sent.
     */
    override fun handleMessage2(which: Int, vararg args: String) {
        dataMap = ArrayMap()
        showLoading()
        // Codes without a branch here (3, 4, 5, 11) post to whatever URL cachedString still holds
        // from the previous call. Right after the 0, 2, 6 burst in onSuccess2, that is the which 6
        // URL.
        when (which) {
            0 -> cachedString = ApiUrls.getLinkEwmUrl
            1 -> cachedString = ApiUrls.userLabelUrl
            2 -> cachedString = ApiUrls.xcxCardInfoUrl
            6 -> cachedString = ApiUrls.getYyCardInfoUrl
            12 -> {
                cachedString = ApiUrls.dictListUrl
                // Only which 12 sends a body parameter; every other request goes out with an empty
                // map.
                dataMap!!["dictType"] = "consultation_doctor_setting"
            }

            else -> {}
        }
        // Each call shows its own loading state, and after the label reply several of these
        // requests are in flight at the same time.
        HttpClient.postRaw(
            this@ilinkQrCodeActivity,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(
                        this@ilinkQrCodeActivity.simpleName,
                        "onSuccess:" + response.body()
                    )
                    dismissLoading()
                    // Forwards the raw body together with the original which and args, so the
                    // reply can be routed by the same code.
                    this@ilinkQrCodeActivity.handleResponseString(which, response.body(), *args)
                }

                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(this@ilinkQrCodeActivity.simpleName, "onError:" + response.body())
                    showNetworkError()
                }
            })
    }

    /**
     * Both parameters are ignored: the bar always gets dark status-bar text and a gray_10
     * navigation bar with dark icons.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        val im = ImmersionBar.with(this)
        im.statusBarDarkFont(true).navigationBarColor(R.color.gray_10)
            .navigationBarDarkIcon(true).init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        //初始化状态栏占位
        ChatUiUtils.setStatusBarPlaceholder(this, findViewById(R.id.view_bar))
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "二维码"
        val bottomDivider: View = findViewById(R.id.title_bottom_divider)
        bottomDivider.visibility = View.GONE
        val tvRight = findViewById<TextView>(R.id.tv_right)
        tvRight.text = "物料领取"
        tvRight.setTextColor(Color.parseColor("#1C1D1D"))
        tvRight.paint.isFakeBoldText = false
        tvRight.textSize = 16f
        tvRight.visibility = View.VISIBLE

        uuid = intent.getStringExtra("uuid")
        if (TextUtils.isEmpty(uuid)) {
            uuid = UserInfo.getInstance().uuid
        }
        // Starts the request chain. Every card and pager step follows from this dictionary reply,
        // so it runs only after the title views are set up.
        handleMessage2(12)
    }

    override fun onErrorCode(which: Int, code: Int) {
        // Shows the refresh placeholder in place of the QR image on code 0, except for which 200.
        // It is skipped when qrCodeFragment or its iv_qr view is missing.
        if (code == 0 && which != 200) {
            val ivQr = qrCodeFragment?.findView(R.id.iv_qr) as ImageView? ?: return
            Glide.with(this@ilinkQrCodeActivity)
                .load(R.drawable.ic_fresh_qr)
                .into(ivQr)
        }
    }

    @Throws(JSONException::class)
    override fun onSuccess2(which: Int, response: JSONObject?, message: String?, vararg args: String) {
        when (which) {
            0 -> {
                // response must be non-null here; ewm is the text encoded into the main QR image.
                val ewm = response!!.getJSONObject("data").getString("ewm")
                val qrCode: Bitmap?
                try {
                    // One 400 by 400 bitmap is shared by the main, PT and clinic cards.
                    qrCode = QrCodeUtils.createQrCode(ewm, 400, 400, null)
                    // The 病友报到 and 诊室 cards refresh through this request (img_cancle), so they show
                    // this code too; the invitation card shows the link its 分享 sends (shareLink).
                    listOf(ptCodeFragment, clinicCodeFragment).forEach { (it?.findView(R.id.iv_qr) as ImageView?)?.setImageBitmap(qrCode) }
                    (myQrFragment?.findView(R.id.iv_qr) as ImageView?)?.setImageBitmap(QrCodeUtils.createQrCode(ApiUrls.getH5Host() + "/?uuid=" + UserInfo.getInstance().uuid, 400, 400, null))
                    (qrCodeFragment?.findView(R.id.iv_qr) as ImageView?)!!.setImageBitmap(qrCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // which 2 parses the data object into One, which type "1" sharing from the main card
            // needs.
            2 -> miniParamOne = JsonUtils.fromJson(
                response?.getJSONObject("data").toString(), MiniParamEntity::class.java
            )

            // which 3 reads data as a string rather than an object and parses it into Zero, the
            // set used for any unlisted share type.
            3 -> {
                val data: String? = response?.getString("data")
                miniParamZero = JsonUtils.fromJson(data, MiniParamEntity::class.java)
            }

            4 -> {
                val data: String? = response?.getString("data")
                miniParamTwo = JsonUtils.fromJson(data, MiniParamEntity::class.java)
            }

            // which 6 fills Six, the parameters behind the PT card's share (type "6").
            6 -> miniParamSix = JsonUtils.fromJson(
                response?.getJSONObject("data").toString(), MiniParamEntity::class.java
            )

            1 -> {
                // A null reply or null data leaves authEntity unchanged and starts none of the
                // follow-up requests.
                if (response != null && !response.isNull("data")) {
                    authEntity = JsonUtils.fromJson(
                        response.getJSONObject("data").getJSONObject("userLabelList").toString(),
                        AuthDefaultEntity::class.java
                    )
                    if (authEntity != null) {
                        authType = authEntity!!.authType
                        workType = authEntity!!.workType
                        // setupFragments is skipped while remark is empty. hotFragments then stays
                        // empty, and 保存 and 分享 do nothing.
                        if (!TextUtils.isEmpty(remark)) {
                            setupFragments(remark!!)
                        }

                        // These requests are sent only after setupFragments, so their replies find
                        // the card fields already assigned. Which 0 fills the QR images, and 2 and
                        // 6 fill the share parameters.
                        handleMessage2(0)
                        handleMessage2(2)
                        handleMessage2(6)
                        // Zero is fetched only when authType is "1".
                        if (!TextUtils.isEmpty(authEntity!!.authType) && authEntity!!.authType == "1") {
                            handleMessage2(3)
                        }
                        //解析authinfo
                        val authMyBasics: AuthMyBasics? = JsonUtils.fromJson(
                            authEntity!!.authinfo,
                            AuthMyBasics::class.java
                        )
                        val glide = Glide.with(this@ilinkQrCodeActivity)
                        if (qrCodeFragment != null) {
                            // Example: an empty hospGradeName hides tv_org_level, while a value of
                            // "X" shows the label with text X. The same rule repeats for every
                            // card below.
                            if (TextUtils.isEmpty(authEntity!!.hospGradeName)) {
                                qrCodeFragment?.findView(R.id.tv_org_level)?.visibility = View.GONE
                            } else {
                                qrCodeFragment?.findView(R.id.tv_org_level)?.visibility = View.VISIBLE
                                (qrCodeFragment?.findView(R.id.tv_org_level) as TextView?)?.text =
                                    authEntity!!.hospGradeName
                            }
                        }
                        if (authMyBasics != null) {
                            if (qrCodeFragment != null) {
                                (qrCodeFragment?.findView(R.id.tv_name) as TextView?)?.text =
                                    authEntity?.nickName
                                (qrCodeFragment?.findView(R.id.tv_position) as TextView?)?.text =
                                    authMyBasics.hostTitleName
                                if (!TextUtils.isEmpty(authMyBasics.compDeptName)) {
                                    (qrCodeFragment?.findView(R.id.tv_dept) as TextView?)?.text =
                                        authMyBasics.compDeptName
                                    qrCodeFragment?.findView(R.id.tv_dept)?.visibility =
                                        View.VISIBLE
                                } else {
                                    qrCodeFragment?.findView(R.id.tv_dept)?.visibility =
                                        View.GONE
                                }
                                (qrCodeFragment?.findView(R.id.tv_org) as TextView?)?.text =
                                    authMyBasics.compName
                                // The avatar loads with avatarOptions. The same nickname,
                                // hostTitleName, compDeptName and compName mapping is written into
                                // each existing card below.
                                glide.load(authEntity?.imgUrl).apply(ImageOptions.avatarOptions())
                                    .into((qrCodeFragment?.findView(R.id.iv_avatar) as CircleImageView?)!!)
                            }
                            // The PT card gets the same fields as the main card. The dept row is
                            // shown only when compDeptName is non-empty.
                            if (ptCodeFragment != null) {
                                glide.load(authEntity?.imgUrl).apply(ImageOptions.avatarOptions())
                                    .into(ptCodeFragment!!.findView(R.id.iv_avatar) as CircleImageView)
                                (ptCodeFragment?.findView(R.id.tv_name) as TextView?)?.text =
                                    authEntity?.nickName
                                (ptCodeFragment?.findView(R.id.tv_position) as TextView?)?.text =
                                    authMyBasics.hostTitleName
                                if (!TextUtils.isEmpty(authMyBasics.compDeptName)) {
                                    (ptCodeFragment?.findView(R.id.tv_dept) as TextView?)?.text =
                                        authMyBasics.compDeptName
                                    ptCodeFragment?.findView(R.id.tv_dept)?.visibility = View.VISIBLE
                                } else {
                                    ptCodeFragment?.findView(R.id.tv_dept)?.visibility = View.GONE
                                }
                                if (TextUtils.isEmpty(authEntity!!.hospGradeName)) {
                                    ptCodeFragment?.findView(R.id.tv_org_level)?.visibility =
                                        View.GONE
                                } else {
                                    ptCodeFragment?.findView(R.id.tv_org_level)?.visibility =
                                        View.VISIBLE
                                    (ptCodeFragment?.findView(R.id.tv_org_level) as TextView?)?.text =
                                        authEntity!!.hospGradeName
                                }
                                (ptCodeFragment?.findView(R.id.tv_org) as TextView?)?.text =
                                    authMyBasics.compName
                            }
                            if (clinicCodeFragment != null) {
                                glide.load(authEntity?.imgUrl).apply(ImageOptions.avatarOptions())
                                    .into((clinicCodeFragment?.findView(R.id.iv_avatar) as CircleImageView?)!!)
                                (clinicCodeFragment?.findView(R.id.tv_name) as TextView?)?.text =
                                    authEntity?.nickName
                                (clinicCodeFragment?.findView(R.id.tv_position) as TextView?)?.text =
                                    authMyBasics.hostTitleName
                                if (!TextUtils.isEmpty(authMyBasics.compDeptName)) {
                                    (clinicCodeFragment?.findView(R.id.tv_dept) as TextView?)?.text =
                                        authMyBasics.compDeptName
                                    clinicCodeFragment?.findView(R.id.tv_dept)?.visibility =
                                        View.VISIBLE
                                } else {
                                    clinicCodeFragment?.findView(R.id.tv_dept)?.visibility =
                                        View.GONE
                                }
                                if (TextUtils.isEmpty(authEntity!!.hospGradeName)) {
                                    clinicCodeFragment?.findView(R.id.tv_org_level)?.visibility =
                                        View.GONE
                                } else {
                                    clinicCodeFragment?.findView(R.id.tv_org_level)?.visibility =
                                        View.VISIBLE

                                    (clinicCodeFragment?.findView(R.id.tv_org_level) as TextView?)?.text =
                                        authEntity!!.hospGradeName
                                }

                                (clinicCodeFragment?.findView(R.id.tv_org) as TextView?)?.text =
                                    authMyBasics.compName
                            }
                            // The invitation card receives the same fields. Its QR image was set
                            // separately in which 0 from the share link URL.
                            if (myQrFragment != null) {
                                glide.load(authEntity?.imgUrl).apply(ImageOptions.avatarOptions())
                                    .into((myQrFragment?.findView(R.id.iv_avatar) as CircleImageView?)!!)
                                (myQrFragment?.findView(R.id.tv_name) as TextView?)?.text =
                                    authEntity?.nickName
                                (myQrFragment?.findView(R.id.tv_position) as TextView?)?.text =
                                    authMyBasics.hostTitleName
                                if (!TextUtils.isEmpty(authMyBasics.compDeptName)) {
                                    (myQrFragment?.findView(R.id.tv_dept) as TextView?)?.text =
                                        authMyBasics.compDeptName
                                    myQrFragment?.findView(R.id.tv_dept)?.visibility = View.VISIBLE
                                } else {
                                    myQrFragment?.findView(R.id.tv_dept)?.visibility = View.GONE
                                }
                                if (TextUtils.isEmpty(authEntity!!.hospGradeName)) {
                                    myQrFragment?.findView(R.id.tv_org_level)?.visibility =
                                        View.GONE
                                } else {
                                    myQrFragment?.findView(R.id.tv_org_level)?.visibility =
                                        View.VISIBLE
                                    (myQrFragment?.findView(R.id.tv_org_level) as TextView?)?.text =
                                        authEntity!!.hospGradeName
                                }
                                (myQrFragment?.findView(R.id.tv_org) as TextView?)?.text =
                                    authMyBasics.compName
                            }
                        }
                    }
                }
            }

            12 -> {
                // Serialises data.consultation_doctor_setting back to a JSON array string for the
                // list parser.
                val data: String = response?.getJSONObject("data")?.getJSONArray("consultation_doctor_setting")
                    .toString()
                val dictionaryEntityList =
                    JsonUtils.fromJsonList(data, DictionaryEntity::class.java)
                if (dictionaryEntityList != null && !dictionaryEntityList.isEmpty()) {
                    for (l in dictionaryEntityList.indices) {
                        val pos = dictionaryEntityList[l]
                        // Each entry labelled cardShow stores its remark and starts a label
                        // request. When the label reply arrives, setupFragments uses whatever
                        // remark is current at that moment.
                        if (pos.dictLabel.equals("cardShow")) {
                            remark = pos.remark
                            handleMessage2(1)
                        }
                    }
                }
            }

            5 -> {
                val data: String? = response?.getJSONObject("data")?.getString("list")
                val consultServiceInfoList = JsonUtils.fromJsonList(
                    data,
                    ConsultServiceInfo::class.java
                )
                // Only the first entry's status is kept. The label request runs whether or not the
                // list had entries.
                if (consultServiceInfoList.isNotEmpty() && consultServiceInfoList.size > 0) {
                    exclusiveServiceStatus =
                        consultServiceInfoList[0].exclusiveServiceStatus
                }
                handleMessage2(1)
            }

            else -> {}
        }
    }

    private val selectedFriendIds: MutableList<String> = ArrayList<String>()
    /**
     * Built on first use through getSharePopup. Callback function codes 10, 11 and 12 share the
     * link to WEIXIN, WEIXIN_CIRCLE and QQ; any other code does nothing.
     */
    private  val sharePopup: Lazy<PopLinkShare> = lazy {
        val share = PopLinkShare(this) { function, integer, list ->
            when (function) {
                10 -> shareLink(SHARE_MEDIA.WEIXIN)
                11 -> shareLink(SHARE_MEDIA.WEIXIN_CIRCLE)
                12 -> shareLink(SHARE_MEDIA.QQ)
            }

        }
        // Collect, copy, refresh, group and friend actions are turned off, leaving only the link
        // targets.
        share.hideCollect()
        share.hideCopy()
        share.toRefreshEnable(false)
        share.toGroupEnable( false)
        share.toFriendEnable(false)
        share
    }

    fun getSharePopup(): PopLinkShare {
        return sharePopup.value
    }

    @OnClick(R.id.iv_share, R.id.btn_save, R.id.btn_share, R.id.ll_get_matter)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_share -> finish()
            R.id.btn_save -> if (hotFragments.isNotEmpty()) saveQrImage()
            R.id.ll_get_matter -> startActivity(
                Intent(
                    this,
                    MaterialReceiveActivity::class.java
                )
            )

            R.id.btn_share -> {
                if (hotFragments.isEmpty()) return
                // Chosen by the current page's type: the main card shares mini program type "1",
                // the PT card type "6", the invitation card the H5 link, and the clinic card a
                // captured image. A mini-program share is silently skipped until its parameters
                // have arrived.
                if (hotFragments[vp_pager!!.currentItem] is ilinkQrCodeFragment) {
                    if (miniParamOne != null) {
                        shareMiniProgramByType(SHARE_MEDIA.WEIXIN, "1")
                    }
                } else if (hotFragments[vp_pager!!.currentItem] is ilinkPTCodeFragment) {
                    if (miniParamSix != null) {
                        shareMiniProgramByType(SHARE_MEDIA.WEIXIN, "6")
                    }
                } else if (hotFragments[vp_pager!!.currentItem] is ilinkMyQrFragment) {
                    shareLink(SHARE_MEDIA.WEIXIN)
                } else if (hotFragments[vp_pager!!.currentItem] is ClinicCodeFragment) {
                    shareClinicCodeImage()
                }
            }
        }
    }

    /**
     * appYongHuYaoQing adds the invitation card whenever its value is "1". huanYouBaoDao,
     * huanZheBaoDao and zhenShiBaoDao also need authType and workType both "1". Pages follow the
     * order in which keys() yields them, and remark that is not valid JSON throws JSONException to
     * the caller.
     */
    @Throws(JSONException::class)
    private fun setupFragments(remark: String) {
        // A fresh list, so a repeated label reply does not append pages to the old ones. Card
        // fields are reassigned only for the keys that are enabled.
        hotFragments = ArrayList<Fragment>()
        val cardShow = JSONObject(remark)
        val keys = cardShow.keys()
        while (keys.hasNext()) {
            val key = keys.next().toString()
            if (TextUtils.equals("appYongHuYaoQing", key) && TextUtils.equals(
                    cardShow.getString("appYongHuYaoQing"), "1"
                )
            ) {
                myQrFragment = ilinkMyQrFragment.newInstance("", "")
                hotFragments.add(myQrFragment!!)
            }
            if (TextUtils.equals("huanYouBaoDao", key) && TextUtils.equals(
                    cardShow.getString("huanYouBaoDao"), "1"
                )
            ) {
                if (TextUtils.equals("1", authType) && TextUtils.equals("1", workType)) {
                    ptCodeFragment = ilinkPTCodeFragment.newInstance("", "")
                    hotFragments.add(ptCodeFragment!!)
                }
            }
            if (TextUtils.equals("huanZheBaoDao", key) && TextUtils.equals(
                    cardShow.getString("huanZheBaoDao"),
                    "1"
                )
            ) {
                if (TextUtils.equals("1", authType) && TextUtils.equals("1", workType)) {
                    qrCodeFragment = ilinkQrCodeFragment.newInstance("0", "")
                    hotFragments.add(qrCodeFragment!!)
                }
            }
            if (TextUtils.equals("zhenShiBaoDao", key) && TextUtils.equals(
                    cardShow.getString("zhenShiBaoDao"),
                    "1"
                )
            ) {
                if (TextUtils.equals("1", authType) && TextUtils.equals("1", workType)) {
                    clinicCodeFragment = ClinicCodeFragment.newInstance("0", "")
                    hotFragments.add(clinicCodeFragment!!)
                }
            }
        }
        // Example: two enabled cards use QrFragmentPagerAdapter with a 16dp margin between pages.
        // One card, or none, takes the else branch with ContactPagerAdapter and no margin.
        if (hotFragments.size > 1) {
            vp_pager!!.adapter = QrFragmentPagerAdapter(supportFragmentManager, hotFragments)
            vp_pager!!.pageMargin = DensityUtils.dp2px(this, 16f)
        } else {
            vp_pager!!.adapter = ContactPagerAdapter(supportFragmentManager, null, hotFragments)
            vp_pager!!.pageMargin = 0
        }
        textView!!.visibility = View.VISIBLE
        // Example: with {"appYongHuYaoQing":"1","huanZheBaoDao":"1"} and both types "1", the count
        // here is 2.
        textView!!.text = "共" + hotFragments.size + "张二维码，可左右滑动切换"
        // Keeps every page attached rather than only the neighbours of the visible one, which the
        // capture paths rely on when they look up the pager child at the current index.
        vp_pager!!.offscreenPageLimit = hotFragments.size
    }

    // 将某个View显示的内容作为图片获取出来
    // 返回的是一个Bitmap
    private fun captureView(view: View?): Bitmap? {
        // Returns null for a missing view. The view must already be laid out, since a zero width
        // or height makes createBitmap throw.
        if (view == null) {
            return null
        }
        val w = view.width
        val h = view.height
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888) // 创建一个Bitmap
        // Filled white first, so transparent parts of the card come out white once saved as JPEG.
        bmp.eraseColor(Color.WHITE)
        val c = Canvas(bmp) // 利用Bitmap生成一个画布
        // Offsets by the view's scroll, so the visible part is drawn at the bitmap's origin.
        c.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(c) // 把View中的内容绘制到画布上
        return bmp
    }

    /**
     * Asks the media scanner to index the file so it shows up in the gallery, then confirms with a
     * toast.
     */
    private fun scanSavedFile(file: File) {
        sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)
            )
        )
        ToastUtils.show(this, "已保存")
    }

    /**
     * Writes a JPEG at quality 90 into a fixed folder under the external storage DCIM directory. A
     * null bitmap returns at once; an exception shows 保存失败, while a false compress result shows
     * nothing.
     */
    fun saveBitmap(bitName: String, mBitmap: Bitmap?) {
        var p: String?
        if (mBitmap == null) {
            return
        }
        val deviceBrand = Build.BRAND
        p = if (deviceBrand == "xiaomi") {
            Environment.getExternalStorageDirectory().path + "/DCIM/cloudmed/"
        } else if (deviceBrand == "Huawei") {
            Environment.getExternalStorageDirectory().path + "/DCIM/cloudmed/"
        } else {
            Environment.getExternalStorageDirectory().path + "/DCIM/cloudmed/"
        }

        val path = File(p)
        if (!path.exists()) {
            // mkdir creates only the last folder, so DCIM must already exist.
            path.mkdir()
        }
        p += bitName
        val f = File(p)
        // An old file of the same name is removed, so the new image replaces it.
        if (f.exists()) {
            f.delete()
        }

        try {
            FileOutputStream(f).use { mFileOutputStream ->
            val rate = 90
            if (mBitmap.compress(Bitmap.CompressFormat.JPEG, rate, mFileOutputStream)) {
                mFileOutputStream.flush()
                mFileOutputStream.close()
                scanSavedFile(f)
            }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(this, "保存失败")
        }

    }

    /**
     * Runs only after media permissions are granted, and refusal does nothing. QR, PT and
     * invitation pages capture their ctrl_main layout, the clinic page its constraint layout, and
     * a null path from BitmapSaver is reported as a failure.
     */
    private fun saveQrImage() {
        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
            override fun onAllGranted() {
                if (hotFragments[vp_pager!!.currentItem] is ilinkQrCodeFragment || hotFragments[vp_pager!!.currentItem] is ilinkPTCodeFragment || hotFragments[vp_pager!!.currentItem] is ilinkMyQrFragment) {
                    // Takes the pager child at the current index, which relies on
                    // offscreenPageLimit keeping every page attached.
                    val ctrlMain =
                        vp_pager!!.getChildAt(vp_pager!!.currentItem).findViewById<ConstraintLayout>(
                            R.id.ctrl_main
                        )
                    val bitmap = captureView(ctrlMain)
                    val path = BitmapSaver.saveToGallery(
                        this@ilinkQrCodeActivity, bitmap, Bitmap.CompressFormat.JPEG, 90, true
                    )
                    if (path != null) {
                        ToastUtils.show(activity, "已保存")
                    } else {
                        ToastUtils.show(activity, "保存失败")
                    }
                } else {
                    val constraint =
                        vp_pager!!.getChildAt(vp_pager!!.currentItem).findViewById<ConstraintLayout>(
                            R.id.constraint
                        )
                    val bitmap = captureView(constraint)
                    val path = BitmapSaver.saveToGallery(
                        this@ilinkQrCodeActivity, bitmap, Bitmap.CompressFormat.JPEG, 90, true
                    )
                    if (path != null) {
                        ToastUtils.show(activity, "已保存")
                    } else {
                        ToastUtils.show(activity, "保存失败")
                    }
                }
            }

            override fun onAllRefused() {
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            4177 -> {
                // Friend picks come back through FriendSelectActivity's static selectedContacts
                // list rather than the result intent. Only checked entries are collected before
                // which 11 is sent.
                val selectedContacts = FriendSelectActivity.selectedContacts
                if (selectedContacts != null && selectedContacts.size > 0) {
                    selectedFriendIds.clear()
                    for (contactItemChildBean: ContactItemChildBean? in FriendSelectActivity.selectedContacts) {
                        if (contactItemChildBean!!.isChecked) {
                            val id : String? = contactItemChildBean.id
                            selectedFriendIds.add(id!!)
                        }
                    }
                    handleMessage2(11)
                }
            }

            4178 -> if (data != null) {
                val groupIds = data.getStringArrayListExtra("data")
                val groupNames = data.getStringArrayListExtra("names")
            }
        }
    }

    /**
     * 适配界面
     */
    class QrFragmentPagerAdapter : FragmentPagerAdapter {
        /**
         * The pages shown. getCount and getItem force this list with !!, so a pager built with the
         * one-argument constructor needs it assigned before it is used.
         */
        var fragmentList: List<Fragment>? = null

        constructor(fm: FragmentManager?) : super(fm!!, 1)

        constructor(fm: FragmentManager?, fragments: List<Fragment>?) : this(fm) {
            fragmentList = fragments
        }

        override fun getPageWidth(position: Int): Float {
            // Each page takes 91% of the pager width, leaving room for the next card to show at
            // the edge.
            return 0.91f
        }

        override fun getCount(): Int {
            return fragmentList!!.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList!![position]
        }
    }

    /**
     * Shares the H5 host link carrying the current user's uuid, the same URL the invitation card
     * encodes, with the launcher icon as the thumbnail. The listener on the shared helper instance
     * is replaced first, so the result toast belongs to this call.
     */
    private fun shareLink(media: SHARE_MEDIA) {
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(isSuccess: Boolean, info: String) {
                ToastUtils.show(applicationContext, info)
            }
        })
        var url = ApiUrls.getH5Host()
        val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val img = UMImage(this, UmengShareHelper.compressBitmap(bitmap))

        val title = "欢迎加入云杉医汇"
        val desc = "拓展真实医脉，助力医汇成长，打造医护交流学习一站式平台"
        UmengShareHelper.INSTANCE.shareLink(
            url + "/?uuid=" + UserInfo.getInstance().uuid,
            title, desc, img, media, this
        )
    }

    /**
     * Maps type to a parameter set: "1" uses One, "2" Two, "6" Six, and anything else Zero. Every
     * field except thumb is forced with !!, so a set missing url, title, description, path or
     * userNae throws.
     */
    private fun shareMiniProgramByType(media: SHARE_MEDIA, type: String) {
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(isSuccess: Boolean, info: String) {
                ToastUtils.show(this@ilinkQrCodeActivity, info)
            }
        })
        var accessUrl: String
        var targetImageUrl: String?
        var title: String
        var content: String
        var miniProgramPath: String
        var userName: String
        when (type) {
            "1" -> {
                accessUrl = miniParamOne?.url!!
                targetImageUrl = miniParamOne?.thumb
                title = miniParamOne?.title!!
                content = miniParamOne?.description!!
                miniProgramPath = miniParamOne?.path!!
                userName = miniParamOne?.userNae!!
            }

            "2" -> {
                accessUrl = miniParamTwo?.url!!
                targetImageUrl = miniParamTwo?.thumb
                title = miniParamTwo?.title!!
                content = miniParamTwo?.description!!
                miniProgramPath = miniParamTwo?.path!!
                userName = miniParamTwo?.userNae!!
            }

            "6" -> {
                accessUrl = miniParamSix?.url!!
                targetImageUrl = miniParamSix?.thumb
                title = miniParamSix?.title!!
                content = miniParamSix?.description!!
                miniProgramPath = miniParamSix?.path!!
                userName = miniParamSix?.userNae!!
            }

            else -> {
                accessUrl = miniParamZero?.url!!
                targetImageUrl = miniParamZero?.thumb
                title = miniParamZero?.title!!
                content = miniParamZero?.description!!
                miniProgramPath = miniParamZero?.path!!
                userName = miniParamZero?.userNae!!
            }
        }
        UmengShareHelper.INSTANCE.shareMiniProgram(
            accessUrl, UMImage(
                this,
                targetImageUrl
            ), title, content, miniProgramPath, userName, media, this
        )
    }

    /**
     * The result returns to onActivityResult under request code 4177.
     */
    private fun openFriendSelect() {
        startActivityForResult(
            FriendSelectActivity.newIntent(this, null),
            4177
        )
    }

    /**
     * The result returns to onActivityResult under request code 4178.
     */
    private fun openBusinessGroupSelect() {
        startActivityForResult(
            Intent(
                this,
                ShareToMyBusinessGroupsActivity::class.java
            ), 4178
        )
    }

    /**
     * After permission is granted, picks the layout the same way saveQrImage does, inserts the
     * capture into MediaStore and sends the returned content URI through an ACTION_SEND chooser. A
     * null capture or a failed insert stops silently, and each share adds a new gallery entry.
     */
    fun shareClinicCodeImage() {
        PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
            override fun onAllGranted() {
                val id =
                    if (hotFragments[vp_pager!!.currentItem] is ilinkQrCodeFragment || hotFragments[vp_pager!!.currentItem] is ilinkPTCodeFragment || hotFragments[vp_pager!!.currentItem] is ilinkMyQrFragment)
                        R.id.ctrl_main
                    else
                        R.id.constraint
                val bitmap = captureView(
                    vp_pager!!.getChildAt(vp_pager!!.currentItem).findViewById<ConstraintLayout>(
                        id
                    )
                ) ?: return
                //保存到相册
                val savedPath = MediaStore.Images.Media.insertImage(
                    contentResolver,
                    bitmap, "zzzz", "dddd"
                ) ?: return
                val uri = Uri.parse(savedPath)
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                startActivity(Intent.createChooser(shareIntent, "诊室码"))
            }

            override fun onAllRefused() {
            }
        })
    }

}
