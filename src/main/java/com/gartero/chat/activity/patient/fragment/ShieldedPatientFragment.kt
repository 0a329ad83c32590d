/*
 * Shows patients in a list where each row has a shield button, and asks for confirmation in a
 * dialog before showing a toast. initData reads the business type from the arguments, then builds
 * the adapter over a list created locally. search stores the keyword and calls refresh. refresh
 * reloads only through pageHelper, and nothing in this class assigns pageHelper, so the call does
 * nothing while it is null.
 */
package com.gartero.chat.activity.patient.fragment

import app.adapter4.ShieldPatientAdapter
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import org.json.JSONObject

class ShieldedPatientFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {
    private var businessType: String? = null
    private var keyWord: String? = null
    private var patients: MutableList<PatientEntity>? = null
    private var adapter: ShieldPatientAdapter? = null
    private var pageHelper: PagingHelper<PatientEntity, ShieldPatientAdapter>? = null

    override fun getLayoutId(): Int = R.layout.fragment_shielded_patient

    override fun initData() {
        // Yields null when the fragment was created without arguments, for example without going
        // through newInstance.
        businessType = arguments?.getString(BusinessArgKeys2.BUSINESS_TYPE)
        setupAdapter()
    }

    override fun refresh() {
        pageHelper?.reload()
    }

    /**
     * Ignores jo and returns a new empty list on every call.
     */
    override fun parseList(jo: JSONObject): List<Any> = ArrayList()

    fun search(keyWord: String) {
        this.keyWord = keyWord
        refresh()
    }

    private fun setupAdapter() {
        // The adapter starts with eighteen default-constructed PatientEntity rows.
        patients = mutableListOf(
            PatientEntity(),
            PatientEntity(),
            PatientEntity(),
            PatientEntity(),
            PatientEntity(),
            PatientEntity(),
            PatientEntity(),
            PatientEntity(),
            PatientEntity(),
            PatientEntity(),
            PatientEntity(),
            PatientEntity(),
            PatientEntity(),
            PatientEntity(),
            PatientEntity(),
            PatientEntity(),
            PatientEntity(),
            PatientEntity()
        )
        val adapter = ShieldPatientAdapter(mActivity, patients)
        // The item click listener is empty, so tapping a row does nothing; only the tv_shield
        // child view has an action.
        adapter.setOnItemClickListener { _, _, _ -> }
        // The child click listener below fires only for view IDs registered here, so it must stay
        // in step with the id checked there.
        adapter.addChildClickViewIds(R.id.tv_shield)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_shield) {
                ChatUiUtils.showConfirmDialog(mActivity, "提示", "取消屏蔽患者后，患者会恢复至原分组", null, null, false, object : DialogOptCallback {
                    override fun onPositiveAction() {
                        // Confirming only shows a toast; this code neither sends a request nor
                        // changes the list.
                        ToastUtils.show(mActivity, "取消屏蔽")
                    }

                    override fun onNegtiveAction() {
                    }
                })
            }
        }
        this.adapter = adapter

        // The !! requires the fragment's view to exist when initData runs; if it is null, this
        // line throws.
        val rvRecycler: RecyclerView = view!!.findViewById(R.id.rv_recycler)
        rvRecycler.layoutManager = CustomLinearLayoutManager(mActivity)
        rvRecycler.adapter = adapter
    }

    /**
     * Returns the base URL whatever map contains.
     */
    override fun buildUrl(map: androidx.collection.ArrayMap<String?, Any?>): String = ApiUrls.baseUrl

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(businessType: String, param2: String): ShieldedPatientFragment {
            val fragment = ShieldedPatientFragment()
            val args = Bundle()
            args.putString(BusinessArgKeys2.BUSINESS_TYPE, businessType)
            args.putString(BusinessArgKeys2.PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
