/*
 * Runs a three-page wizard that creates or edits a discussion order. Page 0 collects basic info,
 * page 1 shows options loaded for the saved order, and page 2 picks a team and submits. A single
 * submit button drives the wizard: onClick reads the pager's current page to decide whether to
 * save, advance or finish, and switchPage relabels the button and refreshes each fragment for the
 * page shown. Every server call goes through handleMessage2, and onSuccess2 acts on results under
 * the same type numbers. task holds the order once it is loaded or saved, and later requests and
 * the final result carry its orderId, so page 0 must be saved before options or a team can be
 * sent.
 */
package com.gartero.chat.activity.mdt

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.MdtTaskEntity
import com.gartero.chat.entity.MdtTaskOptionEntity
import com.gartero.chat.fragment.DiscussCreateFragment
import com.gartero.chat.fragment.DiscussCreateOneFragment
import com.gartero.chat.fragment.DiscussCreateThreeFragment
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ViewUtils
import com.gartero.chat.widget.NoScrollViewPager
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import api.ApiUrls
import json.JsonUtils
import network.HttpClient

import androidx.fragment.app.FragmentPagerAdapter

import org.json.JSONObject

class DiscussCreateActivity : BaseCommonActivity<Any?>(), View.OnClickListener {
    override fun isBackEnabled(): Boolean = false
    override fun getLayoutId(): Int {
        return R.layout.activity_discuss_create
    }

