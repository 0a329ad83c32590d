/*
 * Collects a short category name and returns it to the caller as an activity result. A text
 * watcher enables the save button only when the trimmed text is non-empty and shows a character
 * counter out of 6. Saving puts the trimmed text under "nickname" and finishes with RESULT_OK. The
 * network hooks are empty because nothing here goes to a server.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.widget.ClearEditText

import org.json.JSONObject

class ArticleLabelAddActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_article_label_add
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "新增分类"
        bindNicknameWatcher()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
    }

    override fun isBackEnabled(): Boolean {
        return false
    }

    @OnClick(R.id.image_back, R.id.btn_save)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.image_back -> finish()
            // Trims before returning, so leading and trailing spaces never reach the caller.
            R.id.btn_save -> saveNickname(findViewById<ClearEditText>(R.id.et_nickname).text.toString().trim())
        }
    }

    fun bindNicknameWatcher() {
        findViewById<ClearEditText>(R.id.et_nickname).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                findViewById<Button>(R.id.btn_save).setEnabled(!TextUtils.isEmpty(editable.toString().trim()))
                // Counts the untrimmed text, so " ab " shows 4/6 while the button stays enabled
                // because "ab" remains.
                findViewById<TextView>(R.id.tv_num).setText(editable.toString().length.toString() + "/6")
            }
        })
    }

    /**
     * The caller reads the name under the "nickname" key, which ArticleLabelManagerActivity sends
     * on as the new label.
     */
    fun saveNickname(nickname: String) {
        val data = Intent()
        data.putExtra("nickname", nickname)
        setResult(RESULT_OK, data)
        finish()
    }
}
