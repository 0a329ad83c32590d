/*
 * Shows the current user's paged list of LcTestEntity items, fetched from ApiUrls.ctraMyListUrl
 * and parsed from the response's "list" field, with PagingHelper loading 20 items per page. Every
 * tap, long press and child-view click stores its index in selectedPosition before doing anything
 * else, and each dialog button and action handler later reads the item at that index. Items whose
 * status is "0" or "12" open AddClinicalActivity and can be deleted by long press, while other
 * items open LcTestDetailActivity. A RESULT_OK return for request code 4225 or 4226, or a
 * successful delete, reloads the list.
 */
package com.gartero.chat.activity.lctest.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.AddClinicalActivity
import com.gartero.chat.activity.lctest.LcTestDetailActivity
import com.gartero.chat.activity.lctest.TestHospManageActivity
import com.gartero.chat.activity.lctest.TestMemManageActivity
import com.gartero.chat.activity.lctest.TestPatientManageActivity
import com.gartero.chat.activity.lctest.TestStateAdjustActivity
import com.gartero.chat.activity.lctest.adapter.LcTestAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.LcTestEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import kotlinx.android.synthetic.main.fragment_my_lc_test_child.*
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

/**
 * 我的临床试验子列表页
 */
class LcTestChildFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {

    /**
     * Filled from the fragment arguments in onCreate, and null when no arguments were set.
     */
    var param1Value: String? = null
    var param2Value: String? = null

    /**
     * Created in initRecycler, so it stays null until the view is built, and refresh does nothing
     * before then.
     */
    var loadMoreHelper: PagingHelper<LcTestEntity, LcTestAdapter>? = null
    var adapter: LcTestAdapter? = null
    /**
     * Never assigned in this class, so the adapter is constructed with null.
     */
    var entities: MutableList<LcTestEntity>? = null

