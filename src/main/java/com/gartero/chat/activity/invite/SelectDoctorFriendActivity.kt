/*
 * Shows the user's friend list as an indexed, checkable list and returns the IDs of the checked
 * friends to the caller. initView2 gives the RecyclerView and the IndexBar a shared layout
 * manager, then fetches friends asynchronously. Each friend becomes a ContactItemChildBean row in
 * the contacts list, which the adapter, the header decoration and the index bar all read. Tapping
 * a row flips its checked flag, and save is enabled while any row is checked. Save finishes with
 * RESULT_OK and the checked IDs under the "data" extra, while back finishes without setting a
 * result.
 */
package com.gartero.chat.activity.invite

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ContactItemChildBean
import com.gartero.chat.utils.ScreenUtils
import contact.DoctorFriendAdapter
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration

import org.json.JSONObject

class SelectDoctorFriendActivity : BaseCommonActivity<Any>() {
    /**
     * The adapter, the decoration and the index bar all share this list. applyFriends clears and
     * refills it in place, so each of them sees the new rows.
     */
    private val contacts = ArrayList<ContactItemChildBean>()
    private var adapter: DoctorFriendAdapter? = null

    override fun handleMessage2(tag: Int, vararg strings: String?) {
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
    }

    override fun getLayoutId(): Int = R.layout.activity_select_doctor_friend

    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "星医好友"
        findViewById<ImageView>(R.id.iv_back).drawable.mutate().setTint(ContextCompat.getColor(this, R.color.text_dark))
        setupList()
        loadFriends()
    }

    fun setupList() {
        // The same manager goes to the index bar, so the bar can move this list when a letter is
        // pressed.
        val manager = CustomLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_contact).layoutManager = manager
        findViewById<IndexBar>(R.id.index_bar)
            .setPressedShowTextView(findViewById<TextView>(R.id.tvSideBarHint))
            .setNeedRealIndex(true)
            .setLayoutManager(manager)
    }

    fun loadFriends() {
        showLoading()
        V2TIMManager.getFriendshipManager().getFriendList(object : V2TIMValueCallback<List<V2TIMFriendInfo>> {
            override fun onSuccess(response: List<V2TIMFriendInfo>?) {
                dismissLoading()
                // A null response counts as no friends, so the list is cleared and redrawn empty.
                val friends = response ?: ArrayList()
                applyFriends(friends)
            }

            // On failure only the loading indicator is dismissed, and the current rows stay as
            // they are.
            override fun onError(code: Int, desc: String) {
                dismissLoading()
            }
        })
    }

    fun applyFriends(friends: List<V2TIMFriendInfo>?) {
        contacts.clear()
        friends?.forEach {
            val item = ContactItemChildBean()
            item.covertTIMFriend(it)
            item.dataType = 1
            val info = it.userProfile.customInfo
            // The auth info custom field is stored as UTF-8 bytes
            if (info != null && info.containsKey("Authinfo")) {
                item.authInfo = String(info["Authinfo"]!!, Charsets.UTF_8)
            }
            contacts.add(item)
        }
        refreshList()
    }

    fun refreshList() {
        // The first call builds the adapter, the decoration and the click listener once. Later
        // calls only pass the refilled list to setList, so none of these is attached twice.
        if (adapter == null) {
            adapter = DoctorFriendAdapter(this, contacts)
            findViewById<RecyclerView>(R.id.rv_contact).adapter = adapter
            findViewById<RecyclerView>(R.id.rv_contact).addItemDecoration(
                SuspensionDecoration(this, contacts)
                    .setTitleFontSize(ScreenUtils.dp2px(this, 12f).toInt())
                    .setColorTitleFont(getColor(R.color.gray_8))
                    .setColorTitleBg(getColor(R.color.white))
            )
            // Toggle the tapped friend; saving is allowed while any friend is checked
            adapter?.setOnItemClickListener { _, _, position ->
                contacts[position].isChecked = !contacts[position].isChecked
                adapter?.notifyItemChanged(position)
                // For example, checking one friend and then unchecking it leaves no row checked,
                // so save is disabled again.
                findViewById<Button>(R.id.btn_save).isEnabled = contacts.any { it.isChecked }
            }
        } else {
            adapter?.setList(contacts)
        }
        // The index bar is refreshed on every call because its letters are built from the current
        // rows.
        findViewById<IndexBar>(R.id.index_bar)
            .setSourceDatas(contacts)
            .invalidate()
    }

    /**
     * Walks the adapter's data and keeps the id of each checked row, in list order. The result is
     * empty when nothing is checked.
     */
    fun selectedIds(): ArrayList<String> {
        val selected = ArrayList<String>()
        adapter?.data!!.forEach {
            if (it.isChecked) {
                selected.add(it.id!!)
            }
        }
        return selected
    }

    @OnClick(R.id.iv_back, R.id.btn_save)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.btn_save -> {
                setResult(RESULT_OK, Intent().putStringArrayListExtra("data", selectedIds()))
                finish()
            }
        }
    }
}
