/*
 * Shows the hospitals of an LcTestEntity in a RecyclerView, each carrying the users that belong to
 * it. showEntity first attaches users to hospitals, then hands the hospital list to the adapter.
 */
package com.gartero.chat.activity.lctest.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.adapter.HospitalListAdapter
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.LcTestEntity

class LcTestHospFragment : BaseFragment2() {
    private var adapter: HospitalListAdapter? = null

    fun bindHospUsers(entity: LcTestEntity) {
        // If either list is null or empty, the method returns early and leaves every hospital's
        // users unchanged.
        if (entity.hospUser.isNullOrEmpty()) return
        if (entity.hospList.isNullOrEmpty()) return
        // Groups users by hospId: users A(h1), B(h2) and C(h1) over hospitals h1 and h3 give h1
        // [A, C] and h3 an empty list.
        entity.hospList!!.forEach { hospList ->        // 绑定医院用户信息
            val filter = entity.hospUser!!.filter { user ->
                user.hospId == hospList.hospId
            }
            hospList.users = filter
        }
    }

    fun showEntity(entity: LcTestEntity?) {
        if (entity == null) return
        bindHospUsers(entity)
        setupHospList(entity.hospList)
    }
    
    fun setupHospList(list: MutableList<LcTestEntity.HospList>?) {
        // The first call creates the adapter and needs the view to exist; later calls only swap
        // the list.
        if (adapter == null) {
            adapter = HospitalListAdapter(requireActivity(), list)
            val rv = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
            rv.layoutManager = LinearLayoutManager(requireActivity())
            rv.adapter = adapter
        } else {
            adapter?.setList(list)
        }
    }


    override fun getLayoutId(): Int = R.layout.layout_recycle

    override fun initView() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
