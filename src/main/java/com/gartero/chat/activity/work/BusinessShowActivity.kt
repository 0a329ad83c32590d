/*
 * Displays the explanation image for one onboarding step. It reads the "title" and "image" extras
 * that BusinessGuideActivity puts on the intent, sets the title bar text and loads the image into
 * iv_show. The back arrow closes it with RESULT_OK.
 */
package com.gartero.chat.activity.work

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * 展示新手引导步骤的说明图片。
 */
class BusinessShowActivity : BaseCommonActivity<Any>() {

    override fun getLayoutId(): Int = R.layout.activity_business_show

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<android.view.View>(R.id.title_bottom_divider).visibility = android.view.View.GONE
        val title = intent.getStringExtra("title")
        val image = intent.getStringExtra("image")
        findViewById<TextView>(R.id.tv_title).text = title
        // RGB_565 stores two bytes per pixel instead of four. With both the memory and the disk
        // cache turned off, the image is downloaded again every time the screen opens.
        Glide.with(this)
            .asBitmap()
            .load(image)
            .apply(
                RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            )
            .into(object : com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                // The bitmap is set on the view here because Glide loads into a CustomTarget
                // rather than directly into the ImageView.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    findViewById<ImageView>(R.id.iv_show).setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    @OnClick(R.id.iv_back)
    fun onClick(v: android.view.View) {
        if (v.id == R.id.iv_back) {
            // BusinessGuideActivity opens this screen with plain startActivity, so it never
            // receives this result.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
