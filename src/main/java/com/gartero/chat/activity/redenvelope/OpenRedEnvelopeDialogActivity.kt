/*
 * Shows the red-envelope opening popup as an activity that can only be left through its close or
 * details buttons, because outside touches do not finish it and the back key is consumed. Tapping
 * the open button toggles a FrameAnimation on iv_open, creating it on the first tap and releasing
 * it on the next. The frameAnimation field is the only state that tells those two taps apart. The
 * details button opens GrabRedEnvDetailActivity and finishes this popup.
 */
package com.gartero.chat.activity.redenvelope

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.widget.FrameAnimation
import org.json.JSONObject

/**
 * 开红包弹窗
 */
class OpenRedEnvelopeDialogActivity : BaseCommonActivity<Any>() {
    private var frameAnimation: FrameAnimation? = null
    /**
     * Frame order played by the animation; some drawables appear more than once, so the array has
     * 13 entries for 11 distinct images.
     */
    private val frames = intArrayOf(
        R.drawable.icon_open_red_packet1,
        R.drawable.icon_open_red_packet2,
        R.drawable.icon_open_red_packet3,
        R.drawable.icon_open_red_packet4,
        R.drawable.icon_open_red_packet5,
        R.drawable.icon_open_red_packet6,
        R.drawable.icon_open_red_packet7,
        R.drawable.icon_open_red_packet7,
        R.drawable.icon_open_red_packet8,
        R.drawable.icon_open_red_packet9,
        R.drawable.icon_open_red_packet4,
        R.drawable.icon_open_red_packet10,
        R.drawable.icon_open_red_packet11
    )

    override fun getLayoutId(): Int = R.layout.activity_open_red_envelope_dialog

    override fun initView2(savedInstanceState: Bundle?) {
        setFinishOnTouchOutside(false) // 设置红包弹窗点击外部不关闭弹窗
    }

    @OnClick(R.id.iv_close, R.id.tv_check_red_env, R.id.tv_open_envelope)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_close -> {
                finish()
            }
            R.id.tv_open_envelope -> {
                if (frameAnimation!= null) {
                    releaseAnimation()
                } else {
                    startAnimation()
                }
            }
            // 抢红包详情
            R.id.tv_check_red_env -> {
                // Finishing after starting the detail screen keeps the popup off the back stack.
                startActivity(Intent(this, GrabRedEnvDetailActivity::class.java))
                finish()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true for the back key swallows it, so back never closes the popup.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, retDesc: String?, vararg resultCode: String?) {
    }

    private fun startAnimation() {
        frameAnimation = FrameAnimation(findViewById<ImageView>(R.id.iv_open), frames, 52 * 2, true)

        frameAnimation!!.setAnimationListener(object : FrameAnimation.AnimationListener {
            override fun onAnimationStart() {
            }

            override fun onAnimationEnd() {
            }

            override fun onAnimationRepeat() {
            }

            // When the animation pauses, iv_open's background is reset to the first frame's
            // drawable.
            override fun onAnimationPause() {
                findViewById<ImageView>(R.id.iv_open).setBackgroundResource(R.drawable.icon_open_red_packet1)
            }
        })
    }

    private fun releaseAnimation() {
        frameAnimation?.run {
            release()
            // Clearing the field makes the next open tap build a fresh animation instead of
            // releasing again.
            frameAnimation = null
        }
    }

    override fun handleMessage2(tag: Int, vararg data: String?) {
    }
}
