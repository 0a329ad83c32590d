/*
 * Shows the competitions tied to a news item and returns the ids the user checks to the host
 * activity. onResume starts a one-time load through onExtraData(1), which picks a URL from
 * businessType, posts it with HttpClient and hands the reply and its tag to handleJsonResponse.
 * The matching tag in onResponseSuccess parses the rows, and refreshList then builds or
 * diff-updates the CompEventAdapter. Type 99 hides the confirm button and lets a long press delete
 * an entry through onExtraData(2). A CompCollectEvent reloads the list, so registering in
 * onActivityCreated must stay paired with unregistering in onDestroy.
 */
package com.gartero.chat.activity.comp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.comp.CompEventAdapter
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity
import com.gartero.chat.app.BaseFragment2
import com.gartero.chat.entity.CompEventEntity
import com.gartero.chat.event.CompCollectEvent
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class SignCompForMdtFragment : BaseFragment2() {
    var newsId: String? = null;
    var businessType: Int = 0
    /**
     * Replaced wholesale on every tag 1 response; getCheckedIds, the delete dialog and the confirm
     * handler all read this list.
     */
    var events = mutableListOf<CompEventEntity>()
    var adapter: CompEventAdapter? = null
    /**
     * Set by showCancelDialog so that the delete request and the later removeAt in
     * onResponseSuccess target the same row.
     */
    var selectedPosition = 0
    /**
     * Lets onResume load only once; later reloads come from CompCollectEvent.
     */
    var pendingLoad = true
    /**
     * Starts from the fragment arguments but is overwritten by the hasForm flag of any list
     * response that carries it.
     */
    var selectMode = false
    var formFlag: String? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_sign_comp_for_mdt
    }

    override fun onExtraData(tag: Int, vararg strings: String?) {
        // Reset on every call so keys from an earlier request never carry over into the next one.
        params = mutableMapOf()
        when (tag) {
            2 -> {
                loading()
                requestTag = ApiUrls.delCookieMatchUrl
                val list = mutableListOf<String>()
                // Requires a non-null id in strings[0]; the endpoint takes a list even though only
                // one id is sent.
                list.add(strings[0]!!)
                params["matchIds"] = list
            }

            1 -> {
                loading()
                // Each businessType picks its own list URL: for example, 3 selects
                // mdtListNewsMatchUrl and 99 selects listCookieMatchUrl. Values without a branch,
                // such as 0, leave requestTag as it was.
                if (businessType == 3) {
                    requestTag = ApiUrls.mdtListNewsMatchUrl
                } else if (businessType == 4) {
                    requestTag = ApiUrls.noteListNewsMatchUrl
                } else if (businessType == 2) {
                    requestTag = ApiUrls.news2ListNewsMatchUrl
                } else if (businessType == 1) {
                    requestTag = ApiUrls.news1ListNewsMatchUrl
                } else if (businessType == 5) {
                    // type 5 keeps the current request tag
                } else if (businessType == 99) {
                    requestTag = ApiUrls.listCookieMatchUrl
                } else if(businessType == 6){
                    requestTag = ApiUrls.caseListNewsMatchUrl
                }
                // A null or empty newsId means the request carries no newsId key at all.
                if (!TextUtils.isEmpty(newsId)) {
                    params["newsId"] = newsId
                }
            }
        }
        // The same tag is passed on through the callback, so the reply is handled by the branch
        // that issued the request.
        HttpClient.postRaw(this, requestTag, params, object : StringCallback() {
            override fun onError(response: com.lzy.okgo.model.Response<String?>?) {
                super.onError(response)
                LogUtils.log(className, "onError:" + response!!.body())
                onSystemError()
            }

            override fun onSuccess(response: com.lzy.okgo.model.Response<String?>?) {
                LogUtils.log(className, "onSuccess:" + response!!.body())
                // Loading is hidden before parsing, so the spinner is gone even when no rows come
                // back.
                hideLoading()
                handleJsonResponse(tag, response.body())
            }

        })
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Only the layout manager and the confirm visibility are set here; refreshList attaches
        // the adapter once data arrives.
        requireView().findViewById<RecyclerView>(R.id.rv_mdt).layoutManager = CustomLinearLayoutManager(activity)
        if (businessType == 99) {
            requireView().findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_confirm).visibility = View.VISIBLE
        }
    }

    override fun onResponseSuccess(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            1 -> {
                if (jsonObject != null && jsonObject.has("hasForm")) {
                    formFlag = jsonObject.getString("hasForm")
                    // A hasForm of "1" turns on single-choice selection, any other value turns it
                    // off, and a response without the key keeps the value from the arguments.
                    selectMode = TextUtils.equals("1", formFlag)
                }
                // A missing data or list key makes getJSONObject or getJSONArray throw a
                // JSONException. A null jsonObject makes arr null, and the string "null" is then
                // passed to the parser.
                val arr = jsonObject?.getJSONObject("data")?.getJSONArray("list")
                events = JsonUtils.fromJsonList(arr.toString(), CompEventEntity::class.java)
                refreshList()
            }

            2 -> {
                // Removes the row the dialog was opened for; the empty-state label then follows
                // whether events is empty.
                adapter?.removeAt(selectedPosition)
                if (events.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_default_desc).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_default_desc).visibility = View.GONE
                }
            }
        }
    }

    var dialog: BottomSheetDialog? = null;


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun signEvent(event: CompCollectEvent) {
        // Refetches the whole list with the current businessType and newsId. Delivery is on the
        // main thread because the reply updates views.
        onExtraData(1)
    }

    fun showCancelDialog(position: Int) {
        selectedPosition = position
        // A new dialog is built on each call and kept in dialog so the button listeners can
        // dismiss it.
        dialog = BottomSheetDialog(context!!, R.style.BottomSheetDialog)
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_cancel_collect, null)
        dialog?.setContentView(inflate)
        inflate.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dialog?.dismiss()
        }
        inflate.findViewById<View>(R.id.btn_submit).setOnClickListener {
            dialog?.dismiss()
            // Sends the delete request as tag 2 with the row's id; the row stays on screen until
            // the reply succeeds.
            onExtraData(2, events[selectedPosition].id.toString())
        }
        dialog?.show()
    }


    /**
     * Collects the ids of checked rows in list order: in multi-select mode, checked rows 1 and 3
     * give [id1, id3], while single-choice mode yields at most one id.
     */
    fun getCheckedIds(): ArrayList<String> {
        val list = arrayListOf<String>()
        for (event in events) {
            if (event.isChecked) {
                list.add(event.id.toString())
            }
        }
        return list
    }

    fun refreshList() {
        // An empty result hides confirm for every type and clears any rows already shown.
        if (events.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_default_desc).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE
            adapter?.setDiffNewData(events)
            return
        }
        if (requireView().findViewById<TextView>(R.id.tv_default_desc).visibility != View.GONE) {
            requireView().findViewById<TextView>(R.id.tv_default_desc).visibility = View.GONE
        }
        // Type 99 never shows confirm, matching initViews.
        if (businessType != 99) {
            requireView().findViewById<TextView>(R.id.tv_confirm).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE
        }
        // The adapter is created once, from the first non-empty list; later results go through
        // setDiffNewData and CompEventDiffCallback, so only changed rows redraw.
        if (adapter == null) {
            val compAdapter = CompEventAdapter(events, businessType, activity!!)
            compAdapter.setDiffCallback(CompEventAdapter.CompEventDiffCallback)
            compAdapter.setOnItemClickListener { _, _, position ->
                val intent = Intent(mActivity, FenraLiaCompDetailActivity::class.java)
                intent.putExtra("matchId", compAdapter.getItem(position).id.toString())
                if (businessType != 99) {
                    intent.putExtra("SHOW_SIGN_BTN", false)
                }
                startActivity(intent)
            }
            // Only the iv_check view of each row triggers the child-click listener below.
            compAdapter.addChildClickViewIds(R.id.iv_check)
            compAdapter.setOnItemChildClickListener { _, _, position ->
                if (selectMode) {
                    compAdapter.getItem(position).isChecked = !compAdapter.getItem(position).isChecked
                    compAdapter.notifyItemChanged(position)
                    // 单选模式 刷新其他的数据
                    if (compAdapter.getItem(position).isChecked) {
                        // For example, with row 0 checked, checking row 2 clears row 0 and
                        // refreshes both rows, so at most one row stays checked; unchecking a row
                        // clears nothing else.
                        for (i in events.indices) {
                            if (i != position) {
                                if (events[i].isChecked) {
                                    events[i].isChecked = false
                                    compAdapter.notifyItemChanged(i)
                                }
                            }
                        }
                    }
                } else {
                    // Outside selectMode each check box toggles on its own, so several rows may be
                    // checked at once.
                    compAdapter.getItem(position).isChecked = !compAdapter.getItem(position).isChecked
                    compAdapter.notifyItemChanged(position)

                }
            }
            adapter = compAdapter
            compAdapter.setOnItemLongClickListener { _, _, position ->
                if (businessType == 99) {
                    showCancelDialog(position)
                    return@setOnItemLongClickListener true
                } else {
                    return@setOnItemLongClickListener true
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rv_mdt).adapter = adapter
        } else {
            adapter?.setDiffNewData(events)
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.getDefault().register(this)
        initViews(savedInstanceState)
    }

    @OnClick(R.id.tv_confirm)
    fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.tv_confirm -> {
                // Does nothing on an empty list and shows a toast when nothing is checked.
                // Otherwise the checked ids go back as a string ArrayList under "list", and the
                // host activity closes with RESULT_OK.
                if (events.isEmpty()) {
                    return
                }
                val list = getCheckedIds()
                if (list.isEmpty()) {
                    ToastUtils.show(mActivity, "请选择比赛")
                    return
                }
                mActivity.setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra("list", list))
                mActivity.finish()
            }
        }
    }

    /**
     * The first load comes from onResume through pendingLoad instead.
     */
    override fun needLoadData(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys must match those written by newInstance: param1 carries newsId and param2
            // carries businessType.
            newsId = it.getString("param1")
            businessType = it.getInt("param2")
            selectMode = it.getBoolean("selectMode")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (pendingLoad) {
            pendingLoad = false
            onExtraData(1)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String?, businessType: Int, selectMode: Boolean): SignCompForMdtFragment {
            val fragment = SignCompForMdtFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putInt("param2", businessType)
            args.putBoolean("selectMode", selectMode)
            fragment.arguments = args
            return fragment
        }
    }
}
