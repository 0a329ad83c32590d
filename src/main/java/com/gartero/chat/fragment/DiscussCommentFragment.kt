/*
 * Shows the comment list of one discussion and lets the user write, sort and send comments on it.
 * The list itself lives in a lazily built CommentMdtFragment placed into f_layout, and this
 * fragment passes it the count view, header and sort order. A draft (text plus optional image
 * path) goes to CommentDialogActivity and comes back through onActivityResult. From there
 * sendComment posts the draft and clears it only after the server accepts it.
 */
package com.gartero.chat.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.friend.CommentDialogActivity
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.utils.ChatUiUtils
import com.tencent.qcloud.tuicore.util.ToastUtil
import kotlinx.android.synthetic.main.fragment_discuss_comment.*
import network.HttpClient
import oss.OssService
import org.json.JSONObject

class DiscussCommentFragment(private val orderId: String? = null, private val master: Boolean = false) : BaseFragment2() {
    override fun getLayoutId(): Int = R.layout.fragment_discuss_comment


    /**
     * Built on first access, so calls to showCommentPanel before initView already configure the
     * same child that initView later attaches.
     */
    private val mFragment: CommentMdtFragment by lazy { CommentMdtFragment.newInstance(2, orderId, master) }
    private var imagePath: String? = null
    private var commentText: String? = null

    private var sortPopup: PopupWindow? = null

    override fun initView() {
        // Keeps a count view already supplied through showCommentPanel instead of overwriting it
        // with this fragment's own label.
        if (mFragment.getCountView() == null) {
            mFragment.setCountView(tv_comment_num)
        }
        replaceFragment(R.id.f_layout, mFragment)
        // Covers showCommentPanel being called before the views existed: its hiding step was
        // skipped then, so it is done here once the header is known.
        if (mFragment.getHeaderView() != null) {
            tv_comment_num.visibility = View.GONE
            tv_sort.visibility = View.GONE
            iv_add.visibility = View.GONE
        }
    }

    fun getOrderId() = orderId
    fun getRecycleView(): RecyclerView? = mFragment.rvRecycle
    fun setAddIconVisible(hide: Boolean) {
        iv_add.visibility = if (hide) View.GONE else View.VISIBLE
    }

    fun isMaster(): Boolean {
        return master
    }

    /**
     * Posts basicId and the current draft, then refreshes the child list on success.
     */
    fun sendComment() {
        val map = ArrayMap<String, Any?>()
        map["basicId"] = orderId
        map["comment"] = commentText
        loading()
        // The image URL is derived from the object name alone: media host + objectName +
        // "!resizepic".
        if (!imagePath.isNullOrEmpty()) {
            val objectName = OssService.getFriendUpdateName(imagePath)
            OssService.uploadFile(objectName, imagePath!!, null)
            map["imgUrl"] = "${ApiUrls.mediaHost}${objectName}!resizepic"
        }
        // On failure the draft fields are left as they are, so reopening the dialog shows the same
        // text and image.
        HttpClient.post(this, ApiUrls.orderCommentUrl, map, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                ToastUtil.toastShortMessage(msg)
                mFragment.refresh()
                // The draft is cleared only here, after the server accepted the comment.
                imagePath = null
                commentText = null
            }
        })
    }

    /**
     * May run before or after initView; the visibility changes are only applied if the views are
     * prepared.
     */
    fun showCommentPanel(header: View, countView: TextView? = null) {
        if (isViewPrepared()) {
            tv_comment_num.visibility = View.GONE
            tv_sort.visibility = View.GONE
            iv_add.visibility = View.GONE
        }
        mFragment.setCountView(countView)
        mFragment.setHeaderView(header)
    }

    /**
     * The popup is inflated once and reused, so the checked-change listener is attached only on
     * the first call.
     */
    fun showSortPopup() {
        if (sortPopup == null) {
            val convertView = layoutInflater.inflate(R.layout.pop_dynamic_sort, null, false)
            sortPopup = PopupWindow(convertView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
            (convertView.findViewById<View>(R.id.rg_sort) as RadioGroup).setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb_new -> {
                        // "time" and "like" are the sort keys handed to the child list; the label
                        // on tv_sort is updated to match.
                        mFragment.setSortOrder("time")
                        tv_sort.text = "按时间"
                    }
                    R.id.rb_hot -> {
                        mFragment.setSortOrder("like")
                        tv_sort.text = "按热度"
                    }
                }
                sortPopup?.dismiss()
            }
        }
        sortPopup?.showAsDropDown(tv_sort, 0, 0)
    }

    fun openCommentDialog() {
        // Opens the dialog only when the real-name check returns true, passing the current draft
        // so it can be edited.
        if (ChatUiUtils.ensureRealNameAuth(mActivity)) {
            val intent = Intent(mActivity, CommentDialogActivity::class.java)
            intent.putExtra("text", commentText)
            intent.putExtra("path", imagePath)
            // 2456 must match the request code checked in onActivityResult.
            startActivityForResult(intent, 2456)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 2456 && data != null) {
            // type 1 means the dialog asked to send the comment right away
            val type = data.getIntExtra("type", 0)
            // The returned text and path replace the draft even when the comment is not sent right
            // away, so they are kept for the next opening.
            imagePath = data.getStringExtra("path")
            commentText = data.getStringExtra("text")
            if (type == 1) sendComment()
        }
    }

    /**
     * Bound by ButterKnife: the sort label opens the sort popup, and the add icon opens the
     * comment dialog.
     */
    @OnClick(R.id.tv_sort, R.id.iv_add)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_sort -> {
                showSortPopup()
            }
            R.id.iv_add -> {
                openCommentDialog()
            }
        }
    }
}
