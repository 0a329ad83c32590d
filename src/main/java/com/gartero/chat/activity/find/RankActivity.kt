/*
 * Hosts a four-tab ranking screen whose header restyles itself as it scrolls. initView2 builds the
 * pager through setupViewPager, optionally jumping to the page given by the "index" extra, and
 * then listens to the AppBarLayout offset. Crossing an 80px threshold flips the collapsed flag and
 * calls updateTabColors, which switches tabs, icons and status bar between white and dark styling.
 * Separately, the background image's alpha tracks the first 120px of scroll. The collapsed flag
 * makes each restyle run only when the state changes, not on every offset event.
 */
package com.gartero.chat.activity.find

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.fragment.CircleListFragment
import com.gartero.chat.fragment.RankCycleFragment
import com.gartero.chat.fragment.RankFragment
import com.gartero.chat.fragment.RankKsFragment
import com.gartero.chat.utils.ToastUtils
import org.json.JSONObject

class RankActivity : BaseCommonActivity<Any>() {

    private lateinit var fragments: MutableList<Fragment>
    /**
     * True while the header is scrolled past the threshold and the dark style is applied; it
     * starts false to match the white style set by initStatusBar.
     */
    private var collapsed = false
    private var disposable: io.reactivex.disposables.Disposable? = null
    private val tabTitles: Array<CharSequence> = arrayOf("协会", "科室", "杂志", "圈子")
    /**
     * Accent colour resolved on first use, once the activity has a context; the dark style uses it
     * for the selected tab text and the indicator.
     */
    val themeColor by lazy { androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent) }

    override fun getLayoutId(): Int = R.layout.activity_rank

    override fun handleMessage2(tag: Int, vararg args: String) {
    }

    /**
     * Ignores both parameters and starts with light status bar text, matching the white header
     * before any scroll.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // Page to open first; it defaults to 0, the first tab.
        val index = intent.getIntExtra("index", 0)
        setupViewPager(index)

        val appBar: AppBarLayout = findViewById(R.id.app_bar)
        // verticalOffset is 0 when the header is fully expanded and grows more negative as it
        // collapses.
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            // Switch to dark colours once the header has scrolled past 80px
            if (verticalOffset > -80) {
                if (collapsed) {
                    collapsed = false
                    updateTabColors(false)
                }
            } else {
                if (!collapsed) {
                    collapsed = true
                    updateTabColors(true)
                }
            }

            // Fade the background image out over the first 120px of scrolling
            if (verticalOffset > 0 || verticalOffset <= -120) {
                findViewById<ImageView>(R.id.iv_background).alpha = 0f
            } else {
                findViewById<ImageView>(R.id.iv_background)
                    .alpha = (verticalOffset + 120).toFloat() / 120f
            }
        })
    }

    override fun onSuccess2(tag: Int, response: JSONObject?, msg: String?, vararg args: String) {
    }

    /**
     * When changed is true, the collapsed style applies: accent tab colours, black icons and dark
     * status bar text; false restores the all-white style. mutate() gives each icon its own
     * drawable state, so tinting does not carry over to other users of the same resource.
     */
    fun updateTabColors(changed: Boolean) {
        if (changed) {
            findViewById<SlidingTabLayout>(R.id.tabLayout).setIndicatorColor(themeColor)
            findViewById<SlidingTabLayout>(R.id.tabLayout).setTextSelectColor(themeColor)
            findViewById<SlidingTabLayout>(R.id.tabLayout).setTextUnselectColor(Color.BLACK)
            findViewById<ImageView>(R.id.iv_back).drawable.mutate().setTint(Color.BLACK)
            findViewById<ImageView>(R.id.iv_share).drawable.mutate().setTint(Color.BLACK)
            findViewById<ImageView>(R.id.iv_title).drawable.mutate().setTint(Color.BLACK)
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        } else {
            findViewById<SlidingTabLayout>(R.id.tabLayout).setIndicatorColor(Color.WHITE)
            findViewById<SlidingTabLayout>(R.id.tabLayout).setTextSelectColor(Color.WHITE)
            findViewById<SlidingTabLayout>(R.id.tabLayout).setTextUnselectColor(Color.WHITE)
            findViewById<ImageView>(R.id.iv_back).drawable.mutate().setTint(Color.WHITE)
            findViewById<ImageView>(R.id.iv_share).drawable.mutate().setTint(Color.WHITE)
            findViewById<ImageView>(R.id.iv_title).drawable.mutate().setTint(Color.WHITE)
            ImmersionBar.with(this).statusBarDarkFont(false).init()
        }
    }


    fun setupViewPager(index: Int) {
        // Fragment order must match tabTitles, because the adapter pairs titles and pages by
        // position.
        fragments = ArrayList()
        fragments.add(CircleListFragment.newInstance("2"))
        fragments.add(RankKsFragment())
        fragments.add(RankFragment())
        fragments.add(RankCycleFragment())

        val vp: ViewPager = findViewById(R.id.vp_pager)
        // A limit equal to the page count, here 4, keeps every page alive across tab switches, so
        // none is recreated.
        vp.offscreenPageLimit = fragments.size
        vp.adapter = ContactPagerAdapter(supportFragmentManager, tabTitles, fragments)
        val tabLayout: SlidingTabLayout = findViewById(R.id.tabLayout)
        tabLayout.setViewPager(vp)
        // An index of 0, or one outside this range, leaves the pager on its first page.
        if (index in 1..4){
            vp.currentItem = index
        }
    }

    @OnClick(R.id.iv_back, R.id.iv_share)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                // finishAfterTransition lets any shared-element exit transition play before the
                // screen closes.
                finishAfterTransition()
            }
            R.id.iv_share -> {
                ToastUtils.show(this,"敬请期待..")
            }
        }
    }

    override fun onDestroy() {
        // Disposes any pending subscription before the base class tears down.
        disposable?.dispose()
        super.onDestroy()
    }
}
