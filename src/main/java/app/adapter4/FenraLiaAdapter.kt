/*
 * Binds one medical-record row per MedicalEntity in a timeline list. The row holds a date, a title
 * chosen by record type, a condition level with its own color, image thumbnails, a diagnosis and
 * content text, and a doctor area. convert runs these steps in a fixed order: the level strings
 * are worked out first and the type block uses them, and then the descType block overwrites the
 * title and visibilities the type block set. Each nested horizontal RecyclerView gets a new layout
 * manager and adapter on every bind. Its click listeners open the picture preview or the record
 * detail screen from the given activity.
 */
package app.adapter4

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.patient.PaMedicalDetailActivity
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.MedicalEntity
import com.gartero.chat.utils.DateUtils2
import api.ApiUrls
import app.clinic.ContentNode
import json.JsonUtils
import java.io.Serializable
import java.util.ArrayList
import java.util.Date

class FenraLiaAdapter(val activity: Activity, patientEntityList: MutableList<MedicalEntity>?) :
    BaseQuickAdapter<MedicalEntity, BaseViewHolder>(R.layout.item_pa_medical_case, patientEntityList) {
    override fun convert(
        holder: BaseViewHolder,
        item: MedicalEntity
    ) {
        // addTime is treated as seconds. Multiplying by 1000L does the math in Long, so 90 becomes
        // 90000 ms, and a large second count cannot overflow Int.
        var timeSection = DateUtils2.getWeekdayName(Date(item.addTime * 1000L))
        holder.setText(
            R.id.tv_desc_case_2,
            DateUtils2.formatSlashDateTime(item.addTime * 1000L) + " " + timeSection
        )
        var recycler = holder.getView<RecyclerView>(R.id.recycler)

        // The short label goes to tv_level for type "5" rows, and the longer description goes to
        // tv_level for descType "2" rows. Both stay empty when dangerLevel is empty or not one of
        // "1" to "4".
        var dangerLevel = "";
        var dangeDesc = "";

        // Each known level sets its own tv_level color. The four cases run from normal through
        // eased and stable to worsened.
        if (!TextUtils.isEmpty(item.dangerLevel)) {
            when (item.dangerLevel) {
                "1" -> {
                    dangerLevel = "正常"
                    dangeDesc = "感觉正常"
                    holder.setTextColor(
                        R.id.tv_level, ContextCompat.getColor(
                            activity,
                            R.color.green_25d49d
                        )
                    )
                }
                "2" -> {
                    dangerLevel = "减轻"
                    dangeDesc = "较前减轻"
                    holder.setTextColor(
                        R.id.tv_level, ContextCompat.getColor(
                            activity,
                            R.color.blue6
                        )
                    )
                }
                "3" -> {
                    dangerLevel = "平稳"
                    dangeDesc = "感觉稳定"
                    holder.setTextColor(
                        R.id.tv_level, ContextCompat.getColor(
                            activity,
                            R.color.yellow10
                        )
                    )
                }
                "4" -> {
                    dangerLevel = "加重"
                    dangeDesc = "较前加重"
                    holder.setTextColor(
                        R.id.tv_level, ContextCompat.getColor(
                            activity,
                            R.color.orange4
                        )
                    )
                }
            }
        }

        // Inside run, the bare type means item.type, so the two blocks below test the same field.
        item.run {
            // Type "5" shows the image strip, description, content and short level label, and any
            // other non-empty type hides them. An empty type leaves their visibility unchanged.
            if (!TextUtils.isEmpty(item.type)) {
                if (item.type == "5") {
                    recycler.visibility = View.VISIBLE
                    holder.setGone(R.id.tv_desc, false)
                    holder.setGone(R.id.tv_content, false)
                    holder.setGone(R.id.tv_level, false)
                    holder.setText(R.id.tv_level, dangerLevel)
                } else {
                    recycler.visibility = View.GONE
                    holder.setGone(R.id.tv_level, true)
                    holder.setGone(R.id.tv_content, true)
                    holder.setGone(R.id.tv_desc, true)
                }
            }

            // Type "7" and any unlisted value set no title here.
            if (!TextUtils.isEmpty(type)) {
                if (type == "1") {
                    holder.setText(R.id.tv_case_title, "咨询")
                } else if (type == "2") {
                    holder.setText(R.id.tv_case_title, "门诊报到")
                } else if (type == "3") {
                    holder.setText(R.id.tv_case_title, "住院")
                } else if (type == "4") {
                    holder.setText(R.id.tv_case_title, "非住院")
                } else if (type == "5") {
                    holder.setText(R.id.tv_case_title, "病情记录")
                } else if (type == "6") {
                    holder.setText(R.id.tv_case_title, "等待住院")
                } else if (type == "8") {
                    holder.setText(R.id.tv_case_title, "日间病房报到")
                }
            }
            // This block must come after the type blocks because it overrides them. descType "2"
            // replaces the title, hides the images even for type "5", and shows the longer level
            // description instead of the short label.
            if (!TextUtils.isEmpty(item.descType)) {
                if (item.descType == "2") {
                    holder.setText(R.id.tv_case_title, "云查房")
                    recycler.visibility = View.GONE
                    holder.setGone(R.id.tv_desc, false)
                    holder.setGone(R.id.tv_content, false)
                    holder.setGone(R.id.tv_level, false)
                    holder.setText(R.id.tv_level, dangeDesc)
                }
            }
        }
        // Hiding the top connector line on row 0 makes the timeline start at the first item. Later
        // rows show it.
        if (holder.layoutPosition == 0) {
            holder.setGone(R.id.view_line_left_top, true)
        } else {
            holder.setGone(R.id.view_line_left_top, false)
        }

        //图片
        var manger = LinearLayoutManager(activity)
        manger.orientation = LinearLayoutManager.HORIZONTAL;
        recycler.layoutManager = manger
        // The adapter is cleared first, so a recycled row with an empty or unparsable-to-empty img
        // list shows no images from an earlier item.
        recycler.adapter = null

        if (!TextUtils.isEmpty(item.img)) {
            // img holds a JSON array of image URL strings.
            var list = JsonUtils.fromJsonList(item.img, String::class.java)
            if (list.isNotEmpty()) {
                var caseImageAdapter = CaseImageAdapter(list)
                recycler.adapter = caseImageAdapter
                // nodes wraps each URL in a ContentNode in the same order as list, so the clicked
                // thumbnail position indexes the matching node in the preview.
                var nodes = ArrayList<ContentNode>(list.size)
                for (image in list) {
                    var imgEntity = ContentNode()
                    imgEntity.imgUrl = image
                    nodes.add(imgEntity)
                }

                // The whole node list and the tapped position are passed on, so the preview opens
                // at the tapped image and can page through the rest.
                caseImageAdapter.setOnItemClickListener { adapter, view, position ->
                    //图片预览
                    activity.startActivity(
                        Intent(
                            BaseApplication.getInstance(),
                            PicturePreviewV2Activity::class.java
                        )
                            .putExtra("list", nodes as Serializable)
                            .putExtra("position", position)
                    );
                }
            }
        }
        //描述
        if (!TextUtils.isEmpty(item.disease)) {
            // Empty disease or introduce text falls back to the placeholder "暂无" rather than
            // leaving stale text.
            holder.setText(R.id.tv_diagnosis_desc, item.disease)
        } else {
            holder.setText(R.id.tv_diagnosis_desc, "暂无")
        }
        if (!TextUtils.isEmpty(item.introduce)) {
            holder.setText(R.id.tv_content, item.introduce)
        } else {
            holder.setText(R.id.tv_content, "暂无")
        }
        // Exactly one doctor shows the single-doctor card. Two or more show the horizontal doctor
        // list. A null or empty list hides both.
        if (item.doctorList != null && item.doctorList.size > 0) {
            if (item.doctorList.size == 1) {
                holder.setGone(R.id.constraint, false)
                holder.setGone(R.id.linear_two_doctor, true)
                Glide.with(activity)
                    .load(
                        ApiUrls.getFullUrl(item.doctorList.get(0).imgUrl)
                    )
                    .placeholder(R.drawable.headimg)
                    .into(holder.getView<CircleImageView>(R.id.img_avatar))
                if (!TextUtils.isEmpty(item.doctorList.get(0).realName)) {
                    holder.setText(R.id.tv_name, item.doctorList.get(0).realName)
                } else {
                    holder.setText(R.id.tv_name, "")
                }
                // The department gets two trailing spaces before the title. Dept "A" with title
                // "B" gives "A  B", dept only gives "A  ", and title only gives "B".
                var professional = "";
                if (!TextUtils.isEmpty(item.doctorList.get(0).deptName)) {
                    professional = item.doctorList.get(0).deptName + "  "
                }
                if (!TextUtils.isEmpty(item.doctorList.get(0).professional)) {
                    professional += item.doctorList.get(0).professional
                }
                holder.setText(R.id.tv_title, professional)
                if (!TextUtils.isEmpty(item.doctorList.get(0).hospName)) {
                    holder.setText(R.id.tv_work_place, item.doctorList.get(0).hospName)
                } else {
                    holder.setText(R.id.tv_work_place, "")
                }
            } else {
                holder.setGone(R.id.constraint, true)
                holder.setGone(R.id.linear_two_doctor, false)
                var recycler_case_doctor = holder.getView<RecyclerView>(R.id.recycler_case_doctor)
                var manager = LinearLayoutManager(activity)
                manager.orientation = LinearLayoutManager.HORIZONTAL;
                recycler_case_doctor.layoutManager = manager

                //医生列表
                var patientAdapter =
                    PaMemberAdapter(item.doctorList, activity)
                // The click ignores which doctor was tapped and always opens the detail screen for
                // this record's id.
                patientAdapter.setOnItemClickListener { adapter, view, position ->
                    activity.startActivity(
                        Intent(activity, PaMedicalDetailActivity::class.java)
                            .putExtra("id", item.id)
                    )
                }
                recycler_case_doctor.adapter = patientAdapter
            }
        } else {
            holder.setGone(R.id.constraint, true)
            holder.setGone(R.id.linear_two_doctor, true)
        }
    }
}
