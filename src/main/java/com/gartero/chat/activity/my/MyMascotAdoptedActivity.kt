/*
 * Shows the mascot screen after adoption, with a blue status bar, a green navigation bar and white
 * title bar elements. Each onStart loads the translate_animate animator onto iv_cloud and keeps it
 * in the animator field, which onDestroy ends. Tapping iv_monkey shakes it.
 */
package com.gartero.chat.activity.my

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ChatUiUtils
import kotlinx.android.synthetic.main.activity_my_mascot_adopted.*

/**
 * desc:我的吉祥物  已领取
 */

class MyMascotAdoptedActivity : BaseCommonActivity<Any>() {
    // Holds the animator from the most recent onStart; each call replaces it.
    var animator: Animator? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_mascot_adopted
    }

    // Ignores both arguments and applies fixed colours with light status bar text and navigation
    // icons.
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.mascot_blue).statusBarDarkFont(false)
            .navigationBarColor(R.color.mascot_green).navigationBarDarkIcon(false)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        title_bottom_divider.visibility = View.GONE
        // mutate() gives this view its own drawable state, so the white tint does not change other
        // users of the same drawable.
        iv_back.drawable.mutate().setTint(Color.WHITE)
        tv_title.setTextColor(Color.WHITE)
        tv_right.setTextColor(Color.WHITE)
        tv_right.visibility = View.VISIBLE
        tv_title.text = "我的吉祥物"
        tv_right.text = "更多积分"

    }

    @OnClick(R.id.iv_back, R.id.tv_right, R.id.iv_monkey, R.id.btn_login)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_monkey -> {
                ChatUiUtils.shakeView(iv_monkey)
            }
            R.id.tv_right -> {//更多积分

            }
            R.id.iv_back -> {
                finish()
            }
            R.id.btn_login -> {

            }
        }
    }

    override fun onDestroy() {
        // end() moves the animation to its final values and stops it before the activity is torn
        // down.
        if (animator != null) {
            animator?.end()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the cloud animation restarts each
        // time.
        translationXAnimation(iv_cloud)
    }

    fun setupPointAnimator() {
        val valueAnimator = ValueAnimator()
        valueAnimator.setObjectValues(Point(0, 0), Point(400, 0))
        valueAnimator.duration = 1000
        valueAnimator.interpolator = LinearInterpolator()
    }

    fun translationXAnimation(view: View?) {
        // Each call loads a new Animator from the XML resource, and setTarget binds it to the
        // given view.
        animator = AnimatorInflater.loadAnimator(this, R.animator.translate_animate)
        animator?.setTarget(view)
        animator?.start()
    }
}
