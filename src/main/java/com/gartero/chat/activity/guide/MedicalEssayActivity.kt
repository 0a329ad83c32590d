/*
 * Shows the note list for one guide through MedicalEssayListFragment, with two tabs and a
 * newest/hottest sort bar on top. initView2 reads the guide's id, title, designer and add time
 * from the launching intent. It then builds the fragment with type 0 and the current sort, and
 * routes the fragment's total count into the counter text. onClick switches tab or sort by
 * recolouring labels, sliding an indicator and pushing the new type or sort into the fragment.
 * Adding a note opens the create screen with request code 4199, and only a successful result from
 * that screen refreshes the list.
 */
package com.gartero.chat.activity.guide

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.fragment.MedicalEssayListFragment
import com.gartero.chat.utils.ChatUiUtils
import org.json.JSONObject

class MedicalEssayActivity : BaseCommonActivity<Any?>() {
    @kotlin.jvm.JvmField
    var essayId: String? = null
    @kotlin.jvm.JvmField
    var essayTitle: String? = null
    @kotlin.jvm.JvmField
    var designer: String? = null
    @kotlin.jvm.JvmField
    var addTime: Long = 0
    /**
     * 0 is the first tab and 1 the second; onClick compares against it, so tapping the tab that is
     * already active does nothing.
     */
    @kotlin.jvm.JvmField
    var tabIndex: Int = 0
    /**
     * Assigned in initView2; onClick and onActivityResult both use it, so they depend on initView2
     * having run first.
     */
    lateinit var mFragment: MedicalEssayListFragment


    
    /**
     * Lazy because resolving a colour needs the activity's context, which is not attached yet
     * while fields are initialised; the first read happens on a click.
     */
    val textDarkColor by lazy {
        ContextCompat.getColor(this, R.color.text_dark)
    }

    
    val gray8Color by lazy {
        ContextCompat.getColor(this, R.color.gray_8)
    }

    @kotlin.jvm.JvmField
    var sortMode: String = "time"

    override fun getLayoutId(): Int {
        return R.layout.activity_medical_essay
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        essayId = getIntent().getStringExtra("cgpfId")
        essayTitle = getIntent().getStringExtra("cgpfTitle")
        designer = getIntent().getStringExtra("designBy")
        addTime = getIntent().getLongExtra("addTime", 0)
        findViewById<TextView>(R.id.tv_all).setText("指南笔记")
        findViewById<TextView>(R.id.tv_active).setText("我的笔记")
        // Type 0 matches tabIndex 0. The callback rewrites tv_num whenever the fragment reports a
        // total, e.g. a total of 12 puts 12 into the counter text.
        mFragment = MedicalEssayListFragment.newInstance(0, essayId)
            .also {
            it.totalCountCallback = { total: Int ->
                findViewById<TextView>(R.id.tv_num).setText("共" + total + " 条记录")
            }
            it.sort = sortMode
        }
        replaceFragment(R.id.content, mFragment)
    }

    @OnClick(R.id.iv_back, R.id.tv_all, R.id.tv_active, R.id.btn_add_card,
        R.id.ll_newest, R.id.ll_hottest)
    fun onClick(v: View) {
        when (v.getId()) {
            R.id.iv_back -> finish()
            // The create screen opens only when ensureRealNameAuth returns true, and the four
            // extras read in initView2 are forwarded so the new note belongs to this guide.
            R.id.btn_add_card -> if (ChatUiUtils.ensureRealNameAuth(this)) {
                startActivityForResult(
                    Intent(this@MedicalEssayActivity, MedicalEssayCreateActivity::class.java)
                        .putExtra("cgpfId", essayId)
                        .putExtra("cgpfTitle", essayTitle)
                        .putExtra("designBy", designer)
                        .putExtra("addTime", addTime), 4199
                )
            }

            R.id.tv_all -> if (tabIndex != 0) {
                tabIndex = 0
                findViewById<TextView>(R.id.tv_all).setTextColor(textDarkColor)
                findViewById<TextView>(R.id.tv_active).setTextColor(gray8Color)
                val indicator: View = findViewById(R.id.view_switch)
                indicator.animate().translationX(0f).setDuration(300)
                findViewById<TextView>(R.id.tv_num).setVisibility(View.VISIBLE)
                findViewById<ConstraintLayout>(R.id.cl_switch_sort).setVisibility(View.VISIBLE)
                mFragment.setType(0)
            }

            R.id.tv_active -> if (tabIndex != 1) {
                tabIndex = 1
                findViewById<TextView>(R.id.tv_all).setTextColor(gray8Color)
                findViewById<TextView>(R.id.tv_active).setTextColor(textDarkColor)
                val indicator: View = findViewById(R.id.view_switch)
                // Slides the indicator right by exactly its own width to sit under the second tab;
                // translationX 0 moves it back under the first.
                indicator.animate().translationX(indicator.getWidth().toFloat()).setDuration(300)
                // The count and sort bar apply only to the first tab, so they are hidden here and
                // restored when switching back.
                findViewById<TextView>(R.id.tv_num).setVisibility(View.GONE)
                findViewById<ConstraintLayout>(R.id.cl_switch_sort).setVisibility(View.GONE)
                mFragment.setType(1)
            }

            // The guard keeps repeated taps on the active sort from restarting the animation or
            // reassigning the fragment's sort.
            R.id.ll_hottest -> if (sortMode != "hot") {
                sortMode = "hot"
                findViewById<TextView>(R.id.tv_newest).setTextColor(gray8Color)
                findViewById<TextView>(R.id.tv_hottest).setTextColor(textDarkColor)
                val sortIndicator: View = findViewById(R.id.view_switch_sort)
                sortIndicator.animate().translationX(sortIndicator.getWidth().toFloat())
                    .setDuration(300)
                mFragment.sort = "hot"
            }

            R.id.ll_newest -> if (sortMode != "time") {
                sortMode = "time"
                findViewById<TextView>(R.id.tv_newest).setTextColor(textDarkColor)
                findViewById<TextView>(R.id.tv_hottest).setTextColor(gray8Color)
                val sortIndicator: View = findViewById(R.id.view_switch_sort)
                sortIndicator.animate().translationX(0f).setDuration(300)
                mFragment.sort = "time"
            }
            else -> {}
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
    }

    protected override fun onActivityResult(
        requestCode: kotlin.Int, resultCode: kotlin.Int, data: android.content.Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: 4199 identifies the create screen launched from btn_add_card,
        // and cancelling there returns no RESULT_OK, so the list is left as it was.
        if (resultCode == RESULT_OK && requestCode == 4199) {
            mFragment.refresh()
        }
    }
}
