/*
 * Hosts an AddressBookFragment in the fl_container slot of the shared explore layout and passes
 * each refresh to its refreshData. A refresh that arrives before initView has created the child is
 * skipped by the null check.
 */
package com.gartero.chat.fragment

import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshFragment

/**
 * 通讯录页：放一个 AddressBookFragment，refresh 时重新加载联系人
 */
class ContactsFragment : BaseRefreshFragment() {

    private var addressBookFragment: AddressBookFragment? = null

    override fun getLayoutId(): Int = R.layout.activity_explore

    override fun initView() {
        addressBookFragment = AddressBookFragment.newInstance("", true).also {
            replaceFragment(R.id.fl_container, it)
        }
    }

    override fun refresh() {
        addressBookFragment?.refreshData()
    }
}
