/*
 * Confirmation screen shown after a team is submitted. Back closes it. The next-step button
 * forwards the teamId and teamName extras it was launched with to InviteToTeamActivity.
 */
package com.gartero.chat.activity.team

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity

class ResultOfCreateTeamActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int = R.layout.activity_result_of_create_team

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title)!!.text = "提交成功"
    }

    @OnClick(R.id.iv_back, R.id.btn_next_step) fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
            // Both extras are passed through unchanged. Either one is null in the next screen if
            // it was missing here.
            R.id.btn_next_step -> {
                startActivity(Intent(this, InviteToTeamActivity::class.java)
                    .putExtra("teamId", intent.getStringExtra("teamId"))
                    .putExtra("teamName", intent.getStringExtra("teamName")))
            }
        }
    }
}
