/*
 * Places a ConversationHomeFragment in fl_container and asks it to reload its conversations with a
 * delay argument of 0 on each refresh. Before initView runs, the field is null and refresh does
 * nothing.
 */
package com.gartero.chat.fragment

import app.home.ConversationHomeFragment
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshFragment

/**
 * 会话页：放一个 ConversationHomeFragment，refresh 时重新拉取会话列表
 */
class ConversationFragment : BaseRefreshFragment() {

    private var conversationFragment: ConversationHomeFragment? = null

    override fun getLayoutId(): Int = R.layout.activity_explore

    override fun initView() {
        conversationFragment = ConversationHomeFragment().also {
            replaceFragment(R.id.fl_container, it)
        }
    }

    override fun refresh() {
        conversationFragment?.refreshConversationsDelayed(0)
    }
}
