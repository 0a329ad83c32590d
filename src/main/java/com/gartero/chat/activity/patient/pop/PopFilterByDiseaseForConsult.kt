/*
 * Shows a drop-down filter popup with three levels: top-level departments, sub-departments
 * expanded inline under a department row, and the diseases of a chosen sub-department in a second
 * list. onCreate fetches the top level with pid "0" and puts an "all" entry at index 0. Tapping a
 * department fetches its children once from the same endpoint, using its id as pid. Tapping a
 * sub-department fetches its diseases into diseaseRecycler. Selection lives in the isSelect flags
 * on the entities themselves, and the outcome goes out through func before the popup dismisses.
 */
package com.gartero.chat.activity.patient.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.adapter.DiseaseAdapter
import com.gartero.chat.entity.DiseaseEntity
import com.gartero.chat.entity.MajorEntity
import com.lxj.xpopup.impl.PartShadowPopupView
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class PopFilterByDiseaseForConsult(context: Context) : PartShadowPopupView(context) {
    lateinit var subjectRecycler: RecyclerView
    lateinit var diseaseRecycler: RecyclerView
    /**
     * Shared by getFirstSubject, the click loops in both adapters, loadChildSubjects and
     * scrollToSelectedMajor; it stays null until the first request succeeds, and the click loops
     * dereference it with !!.
     */
    private var majorList: MutableList<MajorEntity>? = null
    private var subjectAdapter: SubjectAdapter? = null
    /**
     * The first argument is 0 when a disease was picked, and 1 with an empty DiseaseEntity when
     * the "all" row was picked.
     */
    var func: ((Int, DiseaseEntity) -> Unit)? = null

    private fun getFirstSubject() {
        val content: MutableMap<String, Any> = HashMap()
        content["pid"] = "0"
        HttpClient.post(context, ApiUrls.hospitalSubjectUrl, content, object :
            HttpClient.Listener {
            override fun onSuccess(data: JSONObject, msg: String, params: Map<String, Any>) {
                val datas = data.getJSONObject("data")
                val jsonArray = datas.getJSONArray("subjectList")
                majorList = JsonUtils.fromJsonList(jsonArray.toString(), MajorEntity::class.java)
                // The "all" row has no id and no children; convert and the click handler recognise
                // it by position 0, not by content.
                val allDisease = MajorEntity()
                allDisease.name = "全部"
                majorList!!.add(0, allDisease)

                subjectAdapter?.setList(majorList)
            }

            // On failure the department list stays empty and majorList stays null.
            override fun onFailure(msg: String) {
            }
        })
    }

    override fun onCreate() {
        subjectRecycler = findViewById(R.id.rv_subject)
        diseaseRecycler = findViewById(R.id.rv_disease)
        subjectRecycler.layoutManager = CustomLinearLayoutManager(context)
        diseaseRecycler.layoutManager = CustomLinearLayoutManager(context)

        subjectAdapter = SubjectAdapter(context)
        subjectRecycler.adapter = subjectAdapter
        // The adapter is attached before the request, so the success callback has an adapter to
        // fill.
        getFirstSubject()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_filter_by_disease_for_consult
    }

    inner class SubjectAdapter(private val mContext: Context) :
        BaseQuickAdapter<MajorEntity, BaseViewHolder>(R.layout.item_subject_first_level_for_consult, null) {
        override fun convert(holder: BaseViewHolder, item: MajorEntity) {
            val index = holder.layoutPosition
            val arrow = holder.getView<ImageView>(R.id.iv_arrow)
            val recyclerView = holder.getView<RecyclerView>(R.id.rv_subject)
            holder.setText(R.id.tv_name, item.name)

            // Row 0 may expand without children, but any other row expands only once childList is
            // loaded. A selected department whose child request has not returned therefore stays
            // collapsed.
            if (item.isSelect && (index == 0 || !item.childList.isNullOrEmpty())) {
                arrow.animate().rotation(180f).setDuration(300)
                if (recyclerView.visibility != View.VISIBLE) {
                    recyclerView.visibility = View.VISIBLE
                }
            } else {
                arrow.animate().rotation(0f).setDuration(300)
                if (recyclerView.visibility != View.GONE) {
                    recyclerView.visibility = View.GONE
                }
            }

            // A new ChildSubjectAdapter is built on every bind, so sub-department selection
            // survives rebinding only through the flags on the child entities.
            bindChildList(recyclerView, item)

            holder.itemView.setOnClickListener {
                // index is the row position captured at bind time and used inside the listener.
                if (index == 0) {
                    //首層
                    item.isSelect = !item.isSelect
                    this.notifyItemChanged(0)

                    for (i in 0 until majorList!!.size) {
                        if (i == 0) {
                            continue
                        }
                        val tag = majorList!![i]
                        if (tag != null && tag.isSelect) {
                            tag.isSelect = false
                            this.notifyItemChanged(i)
                        }
                    }
                    // Choosing "all" clears every department selection above, then reports code 1
                    // and closes without loading diseases.
                    func?.invoke(1, DiseaseEntity())
                    dismiss()
                } else {
                    //拿内层
                    if (item.childList.isNullOrEmpty()) {
                        //拿去下一層科室
                        loadChildSubjects(item.id, item, holder, this)
                    } else {
                        //本地一層
                        item.isSelect = !item.isSelect
                        // Children are already loaded here, so the tap only toggles expansion. The
                        // loop below clears every other selected department, so at most one stays
                        // open.
                        this.notifyItemChanged(index)

                        for (i in 0 until majorList!!.size) {
                            if (i == holder.position) {
                                continue
                            }
                            val tag = majorList!![i]
                            if (tag != null && tag.isSelect) {
                                tag.isSelect = false
                                this.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        }

        fun bindChildList(recyclerView: RecyclerView, item: MajorEntity) {
            if (item.childList.isNullOrEmpty()) {
                return
            }
            val adapter = ChildSubjectAdapter(mContext, item.childList)
            recyclerView.layoutManager = CustomLinearLayoutManager(mContext)
            recyclerView.adapter = adapter
        }

    }

    /**
     * Called on the first tap of a department with no loaded children. The success path both
     * stores the children and toggles selection, so one tap fetches and expands. If the server
     * returns an empty list, childList stays empty and the next tap fetches again.
     */
    private fun loadChildSubjects(
        id: String,
        item: MajorEntity,
        holder: BaseViewHolder,
        adapter: SubjectAdapter
    ) {
        val content: MutableMap<String, Any> = HashMap()
        content["pid"] = id
        HttpClient.post(context, ApiUrls.hospitalSubjectUrl, content, object : HttpClient.Listener {
            override fun onSuccess(data: JSONObject, msg: String, params: Map<String, Any>) {
                val datas = data.getJSONObject("data")
                val jsonArray = datas.getJSONArray("subjectList").toString()
                item.childList = JsonUtils.fromJsonList(jsonArray, MajorEntity::class.java)
                item.isSelect = !item.isSelect
                // The position is read from the holder when the response arrives, not when the row
                // was tapped.
                adapter.notifyItemChanged(holder.layoutPosition)

                for (i in 0 until majorList!!.size) {
                    if (i == holder.layoutPosition) {
                        continue
                    }
                    val tag = majorList!![i]
                    if (tag != null && tag.isSelect) {
                        tag.isSelect = false
                        adapter.notifyItemChanged(i)
                    }
                }
            }

            // On failure the row stays collapsed and childList stays empty, so the next tap
            // repeats the request.
            override fun onFailure(msg: String) {
            }

        })
    }

    inner class ChildSubjectAdapter(private val mContext: Context, data: MutableList<MajorEntity>?) :
        BaseQuickAdapter<MajorEntity, BaseViewHolder>(R.layout.item_subject_second_level_for_consult, data) {
        override fun convert(holder: BaseViewHolder, item: MajorEntity) {
            // Captured at bind time, like index in SubjectAdapter, and used by the click listener
            // below.
            val index = holder.layoutPosition
            holder.setText(R.id.tv_name, item.name)
            if (item.isSelect) {
                holder.setTextColor(R.id.tv_name, ColorUtils.getColor(context, R.color.colorAccent))
                holder.setVisible(R.id.v_tag, true)
            } else {
                holder.setTextColor(R.id.tv_name, ColorUtils.getColor(context, R.color.text_dark))
                // Unselected rows hide the v_tag marker entirely instead of leaving it invisible.
                holder.setGone(R.id.v_tag, true)
            }

            holder.itemView.setOnClickListener {
                // Tapping the already selected sub-department unselects it, yet loadDiseases still
                // runs for it below.
                item.isSelect = !item.isSelect
                this.notifyItemChanged(index)

                // data is this adapter's own list, so only siblings under the same department are
                // cleared.
                for (i in 0 until data.size) {
                    if (i == index) {
                        continue
                    }
                    val tag = data[i]
                    if (tag.isSelect) {
                        tag.isSelect = false
                        this.notifyItemChanged(i)
                    }
                }

                // Runs on every tap, whichever way the flag was toggled.
                loadDiseases(item)
            }
        }

    }

    private fun loadDiseases(item: MajorEntity) {
        val content: MutableMap<String, Any> = HashMap()
        // The sub-department id is sent as subjectCode.
        content["subjectCode"] = item.id
        HttpClient.post(
            context,
            ApiUrls.listDiseaseUrl,
            content,
            object : HttpClient.Listener {
                override fun onSuccess(data: JSONObject, msg: String, params: Map<String, Any>) {
                    val jsonArray = data.getJSONArray("data").toString()
                    val diseaseList =
                        JsonUtils.fromJsonList(jsonArray, DiseaseEntity::class.java)

                    //添加科目到病症
                    val diseaseAdapter = DiseaseAdapter(diseaseList, context)
                    // Each response replaces the disease adapter. If two requests overlap, the
                    // list shows whichever response arrived last.
                    diseaseRecycler.adapter = diseaseAdapter

                    diseaseAdapter.setOnItemClickListener { _, _, position ->
                        if (!diseaseAdapter.getItem(position).isSelect) {
                            diseaseAdapter.data[position].isSelect = true
                            // The callback fires before the other flags are cleared; the loop
                            // below then leaves only this disease selected.
                            func?.invoke(0, diseaseAdapter.getItem(position))
                            for (i in 0 until diseaseAdapter.data.size) {
                                if (i == position) {
                                    continue
                                }
                                if (diseaseAdapter.data[i].isSelect) {
                                    diseaseAdapter.data[i].isSelect = false
                                    diseaseAdapter.notifyItemChanged(i)
                                }
                            }
                            diseaseAdapter.notifyItemChanged(position)
                        }
                        // Dismisses whether or not a new disease was chosen.
                        dismiss()
                    }

                }

                override fun onFailure(msg: String) {

                }

            })
    }

    /**
     * Scrolls to the first selected top-level row. It does nothing before the first load or when
     * no department is selected, and sub-department selections are not considered.
     */
    fun scrollToSelectedMajor() {
        val list = majorList ?: return
        for (i in list.indices) {
            if (list[i].isSelect) {
                subjectRecycler.smoothScrollToPosition(i)
                return
            }
        }
    }
}
