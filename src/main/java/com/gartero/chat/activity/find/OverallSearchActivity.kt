/*
 * Shows a search entry screen with a search field, a history label row and a hot label row, and
 * its label taps only show toasts. Pressing the keyboard's search or unspecified action reads the
 * trimmed field text and opens OverallSearchResultActivity with it, animating the field as a
 * shared element. initView2 builds both label rows through setupLabels and createHotLabel, then
 * wires the field's editor listener to onSearchEditorAction.
 */
package com.gartero.chat.activity.find

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.OnClick

import com.donkingliang.labels.LabelsView
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.DensityUtils
import com.gartero.chat.widget.ClearEditText
import com.tencent.qcloud.tuicore.util.ToastUtil

import org.json.JSONObject

class OverallSearchActivity : BaseCommonActivity<Any>() {
    override fun isBackEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_overall_search

    override fun initView2(savedInstanceState: Bundle?) {
        setupLabels()
        // The listener returns whatever onSearchEditorAction returns, which tells the field
        // whether this action was handled.
        findViewById<ClearEditText>(R.id.et_search)!!.setOnEditorActionListener { v, actionId, event ->
            onSearchEditorAction(v, actionId, event)
        }
    }

    override fun handleMessage2(requestCode: Int, vararg args: String) {}
    override fun onSuccess2(requestCode: Int, data: JSONObject?, msg: String?, vararg args: String) {}

    /**
     * Both ids are bound through Butterknife. tv_most_hot shares its toast handler with the click
     * listener that createHotLabel sets on each hot view.
     */
    @OnClick(R.id.tv_cancel, R.id.tv_most_hot)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_cancel -> finish()
            R.id.tv_most_hot -> onMostHotClick(view)
        }
    }

    private fun onSearchEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // 判断是否发出搜索动作
        return if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Key down and key up both return true, but only key up (or an action with no key
            // event) starts the result screen, so one press opens it once.
            if (event == null || event.action == KeyEvent.ACTION_UP) {
                // Trimming means a field holding only spaces opens the result screen with an empty
                // keyword, because nothing here rejects an empty search.
                val keyword = findViewById<ClearEditText>(R.id.et_search)!!
                    .text
                    .toString()
                    .trim()

                // Only the "text" extra is sent, so the result screen starts on tab index 0 and
                // builds its default tab list. The name "search" must match the shared element's
                // transition name on the result screen for the field animation to run.
                startActivity(
                    Intent(this, OverallSearchResultActivity::class.java)
                        .putExtra("text", keyword),
                    ActivityOptions.makeSceneTransitionAnimation(
                        this,
                        findViewById<ClearEditText>(R.id.et_search),
                        "search"
                    ).toBundle()
                )
            }
            // 处理完毕
            true
        } else {
            // 未处理
            false
        }
    }

    private fun setupLabels() {
        // 34 dp converted to pixels serves as both the width and the height of the back icon, and
        // as the height of the three extra hot views.
        val paddingVal: Int = DensityUtils.dp2px(this, 34f)

        val labelSet = listOf(
            "会员", "我的星指数", "验证码",
            "账号", "忘记密码", "找回密码",
            "干什么来着"
        )

        // The history row and the hot row both show the same seven strings from labelSet.
        findViewById<LabelsView>(R.id.lv_history)!!.run {
            setLabels(labelSet)
            setOnLabelClickListener { label, data, position ->
                onHistoryLabelClick(label, data, position)
            }

            // ViewGroup.addView(child, width, height) appends the icon after the generated labels
            // as a 34 dp square.
            addView(createBackIcon(), paddingVal, paddingVal)
        }

        findViewById<LabelsView>(R.id.lv_hot)!!.run {
            setLabels(labelSet)
            setOnLabelClickListener { label, data, position ->
                onHotLabelClick(label, data, position)
            }

            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                paddingVal
            )

            // Indices 0 to 2 place these three views ahead of the labels set above. Their click
            // handling comes from their own listener, which calls onMostHotClick.
            addView(createHotLabel("会员", 0), 0, layoutParams)
            addView(createHotLabel("我的星指数", 1), 1, layoutParams)
            addView(createHotLabel("讨论区", 2), 2, layoutParams)
        }
    }

    private fun onHotLabelClick(label: TextView?, data: Any?, position: Int) {
        ToastUtil.toastShortMessage("点击了热门")
    }

    private fun onHistoryLabelClick(label: TextView?, data: Any?, position: Int) {
        ToastUtil.toastShortMessage("点击了历史")
    }

    private fun onMostHotClick(view: View) {
        ToastUtil.toastShortMessage("点击了最热")
    }

    /**
     * The horizontal padding is copied from lv_hot so these views line up with the generated
     * labels. Index 1 gets the pink background and every other index gets the yellow one, so
     * "我的星指数" at index 1 is pink and the other two are yellow.
     */
    private fun createHotLabel(text: String?, index: Int): TextView {
        return TextView(this).apply {
            setPadding(
                this@OverallSearchActivity.findViewById<LabelsView>(R.id.lv_hot)!!.textPaddingLeft,
                0,
                this@OverallSearchActivity.findViewById<LabelsView>(R.id.lv_hot)!!.textPaddingRight,
                0
            )
            textSize = 14f
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundResource(
                if (index == 1) R.drawable.shape_pink_fdeae9
                else R.drawable.shape_yellow_fcf2e2
            )
            // This 6.5 dp gap separates the left hot icon from the text.
            compoundDrawablePadding = DensityUtils.dp2px(this@OverallSearchActivity, 6.5f)
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this@OverallSearchActivity, R.drawable.ic_search_hot),
                null,
                null,
                null
            )
            this.text = text
            setOnClickListener { onMostHotClick(it) }
        }
    }

    private fun createBackIcon(): ImageView {
        return ImageView(this).apply {
            setBackgroundResource(R.drawable.shape_gray_f5_round_solid)
            setImageResource(R.drawable.topbar_back)
            // A 270 degree rotation turns the back arrow a quarter turn, and CENTER keeps the
            // arrow at its own size inside the gray round background.
            rotation = 270f
            scaleType = ImageView.ScaleType.CENTER
        }
    }
}
