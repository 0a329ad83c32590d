/*
 * Shows the policy statement layout and closes when the back icon is tapped.
 */
package com.gartero.chat.activity.star

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity

class PolicyStatementActivity : BaseCommonActivity<Any>() {
    override fun initView2(savedInstanceState: Bundle?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_policy_statement
    }

    /**
     * ButterKnife binds only the back icon here. A null view or any other id reaches the empty
     * branch.
     */
    @OnClick(R.id.iv_back)
    fun onClick(view: View?) {
        val id = view?.id

        when (id) {

            R.id.iv_back -> {
                finish()
            }

            else -> {
            }

        }
    }
}
