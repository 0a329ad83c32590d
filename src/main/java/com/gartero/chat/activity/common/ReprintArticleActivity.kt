/*
 * Collects an outside article link and a title, then passes both to the post settings screen.
 * Opening the screen immediately launches DynamicLinkEditActivity with isInit, and every link
 * editor result arrives under request code 0x420. That result stores the link, fills the preview,
 * and can prefill the title. Next is enabled only while both the link and the trimmed title are
 * non-empty. Its result arrives under 0xfcd, and success is passed back to the caller.
 */
package com.gartero.chat.activity.common

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.find.DynamicLinkEditActivity
import com.gartero.chat.activity.patient.PostSettingV2Activity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ImageOptions

/**
 * 转载文章
 */
class ReprintArticleActivity : BaseCommonActivity<Any>() {

    private var articleLink: String? = null

    override fun getLayoutId(): Int = R.layout.activity_reprint_article

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View>(R.id.tv_title) as TextView).text = "转载文章"

        val intent = Intent(this, DynamicLinkEditActivity::class.java).putExtra("isInit", true)
        // If this first editor result is not OK, the screen stays open with no link, so Next stays
        // disabled.
        startActivityForResult(intent, 0x420)

        // Recomputes Next after every edit of the title.
        findViewById<EditText>(R.id.et_title).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }

        })
    }

    @OnClick(R.id.ctrl_link, R.id.iv_back, R.id.tv_next, R.id.iv_edit)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            // Opened without isInit, so its result updates the link instead of closing the screen.
            R.id.iv_edit -> {
                val intent = Intent(this, DynamicLinkEditActivity::class.java)
                startActivityForResult(intent, 0x420)
            }

            R.id.ctrl_link -> {
                // Once a link is set, tapping the preview opens it in MyWebViewActivity; before
                // that, it asks for a link.
                if (!articleLink.isNullOrEmpty()) {
                    val browserIntent = Intent(this, MyWebViewActivity::class.java)
                    browserIntent.putExtra("url", articleLink)
                    startActivity(browserIntent)
                } else {
                    val intent = Intent(this, DynamicLinkEditActivity::class.java)
                    startActivityForResult(intent, 0x420)
                }
            }

            R.id.tv_next -> {
                // The title is trimmed here, matching the check in updateNextButtonState.
                val intent = Intent(this, PostSettingV2Activity::class.java)
                    .putExtra("link", articleLink)
                    .putExtra("isOuterLinkArticle", true)
                    .putExtra("title", findViewById<EditText>(R.id.et_title).text.toString().trim())
                startActivityForResult(intent, 0xfcd)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results for both request codes are ignored, and the current state is
        // kept.
        if (resultCode != RESULT_OK)
            return
        when (requestCode) {
            //输入文章链接的返回
            0x420 -> {
                data ?: return

                // The editor sends isInit back only for the launch made in initView2, so an OK
                // result of that launch ends this screen.
                if (data.getBooleanExtra("isInit", false)) {
                    //如果初始化就return finish
                    finish()
                    return
                }

                this.articleLink = data.getStringExtra("path")

                val title = data.getStringExtra("title")
                findViewById<TextView>(R.id.tv_link_title_main).text = title
                // An empty returned title leaves whatever the user already typed in place.
                if (!TextUtils.isEmpty(title)) {
                    findViewById<EditText>(R.id.et_title).setText(title)
                }
                Glide.with(this).load(data.getStringExtra("imgUrl")).apply(ImageOptions.defaultOptions())
                    .into(findViewById<ImageView>(R.id.iv_link_img))
                // A change to the link does not fire the title watcher, so Next has to be
                // rechecked here.
                updateNextButtonState()
            }

            0xfcd -> { //发布成功
                // Passes the publishing success on to whoever started this screen.
                setResult(RESULT_OK)
                finish()
            }
        }

    }

    private fun updateNextButtonState() {
        // Example: the title "  " trims to empty and disables Next; the title "abc" with a null
        // articleLink also disables it.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_title).text.toString().trim())) {
            findViewById<TextView>(R.id.tv_next).isEnabled = false
        } else if (TextUtils.isEmpty(articleLink)) {
            findViewById<TextView>(R.id.tv_next).isEnabled = false
        } else {
            findViewById<TextView>(R.id.tv_next).isEnabled = true
        }
    }
}
