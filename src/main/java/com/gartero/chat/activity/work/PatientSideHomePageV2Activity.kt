/*
 * Shows a doctor's profile page as a patient would see it, in browse-only mode. requestDoctorInfo
 * fetches the doctor record asynchronously; bindDoctorInfo fills the header from it, and
 * bindLocalUserInfo fills only the name and avatar from UserInfo when the call fails or returns an
 * empty object. After layout, the two long text fields are trimmed and given a "查看全部 >" link. A
 * two-tab pager (评价, 文章) shares currentPage with bindFooterClick, so the footer button's target
 * follows the selected tab. The app bar offset drives the alpha of the title background.
 */
package com.gartero.chat.activity.work

import json.AppUtils
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.patient.PatientCommentListActivity
import com.gartero.chat.activity.patient.fragment.PatientCommentListFragment
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.fragment.DynamicFragment
import com.gartero.chat.fragment.MyFavoriteArticleFragment
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils

import androidx.core.content.ContextCompat

import network.HttpClient

import api.ApiUrls

import org.json.JSONObject

import kotlin.math.abs

class PatientSideHomePageV2Activity : BaseCommonActivity<Any>() {

    /**
     * Index of the selected tab (0 = comments, 1 = articles). onPageSelected writes it and
     * bindFooterClick reads it.
     */
    private var currentPage = 0

    private var favoriteArticleFragment: MyFavoriteArticleFragment? = null

    /**
     * Set once the bar scrolls past -380, so alpha 1 is written only once while collapsed. It is
     * cleared whenever the offset comes back above that threshold.
     */
    private var titleBgShown = false

    // 评价列表
    private lateinit var commentFragment: PatientCommentListFragment

    // 文章列表
    private lateinit var dynamicFragment: DynamicFragment

