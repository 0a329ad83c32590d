/*
 * Shows the saved replies in a paged list, with add, edit on tap, and delete on long-press through
 * a bottom sheet. Add and edit both open AddCommonReplyActivity with request code 4245. When it
 * returns RESULT_OK, the list is reloaded and a RefreshEvent(1) is posted. Deleting posts the id,
 * removes the row locally, and re-runs updateAddButton on the adapter's remaining data. That
 * method hides the add button when the list holds exactly 10 items and reloads when the adapter's
 * own list becomes empty.
 */
package com.gartero.chat.activity.commonlanguage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.adapter.CommonReplyAdapter
import api.ApiUrls
import app.clinic.Note
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.event.RefreshEvent
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import network.HttpClient
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.json.JSONObject

class CommonReplyActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {
    private var adapter: CommonReplyAdapter? = null
    private var pagingHelper: PagingHelper<Note, CommonReplyAdapter>? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_common_reply
    }

    /**
     * Nothing is sent through this path here: listing goes through buildUrl and parseList, and
     * deleting through deleteReply.
     */
    override fun handleMessage2(what: Int, vararg args: String) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View?>(R.id.tv_title) as TextView).setText("常用语")
        setupRecyclerView()
    }

    /**
     * Every page uses the same URL, and the params map is not read here.
     */
    override fun buildUrl(params: ArrayMap<String, Any>): String {
        return ApiUrls.speakCommonListUrl
    }

    override fun onSuccess2(what: Int, data: JSONObject?, msg: String?, vararg args: String) {
    }

    /**
     * Each page is read from the "list" array. updateAddButton sees only this page, not the items
     * already shown, so a later page of exactly 10 items also hides the button.
     */
    override fun parseList(data: JSONObject): MutableList<*> {
        val list = JsonUtils.fromJsonList(data.getJSONArray("list").toString(), Note::class.java)
        updateAddButton(list!!)
        return list
    }

    /**
     * pagingHelper stays null until setupRecyclerView has run in initView2.
     */
    override fun onRefreshData() {
        if (pagingHelper != null) {
            pagingHelper!!.reload()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or backed-out editor returns no RESULT_OK, so the list is left as it is.
        if (resultCode != RESULT_OK) return
        if (requestCode == 4245) {
            onRefreshData()
            EventBus.getDefault().post(RefreshEvent(1))
        }
    }

    @OnClick(R.id.rl_back, R.id.btn_add)
    fun onClick(view: View) {
        when (view.getId()) {
            R.id.rl_back -> finish()
            R.id.btn_add -> startActivityForResult(
                Intent(this, AddCommonReplyActivity::class.java),
                4245
            )
        }
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_recycle).layoutManager =
            CustomLinearLayoutManager(this)
        adapter = CommonReplyAdapter(this)
        findViewById<RecyclerView>(R.id.rv_recycle).adapter = adapter
        // The helper loads the first page when the list shows; reload() loads it again after a save.
        pagingHelper = PagingHelper(
            adapter!!, findViewById(R.id.rv_recycle),
            this, 14, pageSize = 20
        )
        // The row's id and content are passed as extras, which puts the editor into edit mode with
        // the text pre-filled.
        adapter?.setOnItemClickListener { _, _, position ->
            startActivityForResult(
                Intent(this, AddCommonReplyActivity::class.java)
                    .putExtra("id", adapter!!.data[position].id)
                    .putExtra("content", adapter!!.data[position].content),
                4245
            )
        }
        // getItemOrNull skips positions that are no longer in the data. Returning true consumes
        // the long press so a tap is not also fired.
        adapter?.setOnItemLongClickListener { _, _, position ->
            val entity = adapter?.getItemOrNull(position)
            if (entity != null) {
                showDeleteDialog(entity, position)
            }
            true
        }
    }

    private fun showDeleteDialog(entity: Note, position: Int) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.view_moments_del_comment, null)
        // A new dialog is built on each long press, and the field keeps only the latest one.
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomSheetDialog!!.setContentView(contentView)
        val tvCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        val tvDelete = contentView.findViewById<TextView>(R.id.tv_del)
        tvCancel.setOnClickListener(View.OnClickListener { v: View? -> bottomSheetDialog?.dismiss() })
        tvDelete.setOnClickListener(View.OnClickListener { v: View? ->
            bottomSheetDialog?.dismiss()
            // The position captured when the dialog opened is used later to remove the row.
            deleteReply(entity.id, position)
        })
        bottomSheetDialog?.show()
    }

    private fun deleteReply(id: String, position: Int) {
        val params = ArrayMap<String, Any>()
        // The single id is sent under the key "ids".
        params["ids"] = id
        showLoading()
        HttpClient.post(this, ApiUrls.speakCommonDeleteUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                dismissLoading()
                ToastUtil.toastShortMessage(msg)
            }

            override fun onSuccess(data: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                // The row is removed locally without reloading, at the position captured when the
                // dialog was opened.
                adapter?.removeAt(position)
                ToastUtils.show(this@CommonReplyActivity, "删除成功")
                // Re-checks the button against the full remaining data; for example, deleting one
                // of 10 rows leaves 9, so the button shows again.
                adapter?.data?.let { updateAddButton(it) }
                EventBus.getDefault().post(RefreshEvent(1))
            }
        })
    }

    fun updateAddButton(list: List<Note>) {
        // Only a size of exactly 10 hides the button; 9 or 11 items show it.
        if (list.size > 0 && (list.size == 10)) {
            findViewById<View>(R.id.btn_add).visibility = View.GONE
        } else {
            findViewById<View>(R.id.btn_add).visibility = View.VISIBLE
        }

        // 列表为空时重新加载
        if (list.isEmpty() && list === adapter?.data) {
            pagingHelper?.reload()
        }
    }
}
