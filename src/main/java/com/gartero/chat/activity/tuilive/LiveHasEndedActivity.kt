/*
 * Shows the screen for a finished live stream: the current user's avatar and display name under a
 * light-iconed status bar. Both the back arrow and the main button only close the screen.
 */
package com.gartero.chat.activity.tuilive

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.UserInfo

/*
 * 直播已结束
 */
class LiveHasEndedActivity : BaseCommonActivity<Any>() {

    // 获取布局
    override fun getLayoutId(): Int = R.layout.activity_live_has_ended

    // 初始化状态栏
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        // Ignores the color and darkFont arguments and always uses light status bar icons, which
        // match the white back arrow.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    override fun initView2(savedInstanceState: Bundle?) {

        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        // mutate() keeps the white tint on this ImageView only. Without it, the drawable state
        // shared with other users of the same resource would also turn white.
        findViewById<ImageView>(R.id.iv_back).drawable.mutate().setTint(Color.WHITE)
        Glide.with(this).load(UserInfo.getInstance().imgUrl).into(findViewById<CircleImageView>(R.id.iv_avatar))
        // Uses realname when it is non-empty. When it is null or empty, nickName is shown instead.
        findViewById<TextView>(R.id.tv_name).text = (if (!TextUtils.isEmpty(UserInfo.getInstance().realname)) UserInfo.getInstance().realname else UserInfo.getInstance().nickName)
    }

    @OnClick(R.id.iv_back, R.id.button)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back, R.id.button->finish()
        }
    }
}
