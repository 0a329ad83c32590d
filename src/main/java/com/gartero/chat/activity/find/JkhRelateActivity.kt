/*
 * Lets the user edit an organization's avatar, name and intro on one screen. The avatar comes from
 * a lazily built picker popup, or from a result under request code 188, and both paths load it
 * with a centre-cropped, rounded Glide request. The name and intro are edited in separate screens
 * started for result. onActivityResult matches the request codes 4130 and 4131 used in onClick and
 * writes the returned text back into the same views.
 */
package com.gartero.chat.activity.find

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.profile.PersonalIntroActivity
import com.gartero.chat.activity.profile.PersonalNickNameActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.GlideImageEngine
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.pop.PopAvatarSelector
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.bumptech.glide.request.RequestOptions
import org.json.JSONObject

class JkhRelateActivity : BaseCommonActivity<Any>() {

    /**
     * Assigned only once an image is picked; as a lateinit property, reading it before any pick
     * throws UninitializedPropertyAccessException.
     */
    lateinit var avatarPath: String
    /**
     * Lazy, so the popup is created on the first tap of the avatar, when the activity is already
     * set up and can serve as its context.
     */
    private val avatarSelectorLazy = lazy {
        PopAvatarSelector(this, null, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                if (result.isEmpty()) return
                // The compressed file is preferred; if compressPath is null or empty, realPath is
                // used instead.
                avatarPath = if (!TextUtils.isEmpty(result[0].compressPath)) result[0].compressPath else result[0].realPath
                val options = RequestOptions().centerCrop().transform(GlideImageEngine.RoundCropTransform(this@JkhRelateActivity, 8))
                Glide.with(this@JkhRelateActivity).load(avatarPath).apply(options).apply {
                    // into is called on the request builder returned by load(...).apply(options),
                    // so the options apply to this load.
                    into(findViewById<ImageView>(R.id.iv_img))
                }
            }

            override fun onCancel() {}
        })
    }
    private val avatarSelector get() = avatarSelectorLazy.value


    override fun isBackEnabled() = false

    override fun getLayoutId() = R.layout.activity_jkh_relate

    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "组织管理"
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {}

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {}

    @OnClick(
        R.id.iv_back,
        R.id.iv_img,
        R.id.tv_name,
        R.id.tv_intro,
        R.id.id_0dde,
        R.id.tv_relate,
        R.id.btn_submit,
        R.id.view_close_jkh)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_img -> avatarSelector.show()
            // Passes the current name, a title, a hint, a notice and the limit 15;
            // onActivityResult reads the reply under the same code 4130.
            R.id.tv_name -> startActivityForResult(PersonalNickNameActivity.newIntent(this,
                    findViewById<TextView>(R.id.tv_name).text.toString(),
                    "组织名称", "请输入名称(最多15个字符）",
                    "组织修改名称需要审核", 15), 4130)
            R.id.tv_intro -> {
                val bundle = Bundle()
                bundle.putString("intro", findViewById<TextView>(R.id.tv_intro).text.toString())
                // The current intro is sent under key "intro"; code 4131 pairs with the branch
                // that reads "intro" back.
                openActivityForResult(PersonalIntroActivity::class.java, bundle, 4131)
            }
            R.id.iv_back -> finish()
            R.id.tv_relate -> startActivity(Intent(this, JkhListActivity::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every branch needs RESULT_OK; cancelled or failed returns leave the views unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Image picked through PictureSelector
            188 -> {
                // Both a null list and an empty one end here, so selectList[0] is only read when
                // an item exists.
                val selectList = PictureSelector.obtainSelectorList(data) ?: return
                if (selectList.isNullOrEmpty()) return
                avatarPath = if (!TextUtils.isEmpty(selectList[0].compressPath)) selectList[0].compressPath else selectList[0].realPath
                val options = RequestOptions().centerCrop().transform(GlideImageEngine.RoundCropTransform(this, 8))
                Glide.with(this).load(avatarPath).apply(options).into(findViewById<ImageView>(R.id.iv_img))
            }
            4130 -> {
                if (data == null) return
                // If the "nickname" extra is absent, getStringExtra yields null and the name view
                // is cleared.
                findViewById<TextView>(R.id.tv_name).text = data.getStringExtra("nickname")
            }
            4131 -> {
                if (data == null) return
                // The returned intro is shown through StringUtils.truncate with 10 rather than in
                // full.
                findViewById<TextView>(R.id.tv_intro).text = StringUtils.truncate(data.getStringExtra("intro"), 10)
            }
            else -> return
        }
    }
}
