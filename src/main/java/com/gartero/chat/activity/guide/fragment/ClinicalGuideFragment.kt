/*
 * Shows two server-backed lists in one screen: guides in a vertical list and the user's diseases
 * in a three-column grid. newInstance stores a business type that initView reads to choose between
 * a titled layout with a back button and a status-bar layout. initView then registers for events
 * and attaches empty adapters. Each time the fragment resumes or is shown again, both lists are
 * requested and their adapters' contents are replaced, and a ClinicalGuideEvent reloads the
 * disease grid only. All view lookups go through findCachedView, whose cache lives only as long as
 * the current view.
 */
package com.gartero.chat.activity.guide.fragment

import com.gartero.chat.activity.guide.adapter.DiseaseAdapter
import com.gartero.chat.activity.guide.adapter.SubjectAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.guide.ClinicalGuideThreeActivity
import com.gartero.chat.activity.guide.MedicalGuideActivity
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.GuideEntity
import com.gartero.chat.event.ClinicalGuideEvent
import com.gartero.chat.utils.ChatUiUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ClinicalGuideFragment : BaseFragment2() {
    @kotlin.jvm.JvmField
    var guideList: MutableList<GuideEntity>? = null
    @kotlin.jvm.JvmField
    var diseaseList: MutableList<GuideEntity.DiseaseListBean>? = null
    @kotlin.jvm.JvmField
    var allAdapter: SubjectAdapter? = null
    @kotlin.jvm.JvmField
    var diseaseAdapter: DiseaseAdapter? = null
    @kotlin.jvm.JvmField
    var businessType: String? = null
    /**
     * Makes loading() run only on the first visible load, whichever of onResume and
     * onHiddenChanged gets there first; later reloads skip it.
     */
    @kotlin.jvm.JvmField
    var firstLoad: Boolean = true
    /**
     * Id-to-view map filled by findCachedView and emptied in onDestroyView, so views of a
     * destroyed layout are never handed out.
     */
    @kotlin.jvm.JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap<Int, View>()


    override fun getLayoutId(): Int {
        return R.layout.fragment_clinical_guide
    }

    override fun initView() {
        ChatUiUtils.setStatusBarPlaceholder(getHostActivity(), findCachedView(R.id.view_bar))
        val args: Bundle? = getArguments()
        // With no arguments, businessType stays null and the else branch applies.
        businessType = if (args != null) args.getString("param1") else null
        // "1" selects the titled layout: its own title and back button, no status-bar placeholder.
        // Any other value shows the placeholder and hides the title bar and back button.
        if (TextUtils.equals("1", businessType)) {
            (findCachedView(R.id.tv_title) as TextView).setText("肿瘤指南")
            findCachedView(R.id.view_bar)!!.setVisibility(View.GONE)
            findCachedView(R.id.in_title)!!.setVisibility(View.VISIBLE)
            (findCachedView(R.id.iv_back) as ImageView).setVisibility(View.VISIBLE)
            (findCachedView(R.id.tv_title_msg) as TextView).setVisibility(View.GONE)
        } else {
            findCachedView(R.id.view_bar)!!.setVisibility(View.VISIBLE)
            findCachedView(R.id.in_title)!!.setVisibility(View.GONE)
            (findCachedView(R.id.iv_back) as ImageView).setVisibility(View.GONE)
            (findCachedView(R.id.tv_title_msg) as TextView).setVisibility(View.VISIBLE)
        }
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this)
        // Adapters are attached before any data arrives, so later responses only swap their
        // contents.
        setupAdapters()
    }

    fun updateGuideList(jsonObject: JSONObject) {
        // Expects the list under data.list; a missing key throws, and the loaders catch and log
        // that.
        val array = jsonObject.getJSONObject("data").getJSONArray("list")
        val guides: MutableList<GuideEntity> =
            JsonUtils.fromJsonList(array.toString(), GuideEntity::class.java)
        // An empty list leaves the adapter's current items in place rather than clearing them.
        if (!guides.isEmpty()) {
            if (allAdapter != null) {
                allAdapter!!.setNewInstance(guides)
            }
        }
    }

    fun updateDiseaseList(jsonObject: JSONObject) {
        val array = jsonObject.getJSONObject("data").getJSONArray("list")
        val diseases: MutableList<GuideEntity.DiseaseListBean> =
            JsonUtils.fromJsonList(array.toString(), GuideEntity.DiseaseListBean::class.java)
        // Unlike the guide list, an empty result is shown: the grid is hidden and tv2 takes its
        // place.
        if (!diseases.isEmpty()) {
            (findCachedView(R.id.recycler) as RecyclerView).setVisibility(View.VISIBLE)
            (findCachedView(R.id.tv2) as TextView).setVisibility(View.GONE)
            if (diseaseAdapter != null) {
                diseaseAdapter!!.setNewInstance(diseases)
            }
        } else {
            (findCachedView(R.id.recycler) as RecyclerView).setVisibility(View.GONE)
            (findCachedView(R.id.tv2) as TextView).setVisibility(View.VISIBLE)
        }
    }

    fun loadGuideList() {
        // Posts with no parameters; on failure only the loading state is hidden, so the list keeps
        // what it showed before.
        HttpClient.post(this, ApiUrls.selectClinicalGuidelinesPositionUrl, emptyMap<String, String>(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                // A malformed response is logged instead of crashing, and finally hides the
                // loading state on both success and parse error.
                try {
                    updateGuideList(jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    hideLoading()
                }
            }
        })
    }

    fun loadDiseaseList() {
        // Same flow as loadGuideList, but against the disease endpoint and through
        // updateDiseaseList.
        HttpClient.post(this, ApiUrls.myClinicalGuidelinesDiseaseUrl, emptyMap<String, String>(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                hideLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                try {
                    updateDiseaseList(jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    hideLoading()
                }
            }
        })
    }

    fun setupAdapters() {
        diseaseAdapter = DiseaseAdapter(getHostActivity(), diseaseList)
        // A tap reads the tapped item's name, diseaseId and positionId and passes them as the
        // "name", "id" and "positionId" extras.
        diseaseAdapter!!.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(getHostActivity(), ClinicalGuideThreeActivity::class.java)
                    .putExtra("name", diseaseAdapter!!.getItem(position).name)
                    .putExtra("id", diseaseAdapter!!.getItem(position).diseaseId)
                    .putExtra("positionId", diseaseAdapter!!.getItem(position).positionId)
            )
        }
        val recycler: RecyclerView = findCachedView(R.id.recycler) as RecyclerView
        // Diseases are laid out three per row, e.g. seven items fill rows of 3, 3 and 1.
        recycler.setLayoutManager(GridLayoutManager(getHostActivity(), 3))
        recycler.setAdapter(diseaseAdapter)
        allAdapter = SubjectAdapter(getHostActivity(), guideList)
        val allRecycler: RecyclerView = findCachedView(R.id.all_recycler) as RecyclerView
        allRecycler.setLayoutManager(CustomLinearLayoutManager(getHostActivity()))
        allRecycler.setAdapter(allAdapter)
    }

    @OnClick(R.id.iv_back, R.id.tv_more)
    fun onClick(v: View) {
        when (v.getId()) {
            R.id.tv_more -> startActivity(
                Intent(
                    getHostActivity(), MedicalGuideActivity::class.java
                )
            )

            // Finishes the whole host activity; iv_back is only made visible in the businessType
            // "1" layout.
            R.id.iv_back -> getHostActivity().finish()
            else -> {}
        }
    }

    override fun onDestroy() {
        // Balances the register call in initView so the event bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Forgets views of the old layout; after the view is recreated, each id is looked up again
        // on first use.
        clearViewCache()
    }

    /**
     * Delivered on the main thread and refreshes only the disease grid, not the guide list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiseaseGroupEvent(event: ClinicalGuideEvent) {
        loadDiseaseList()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Both lists reload every time the fragment becomes visible again, not just the first
        // time.
        if (!hidden) {
            if (firstLoad) {
                firstLoad = false
                loading()
            }
            loadGuideList()
            loadDiseaseList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Same load sequence as onHiddenChanged; firstLoad ensures loading() runs at most once
        // across both paths.
        if (firstLoad) {
            firstLoad = false
            loading()
        }
        loadGuideList()
        loadDiseaseList()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Checks the cache first, then the fragment's root view. It returns null when the view is not
     * created yet or the id is absent, and only hits are cached, so a miss is searched again on
     * the next call.
     */
    fun findCachedView(id: Int): View? {
        var view: View? = viewCache.get(id)
        if (view == null) {
            val root: View? = getView()
            if (root != null) {
                view = root.findViewById(id)
                if (view != null) {
                    viewCache.put(id, view)
                }
            }
        }
        return view
    }

    companion object {
        /**
         * Stores businessType under "param1", the key initView reads back; passing "1" gives the
         * titled layout.
         */
        fun newInstance(businessType: String?): ClinicalGuideFragment {
            val fragment = ClinicalGuideFragment()
            val args = Bundle()
            args.putString("param1", businessType)
            fragment.setArguments(args)
            return fragment
        }
    }
}
