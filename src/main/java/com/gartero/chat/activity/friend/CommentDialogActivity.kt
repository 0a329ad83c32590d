/*
 * Shows a full-screen comment editor that takes its starting text, hint, image path and type from
 * the launching intent. It returns the trimmed text and the chosen image path as its result. Edits
 * to the text enable or disable submit. The ib_emoji button switches between the keyboard and a
 * FaceFragment emoji panel in more_groups, and emojiVisible records which of the two is meant to
 * be showing. Images come from the gallery through onActivityResult, are shown by loadImage, and
 * are held in imagePath until submit or until ib_close clears it.
 */
package com.gartero.chat.activity.friend

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gartero.chat.R
import com.gartero.chat.utils.GlideImageEngine
import com.gartero.chat.utils.PictureUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.KeyboardUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.qcloud.tuikit.timcommon.component.face.CustomFace
import com.tencent.qcloud.tuikit.timcommon.component.face.Emoji
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.face.FaceFragment
import kotlinx.android.synthetic.main.pop_comment.*

class CommentDialogActivity : AppCompatActivity() {
    // Null means no image is attached, and loadImage then does nothing; the value is set from the
    // intent or a gallery pick, and ib_close clears it.
    private var imagePath: String? = null
    // Read from the intent; 99 selects a text-only layout, and submit overwrites it with 1 before
    // returning it.
    private var type: Int = 0
    // True while the emoji panel is open; tapping the field or the image button resets it and the
    // icon.
    private var emojiVisible = false

