/*
 * Hosts three tab pages of medical formulas. It also handles being opened from a link and opens
 * search and help. initView2 sets the title and then calls checkLoginState. Without a stored API
 * token, that method sends the user to SplashActivity and stops. When the screen was opened from a
 * URI scheme, it initializes app components and sets linkLaunch if IM is not logged in. It then
 * builds the tabs. linkLaunch changes both back paths so that they start HomeActivity with the
 * isLinkLaunch extra.
 */
package com.gartero.chat.activity.calculate

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.JsonObject
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.adapter.ContactPagerAdapter
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.app.HomeActivity
import com.gartero.chat.app.SplashActivity
import com.gartero.chat.utils.PrefUtils
import com.tencent.imsdk.v2.V2TIMManager
import org.json.JSONObject

class MedicalCalculateActivity : BaseCommonActivity<Any>() {
    private lateinit var fragments: MutableList<Fragment>
    /**
     * Set only in checkLoginState: true when the screen was opened from a link and the IM login
     * status is not logged in. Otherwise it stays false.
     */
    var linkLaunch = false
    override fun getLayoutId(): Int {
        return R.layout.activity_medical_calculate
    }

    override fun initView2(bundle: Bundle?) {
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "医学公式"

        checkLoginState()
    }

    /**
     * No handling here, so any message routed to it is ignored.
     */
    override fun handleMessage2(tag: Int, vararg strings: String) {
    }

    override fun onBackPressed() {
        // With a link launch, HomeActivity is started and this screen finishes, bypassing the
        // default back behavior.
        if (linkLaunch) {
            startActivity(Intent(this, HomeActivity::class.java).putExtra("isLinkLaunch", true))
            finish()
            return
        }
        super.onBackPressed()
    }

    override fun onSuccess2(
        tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String
    ) {
    }

    @OnClick(
        R.id.left_layout,
        R.id.right_layout,
        R.id.et_search
    )
    fun onClick(view: View?) {
        when (view?.id) {
            // Mirrors onBackPressed, except that finish() runs in both cases.
            R.id.left_layout -> {
                if (linkLaunch) {
                    startActivity(
                        Intent(this, HomeActivity::class.java).putExtra(
                            "isLinkLaunch", true
                        )
                    )
                }
                finish()
            }

            R.id.et_search -> {
                // The shared-element transition animates the search field into a view named
                // "search" in the search screen.
                startActivity(
                    Intent(this, MedicalCalculateSearchActivity::class.java),
                    ActivityOptions.makeSceneTransitionAnimation(
                        this,
                        findViewById<TextView>(R.id.et_search),
                        "search"
                    ).toBundle()
                )
            }
            // Opens the formula help page in MyWebViewActivity, with the more option turned off.
            R.id.right_layout -> {
                val formEntity = JsonObject()
                formEntity.addProperty("id", "61")
                // The data parameter is the JsonObject's JSON text, {"id":"61"}, appended as-is; the
                // help page is read by its id alone, so no API token goes into the page URL.
                val url = "https://m.medapp.example/help/particulars.html?data=" + formEntity
                startActivity(
                    Intent(this, MyWebViewActivity::class.java).putExtra("title", "医学公式说明")
                        .putExtra("hasMore", false).putExtra("url", url))
            }
        }
    }

    /**
     * 检查登录状态
     */
    private fun checkLoginState() {
        // The default is null, and TextUtils.isEmpty treats both null and "" as not logged in.
        val token = PrefUtils.getString2("API_TOKEN", null)
        if (TextUtils.isEmpty(token)) { //未登录情况
            startActivity(Intent(this, SplashActivity::class.java))
            finish()
            return
        }

        // 通过链接启动时初始化组件并检查 IM 登录状态
        val scheme: String? = getIntent().getScheme()
        // getScheme is null when the intent carries no data URI, so a normal in-app launch skips
        // this block.
        if (!TextUtils.isEmpty(scheme)) {
            BaseApplication.getInstance().initComponents()
            try {
                // If the IM call throws, linkLaunch stays false and back behaves normally.
                linkLaunch = V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Only reached with a token. The early return above leaves the tabs unbuilt.
        setupTabs()
    }

    /**
     * 配置 Tab 页
     */
    private fun setupTabs() {
        // Titles are paired with fragments by index, so both lists must keep the same order and
        // length.
        val titles: Array<CharSequence> = arrayOf(
            "系统分类", "最近使用", "我的收藏"
        )
        // 创建 Fragment 列表
        fragments = ArrayList()
        fragments.add(MedicalCalculateClassFragment())
        // Arguments 0 and 1 give the second and third tabs their separate list modes.
        fragments.add(MedicalCalculateListFragment.newInstance(0))
        fragments.add(MedicalCalculateListFragment.newInstance(1))

        // 设置 ViewPager
        val viewPager: ViewPager = findViewById(R.id.vp_pager)
        // A limit equal to the page count, 3 here, keeps every page alive once it has been
        // created.
        viewPager.setOffscreenPageLimit(fragments.size)
        viewPager.setAdapter(
            ContactPagerAdapter(getSupportFragmentManager(), titles, fragments)
        )

        // 设置 TabLayout
        val slidingTabLayout: SlidingTabLayout = findViewById(R.id.tabLayout)
        // Looks up vp_pager again, which is the same view that was configured above.
        slidingTabLayout.setViewPager(findViewById<ViewPager>(R.id.vp_pager))
    }
}
