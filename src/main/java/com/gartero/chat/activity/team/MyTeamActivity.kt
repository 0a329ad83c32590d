/*
 * Shows the user's teams by hosting a MyTeamFragment in R.id.content. The back arrow closes the
 * screen, and the right title action opens CreateTeamActivity.
 */
package com.gartero.chat.activity.team

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import kotlinx.android.synthetic.main.activity_my_team.*
import ui.team.MyTeamFragment

class MyTeamActivity : BaseCommonActivity<Any>() {

    private var fragment: MyTeamFragment? = null

    override fun getLayoutId(): Int = R.layout.activity_my_team
    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "我的团队"
        tv_right.text = "+创建团队"
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        tv_right.visibility = View.VISIBLE
        // The fragment is created with two empty strings and kept in a field; the !! never fails
        // here because the field was assigned on the line above.
        this.fragment = MyTeamFragment.create("", "")
        replaceFragment(R.id.content, this.fragment!!)
    }

    @OnClick(R.id.iv_back, R.id.tv_right)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                this.finish()
            }
            R.id.tv_right -> {
                // Starts team creation with no extras and awaits no result.
                startActivity(Intent(this, CreateTeamActivity::class.java)) }
        }
    }
}
