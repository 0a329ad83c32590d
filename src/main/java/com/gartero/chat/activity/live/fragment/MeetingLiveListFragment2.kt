/*
 * Shows a paged list of meeting lives filtered by cycle id, mark and an optional title, and lets
 * the user edit, set live, end or delete an entry. The paging helper takes request parameters from
 * buildUrl and items from parseList, and refresh and applyTitleFilter reload it. Item clicks store
 * the tapped index in selectedPosition. The bottom-sheet options and the delete dialog then read
 * that index, so an item must be tapped before any of their actions run.
 */
package com.gartero.chat.activity.live.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.live.AddMeetingLiveActivity
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.MeetingLiveEnity
import com.gartero.chat.event.CircleEventV2
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.CustomDialog
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import api.ApiUrls
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import live.meeting.MeetingListAdapter
import network.HttpClient
import org.json.JSONObject

class MeetingLiveListFragment2 : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    private var param1: String? = null
    /**
     * Read from the arguments in initView. cycleId and mark go into every list request and into
     * the edit screen's extras, and businessType is handed to the adapter.
     */
    private var businessType: String? = null
    private var cycleId: String? = null
    private var mark: String? = null
    private var adapter: MeetingListAdapter? = null
    // 跟踪当前选择项，供多个对话框按钮使用
    private var selectedPosition = 0

    /**
     * Title filter set by applyTitleFilter, sent with the list request only when it is non-empty.
     */
    private var title: String? = null
    private var meetings: MutableList<MeetingLiveEnity>? = null
    private var pagingHelper: PagingHelper<MeetingLiveEnity, MeetingListAdapter>? = null

    /**
     * Built on the first showOptionsMenu call and reused afterwards, so the option views are
     * looked up and their listeners attached only once.
     */
    private var optionsDialog: BottomSheetDialog? = null
    private var optEdit: TextView? = null
    private var optSetLive: TextView? = null
    private var optEnd: TextView? = null
    private var optDel: TextView? = null
    private var optLine: View? = null
    private var optLine2: View? = null
    private var optLine3: View? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_meeting_live_list
    }


    override fun initView() {
        // These keys match the ones newInstance writes, and "mark" is a literal key on both sides.
        businessType = getArguments()?.getString(ArgKeys.BUSINESS_TYPE_KEY)
        cycleId = getArguments()?.getString(ArgKeys.CYCLE_ID_KEY)
        mark = getArguments()?.getString("mark")
        // setupRecycler calls requireView, so this must run only after the fragment's view exists.
        setupRecycler()

    }

    override fun refresh() {
        pagingHelper?.reload()
    }
    //实现加载数据的方法
    override fun parseList(jo: JSONObject): List<*> {
        // Expects the items as a JSON string under "list". org.json's getString throws if that key
        // is missing.
        return JsonUtils.fromJsonList(
            jo.getString("list"),
            MeetingLiveEnity::class.java
        )
    }
    /**
     * Fills the request parameters into the map passed in and returns the endpoint. cycleId and
     * mark are put even when null, while title is added only when non-empty, so a title of ""
     * sends no title key.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        map.put("cycleId", cycleId)
        map.put("mark", mark)

        if (!TextUtils.isEmpty(title)) {
            map.put("title", title)
        }

        return ApiUrls.meetingListUrl
    }
    /**
     * The user must confirm before deleteMeeting runs. Because back presses and outside taps are
     * disabled, only the two buttons close the dialog.
     */
    fun showDeleteDialog(){
        val tipDiaog = CustomDialog(getHostActivity())
        tipDiaog.setCancelable(false)
        tipDiaog.setCanceledOnTouchOutside(false)
        tipDiaog.setMessage("是否删除该直播？").setPositive("确认删除").setNegtive("取消")
            .setOnClickBottomListener(object : CustomDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    // 确认删除动作：关闭对话框并调用删除方法
                    tipDiaog.dismiss()
                    this@MeetingLiveListFragment2.deleteMeeting()
                }

                override fun onNegtiveClick() {
                    // 取消操作：仅关闭对话框
                    tipDiaog.dismiss()
                }
            }).show()
    }
    private fun deleteMeeting() {
        val map: ArrayMap<String, Any?> = ArrayMap()
        // Copies selectedPosition now so the callback removes the row that was chosen when the
        // request was sent, even if another item is tapped meanwhile.
        val position = selectedPosition
        map.put("id", adapter?.getItemOrNull(position)?.id)
        HttpClient.post(
            this, ApiUrls.meetingDeleteUrl, map, object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                }
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    ToastUtils.show(getHostActivity(), "已删除")
                    // Removes the row locally instead of reloading the whole list.
                    adapter?.removeAt(position)
                    EventBus.getDefault().post(CircleEventV2(5))

                }
            })
    }

    /**
     * Stores the title for buildUrl, passes it to the adapter as its keyword, then reloads.
     * Passing null or "" drops the title from the next request.
     */
    fun applyTitleFilter(s: String?) {
        this.title = s
        adapter?.keyword = s
        refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results trigger a reload. 4243 is the request code of the edit screen
        // started from the options menu.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 4242 || requestCode == 4243) {
            refresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    fun setupRecycler() {
        val recyclerView: androidx.recyclerview.widget.RecyclerView = requireView().findViewById(R.id.rv_recycler)
        // Uses the same rv_recycler view that is looked up again below and given the adapter.
        recyclerView.layoutManager = CustomLinearLayoutManager(getHostActivity())
        adapter = MeetingListAdapter(getHostActivity(), meetings, businessType)
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_recycler)
        rv.adapter = adapter
        // adapter was assigned just above, so the non-null assertion holds here.
        pagingHelper = PagingHelper(adapter!!, rv, this, 21)
        // Both listeners record the tapped position before acting, and the options menu and its
        // actions read that position later.
        this.adapter?.setOnItemClickListener { _, _, position ->
            this.selectedPosition = position
            ChatUiUtils.openMeetingLive(this.adapter?.getItemOrNull(position), getHostActivity())
        }
        this.adapter?.addChildClickViewIds(R.id.iv_more_action)
        this.adapter?.setOnItemChildClickListener { _, view, position ->
            this.selectedPosition = position
            if (R.id.iv_more_action == view.getId()) {
                showOptionsMenu()
            }
        }
    }

    fun showOptionsMenu() {
        // Read before the dialog is built, so the visibility rules below use the item from the
        // most recent click.
        val meetstatus = adapter?.getItemOrNull(selectedPosition)?.meetstatus
        if (optionsDialog == null) {
            val contentView = LayoutInflater.from(getHostActivity())
                .inflate(R.layout.view_meeting_live_opt, null)
            optionsDialog =
                BottomSheetDialog(getHostActivity(), R.style.BottomSheetDialogTransparentBG)
            optionsDialog!!.setContentView(contentView)
            optLine = contentView.findViewById(R.id.line_1)
            optLine2 = contentView.findViewById(R.id.line_2)
            optLine3 = contentView.findViewById(R.id.line_3)
            optEdit = contentView.findViewById(R.id.tv_edit)
            optSetLive = contentView.findViewById(R.id.tv_set_live)
            optEnd = contentView.findViewById(R.id.tv_end)
            optDel = contentView.findViewById(R.id.tv_del)

            optEdit?.setOnClickListener { v: View? ->
                optionsDialog?.dismiss()
                // Sends the selected entity together with cycleId and mark. A successful return
                // with 4243 makes onActivityResult reload the list.
                startActivityForResult(
                    Intent(getHostActivity(), AddMeetingLiveActivity::class.java).putExtra(
                        "entity",
                        adapter?.getItemOrNull(selectedPosition)
                    ).putExtra("cycleId", cycleId).putExtra("mark", mark),
                    4243
                )

            }

            optSetLive?.setOnClickListener(View.OnClickListener { v: View? ->
                optionsDialog?.dismiss()
                resumeMeeting()
            })

            optEnd?.setOnClickListener { v: View? ->
                optionsDialog?.dismiss()
                endMeeting()
            }

            optDel?.setOnClickListener { v: View? ->
                optionsDialog?.dismiss()
                showDeleteDialog()
            }
        }

        // 根据状态控制显示
        optEdit?.setVisibility(View.VISIBLE)
        // All four options are made visible again on each call because the dialog is reused and an
        // earlier call may have hidden some of them.
        optSetLive?.setVisibility(View.VISIBLE)
        optEnd?.setVisibility(View.VISIBLE)
        optDel?.setVisibility(View.VISIBLE)


        // For example, status "1" shows edit, end and delete; "2" shows edit, set live and delete;
        // "3" (as set by endMeeting) or null leaves only edit and delete.
        if ("1" == meetstatus) {
            // 状态1：不显示设为直播
            optSetLive?.setVisibility(View.GONE)
            optLine2?.setVisibility(View.GONE)
        } else if ("2" == meetstatus) {
            // 状态2：不显示结束
            optEnd?.setVisibility(View.GONE)
            optLine3?.setVisibility(View.GONE)
        } else {
            // 其他状态，只显示编辑和删除
            optSetLive?.setVisibility(View.GONE)
            optLine2?.setVisibility(View.GONE)
            optEnd?.setVisibility(View.GONE)
            optLine3?.setVisibility(View.GONE)
        }

        optionsDialog?.show()
    }

    /**
     * Asks the server to set the selected entry's status to "3". On success it updates that row in
     * place, after which the menu offers only edit and delete for it.
     */
    fun endMeeting() {
        val map: ArrayMap<String, Any?> = ArrayMap()

        val position = selectedPosition
        map.put("id", adapter?.getItemOrNull(position)?.id)
        map.put("meetstatus","3")
        HttpClient.post(
            this,
            ApiUrls.meetingSetStatusUrl,
            map,
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                }
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    ToastUtils.show(getHostActivity(), msg)
                    // Changes the cached entity directly, so the row and the next menu reflect the
                    // new status without a reload.
                    adapter?.getItemOrNull(position)?.meetstatus = "3"
                    adapter?.notifyItemChanged(position)
                }
            })
    }

    /**
     * Follows the same flow as endMeeting but with status "1", after which the menu hides set live
     * and shows end for that entry.
     */
    fun resumeMeeting() {
        val map: ArrayMap<String, Any?> = ArrayMap()

        val position = selectedPosition
        map.put("id", adapter?.getItemOrNull(position)?.id)
        map.put("meetstatus","1")
        HttpClient.post(
            this,
            ApiUrls.meetingSetStatusUrl,
            map,
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                }
                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    ToastUtils.show(getHostActivity(), msg)
                    adapter?.getItemOrNull(position)?.meetstatus = "1"
                    adapter?.notifyItemChanged(position)
                }
            })
    }

    companion object {

        /**
         * Puts the values into the argument Bundle so initView can read them back. The keys used
         * here must stay the same as the ones read in initView.
         */
        fun newInstance(
            businessType: String?,
            cycleId: String?, mark: String?
        ): MeetingLiveListFragment2 {
            val fragment = MeetingLiveListFragment2()
            val args = Bundle()
            args.putString(ArgKeys.BUSINESS_TYPE_KEY, businessType)
            args.putString(ArgKeys.CYCLE_ID_KEY, cycleId)
            args.putString("mark", mark)
            fragment.setArguments(args)
            return fragment
        }
    }
}
