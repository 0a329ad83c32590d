/*
 * Lets the user edit a case conclusion and hands it back to the calling screen. The optional
 * "etHint" and "intro" extras set the field's hint and starting text. As the user types, a counter
 * shows the current length against maxLength, and the save button turns on at ten characters.
 * Saving returns the trimmed text as the "intro" extra with RESULT_OK and closes. Back closes
 * without setting a result.
 */
package com.gartero.chat.activity.mdt

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.addTextChangeListener
import org.json.JSONObject

class DiscussVerdictEditActivity : BaseCommonActivity<Any>() {

    /**
     * Used only as the denominator of the counter text; updateNumberText skips the update when
     * this is -1.
     */
    private val maxLength = 1000 // 字数限制

    override fun getLayoutId(): Int {
        return R.layout.activity_discuss_verdict_edit
    }

    override fun initView2(savedInstanceState: Bundle?) {
        // 顶部标题
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "病例结论"

        // 获取 intent 中 etHint
        val etHint = intent.getStringExtra("etHint")
        if (etHint != null) {
            val etNickname = findViewById<EditText>(R.id.et_nickname)
            etNickname.hint = etHint
        }

        // 获取 intent 简介
        val intro = intent.getStringExtra("intro")
        if (intro != null) {
            val etNickname = findViewById<EditText>(R.id.et_nickname)
            etNickname.setText(intro)
            // Puts the cursor after the preloaded text so typing continues at the end.
            etNickname.setSelection(etNickname.text.length)
            updateNumberText(intro.length)
        } else {
            updateNumberText(0)
        }

        // 监听文本变化
        val etNickname = findViewById<EditText>(R.id.et_nickname)
        etNickname.addTextChangeListener { text ->
            // 保存按钮使能
            val btnSave = findViewById<Button>(R.id.btn_save)
            // Counted before trimming. For example, 9 letters plus a trailing space gives 10 and
            // enables the button, and saving then returns the 9 trimmed letters.
            btnSave.isEnabled = text.length >= 10

            // 字数统计
            updateNumberText(text.length)
        }
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String
    ) {
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {
    }

    @OnClick(R.id.iv_back, R.id.btn_save)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.btn_save -> {
                val etNickname = findViewById<EditText>(R.id.et_nickname)
                val text = etNickname.text.toString().trim()
                // Whitespace-only input trims to empty, so nothing is returned and the screen
                // stays open.
                if (TextUtils.isEmpty(text)) return

                // 返回结果并关闭
                saveIntroAndFinish(text)
            }
        }
    }

    private fun updateNumberText(length: Int) {
        if (maxLength == -1) return
        val tvNum = findViewById<TextView>(R.id.tv_num)
        // Renders as length/limit, e.g. 37/1000.
        tvNum.text = "$length/$maxLength"
    }

    private fun saveIntroAndFinish(intro: String) {
        val intent = Intent()
        intent.putExtra("intro", intro)
        setResult(RESULT_OK, intent)
        finish()
    }
}
