/*
 * Hosts the conversation list fragment under a title bar whose right icon opens a popup menu. The
 * menu starts private-group creation, group creation, friend adding or the camera and storage
 * permission request. Group creation and friend adding are gated on
 * `ChatUiUtils.ensureRealNameAuth`. A scan result comes back through `onActivityResult` and goes
 * to `ScanResultHandler`. The popup is built on first use and reused afterwards.
 */
package com.gartero.chat.im.conversation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.contact.AddFriendManageActivity
import com.gartero.chat.activity.contact.CreateGroupChatActivity
import com.gartero.chat.activity.contact.CreateGroupChatByTypeActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ChatUiUtils
import app.home.ConversationHomeFragment
import app.main.PermissionHelper2
import app.main.ScanResultHandler

class ConversationActivity : BaseCommonActivity<Any>() {

    /**
     * Assigned in `initView2`, so it is set before the activity reaches `onStart`.
     */
    lateinit var listFragment: ConversationHomeFragment
    @JvmField var menuPopup: PopupWindow? = null

    override fun getLayoutId() = R.layout.activity_conversation

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "医信"
        findViewById<ImageView>(R.id.iv_right).apply {
            setImageResource(R.drawable.ic_add_friend)
            visibility = View.VISIBLE
        }
        listFragment = ConversationHomeFragment().also { replaceFragment(R.id.container, it) }
    }

    override fun onStart() {
        super.onStart()
        findViewById<View>(R.id.viewBanner).visibility = View.GONE // the window already leaves the status bar's room, so the hosted list's own bar takes none
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 129 with data reaches the handler; the scanned text
        // is read from the `codedContent` extra.
        if (resultCode == RESULT_OK && requestCode == 129 && data != null) {
            ScanResultHandler(this).handleScanResult(data.getStringExtra("codedContent"))
        }
    }

    @OnClick(R.id.iv_title_left_icon, R.id.iv_right)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_title_left_icon -> {
                finish()
            }
            R.id.iv_right -> showMenu()
        }
    }

    /**
     * Shared by all four menu rows. Every branch, including a failed real-name check that starts
     * nothing, ends by dismissing the popup.
     */
    var onClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.menu_group_private -> {
                // These four extras set up `CreateGroupChatByTypeActivity` for the private-group
                // case.
                val bundle = Bundle()
                bundle.putInt("group_type", 1)
                bundle.putString("titleName", "私聊群")
                bundle.putString("groupLabel", "n")
                bundle.putString("group_tag", "Private")
                val groupIntent = Intent(this, CreateGroupChatByTypeActivity::class.java)
                groupIntent.putExtras(bundle)
                startActivity(groupIntent)
            }
            R.id.menu_group -> if (ChatUiUtils.ensureRealNameAuth(this)) {
                startActivity(Intent(this, CreateGroupChatActivity::class.java))
            }

            R.id.menu_frend -> if (ChatUiUtils.ensureRealNameAuth(this)) {
                startActivity(Intent(this, AddFriendManageActivity::class.java))
            }

            // The scan item only requests permissions here; any scanning that follows is started
            // elsewhere.
            R.id.menu_sys -> PermissionHelper2.requestCameraAndStoragePermissions(this)
        }
        // The `!!` holds because this listener is attached only to rows inside the popup, and
        // those rows can only be clicked after `menuPopup` is assigned.
        menuPopup!!.dismiss()
    }

    private fun showMenu() {
        // The popup is built once and kept, so later taps reuse the same view and listeners.
        if (menuPopup == null) {
            val contentView = layoutInflater.inflate(R.layout.menu, null, false)
            contentView.findViewById<View>(R.id.menu_group_private).setOnClickListener ( onClickListener)
            contentView.findViewById<View>(R.id.menu_group).setOnClickListener ( onClickListener)
            contentView.findViewById<View>(R.id.menu_frend).setOnClickListener ( onClickListener)
            contentView.findViewById<View>(R.id.menu_sys).setOnClickListener ( onClickListener)
            // Created focusable, so while it is shown it takes key input such as back.
            menuPopup = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        }
        // Shown directly below the right title icon, with no offset.
        menuPopup!!.showAsDropDown(findViewById<View>(R.id.iv_right), 0, 0)
    }


}
