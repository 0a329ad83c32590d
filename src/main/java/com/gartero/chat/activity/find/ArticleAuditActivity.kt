/*
 * Shows a circle's articles awaiting review and those already approved, as two tabs in a
 * ViewPager. initView2 needs a non-empty "cycleId" extra and builds one fragment per tab with it.
 * Only after that does it register for EventBus. The second fragment is kept so that a
 * CircleEventV2 of type 4 reloads it through initData.
 */
package com.gartero.chat.activity.find

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.flyco.tablayout.SlidingTabLayout
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.fragment.ArticleAuditFragment
import com.gartero.chat.fragment.ArticleAuditTwoFragment
import com.tencent.qcloud.tuicore.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ArticleAuditActivity : BaseCommonActivity<Any>() {
    var cycleId: String? = null

    /**
     * The order matches tabTitle: index 0 is the pending tab and index 1 is the approved tab.
     */
    val fragmentList: MutableList<Fragment> by lazy { ArrayList() }
    /**
     * Assigned only after cycleId passes its check. This happens in the same call that registers
     * for the events that use it.
     */
    lateinit var fragment: ArticleAuditTwoFragment

    override fun getLayoutId(): Int {
        return R.layout.activity_article_audit
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "文章审核"
        cycleId = intent.getStringExtra("cycleId")
        // Both null and "" stop here. Returning skips building the tabs and the EventBus
        // registration.
        if (TextUtils.isEmpty(cycleId)) {
            ToastUtil.toastShortMessage("参数错误")
            finish()
            return
        }
        val tabTitle = arrayOf<CharSequence>("待审核", "已通过")

        fragmentList.add(ArticleAuditFragment(cycleId!!))
        fragment = ArticleAuditTwoFragment(cycleId!!)
        fragmentList.add(fragment)
        val adapter = ContactPagerAdapter(supportFragmentManager, tabTitle, fragmentList)
        // A limit equal to the page count (2) keeps both pages attached, so switching tabs does
        // not rebuild either fragment's view.
        findViewById<ViewPager>(R.id.vp_pager).offscreenPageLimit = fragmentList.size
        findViewById<ViewPager>(R.id.vp_pager).adapter = adapter
        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById(R.id.vp_pager))
        EventBus.getDefault().register(this)
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {

    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: CircleEventV2) {
        when (event.type) {
            // Only type 4 is handled. Other types, such as the 2 posted after a refusal, are
            // ignored by this screen.
            4 -> fragment.initData()
        }
    }

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
