/*
 * Hosts two tabs in R.id.container, tab 0 showing LcTestTjFragment and tab 1 showing
 * LcTestTabFragment. Each fragment is built the first time its tab is needed and is afterwards
 * hidden or shown rather than rebuilt. The launching intent picks the starting tab. The rl_item_*
 * clicks and a successful return from AddClinicalActivity move between tabs, and currentTab
 * records which tab is visible. On creation the screen asks the server for a count, and a positive
 * count brings up a popup that can open a fresh instance of this activity on tab 1. A shared
 * preference flag decides whether the help and close icons appear.
 */
package com.gartero.chat.activity.lctest

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.lctest.fragment.LcTestTabFragment
import com.gartero.chat.activity.lctest.fragment.LcTestTjFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DensityUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.widget.pop.PopLeTestHome
import kotlinx.android.synthetic.main.activity_lc_test_list.*
import network.HttpClient
import org.json.JSONObject

class LcTestListActivity : BaseCommonActivity<Any>() {
    // 0: tjFragment is shown, 1: applyFragment is shown
    @JvmField
    var currentTab = 0

    @JvmField
    var tjFragment: LcTestTjFragment? = null

    @JvmField
    var applyFragment: LcTestTabFragment? = null

    /**
     * Both colors are resolved on first use, once the activity exists as a context, and they swap
     * between tv_all and tv_active to mark the selected tab.
     */
    val textDarkColor by lazy { ContextCompat.getColor(this, R.color.text_dark) }
    val gray8Color by lazy { ContextCompat.getColor(this, R.color.gray_8) }
    override fun getLayoutId(): Int {
        return R.layout.activity_lc_test_list
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {}

    /**
     * The color parameter is ignored: both bars are always gray_f5, and only the status bar font
     * follows darkFont.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.gray_f5)
            .statusBarDarkFont(darkFont)
            .navigationBarColor(R.color.gray_f5)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView2(bundle: Bundle?) {
        val current: Int
        val myIndex: Int
        val intent = intent
        // current 1 opens on tab 1, and any other value, including an absent extra that defaults
        // to 0, opens on tab 0. myIndex reaches only the tab-1 fragment. For example, current=1
        // and myIndex=2 build LcTestTabFragment.newInstance("", 2) and leave tjFragment null until
        // the other tab is tapped.
        current = intent.getIntExtra("current", 0)
        myIndex = intent.getIntExtra("myIndex", 0)
        if (current == 1) {
            applyFragment = LcTestTabFragment.newInstance("", myIndex)
            replaceFragment(R.id.container, applyFragment)
            currentTab = 1
            tv_all.setTextColor(gray8Color)
            tv_active.setTextColor(textDarkColor)
            // The click handlers slide the indicator by view_switch.width, but the view has not
            // been laid out yet during creation and its width still reads zero, so a fixed 74dp
            // offset is used here.
            val switchWidth = DensityUtils.dp2px(applicationContext,74f)
            view_switch.translationX = switchWidth.toFloat()
        } else {
            tjFragment = LcTestTjFragment()
            replaceFragment(R.id.container, tjFragment)
        }
        // This runs on every creation except the instance the popup starts, and a positive
        // count shows the popup.
        if (!intent.getBooleanExtra("fromPop", false)) {
            loadCount()
        }
        updateHelpVisibility()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1, the AddClinicalActivity launch from iv_add, is handled. Unlike the
        // rl_item_active path there is no currentTab guard, so tab 1 is selected and refreshed
        // even when it is already showing.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            1 -> {
                currentTab = 1
                tv_all.setTextColor(gray8Color)
                tv_active.setTextColor(textDarkColor)
                view_switch.animate().translationX(view_switch.width.toFloat()).setDuration(300)
                if (applyFragment == null) {
                    applyFragment = LcTestTabFragment.newInstance("", 0)
                    replaceFragment(R.id.container, applyFragment)
                }
                // tjFragment is still null when the screen opened on tab 1, and switchFragment
                // then only shows applyFragment. The !! below holds because the branch above
                // assigns applyFragment whenever it is null.
                switchFragment(tjFragment, applyFragment)
                applyFragment!!.refresh()
            }
        }
    }

    /**
     * Hides one fragment and shows the other in a single transaction, and either argument may be
     * null and is skipped. Both fragments therefore stay attached across tab switches.
     */
    fun switchFragment(from: Fragment?, to: Fragment?) {
        val transaction = supportFragmentManager.beginTransaction()
        from?.let {
            transaction.hide(it)
        }
        to?.let {
            transaction.show(it)
        }
        transaction.commit()
    }

    @OnClick(R.id.iv_back, R.id.tv_de_search, R.id.rl_item_all, R.id.rl_item_active, R.id.iv_add, R.id.iv_close, R.id.iv_help)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.iv_add -> {
                // The add screen opens only when ChatUiUtils.ensureRealNameAuth returns true, and
                // its result comes back through onActivityResult as request code 1.
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    startActivityForResult(Intent(this, AddClinicalActivity::class.java), 1)
                }
            }
            R.id.tv_de_search -> {
                startActivity(Intent(this, LcTestSearchActivity::class.java))
            }
            R.id.rl_item_active -> {
                // The guard makes a tap on the tab already selected do nothing, with no animation,
                // transaction or refresh.
                if (currentTab != 1) {
                    currentTab = 1
                    tv_all.setTextColor(gray8Color)
                    tv_active.setTextColor(textDarkColor)
                    view_switch.animate().translationX(view_switch.width.toFloat()).setDuration(300)
                    if (applyFragment == null) {
                        applyFragment = LcTestTabFragment.newInstance("", 0)
                        replaceFragment(R.id.container, applyFragment)
                    }
                    switchFragment(tjFragment, applyFragment)
                    applyFragment!!.refresh()
                }
            }
            R.id.rl_item_all -> {
                if (currentTab != 0) {
                    currentTab = 0
                    tv_all.setTextColor(textDarkColor)
                    tv_active.setTextColor(gray8Color)
                    view_switch.animate().translationX(0f).setDuration(300)
                    if (tjFragment == null) {
                        tjFragment = LcTestTjFragment()
                        replaceFragment(R.id.container, tjFragment)
                    }
                    switchFragment(applyFragment, tjFragment)
                }
            }
            R.id.iv_help -> {
                // Opening the tutorial sets the same flag as closing it. Both icons stay visible
                // in this instance, and updateHelpVisibility hides them on the next creation.
                PrefUtils.putBoolean2("sp_lctest_help", true)
                // Takes the H5 host with any "/#" removed and appends a data query holding a JSON
                // object built by string concatenation from a fixed id and the stored API token.
                val url = ApiUrls.getH5Host().replace("/#", "") + "/help/particulars.html?data={\"id\":\"90\",\"token\":\"" + PrefUtils.getString2("API_TOKEN", null) + "\"}"
                val intent = Intent(this, MyWebViewActivity::class.java)
                intent.putExtra("title", "教程")
                intent.putExtra("hasMore", false)
                intent.putExtra("url", url)
                startActivity(intent)
            }
            R.id.iv_close -> {
                PrefUtils.putBoolean2("sp_lctest_help", true)
                iv_close.visibility = View.GONE
                iv_help.visibility = View.GONE
            }
        }
    }



    /**
     * Posts to ctraClaimUrl with no parameters, and both callbacks are empty, so the response
     * leaves this screen unchanged.
     */
    fun loadListData() {
         HttpClient.post(this, ApiUrls.ctraClaimUrl, ArrayMap<String, Any>(), object: HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
            }
            override fun onFailure(msg: String) {
            }
        })
    }



    /**
     * A true flag, written by either the help or the close click, hides both icons. When the flag
     * was never written it defaults to false and both icons show.
     */
    fun updateHelpVisibility() {
        val showHelp = PrefUtils.getBoolean2("sp_lctest_help", false)
        if (showHelp) {
            iv_close.visibility = View.GONE
            iv_help.visibility = View.GONE
        } else {
            iv_close.visibility = View.VISIBLE
            iv_help.visibility = View.VISIBLE
        }
    }

    fun loadCount() {
        val params: Map<String, Any> = HashMap()
        HttpClient.post(this@LcTestListActivity, ApiUrls.ctraClaimNumUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                try {
                    // getInt throws when data is missing or not numeric, and the catch only logs
                    // it, so no popup appears. A zero or negative count likewise shows nothing.
                    val num = jsonObject.getInt("data")
                    if (num > 0) {
                        showLeTestPopup(num)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(msg: String) {
                // ignore
            }
        })
    }

    fun showLeTestPopup(num: Int) {
        // Only choice 1 acts. It starts a new instance on tab 1 with fromPop set, so that instance
        // skips loadCount and cannot raise this popup again, while this instance stays underneath
        // it. It also calls loadListData. Other values of which are ignored.
        val pop = PopLeTestHome(this) { which, _, _ ->
            when (which) {
                1 -> {
                    val intent = Intent(this@LcTestListActivity, LcTestListActivity::class.java)
                    intent.putExtra("current", 1)
                    intent.putExtra("fromPop", true)
                    startActivity(intent)
                    loadListData()
                }
            }
        }
        pop.setData(num)
        pop.show()
    }
}