    override fun getLayoutId(): Int = R.layout.activity_patient_side_home_page_v2

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * The listener and pager are set up synchronously, while the doctor info arrives later through
     * the HTTP callback.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        setupAppBarListener()
        requestDoctorInfo()
        setupViewPager()
    }

    @OnClick(
        R.id.iv_back,
        R.id.tv_to_consult,
        R.id.tv_to_consult_bottom,
        R.id.iv_send_love,
        R.id.iv_chat
    )
    /**
     * Back is the only real action here; every other button only shows a notice that the page
     * cannot be operated.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.tv_to_consult,
            R.id.tv_to_consult_bottom,
            R.id.iv_send_love,
            R.id.iv_chat -> showBrowsingDialog()
        }
    }

    private fun showBrowsingDialog() {
        ChatUiUtils.showConfirmDialog(
            this,
            "提示",
            "正在浏览患者端专家页面\n无法操作",
            "确定",
            null,
            true,
            null
        )
    }

    /**
     * getString throws for a missing key, so realName, hospGradeName, compDeptName, compName,
     * workType and imgUrl must be present. Only hospTitleName, professional and sign are checked
     * with has().
     */
    private fun bindDoctorInfo(data: JSONObject?) {
        data ?: return

        findViewById<TextView>(R.id.tv_name)?.text = data.getString("realName")
        findViewById<TextView>(R.id.tv_org_level)?.text = data.getString("hospGradeName")

        // tv_job_title becomes the title followed by a space and the department, e.g. "主任医师 心内科".
        // It is just the department when the title key is absent.
        findViewById<TextView>(R.id.tv_job_title)?.text = if (data.has("hospTitleName")) {
            data.getString("hospTitleName")
        } else {
            ""
        }

        val compDeptName = data.getString("compDeptName")
        if (!TextUtils.isEmpty(compDeptName)) {
            findViewById<TextView>(R.id.tv_job_title)?.append(" ")
            findViewById<TextView>(R.id.tv_job_title)?.append(compDeptName)
        }

        findViewById<TextView>(R.id.tv_org)?.text = data.getString("compName")

        val workType = data.getString("workType")
        // workType is compared as a string: "1", "2" or "3" shows the verified badge, and any
        // other value hides it.
        if (listOf("1", "2", "3").contains(workType)) {
            findViewById<ImageView>(R.id.iv_auth_v)?.visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_auth_v)?.visibility = View.GONE
        }

        Glide.with(this)
            .load(data.getString("imgUrl"))
            .apply(ImageOptions.avatarOptions(UserInfo.getInstance().sex))
            .into(findViewById<CircleImageView>(R.id.iv_avatar))

        if (data.has("professional")) {
            // The four full-width spaces give the text the same leading indent as the "暂无"
            // fallback.
            val professional = "　　　　" + data.getString("professional")
            findViewById<TextView>(R.id.tv_good)?.text = professional
            //内容被省略时追加“查看全部”链接
            findViewById<TextView>(R.id.tv_good)?.post {
                ellipsizeProfession(professional)
            }
        } else {
            findViewById<TextView>(R.id.tv_good)?.text = "　　　　暂无"
        }

        if (data.has("sign")) {
            val sign = "　　　　" + data.getString("sign")
            findViewById<TextView>(R.id.tv_desc)?.text = sign
            //内容被省略时追加“查看全部”链接
            findViewById<TextView>(R.id.tv_desc)?.post {
                ellipsizeDescription(sign)
            }
        } else {
            findViewById<TextView>(R.id.tv_desc)?.text = "　　　　暂无"
        }

    }

    //获取医生的详细信息
    private fun requestDoctorInfo() {
        val url = ApiUrls.consultationDoctorInfoUrl
        val doctorId = UserInfo.getInstance().uuid
        val params = mapOf("doctorId" to doctorId)
        HttpClient.post(this, url, params, object : HttpClient.Listener {
            override fun onSuccess(
                pJsonObject: JSONObject,
                msg: String,
                httpParams: Map<String, Any>
            ) {
                //专家信息为空的话，使用本地用户信息
                val data = pJsonObject.getJSONObject("data")
                // An empty data object is treated like a failed request.
                if (data.length() < 1) {
                    bindLocalUserInfo()
                    return
                }
                bindDoctorInfo(data)
            }

            override fun onFailure(error: String) {
                bindLocalUserInfo()
            }
        })
    }

    /**
     * Only name and avatar are filled here, and the other header views keep their layout defaults.
     * The stored imgUrl goes through AppUtils.getFullUrl, unlike the server imgUrl, which is
     * loaded as given.
     */
    private fun bindLocalUserInfo() {
        //医生信息
        findViewById<TextView>(R.id.tv_name).text = UserInfo.getInstance().realname
        Glide.with(this)
            .load(AppUtils.getFullUrl(UserInfo.getInstance().imgUrl))
            .apply(ImageOptions.avatarOptions(UserInfo.getInstance().sex))
            .into(findViewById<CircleImageView>(R.id.iv_avatar))
    }

    /**
     * Uses the ellipsis count of the last line. If text was cut, it keeps the string minus that
     * count minus 6 more characters to leave room for "... 查看全部 >". Example: length 100 with 20
     * ellipsized gives the first 74 characters plus the link.
     */
    private fun ellipsizeProfession(pStr: String) {
        //专业
        val tvGood = findViewById<TextView>(R.id.tv_good)
        val layout = tvGood?.layout
        // Relies on being called from the posted callback, when the layout is non-null.
        val ellipsisCount = layout!!.getEllipsisCount(layout.lineCount - 1)
        if (ellipsisCount > 0) {
            findViewById<TextView>(R.id.tv_good)?.setText(
                pStr.substring(
                    0,
                    pStr.length - ellipsisCount - 6
                )
            )
            findViewById<TextView>(R.id.tv_good)?.append("... ")
            val chakan = SpannableString("查看全部 >")
            // The span opens ExpertProfileActivity on tap. updateDrawState drops the default
            // underline and colours the link with blue8.
            chakan.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 点击查看时的跳转
                    startActivity(Intent(this@PatientSideHomePageV2Activity, ExpertProfileActivity::class.java))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(this@PatientSideHomePageV2Activity, R.color.blue8)
                }
            }, 0, chakan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tv_good)?.append(chakan)
            // Without LinkMovementMethod, taps never reach the ClickableSpan.
            findViewById<TextView>(R.id.tv_good)?.setMovementMethod(LinkMovementMethod.getInstance())
        }
    }

    /**
     * Same trimming and link as ellipsizeProfession, applied to tv_desc.
     */
    private fun ellipsizeDescription(dStr: String) {
        //个人亮点、简介
        val tvDesc = findViewById<TextView>(R.id.tv_desc)
        val layout = tvDesc?.layout
        val ellipsisCount = layout!!.getEllipsisCount(layout.lineCount - 1)
        if (ellipsisCount > 0) {
            findViewById<TextView>(R.id.tv_desc)?.setText(
                dStr.substring(
                    0,
                    dStr.length - ellipsisCount - 6
                )
            )
            findViewById<TextView>(R.id.tv_desc)?.append("... ")
            val chakan = SpannableString("查看全部 >")
            chakan.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 点击查看时的跳转
                    startActivity(Intent(this@PatientSideHomePageV2Activity, ExpertProfileActivity::class.java))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(this@PatientSideHomePageV2Activity, R.color.blue8)
                }
            }, 0, chakan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.tv_desc)?.append(chakan)
            findViewById<TextView>(R.id.tv_desc)?.setMovementMethod(LinkMovementMethod.getInstance())
        }
    }

    private fun setupAppBarListener() {
        // verticalOffset is 0 when expanded and grows negative as the bar collapses. Above -380
        // the alpha is |offset|/380, so -190 gives 0.5. At -380 or below the alpha is pinned to 1.
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset > -380) {
                val alpha = abs(verticalOffset / 380f)
                findViewById<View>(R.id.v_title_bg).alpha = alpha
                titleBgShown = false
            } else if (!titleBgShown) {
                titleBgShown = true
                findViewById<View>(R.id.v_title_bg).alpha = 1f
            }
        })
    }


    private fun setupViewPager() {
        // Title order must match the fragment list order below and the currentPage indices used by
        // bindFooterClick.
        val tabTitles: Array<CharSequence> = arrayOf("评价", "文章")
        //评价列表
        commentFragment = PatientCommentListFragment.newInstance("2", "")
        //动态列表
        dynamicFragment = DynamicFragment.newInstance(
            5,
            UserInfo.getInstance().uuid,
            false,
            true
        )

        findViewById<ViewPager>(R.id.viewPager).adapter = ContactPagerAdapter(
            supportFragmentManager,
            tabTitles,
            listOf(commentFragment, dynamicFragment)
        )
        // The tab strip is bound after the adapter is set so it can read the page titles.
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The footer listener is re-bound on every tab change so it follows the visible tab.
            override fun onPageSelected(position: Int) {
                currentPage = position
                bindFooterClick()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Binds the footer for the initial page, tab 0.
        bindFooterClick()
    }

    /**
     * setOnClickListener replaces the previous listener. Positions other than 0 and 1 leave the
     * current listener in place.
     */
    private fun bindFooterClick() {
        when (currentPage) {
            0 -> findViewById<TextView>(R.id.tv_footer).setOnClickListener { openCommentList(it) }
            1 -> findViewById<TextView>(R.id.tv_footer).setOnClickListener { openFriendCircle(it) }
        }
    }

    private fun openCommentList(v: View) {
        startActivity(Intent(this, PatientCommentListActivity::class.java))
    }


    private fun openFriendCircle(v: View) {
        startActivity(Intent(this, FriendCircleV2Activity::class.java))
    }


}