    /**
     * Shared index of the last touched row, read later by the dialogs, the action handlers and
     * deleteTest.
     */
    var selectedPosition: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_lc_test_child
    }

    override fun initView() {
        initRecycler()
    }

    /**
     * Reloads only once the view is prepared; onActivityResult and a successful delete both call
     * it.
     */
    override fun refresh() {
        if (isViewPrepared()) loadMoreHelper?.reload()
    }

    /**
     * The map argument is not used; the same endpoint is returned for every page.
     */
    override fun buildUrl(map: ArrayMap<String, Any>): String {
        return ApiUrls.ctraMyListUrl
    }

    /**
     * The list is read as a JSON string under "list", and getString throws JSONException when that
     * key is absent.
     */
    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): MutableList<*> {
        return JsonUtils.fromJsonList(jo.getString("list"), LcTestEntity::class.java)
    }

    companion object {
        /**
         * 使用此工厂方法创建LcTestChildFragment的新实例
         *
         * @param param1 参数名
         * @param param2 参数名
         * @return LcTestChildFragment的新实例
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): LcTestChildFragment {
            // The values go into the arguments Bundle under the shared key constants, so onCreate
            // can read them back under the same keys.
            val fragment = LcTestChildFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are null, both fields keep their null default.
        arguments?.let {
            param1Value = it.getString(ARG_PARAM1)
            param2Value = it.getString(ARG_PARAM2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored; 4225 comes from the AddClinicalActivity
        // launches and 4226 from the hospital-manage and state-adjust launches.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 4225 || requestCode == 4226) {
            refresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The adapter must be created and attached before PagingHelper is built, because the helper is
     * given adapter!!.
     */
    private fun initRecycler() {
        rv_recycler.layoutManager = CustomLinearLayoutManager(getHostActivity())
        adapter = LcTestAdapter(getHostActivity(), entities)
        rv_recycler.adapter = adapter
        // 每页 20 条
        loadMoreHelper =
            PagingHelper(adapter!!, rv_recycler, this, 20, footerLayoutId = R.layout.footer_my_lc_test)

        adapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            this.onItemClick(
                adapter, view, i
            )
        }
        adapter?.setOnItemLongClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            this.onItemLongClick(
                adapter, view, i
            )
        }
        // BaseQuickAdapter only reports child clicks for view ids registered here, so the
        // more-action and chat icons must be listed.
        adapter?.addChildClickViewIds(R.id.iv_more_action, R.id.iv_to_chat)
        adapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            this.onItemChildClick(
                adapter, view, i
            )
        }
    }


    /**
     * A new dialog is built on every call; it reuses the view_set_admin layout and replaces its
     * title text with the delete prompt.
     */
    private fun showDeleteDialog() {
        val dialog = BottomSheetDialog(getHostActivity(), R.style.BottomSheetDialog)
        val view = LayoutInflater.from(getHostActivity()).inflate(R.layout.view_set_admin, null)
        dialog.setContentView(view)
        view.findViewById<TextView>(R.id.tv_dialog_title).setText("确认删除该临床试验吗？")

        view.findViewById<View>(com.gartero.chat.R.id.btn_cancel).setOnClickListener { v: View? ->
            this.onDismissClick(
                dialog, v
            )
        }
        view.findViewById<View>(com.gartero.chat.R.id.btn_submit).setOnClickListener { v: View? ->
            this.onDeleteConfirmClick(
                dialog, v
            )
        }

        dialog.show()
    }


    /**
     * Cached action sheet, built on the first showMoreActionDialog call and reused after that.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null


    private fun showMoreActionDialog() {
        // The view is inflated and the listeners are bound only once, and the tv_base_info entry
        // routes to onAddClinicalClick.
        if (bottomSheetDialog == null) {
            val contentView = LayoutInflater.from(getHostActivity()).inflate(R.layout.view_my_lc_test_opt, null)
            bottomSheetDialog = BottomSheetDialog(getHostActivity(), R.style.BottomSheetDialogTransparentBG).apply {
                setContentView(contentView)
            }

            val tvBase = contentView.findViewById<TextView>(R.id.tv_base_info)
            val tvAddClinical = contentView.findViewById<View>(R.id.tv_add_clinical)

            contentView.findViewById<View>(R.id.tv_patient)
                .setOnClickListener { v: View? -> this.onPatientManageClick(v) }
            contentView.findViewById<View>(R.id.tv_test_status)
                .setOnClickListener { v: View? -> this.onStateAdjustClick(v) }
            tvBase.setOnClickListener { v: View? -> this.onAddClinicalClick(v) }
            contentView.findViewById<View>(R.id.tv_hosp_manage)
                .setOnClickListener { v: View? -> this.onHospManageClick(v) }
            contentView.findViewById<View>(R.id.tv_mem)
                .setOnClickListener { v: View? -> this.onMemManageClick(v) }
        }
        val uuid = UserInfo.getInstance().uuid
        // The owner-only entries are recomputed on every show because selectedPosition changes: if
        // the user uuid is "u1" and the item uuid is "u1", they are VISIBLE; if the item uuid is
        // "u2", they are GONE.
        val ownerVisibility =
            if (TextUtils.equals(uuid, adapter?.getItem(this.selectedPosition)?.uuid)) View.VISIBLE else View.GONE
        bottomSheetDialog?.findViewById<View>(R.id.tv_base_info)?.setVisibility(ownerVisibility)
        bottomSheetDialog?.findViewById<View>(R.id.tv_add_clinical)?.setVisibility(ownerVisibility)
        bottomSheetDialog?.show()
    }


    fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {

        selectedPosition = position
        // For status "0" or "12", the method returns even when ensureRealNameAuth returns false,
        // so the detail page never opens for those items.
        if (TextUtils.equals("0", this.adapter?.getItem(position)?.status) || TextUtils.equals(
                "12", this.adapter?.getItem(position)?.status
            )
        ) {
            if (ChatUiUtils.ensureRealNameAuth(getHostActivity())) {
                val intent = Intent(getHostActivity(), AddClinicalActivity::class.java)
                startActivityForResult(
                    intent.putExtra("ctraId", this.adapter?.getItem(this.selectedPosition)?.id), 4225
                )
            }

            return
        }
        // The detail page is started without a request code, so returning from it does not trigger
        // a reload.
        val intent = Intent(getHostActivity(), LcTestDetailActivity::class.java)
        startActivity(
            intent.putExtra("ctraId", this.adapter!!.getItem(position).id)
        )
    }

    fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int): Boolean {

        selectedPosition = position
        // The event is always consumed, but only items with status "0" or "12" get the delete
        // dialog.
        if (!TextUtils.equals("0", this.adapter?.getItem(position)?.status) && !TextUtils.equals(
                "12", this.adapter?.getItem(position)?.status
            )
        ) {
            return true
        }
        showDeleteDialog()
        return true
    }

    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {

        selectedPosition = position
        if (R.id.iv_more_action == v.getId()) {
            showMoreActionDialog()
        } else if (R.id.iv_to_chat == v.getId()) {
            // The chat icon does nothing when the item's groupId is null or empty.
            if (!TextUtils.isEmpty(this.adapter?.getItem(position)?.groupId)) {
                val groupId = this.adapter?.getItem(position)?.groupId
                ChatUiUtils.openGroupChat(groupId, getHostActivity())
            }
        }
    }

    fun onDismissClick(dialog: BottomSheetDialog, v: View?) {
        dialog.dismiss()
    }

    fun onDeleteConfirmClick(dialog: BottomSheetDialog, v: View?) {
        // The dialog is dismissed first, then the delete request is sent for the item at
        // selectedPosition.
        dialog.dismiss()
        deleteTest()
    }

    fun onAddClinicalClick(v: View?) {

        bottomSheetDialog?.dismiss()
        // This is the same launch as the tap path for status "0" or "12", using request code 4225.
        if (ChatUiUtils.ensureRealNameAuth(getHostActivity())) {
            val intent = Intent(getHostActivity(), AddClinicalActivity::class.java)
            startActivityForResult(
                intent.putExtra("ctraId", adapter?.getItem(this.selectedPosition)?.id), 4225
            )
        }
    }

    fun onHospManageClick(v: View?) {

        bottomSheetDialog?.dismiss()

        // ctraRule is "1" when the current user's uuid matches the item's uuid, and otherwise "2"
        // when manage is not "0". For example, a different uuid with manage "1" gives "2", and a
        // null manage also gives "2". It stays empty only when manage is exactly "0".
        var ctraRule = ""
        if (TextUtils.equals(UserInfo.getInstance().uuid, adapter?.getItem(this.selectedPosition)?.uuid)) {
            ctraRule = "1"
        } else if (!TextUtils.equals("0", adapter?.getItem(this.selectedPosition)?.manage)) {
            ctraRule = "2"
        }

        val intent = Intent(getHostActivity(), TestHospManageActivity::class.java)
        startActivityForResult(
            intent.putExtra("ctraId", adapter?.getItem(this.selectedPosition)?.id).putExtra(
                "ctraRule", ctraRule
            ), 4226
        )
    }

    fun onMemManageClick(v: View?) {

        bottomSheetDialog?.dismiss()
        // Member management requires real-name auth, and it is started without a request code, so
        // returning does not reload the list; the group id is passed along with the rule.
        if (ChatUiUtils.ensureRealNameAuth(getHostActivity())) {
            var ctraRule = ""
            if (TextUtils.equals(UserInfo.getInstance().uuid, adapter?.getItem(this.selectedPosition)?.uuid)) {
                ctraRule = "1"
            } else if (!TextUtils.equals("0", adapter?.getItem(this.selectedPosition)?.manage)) {
                ctraRule = "2"
            }

            startActivity(
                Intent(getHostActivity(), TestMemManageActivity::class.java).putExtra(
                    "ctraId", adapter?.getItem(this.selectedPosition)?.id
                ).putExtra("ctraRule", ctraRule).putExtra("groupId", adapter?.getItem(this.selectedPosition)?.groupId)
            )
        }
    }

    fun onPatientManageClick(v: View?) {

        // Unlike member management, this path has no auth check; it passes the item title together
        // with the id and rule.
        bottomSheetDialog?.dismiss()

        var ctraRule = ""
        if (TextUtils.equals(UserInfo.getInstance().uuid, adapter?.getItem(this.selectedPosition)?.uuid)) {
            ctraRule = "1"
        } else if (!TextUtils.equals("0", adapter?.getItem(this.selectedPosition)?.manage)) {
            ctraRule = "2"
        }

        startActivity(
            Intent(getHostActivity(), TestPatientManageActivity::class.java).putExtra(
                "ctraId", adapter?.getItem(this.selectedPosition)?.id
            ).putExtra("title", adapter?.getItem(this.selectedPosition)?.title).putExtra("ctraRule", ctraRule)
        )
    }

    fun onStateAdjustClick(v: View?) {

        // State adjustment uses request code 4226, so a RESULT_OK return reloads the list to show
        // the new status.
        bottomSheetDialog?.dismiss()

        var ctraRule = ""
        if (TextUtils.equals(UserInfo.getInstance().uuid, adapter?.getItem(this.selectedPosition)?.uuid)) {
            ctraRule = "1"
        } else if (!TextUtils.equals("0", adapter?.getItem(this.selectedPosition)?.manage)) {
            ctraRule = "2"
        }

        val intent = Intent(getHostActivity(), TestStateAdjustActivity::class.java)
        startActivityForResult(
            intent.putExtra("ctraId", adapter?.getItem(this.selectedPosition)?.id).putExtra(
                "ctraRule", ctraRule
            ), 4226
        )
    }

    private fun deleteTest() {
        val map = HashMap<String?, Any?>()
        // The !! throws when the adapter, the item or its id is null, before any request is sent.
        map.put("id", adapter?.getItem(this.selectedPosition)?.id!!)
        HttpClient.post(this, ApiUrls.ctraDelBaseUrl, map, object : HttpClient.Listener {
            // On success the server's message is shown and the list is reloaded.
            override fun onSuccess(jsonObject: JSONObject, msg: String, requestParams: MutableMap<String, Any>?) {
                ToastUtils.show(getHostActivity(), msg)
                refresh()
            }

            // On failure only the message is shown, and the list is left as it was.
            override fun onFailure(msg: String?) {
                ToastUtils.show(getHostActivity(), msg)
            }
        })
    }
}
