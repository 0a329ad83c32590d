/*
 * Binds each MedicalEntity into an item_pa_medical_case_v2 row: a dated header, a tag and labels
 * driven by dangerLevel and type, and nested lists for images, videos, audio and files parsed from
 * JSON strings. convert runs in a fixed order. The early type-based visibility settings act as
 * defaults that the later checks on images, audio, files, disease and description replace. Tapping
 * an image opens PicturePreviewV2Activity with the full image list, and each nested list forwards
 * its touches to the row view. downloadFile fetches a FileEntity and opens it once the download
 * succeeds.
 */
package app.adapter4

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.entity.MedicalEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.image.ImageAdapter
import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.VideoEntity
import app.clinic.VoiceEntity
import json.JsonUtils
import network.HttpClient
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File
import java.io.Serializable
import java.util.Date

/**
 * activity supplies colors, the nested adapters' context, the preview launch and the download
 * directory.
 */
class FenraLiaAdapter2(val activity: Activity, supplier: MutableList<MedicalEntity>?) : BaseQuickAdapter<MedicalEntity, BaseViewHolder>(R.layout.item_pa_medical_case_v2, supplier) {
    var expanded: Boolean = false

    /**
     * Builds the row in passes: header, level labels, type layout, category label, media lists,
     * then text fields. two, three and title collect the dangerLevel labels so that the type
     * branch can choose which one tag_tv shows.
     */
    override fun convert(holder: BaseViewHolder, data: MedicalEntity) {
        var two = ""
        var three = ""
        var title = ""

        // addTime is in seconds and is scaled to milliseconds first; for example, 1500 becomes
        // 1500000. The header is the slash-formatted date, a space, then the weekday name.
        var weekday = DateUtils2.getWeekdayName(Date(data.addTime * 1000))
        val date = DateUtils2.formatSlashDate(data.addTime * 1000)
        holder.setText(R.id.tv_date_add, date + " " + weekday)

        val rv_image = holder.getView<RecyclerView>(R.id.recycler)
        val rv_video = holder.getView<RecyclerView>(R.id.recyclerViewVideo)
        // Levels 1 to 4 each set a tag color and three label variants. An empty or any other level
        // leaves all three labels empty and sets no color.
        if (!TextUtils.isEmpty(data.dangerLevel)) {
            if (data.dangerLevel == "1") {
                holder.setTextColor(R.id.tag_tv,
                    ContextCompat.getColor(activity, R.color.green_25d49d))
                two = "正常"
                three = "感觉正常"
                // Level 1 has an empty title, so a type -11 row with level 1 shows an empty tag.
                title = ""
            } else if (data.dangerLevel == "2") {
                holder.setTextColor(R.id.tag_tv, ContextCompat.getColor(activity, R.color.colorAccent))
                two = "减轻"
                three = "较前减轻"
                title = "低风险"
            } else if (data.dangerLevel == "3") {
                holder.setTextColor(R.id.tag_tv, ContextCompat.getColor(activity, R.color.yellow10))
                two = "平稳"
                three = "感觉稳定"
                title = "中风险"
            } else if (data.dangerLevel == "4") {
                holder.setTextColor(R.id.tag_tv, ContextCompat.getColor(activity, R.color.orange4))
                two = "加重"
                three = "较前加重"
                title = "高风险"
            }
        }


        val conMenu: ConstraintLayout = holder.getView<ConstraintLayout>(R.id.con_medical_record)
        val rv_audio = holder.getView<RecyclerView>(R.id.recyclerViewAudio)
        val rv_file2 = holder.getView<RecyclerView>(R.id.recyclerViewFile)
        // doctorTv becomes the prefix of the tv_mem line further down; types without a branch
        // below keep this default.
        var doctorTv = "智连专家"
        // Each branch sets which optional views show, and setGone(id, true) hides a view. What
        // these branches finally decide is tag_tv, tv_hosp_new, tv_bed and doctorTv. The image,
        // audio, file, diagnosis and description settings made here are replaced by the data
        // checks further down, all of which run whenever type is non-empty.
        if (!TextUtils.isEmpty(data.type)) {
            if (data.type == "5") {
                doctorTv = "上报专家"
                rv_image.setVisibility(View.VISIBLE)
                rv_audio.setVisibility(View.GONE)
                rv_file2.setVisibility(View.GONE)
                holder.setGone(R.id.tv_desc, false)
                holder.setGone(R.id.tag_tv, false)
                // Type 5 tags the row with the short level word held in two.
                holder.setText(R.id.tag_tv, two)
                val tvHospNew: View = holder.getView<View>(R.id.tv_hosp_new)
                tvHospNew.visibility = View.GONE
                val tvBed: TextView = holder.getView<TextView>(R.id.tv_bed)
                tvBed.visibility = View.GONE
                val tvDiagnosis: TextView = holder.getView<TextView>(R.id.tv_diagnosis)
                tvDiagnosis.visibility = View.GONE
            } else if (data.type == "-18") {
                doctorTv = "报到专家"
                rv_audio.setVisibility(View.GONE)
                rv_file2.setVisibility(View.GONE)
                holder.setGone(R.id.tv_diagnosis, true)
                rv_image.setVisibility(View.GONE)
                holder.setGone(R.id.tag_tv, true)
                holder.setGone(R.id.tv_desc, true)
                val tvHospNew: View = holder.getView<View>(R.id.tv_hosp_new)
                tvHospNew.visibility = View.GONE
                val tvBed: TextView = holder.getView<TextView>(R.id.tv_bed)
                tvBed.visibility = View.GONE
            } else if (data.type == "-11") {
                rv_image.setVisibility(View.VISIBLE)
                doctorTv = "记录专家"
                holder.setGone(R.id.tv_diagnosis, false)
                holder.setGone(R.id.tv_desc, false)
                holder.setGone(R.id.tag_tv, false)
                holder.setText(R.id.tag_tv, title)
                val tvHospNew: View = holder.getView<View>(R.id.tv_hosp_new)
                tvHospNew.visibility = View.GONE
                val tvBed: TextView = holder.getView<TextView>(R.id.tv_bed)
                tvBed.visibility = View.GONE
                rv_audio.setVisibility(View.VISIBLE)
                rv_file2.setVisibility(View.VISIBLE)
            } else if (data.type == "3") {
                holder.setGone(R.id.tv_diagnosis, true)
                rv_audio.setVisibility(View.GONE)
                rv_file2.setVisibility(View.GONE)
                holder.setGone(R.id.tag_tv, false)
                holder.setTextColor(R.id.tag_tv, ContextCompat.getColor(activity, R.color.black_4))
                holder.setText(R.id.tag_tv, "住院")
                val tvHospNew: View = holder.getView<View>(R.id.tv_hosp_new)
                tvHospNew.visibility = View.VISIBLE
                val tvBed: TextView = holder.getView<TextView>(R.id.tv_bed)
                tvBed.visibility = View.VISIBLE
                rv_image.setVisibility(View.GONE)
                holder.setGone(R.id.tv_desc, true)
                doctorTv = "智连专家"
            } else if (data.type == "4") {
                holder.setGone(R.id.tv_diagnosis, true)
                rv_audio.setVisibility(View.GONE)
                rv_file2.setVisibility(View.GONE)
                holder.setGone(R.id.tag_tv, false)
                holder.setTextColor(R.id.tag_tv, ContextCompat.getColor(activity, R.color.black_4))
                holder.setText(R.id.tag_tv, "非住院")
                val tvHospNew: View = holder.getView<View>(R.id.tv_hosp_new)
                tvHospNew.visibility = View.VISIBLE
                val tvBed: TextView = holder.getView<TextView>(R.id.tv_bed)
                tvBed.visibility = View.GONE
                rv_image.setVisibility(View.GONE)
                holder.setGone(R.id.tv_desc, true)
                doctorTv = "智连专家"
            } else if (data.type == "-10") {
                holder.setGone(R.id.tv_diagnosis, true)
                rv_image.setVisibility(View.VISIBLE)
                holder.setGone(R.id.tv_desc, false)
                doctorTv = "查房专家"
                holder.setGone(R.id.tag_tv, false)
                holder.setText(R.id.tag_tv, three)
                rv_audio.setVisibility(View.GONE)
                rv_file2.setVisibility(View.GONE)
                val tvHospNew: View = holder.getView<View>(R.id.tv_hosp_new)
                tvHospNew.visibility = View.GONE
                val tvBed: TextView = holder.getView<TextView>(R.id.tv_bed)
                tvBed.visibility = View.GONE
            } else {
                rv_audio.setVisibility(View.GONE)
                rv_file2.setVisibility(View.GONE)
                holder.setGone(R.id.tv_diagnosis, true)
                rv_image.setVisibility(View.GONE)
                holder.setGone(R.id.tag_tv, true)
                holder.setGone(R.id.tv_desc, true)
                val tvHospNew: View = holder.getView<View>(R.id.tv_hosp_new)
                tvHospNew.visibility = View.GONE
                val tvBed: TextView = holder.getView<TextView>(R.id.tv_bed)
                tvBed.visibility = View.GONE
            }
        }


        //床位号
        if (!TextUtils.isEmpty(data.bed)) {
            // The bed suffix is appended only when the value lacks it, so "12" and "12床" both
            // render as 床位号：12床. An empty bed clears the text.
            if (!data.bed.contains("床")) {
                holder.setText(R.id.tv_bed, "床位号：" + data.bed + "床")
            } else {
                holder.setText(R.id.tv_bed, "床位号：" + data.bed)
            }
        } else {
            holder.setText(R.id.tv_bed, "")
        }
        // Maps type to the row's category label. Types 3 and 4 share one label; an empty type, or
        // one not listed here, leaves type_tv unchanged.
        if (!TextUtils.isEmpty(data.type)) {
            if (data.type == "1") {
                holder.setText(R.id.type_tv, "咨询")
            } else if (data.type == "2") {
                holder.setText(R.id.type_tv, "门诊报到")
            } else if (data.type == "3") {
                holder.setText(R.id.type_tv, "状态记录")
            } else if (data.type == "4") {
                holder.setText(R.id.type_tv, "状态记录")
            } else if (data.type == "5") {
                holder.setText(R.id.type_tv, "病情记录")
            } else if (data.type == "6") {
                holder.setText(R.id.type_tv, "等待住院")
            } else if (data.type == "8") {
                holder.setText(R.id.type_tv, "日间病房报到")
            } else if (data.type == "-10") {
                holder.setText(R.id.type_tv, "云查房记录")
            } else if (data.type == "-11") {
                holder.setText(R.id.type_tv, "医护记录")
            } else if (data.type == "-18") {
                holder.setText(R.id.type_tv, "报到记录")
            }
        }


        // The top line is hidden only for the row at layout position 0, so every later row shows
        // it.
        if (holder.layoutPosition == 0) {
            holder.setGone(R.id.line_top, true)
        } else {
            holder.setGone(R.id.line_top, false)
        }

        // The 4-column grid is set on every bind. Images arrive as a JSON array of URL strings,
        // and an empty string or an empty array hides the grid.
        rv_image.setLayoutManager(GridLayoutManager(activity, 4))
        if (!TextUtils.isEmpty(data.img)) {
            val image_list = JsonUtils.fromJsonList(data.img, String::class.java)
            if (image_list.isNotEmpty()) {
                rv_image.setVisibility(View.VISIBLE)
                val imageView: BaseQuickAdapter<*, *> = ImageAdapter(activity, image_list, 0)
                rv_image.setAdapter(imageView)
                // nodes mirrors image_list in the same order, so the tapped position points to the
                // same image in the preview.
                val nodes: MutableList<ContentNode> = ArrayList(image_list.size)
                for (item in image_list) {
                    val wdContent = ContentNode()
                    wdContent.setImgUrl(item)
                    nodes.add(wdContent)
                }
                // Forward touches on the nested list to the item view
                rv_image.setOnTouchListener { v, event ->
                    holder.itemView.onTouchEvent(event)
                    // Returning false leaves the event unconsumed, so the nested list still
                    // scrolls and handles its own taps after the row view has received it.
                    false
                }
                // Only taps on image_center inside a cell open the preview. The Intent is built
                // from the application instance but started from activity, and it carries nodes
                // and the tapped index.
                imageView.addChildClickViewIds(R.id.image_center)
                imageView.setOnItemChildClickListener { adapter, view, position ->
                    if (R.id.image_center == view.id) {
                        activity.startActivity(
                            Intent(BaseApplication.getInstance(), PicturePreviewV2Activity::class.java)
                                .putExtra("list",nodes as Serializable)
                                .putExtra("position", position)
                        )
                    }
                }
            } else {
                rv_image.setVisibility(View.GONE)
            }
        } else {
            rv_image.setVisibility(View.GONE)
        }

        // Videos come from a JSON array. A null or empty result hides the list, and null entries
        // are dropped before VideoAdapter receives them.
        if (!TextUtils.isEmpty(data.videoList)) {
            val lists: List<VideoEntity?>? = JsonUtils.fromJsonList(data.videoList, VideoEntity::class.java)
            if (lists == null || lists.isEmpty()) {
                rv_video.setVisibility(View.GONE)
            } else {
                val alterAdapter = VideoAdapter(activity, lists.filterNotNull().toMutableList())
                rv_video.setLayoutManager(CustomLinearLayoutManager(activity))
                rv_video.setAdapter(alterAdapter)
                rv_video.setVisibility(View.VISIBLE)
                rv_video.setOnTouchListener { v, event ->
                    holder.itemView.onTouchEvent(event)
                    false
                }
            }
        } else {
            rv_video.setVisibility(View.GONE)
        }

        // Audio and files follow the same pattern: parse the JSON, hide the list on an empty
        // result, and otherwise attach a new adapter and linear layout manager and forward touches
        // to the row.
        if (!TextUtils.isEmpty(data.audio)) {
            val list = JsonUtils.fromJsonList(data.audio, VoiceEntity::class.java)
            if (list.isEmpty()) {
                rv_audio.setVisibility(View.GONE)
            } else {
                val alterAdapter = NoticeAudioAdapter(activity, list, true)
                alterAdapter.spacious = false
                rv_audio.setLayoutManager(CustomLinearLayoutManager(activity))
                rv_audio.setAdapter(alterAdapter)
                rv_audio.setVisibility(View.VISIBLE)
                rv_audio.setOnTouchListener { v, event ->
                    holder.itemView.onTouchEvent(event)
                    false
                }
            }
        } else {
            rv_audio.setVisibility(View.GONE)
        }

        if (!TextUtils.isEmpty(data.fileList)) {
            val list = JsonUtils.fromJsonList(data.fileList, FileEntity::class.java)
            if (list.isEmpty()) {
                rv_file2.setVisibility(View.GONE)
            } else {
                val alterAdapter = NoticeFileSimplifyAdapter(activity, list)
                alterAdapter.showCheckbox = true
                rv_file2.setLayoutManager(CustomLinearLayoutManager(activity))
                rv_file2.setAdapter(alterAdapter)
                rv_file2.setVisibility(View.VISIBLE)
                rv_file2.setOnTouchListener { v, event ->
                    holder.itemView.onTouchEvent(event)
                    false
                }
            }
        } else {
            rv_file2.setVisibility(View.GONE)
        }

        // This check decides tv_diagnosis for every type: it shows with its prefix when disease is
        // non-empty and is hidden otherwise, replacing what the type branch set.
        if (!TextUtils.isEmpty(data.disease)) {
            holder.setGone(R.id.tv_diagnosis, false)
            holder.setText(R.id.tv_diagnosis, "疾病：" + data.disease)
        } else {
            holder.setGone(R.id.tv_diagnosis, true)
        }

        // Runs only when type is non-empty, and then replaces the branch's tv_desc setting. Type
        // -11 uses the content prefix, every other type uses the condition-description prefix, and
        // an empty introduce hides the view.
        if (!TextUtils.isEmpty(data.type)) {
            if (!TextUtils.isEmpty(data.introduce)) {
                holder.setGone(R.id.tv_desc, false)
                if (data.type == "-11") {
                    holder.setText(R.id.tv_desc, "内容：" + data.introduce)
                } else {
                    holder.setText(R.id.tv_desc, "病情描述：" + data.introduce)
                }
            } else {
                holder.setGone(R.id.tv_desc, true)
            }
        }

        // Combines the doctorTv prefix picked above with realName; for example, type -10 with
        // realName X gives 查房专家：X. An empty name hides the line.
        if (TextUtils.isEmpty(data.realName)) {
            holder.setGone(R.id.tv_mem, true)
        } else {
            holder.setGone(R.id.tv_mem, false)
            holder.setText(R.id.tv_mem, doctorTv + "：" + data.realName)
        }
        if (data.doctorList != null && data.doctorList.isNotEmpty()) {
            val mem = StringBuilder()

            for (bean in data.doctorList) {
                mem.append(bean.realName).append("、")
            }
            if (mem.length > 1) {
                mem.deleteCharAt(mem.length - 1)
            }
            // Department and hospital come from the first doctor only. deptName gets two trailing
            // spaces when present, and both texts are cleared when the list is null or empty.
            holder.setText(R.id.tv_department_new_name, "科室：" + if (!TextUtils.isEmpty(data.doctorList!!.get(0).deptName)) data.doctorList!!.get(0).deptName + "  " else "")
            // An empty hospName clears tv_hosp_new_name.
            if (!TextUtils.isEmpty(data.doctorList!!.get(0).hospName)) {
                holder.setText(R.id.tv_hosp_new_name, "医院：" + data.doctorList!!.get(0).hospName)
            } else {
                holder.setText(R.id.tv_hosp_new_name, "")
            }
        } else {
            holder.setText(R.id.tv_department_new_name, "")
            holder.setText(R.id.tv_hosp_new_name, "")
        }
    }

    /**
     * A null item does nothing. Otherwise ossUrl is downloaded under item.name into the directory
     * that ChatUiUtils.getDownloadDirectory returns, with this adapter passed as the first
     * argument.
     */
    fun downloadFile(item: FileEntity? = null) {
        if (item != null) {

            HttpClient.downloadFile(
                this,
                item.ossUrl,
                ChatUiUtils.getDownloadDirectory(activity),
                item.name,
                object : FileCallback() {
                    // Errors get only the default FileCallback handling.
                    override fun onError(response: Response<File?>?) {
                        super.onError(response)
                    }

                    override fun onSuccess(response: Response<File?>?) {
                        // On success the received file, whose body may be null, is handed to
                        // ChatUiUtils.openFile.
                        ChatUiUtils.openFile(activity, response?.body())

                    }


                })

        }
    }
}