    // emoji面板fragment
    private var faceFragment: FaceFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.pop_comment)
        // Stretches the window to fill both dimensions instead of its default size.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Binding is needed for the @OnClick method below to receive clicks on its listed ids.
        ButterKnife.bind(this)

        et_reply.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Submit is enabled only for non-blank text, so "   " keeps it disabled, and an
                // attached image alone does not enable it.
                btn_submit.setEnabled(!TextUtils.isEmpty(s.toString().trim()))
            }
        })

        val text = intent.getStringExtra("text")
        if (!TextUtils.isEmpty(text)) {
            // The starting text goes through FaceManager, like text changed from the emoji panel,
            // instead of being set directly.
            FaceManager.handlerEmojiText(et_reply, text, false)
        }

        val hint = intent.getStringExtra("hint")
        if (!TextUtils.isEmpty(hint)) {
            et_reply.setHint(hint)
        }

        imagePath = intent.getStringExtra("path")
        loadImage()

        type = intent.getIntExtra("type", 0)
        // Type 99 gives a taller input with at least 8 lines and hides the emoji and image
        // controls.
        if (type == 99) {
            et_reply.setMinLines(8)
            ib_emoji.setVisibility(View.GONE)
            ib_img.setVisibility(View.GONE)
            iv_img.setVisibility(View.GONE)
            v_divider.setVisibility(View.GONE)
        }

        // Touching the field closes the emoji panel; returning false lets the EditText still
        // handle the touch for focus and cursor.
        et_reply.setOnTouchListener(View.OnTouchListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (emojiVisible) {
                    emojiVisible = false
                    more_groups.visibility = View.GONE
                    ib_emoji.setImageResource(R.drawable.ic_dyn_pub_emoji)
                }
            }
            false
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard also comes back after returning from the gallery.
        KeyboardUtils.showKeyboard(this@CommentDialogActivity, this@CommentDialogActivity.et_reply)
    }

    private fun loadImage() {
        if (null == imagePath) {
            return
        }
        Glide.with(this)
            .load(imagePath)
            .apply(RequestOptions.bitmapTransform(GlideImageEngine.RoundCropTransform(this, 5)))
            .into(iv_img)
        // The image and its close button are shown together; ib_close hides both again.
        iv_img.setVisibility(View.VISIBLE)
        ib_close.setVisibility(View.VISIBLE)
    }

    private fun showEmojiPanel() {
        // The keyboard is hidden first so it does not cover the panel, and requestFocus keeps the
        // selection that emoji insertion and deletion rely on.
        ScreenUtils.hideKeyboard(this, et_reply)
        more_groups.visibility = View.VISIBLE
        et_reply.requestFocus()
        // The fragment and its listener are created and attached only on the first call; later
        // calls just make more_groups visible again.
        if (faceFragment == null) {
            faceFragment = FaceFragment()
            faceFragment!!.setListener(object : FaceFragment.OnEmojiClickListener {
                // 处理emoji插入
                override fun onEmojiClick(emoji: Emoji) {
                    var index = et_reply.getSelectionStart()
                    val editable = et_reply.getText()
                    // The face key is inserted at the cursor, and then the whole text is passed
                    // back through FaceManager.
                    editable.insert(index, emoji.faceKey)
                    FaceManager.handlerEmojiText(et_reply, editable.toString(), true)
                }

                // 处理emoji删除
                override fun onEmojiDelete() {
                    // Deletes a whole emoji key when one ends at the cursor, and otherwise deletes
                    // one character; with nothing before the cursor it does nothing.
                    val index = et_reply.getSelectionStart()
                    val editable = et_reply.getText()
                    if (index <= 0) {
                        return
                    }

                    // 检查是否以]结尾且能拼成表情键
                    if (editable.get(index - 1) == ']') {
                        // 查找上一个[的位置
                        var startIndex = -1
                        // The scan starts at index - 2 to skip the ']' and stops at the nearest
                        // '['. For example, with "ab[x]" and the cursor at 5 it finds '[' at 2 and
                        // tests "[x]"; if that is a face key, characters 2 to 5 are removed, and
                        // otherwise only the ']' is.
                        for (i in index - 2 downTo 0) {
                            if (editable.get(i) == '[') {
                                startIndex = i
                                break
                            }
                        }

                        if (startIndex >= 0) {
                            // 取出部分
                            val key = editable.subSequence(startIndex, index).toString()
                            if (FaceManager.isFaceChar(key)) {
                                editable.delete(startIndex, index)
                                return
                            }
                        }
                    }
                    // 否则退一格
                    editable.delete(index - 1, index)
                }

                // 自定义表情点击不做处理
                override fun onCustomFaceClick(position: Int, faceBean: CustomFace?) {
                }
            })
            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved.
            supportFragmentManager.beginTransaction()
                .replace(R.id.more_groups, faceFragment!!)
                .commitAllowingStateLoss()
        }
    }

    override fun finish() {
        super.finish()
    }

    override fun getResources(): Resources? {
        // Each call resets the configuration to its defaults, which includes a font scale of 1, so
        // text sizes here ignore the system font-size setting.
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.getDisplayMetrics())
        return resources
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 188 is handled. The first picked item is used, taking its
        // compressed path when it is non-empty and its real path otherwise.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                val selectList = PictureSelector.obtainSelectorList(data)
                if ((selectList.size) > 0) {
                    val media: LocalMedia = selectList.get(0)
                    imagePath = if (!TextUtils.isEmpty(media.getCompressPath())) media.getCompressPath() else media.getRealPath()
                    loadImage()
                }
            }
        }
    }

    @OnClick(R.id.iv_close, R.id.ib_img, R.id.ib_emoji, R.id.ib_close, R.id.btn_submit)
    fun onClick(v: View) {
        when (v.id) {
            // Closing without setResult leaves the caller with a canceled result.
            R.id.iv_close -> {
                ScreenUtils.hideKeyboard(this, et_reply)
                finish()
            }

            // The emoji panel and keyboard are closed before the gallery opens, so the panel is
            // closed when the activity comes back.
            R.id.ib_img -> {
                emojiVisible = false
                more_groups.visibility = View.GONE
                ib_emoji.setImageResource(R.drawable.ic_dyn_pub_emoji)

                et_reply.clearFocus()
                ScreenUtils.hideKeyboard(this, et_reply)
                PictureUtils.openGallery(this)
            }

            R.id.ib_close -> {
                imagePath = null
                // INVISIBLE keeps the image's space in the layout, while the close button is
                // removed with GONE.
                iv_img.setVisibility(View.INVISIBLE)
                ib_close.setVisibility(View.GONE)
            }

            R.id.btn_submit -> {
                // The returned path may be null when no image is attached.
                type = 1
                setResult(
                    RESULT_OK, Intent()
                        .putExtra("type", type)
                        .putExtra("text", et_reply.getText().toString().trim())
                        .putExtra("path", imagePath)
                )
                finish()
            }

            R.id.ib_emoji -> {
                // The panel and keyboard are swapped in both directions, and the icon reflects
                // which of them is showing.
                if (emojiVisible) {
                    emojiVisible = false
                    more_groups.visibility = View.GONE
                    ib_emoji.setImageResource(R.drawable.ic_dyn_pub_emoji)
                    KeyboardUtils.showKeyboard(this, et_reply)
                } else {
                    emojiVisible = true
                    ib_emoji.setImageResource(R.drawable.action_textinput_selector)
                    showEmojiPanel()
                }
            }
        }
    }
}