    /**
     * Keeps every step fragment alive: behaviour flag 1 resumes only the visible page, and
     * destroyItem does nothing, so fragments swiped away are never detached and keep their views
     * and entered data.
     */
    class StepPagerAdapter(private val fragments: List<BaseFragment2>, fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // ignore
        }
    }

    /**
     * Intent extra; the value "case" changes the fragment titles and stops onSuccess2 from opening
     * DiscussDetailActivity after the team is set.
     */
    private var source: String? = null
    private lateinit var fragOne: DiscussCreateOneFragment
    private lateinit var fragThree: DiscussCreateThreeFragment
    private lateinit var fragTwo: DiscussCreateFragment
    /**
     * Set by submitBasicInfo and read after a save: false goes to page 1, true skips to page 2.
     */
    private var goNextAfterSave = false
    /**
     * Null until a draft, clone or save returns an entity with an orderId; later requests read its
     * orderId.
     */
    private var task: MdtTaskEntity? = null
    /**
     * Type 0 saves basic info, 1 sets the team, 2 loads blank-draft data, 3 loads options and 4
     * clones from a previous order. dataMap is rebuilt on every call so no earlier parameters
     * leak in.
     */
    override fun handleMessage2(type: Int, vararg strings: String?) {
        dataMap = ArrayMap()
        when (type) {
            0 -> {
                // After the first save task is set, so saving page 0 again updates that order
                // instead of creating a second one.
                if (task == null) {
                    cachedString = ApiUrls.storeOrderCreateUrl
                } else {
                    cachedString = ApiUrls.storeOrderUpdUrl
                    dataMap.put("orderId", task?.orderId)
                }
                dataMap.put("title", strings[0])
                dataMap.put("name", strings[1])
                dataMap.put("sex", strings[2])
                dataMap.put("age", strings[3])
            }
            1 -> {
                cachedString = ApiUrls.setTeamUrl
                dataMap.put("orderId", task?.orderId)
                dataMap.put("consultId", strings[0])
                dataMap.put("type", strings[1])
                // matchIds is sent only when a non-empty third argument exists; for ("c1", "2",
                // "") it is left out of the request.
                if (strings.size > 2 && !strings[2].isNullOrEmpty()) {
                    dataMap.put("matchIds", strings[2])
                }
            }
            2 -> cachedString = ApiUrls.getTalkReadyUrl
            3 -> {
                cachedString = ApiUrls.getDetailsUrl
                dataMap.put("orderId", task?.orderId)
            }
            4 -> {
                cachedString = ApiUrls.getCloneReadyUrl
                dataMap.put("preOrderId", strings[0])
            }
        }
        // Loading is dismissed on success before the response is passed on with the original type
        // and strings; the error path shows the network error instead.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(type, response.body(), *strings)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        source = intent.getStringExtra("source")
        fragOne = DiscussCreateOneFragment()
        // All three fragments get the same btn_submit instance, so whichever page is shown can
        // enable it or change its state.
        fragOne.setSubmitButton(findViewById<View>(R.id.btn_submit) as Button)
        fragOne.setListener(this)
        if (source == "case") {
            fragOne.setTitle("MDT病例讨论")
        }
        fragTwo = DiscussCreateFragment()
        fragTwo.addButton = findViewById<View>(R.id.btn_submit) as Button
        fragTwo.listener = this
        if (source == "case") {
            fragTwo.title = "MDT病例讨论"
        }
        val consultId = intent.getStringExtra("consultId")
        val teamName = intent.getStringExtra("teamName")
        fragThree = DiscussCreateThreeFragment()
        fragThree.setNextButton(findViewById<View>(R.id.btn_submit) as Button)
        fragThree.setListener(this)
        fragThree.setTeamInfo(consultId, teamName)
        if (source == "case") {
            fragThree.setPresetText("MDT病例讨论")
        }
        val fragments = listOf(
            fragOne,
            fragTwo, fragThree
        )
        val viewPager = findViewById<View>(R.id.vp_pager) as NoScrollViewPager
        viewPager.adapter = StepPagerAdapter(fragments, supportFragmentManager)
        // With no orderId the screen starts from a blank draft (type 2); otherwise it clones that
        // earlier order (type 4). Both results share one branch in onSuccess2.
        val orderId = intent.getStringExtra("orderId")
        if (TextUtils.isEmpty(orderId)) {
            handleMessage2(2)
        } else {
            handleMessage2(4, orderId)
        }
    }

    // ========== 请求结果处理 ==========
    override fun onSuccess2(tag: Int, result: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            0 -> {
                ToastUtils.show(this, "提交成功")
                // The saved order from "data" replaces task, so a later save updates this order.
                task = JsonUtils.fromJson(
                    result?.getString(
                        "data"
                    ), MdtTaskEntity::class.java
                )
                // For example, a plain submit leaves goNextAfterSave false and lands on page 1,
                // while tv_jump sets it true and lands on page 2.
                switchPage(if (!goNextAfterSave) 1 else 2)
            }
            1 -> {
                // The caller gets the orderId back, and every source except "case" also opens the
                // detail screen at index 2.
                setResult(RESULT_OK, Intent().putExtra("orderId", task?.orderId))
                ToastUtils.show(this, msg)
                if (source != "case") {
                    startActivity(
                        Intent(this, DiscussDetailActivity::class.java)
                            .putExtra("orderId", task?.orderId)
                            .putExtra("index", 2)
                    )
                }
                finish()
            }
            2, 4 -> {
                val data = result?.getJSONObject("data")?.getString("info")
                val entity = JsonUtils.fromJson(data, MdtTaskEntity::class.java)
                // A draft without an orderId is ignored, so task stays null and the next save
                // creates the order.
                if (entity != null && entity.orderId != null) {
                    task = entity
                    fragOne.fillForm(entity)
                    fragOne.showFillProgress(1)
                }
            }
            3 -> {
                val list2 = result?.getJSONObject("data")?.getString("list")
                val optionList = JsonUtils.fromJsonList(list2, MdtTaskOptionEntity::class.java)
                // Options are tied to the current order's id; if task is still null they get a
                // null orderId.
                fragTwo.setOptions(optionList, task?.orderId)
            }
        }
    }

    // ========== 事件处理 ==========
    @OnClick(R.id.iv_back, R.id.btn_submit, R.id.iv_helper, R.id.tv_discuss_help)
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_submit -> {
                val viewPager = findViewById<View>(R.id.vp_pager) as NoScrollViewPager
                // On page 0 the button saves the basic info, on page 1 it only moves forward, and
                // on page 2 it sends the team selection.
                when (viewPager.currentItem) {
                    0 -> submitBasicInfo()
                    1 -> switchPage(2)
                    2 -> submitSelection()
                }
            }
            // These ids are not in the @OnClick list, so they only arrive when another view passes
            // its clicks to this listener.
            R.id.tv_cancel -> finish()
            // Runs only when fragThree.isReady(); it saves page 0 with goNext set, so success
            // lands directly on page 2.
            R.id.tv_jump -> if (fragThree.isReady()) submitBasicInfo(true)
            R.id.tv_next -> {
                val pager = findViewById<View>(R.id.vp_pager) as NoScrollViewPager
                // On page 2 this returns to page 1. On page 1 it advances only while the submit
                // button is enabled. On page 0 it saves the basic info.
                if (pager.currentItem == 2) switchPage(1) else if (pager.currentItem == 1) { if ((findViewById<View>(R.id.btn_submit) as Button).isEnabled) switchPage(2) } else submitBasicInfo()
            }
            R.id.tv_pre -> switchPage(0)
            R.id.iv_helper -> ViewUtils.openCustomerService(this)
            R.id.tv_discuss_help ->
                startActivity(
                    Intent(activity, MyWebViewActivity::class.java)
                        .putExtra("title", "帮助和反馈")
                        .putExtra("hasMore", false)
                        .putExtra(
                            "url",
                            ApiUrls.getH5Host().replace("/#", "") + "/help/particulars.html?data={\"id\":" + "70" + ",\"token\":\"" + PrefUtils.getString2(
                                "API_TOKEN",
                                null
                            ) + "\"}"
                        )
                )
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps one page toward page 0 and consumes the key; only on page 0 does the default
        // handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
            val pager = findViewById<View>(R.id.vp_pager) as NoScrollViewPager
            if (pager.currentItem > 0) {
                switchPage(pager.currentItem - 1)
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    // ========== 逻辑方法 ==========
    fun submitBasicInfo(goNext: Boolean = false) {
        val btn: Button = findViewById<View>(R.id.btn_submit) as Button
        // A disabled submit button blocks the save, so the fragments' enable state also guards
        // this path when it is reached from tv_next or tv_jump.
        if (!btn.isEnabled) return
        val args = fragOne.collectFormData()
        goNextAfterSave = goNext
        // When equalsCommon reports that the form matches the loaded order, no request is made and
        // the wizard simply moves on.
        if (task != null && task!!.equalsCommon(args)) {
            switchPage(if (!goNextAfterSave) 1 else 2)
            return
        }
        // args are read as title, name, sex and age, in that order, to match the type 0
        // parameters.
        handleMessage2(0, args[0], args[1], args[2], args[3])
    }

    fun submitSelection() {
        val args = fragThree.buildSubmitArgs()
        // args are read as consultId, type and matchIds; a missing or empty third value omits
        // matchIds.
        handleMessage2(1, args[0], args[1], args[2])
    }

    fun switchPage(index: Int) {
        val viewPager = findViewById<View>(R.id.vp_pager) as NoScrollViewPager
        viewPager.currentItem = index
        // Each page's state is refreshed on every switch, so the shared button's label and enabled
        // state match the visible fragment.
        if (viewPager.currentItem == 0) {
            fragOne.updateSubmitState()
            (findViewById<View>(R.id.btn_submit) as Button).text = "下一步"
        } else if (viewPager.currentItem == 1) {
            // Options are requested only while fragTwo has no adapter and an order exists, so
            // returning to page 1 does not reload them.
            if (fragTwo.adapter == null && task != null) {
                handleMessage2(3)
            }
            fragTwo.updateButtonState()
            fragOne.showFillProgress(1)
            (findViewById<View>(R.id.btn_submit) as Button).text = "下一步"
        } else if (viewPager.currentItem == 2) {
            fragThree.updateNextButton()
            fragOne.showFillProgress(2)
            fragTwo.updateProgress(2)
            (findViewById<View>(R.id.btn_submit) as Button).text = "完成"
        }
    }
}
