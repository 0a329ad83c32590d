/*
 * Shows one patient record on a detail screen. initView2 reads the "id" and "cloudType" extras.
 * handleMessage2 posts the id under tag 0 or 1, and the response body goes to handleResponseString
 * with that tag; onSuccess2 then branches on it. Tag 0 parses a MeDetailEntity and tag 1 a
 * PaMeCloudEntity: both append label/value rows to the shared details list, which
 * refreshDetailList binds to recycler2, and both fill the image grid and the doctor card or strip.
 * Tag 1 also fills the expert reply list. initRecyclerViews builds the adapters and click handlers
 * those responses feed, and downloadAttachment fetches a remote file before opening it.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.common.widget.CircleImageView
import com.gartero.chat.entity.MeDetailEntity
import com.gartero.chat.entity.MedicalDetailEntity
import com.gartero.chat.entity.PaMeCloudEntity
import com.gartero.chat.entity.PatientEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.adapter4.MedicalDetailAdapter
import app.cloud.adapter.LandeMexDetailReplyAdapter
import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.VideoEntity
import api.ApiUrls
import app.main.PermissionHelper2
import app.adapter4.FileAdapter
import app.image.ImageAdapter
import app.adapter4.VideoAdapter
import callback.PermissionCallback
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject
import java.io.File
import java.io.Serializable

/**
 * Screen state lives in these fields: recordId and cloudType choose the request, and the lists and
 * adapters below are filled by onSuccess2 and by the click handlers set up in initRecyclerViews.
 */
class PaMedicalDetailActivity : BaseCommonActivity<Any?>() {
    /**
     * Sent as the "id" parameter of both requests; null when the launching intent carries no "id"
     * extra.
     */
    var recordId: String? = null
    /**
     * A value of 1 selects the ward-round request under tag 1; any other value, including the
     * default 0, selects tag 0.
     */
    var cloudType: Int = 0


    /**
     * Rows of the detail table. Each response appends to this list rather than replacing it, and
     * refreshDetailList hands this same list to the adapter.
     */
    val details: MutableList<MedicalDetailEntity>? = ArrayList()
    var detailAdapter: MedicalDetailAdapter? = null
    /**
     * Image URLs parsed from a JSON array string; null until a response supplies one, and
     * ImageAdapter is created while it is still null.
     */
    var imageUrls: MutableList<String?>? = null
    var imageAdapter: ImageAdapter? = null

    /**
     * Set only by the tag 0 response; onClick reads the first doctor's uuid from it.
     */
    var detail: MeDetailEntity? = null
    /**
     * The member adapter is built with this field, which this class never assigns; the local of
     * the same name in onSuccess2 shadows it rather than setting it.
     */
    var doctorList: MutableList<MeDetailEntity.DoctorListBean?>? = null
    var memberAdapter: DoctorListAdapter? = null
    var attachmentAdapter: VideoAdapter? = null
    /**
     * attachments and files back the recycler_cloud and recycler_pdf lists; this class only reads
     * them through their adapters.
     */
    var attachments: MutableList<VideoEntity> = ArrayList<VideoEntity>()
    var files: MutableList<FileEntity> = ArrayList<FileEntity>()
    var fileAdapter: FileAdapter? = null

    /**
     * Initial backing list of the reply adapter; the tag 1 response swaps in its own filtered list
     * through setNewData.
     */
    var patientList: MutableList<PatientEntity> = ArrayList<PatientEntity>()
    var replyAdapter: LandeMexDetailReplyAdapter? = null

    /**
     * Built in the tag 0 branch from the doctor list and reused in the rows of several record
     * types.
     */
    var doctorNames: String? = null
    var hospitalName: String? = null
    var deptName: String? = null

    /**
     * Formatted admission and discharge times; empty when the server value is 0 or less.
     */
    var inTimeText: String? = null
    var outTimeText: String? = null

    /**
     * Tag 0 handles the record detail response and tag 1 the ward-round response; any other tag
     * does nothing. getJSONObject throws JSONException when the "data" key is absent.
     */
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            0 -> {
                // The reply section only applies to ward-round records, so it is hidden before
                // anything else in this branch.
                findViewById<RecyclerView>(R.id.rv_replay).setVisibility(View.GONE)
                findViewById<View>(R.id.v1).setVisibility(View.GONE)
                findViewById<TextView>(R.id.textView).setVisibility(View.GONE)
                // If fromJson yields null, the whole branch is skipped and the views keep their
                // layout defaults.
                detail = JsonUtils.fromJson(jsonObject?.getJSONObject("data").toString(), MeDetailEntity::class.java)
                if (detail != null) {
                    val sb: StringBuilder = StringBuilder()
                    val doctorList: MutableList<MeDetailEntity.DoctorListBean?>? = detail!!.doctorList
                    // Hospital and department come from the first doctor only, while the names are
                    // joined from every doctor with a non-empty realName.
                    if (doctorList != null) {
                        if (doctorList.size > 0) {
                            hospitalName = if (!TextUtils.isEmpty(doctorList.get(0)!!.hospName)) doctorList.get(0)!!.hospName else ""
                            deptName = if (!TextUtils.isEmpty(doctorList.get(0)!!.deptName)) doctorList.get(0)!!.deptName else ""
                            for (doctorListBean in doctorList) {
                                if (!TextUtils.isEmpty(doctorListBean!!.realName)) {
                                    sb.append(doctorListBean.realName).append("、")
                                }
                            }
                            // Drops the trailing separator: doctors A and B give "A、B、", which
                            // becomes "A、B". When no doctor has a name, sb stays empty and nothing
                            // is removed.
                            if (sb.length > 0) {
                                sb.deleteCharAt(sb.length - 1)
                            }
                            doctorNames = sb.toString()
                        }
                    }
                    // Maps dangerLevel "1" to "4" to a text label; any other value, or null,
                    // leaves it empty. Only the type "5" rows use it.
                    var dangerLevelText: String? = ""
                    if (detail!!.dangerLevel == "1") {
                        dangerLevelText = "正常"
                    } else if (detail!!.dangerLevel == "2") {
                        dangerLevelText = "减轻"
                    } else if (detail!!.dangerLevel == "3") {
                        dangerLevelText = "平稳"
                    } else if (detail!!.dangerLevel == "4") {
                        dangerLevelText = "加重"
                    }
                    // Values with more than 10 digits are taken as milliseconds, and shorter ones
                    // as seconds scaled by 1000. For example, 1700000000 (10 digits) becomes
                    // 1700000000000, while 1700000000000 (13 digits) passes unchanged.
                    if (detail!!.inTime > 0) {
                        inTimeText = if (detail!!.inTime.toString().length > 10) DateUtils2.formatDateTime(java.lang.Long.valueOf(detail!!.inTime)) else DateUtils2.formatDateTime(java.lang.Long.valueOf(detail!!.inTime * 1000))
                    } else {
                        inTimeText = ""
                    }
                    // Same digit-count rule as inTime: more than 10 digits is used as is,
                    // otherwise multiplied by 1000.
                    if (detail!!.outTime > 0) {
                        outTimeText = if (detail!!.outTime.toString().length > 10) DateUtils2.formatDateTime(java.lang.Long.valueOf(detail!!.outTime)) else DateUtils2.formatDateTime(java.lang.Long.valueOf(detail!!.outTime * 1000))
                    } else {
                        outTimeText = ""
                    }
                    // Rows are built only when type is set. Each type string selects a fixed set
                    // of labelled rows: types "2", "6", "3", "8" and "4" hide the image group,
                    // while "5" shows it.
                    if (!TextUtils.isEmpty(detail!!.type)) {
                        findViewById<AppCompatTextView>(R.id.tv_tag).setText("病情照片")
                        // Type "1" only replaces the type field with its label text; it appends no
                        // rows and leaves the image group alone.
                        if (detail!!.type == "1") {
                            detail!!.type = "咨询"
                        } else if (detail!!.type == "2") {
                            details?.add(MedicalDetailEntity("类型", "门诊报到"))
                            details?.add(MedicalDetailEntity("就诊人", detail!!.patName))
                            // addTime is always taken as seconds here, with no digit-count check;
                            // 0 or less yields an empty value.
                            details?.add(MedicalDetailEntity("记录时间", if ((detail!!.addTime > 0)) DateUtils2.formatDateTime(java.lang.Long.valueOf(detail!!.addTime * 1000)) else ""))
                            details?.add(MedicalDetailEntity("主管医护", doctorNames))
                            details?.add(MedicalDetailEntity("医院", hospitalName))
                            details?.add(MedicalDetailEntity("科室", deptName))

                            findViewById<Group>(R.id.group).setVisibility(View.GONE)
                        } else if (detail!!.type == "6") {
                            details?.add(MedicalDetailEntity("类型", "等待住院"))
                            details?.add(MedicalDetailEntity("就诊人", detail!!.patName))
                            details?.add(MedicalDetailEntity("记录时间", if ((detail!!.addTime > 0)) DateUtils2.formatDateTime(java.lang.Long.valueOf(detail!!.addTime * 1000)) else ""))
                            details?.add(MedicalDetailEntity("主管医护", doctorNames))
                            details?.add(MedicalDetailEntity("医院", hospitalName))
                            details?.add(MedicalDetailEntity("科室", deptName))

                            findViewById<Group>(R.id.group).setVisibility(View.GONE)
                        } else if (detail!!.type == "3") {
                            details?.add(MedicalDetailEntity("类型", "住院"))
                            details?.add(MedicalDetailEntity("就诊人", detail!!.patName))
                            details?.add(MedicalDetailEntity("记录时间", if ((detail!!.addTime > 0)) DateUtils2.formatDateTime(java.lang.Long.valueOf(detail!!.addTime * 1000)) else ""))
                            // The inpatient-style types "3" and "8" add the admission time and bed
                            // number to the rows the other types share.
                            details?.add(MedicalDetailEntity("入院时间", inTimeText))
                            details?.add(MedicalDetailEntity("主管医护", doctorNames))
                            details?.add(MedicalDetailEntity("医院", hospitalName))
                            details?.add(MedicalDetailEntity("科室", deptName))
                            details?.add(MedicalDetailEntity("床位号", detail!!.bed))

                            findViewById<Group>(R.id.group).setVisibility(View.GONE)
                        } else if (detail!!.type == "8") {
                            details?.add(MedicalDetailEntity("类型", "日间病房报到"))
                            details?.add(MedicalDetailEntity("就诊人", detail!!.patName))
                            details?.add(MedicalDetailEntity("记录时间", if ((detail!!.addTime > 0)) DateUtils2.formatDateTime(java.lang.Long.valueOf(detail!!.addTime * 1000)) else ""))
                            details?.add(MedicalDetailEntity("入院时间", inTimeText))
                            details?.add(MedicalDetailEntity("主管医护", doctorNames))
                            details?.add(MedicalDetailEntity("医院", hospitalName))
                            details?.add(MedicalDetailEntity("科室", deptName))
                            details?.add(MedicalDetailEntity("床位号", detail!!.bed))

                            findViewById<Group>(R.id.group).setVisibility(View.GONE)
                        } else if (detail!!.type == "4") {
                            details?.add(MedicalDetailEntity("类型", "非住院"))
                            details?.add(MedicalDetailEntity("就诊人", detail!!.patName))
                            details?.add(MedicalDetailEntity("记录时间", if ((detail!!.addTime > 0)) DateUtils2.formatDateTime(java.lang.Long.valueOf(detail!!.addTime * 1000)) else ""))
                            details?.add(MedicalDetailEntity("主管医护", doctorNames))
                            details?.add(MedicalDetailEntity("医院", hospitalName))
                            details?.add(MedicalDetailEntity("科室", deptName))

                            findViewById<Group>(R.id.group).setVisibility(View.GONE)
                        } else if (detail!!.type == "5") {
                            // Type "5" lists the reporting expert, the danger level and the
                            // description instead of hospital and department, and it is the only
                            // type here that fills the image grid.
                            details?.add(MedicalDetailEntity("类型", "病情记录"))
                            details?.add(MedicalDetailEntity("就诊人", detail!!.patName))
                            details?.add(MedicalDetailEntity("上报专家", detail!!.realName))
                            details?.add(MedicalDetailEntity("记录时间", if ((detail!!.addTime > 0)) DateUtils2.formatDateTime(java.lang.Long.valueOf(detail!!.addTime * 1000)) else ""))
                            details?.add(MedicalDetailEntity("病情等级", dangerLevelText))
                            details?.add(MedicalDetailEntity("病情描述", detail!!.introduce))
                            findViewById<Group>(R.id.group).setVisibility(View.VISIBLE)
                            // An empty img string, a null parse result and an empty list all fall
                            // back to showing tv_value instead of the grid.
                            if (!TextUtils.isEmpty(detail!!.img)) {
                                imageUrls = JsonUtils.fromJsonList<kotlin.String?>(detail!!.img, kotlin.String::class.java)
                                if (imageUrls != null) {
                                    if (imageUrls!!.size > 0) {
                                        findViewById<RecyclerView>(R.id.recycler).setVisibility(View.VISIBLE)
                                        findViewById<TextView>(R.id.tv_value).setVisibility(View.GONE)
                                        imageAdapter?.run { setNewData(imageUrls) }

                                        // Each URL is wrapped in a ContentNode so the preview
                                        // screen gets the whole list plus the tapped index; with
                                        // two URLs, tapping the second starts the preview with
                                        // position 1.
                                        val nodes: MutableList<ContentNode?> = ArrayList<ContentNode?>(imageUrls!!.size)

                                        for (imgUrl in imageUrls!!) {
                                            val node = ContentNode()
                                            node.imgUrl = imgUrl
                                            nodes.add(node)
                                        }
                                        // The listener is set again on every response and captures
                                        // this response's nodes, not the imageUrls field.
                                        imageAdapter?.run {
                                            setOnItemClickListener({ _, _, position ->
                                                startActivity(Intent(BaseApplication.getInstance(), PicturePreviewV2Activity::class.java).putExtra("list", nodes as Serializable).putExtra("position", position))
                                            })
                                        }
                                    } else {
                                        findViewById<RecyclerView>(R.id.recycler).setVisibility(View.GONE)
                                        findViewById<TextView>(R.id.tv_value).setVisibility(View.VISIBLE)
                                    }
                                } else {
                                    findViewById<RecyclerView>(R.id.recycler).setVisibility(View.GONE)
                                    findViewById<TextView>(R.id.tv_value).setVisibility(View.VISIBLE)
                                }
                            } else {
                                findViewById<RecyclerView>(R.id.recycler).setVisibility(View.GONE)
                                findViewById<TextView>(R.id.tv_value).setVisibility(View.VISIBLE)
                            }
                        }

                        // Called for every non-empty type, including type "1", which added no
                        // rows.
                        refreshDetailList();
                    }


                    // One doctor shows the single card (constraint), which onClick opens; two or
                    // more show the horizontal member strip; none hides both.
                    if (detail!!.doctorList != null && detail!!.doctorList!!.size > 0) {
                        val list: MutableList<MeDetailEntity.DoctorListBean?>? = detail!!.doctorList
                        if (list!!.size == 1) {
                            findViewById<ConstraintLayout>(R.id.constraint).setVisibility(View.VISIBLE)
                            findViewById<ConstraintLayout>(R.id.constraint_mem).setVisibility(View.GONE)
                            Glide.with(this).load(ApiUrls.getFullUrl(list.get(0)!!.imgUrl)).placeholder(R.drawable.headimg).into(findViewById<CircleImageView>(R.id.imageView))
                            if (!TextUtils.isEmpty(list.get(0)!!.realName)) {
                                findViewById<TextView>(R.id.tv_name).setText(list.get(0)!!.realName)
                            }
                            // Department and title are joined with two spaces, and either part is
                            // dropped when empty; a doctor with only a title shows just the title.
                            findViewById<TextView>(R.id.tv_deptName).setText((if (!TextUtils.isEmpty(list.get(0)!!.deptName)) list.get(0)!!.deptName + "  " else "") + (if (!TextUtils.isEmpty(list.get(0)!!.professional)) list.get(0)!!.professional else ""))
                            if (!TextUtils.isEmpty(list.get(0)!!.hospName)) {
                                findViewById<TextView>(R.id.tv_hosp_name).setText(list.get(0)!!.hospName)
                            }
                        } else {
                            findViewById<ConstraintLayout>(R.id.constraint).setVisibility(View.GONE)
                            findViewById<ConstraintLayout>(R.id.constraint_mem).setVisibility(View.VISIBLE)
                            // Feeds the strip with the entity's own doctor list, including any
                            // null entries it holds.
                            memberAdapter?.run { setNewData(detail!!.doctorList) }
                        }
                    } else {
                        findViewById<ConstraintLayout>(R.id.constraint).setVisibility(View.GONE)
                        findViewById<ConstraintLayout>(R.id.constraint_mem).setVisibility(View.GONE)
                    }
                }
            }

            1 -> {
                // Ward-round record: rows are appended in a fixed order (type, patient, time,
                // experts, condition, description) before refreshDetailList binds them.
                val resultEntity = JsonUtils.fromJson(jsonObject?.getJSONObject("data").toString(), PaMeCloudEntity::class.java)

                details?.add(MedicalDetailEntity("类型", "云查房"))
                details?.add(MedicalDetailEntity("就诊人", (if (!TextUtils.isEmpty(resultEntity.detail.patName)) resultEntity.detail.patName else "")))
                val addTime = resultEntity.detail.addTime
                val addTimeSeconds = addTime.toLong()
                // Here addTime is always treated as seconds and multiplied by 1000, with neither
                // the zero check nor the digit-count rule of tag 0, and it goes through the slash
                // formatter.
                details?.add(MedicalDetailEntity("记录时间", (DateUtils2.formatSlashDateTime(addTimeSeconds * 1000))))
                val sb3: StringBuilder = StringBuilder()
                val list3: MutableList<PaMeCloudEntity.DetailBean.DoctorListBean?>? = resultEntity.detail.doctorList
                // With one doctor, the card fields are filled but both the card and the strip stay
                // hidden; the name still goes into sb3 for the experts row.
                if (list3 != null && list3.size > 0) {
                    if (list3.size == 1) {
                        sb3.append(list3.get(0)!!.realName)
                        findViewById<ConstraintLayout>(R.id.constraint).setVisibility(View.GONE)
                        findViewById<ConstraintLayout>(R.id.constraint_mem).setVisibility(View.GONE)
                        Glide.with(this).load(ApiUrls.getFullUrl(list3.get(0)!!.imgUrl)).placeholder(R.drawable.headimg).into(findViewById<CircleImageView>(R.id.imageView))
                        if (!TextUtils.isEmpty(list3.get(0)!!.realName)) {
                            findViewById<TextView>(R.id.tv_name).setText(list3.get(0)!!.realName)
                        }
                        findViewById<TextView>(R.id.tv_deptName).setText((if (!TextUtils.isEmpty(list3.get(0)!!.deptName)) list3.get(0)!!.deptName + "  " else "") + (if (!TextUtils.isEmpty(list3.get(0)!!.professional)) list3.get(0)!!.professional else ""))
                        if (!TextUtils.isEmpty(list3.get(0)!!.hospName)) {
                            findViewById<TextView>(R.id.tv_hosp_name).setText(list3.get(0)!!.hospName)
                        }
                    } else {
                        findViewById<ConstraintLayout>(R.id.constraint).setVisibility(View.GONE)
                        findViewById<ConstraintLayout>(R.id.constraint_mem).setVisibility(View.GONE)
                        // With several doctors, each non-empty name is followed by a space, so A
                        // and B give "A B ".
                        for (doctorListBean in list3) {
                            if (!TextUtils.isEmpty(doctorListBean!!.realName)) {
                                sb3.append(doctorListBean.realName).append(" ")
                            }
                        }

                        // The raw doctorList JSON is parsed again, this time as
                        // MeDetailEntity.DoctorListBean, the type memberAdapter holds.
                        val memberList: MutableList<MeDetailEntity.DoctorListBean?>? = JsonUtils.fromJsonList(jsonObject?.getJSONObject("data")?.getJSONObject("detail")?.getString("doctorList"), MeDetailEntity.DoctorListBean::class.java)
                        memberAdapter?.run { setNewData(memberList) }
                    }
                } else {
                    findViewById<ConstraintLayout>(R.id.constraint).setVisibility(View.GONE)
                    findViewById<ConstraintLayout>(R.id.constraint_mem).setVisibility(View.GONE)
                }

                details?.add(MedicalDetailEntity("查房专家", sb3.toString()))

                var statusLabel: String = ""
                var color = 0
                // isAdd "0" to "4" picks a label and a colour, and "3" and "4" share the same
                // colour. Any other value leaves an empty label and a colour of 0.
                when (resultEntity.detail.isAdd) {
                    "0" -> {
                        color = Color.parseColor("#25D49D")
                        statusLabel = "感觉正常"
                    }

                    "1" -> {
                        color = Color.parseColor("#3291f8")
                        statusLabel = "较前减轻"
                    }

                    "2" -> {
                        color = Color.parseColor("#FF9F00")
                        statusLabel = "感觉稳定"
                    }

                    "3" -> {
                        color = Color.parseColor("#FE4D3B")
                        statusLabel = "较前加重"
                    }

                    "4" -> {
                        color = Color.parseColor("#FE4D3B")
                        statusLabel = "有新症状"
                    }
                }

                // The third argument carries the colour chosen above, so this row is the only one
                // in this branch given a colour.
                details?.add(MedicalDetailEntity("患者病情", statusLabel, color))

                // The description falls back to the literal "暂无" when zip is null or its introduce
                // is empty.
                if (resultEntity.zip != null && !TextUtils.isEmpty(resultEntity.zip.introduce)) {
                    details?.add(MedicalDetailEntity("病情描述", resultEntity.zip.introduce))
                } else {
                    details?.add(MedicalDetailEntity("病情描述", "暂无"))
                }

                // Binds the rows appended above; the image and reply sections that follow only
                // touch other views.
                refreshDetailList();

                findViewById<AppCompatTextView>(R.id.tv_tag).setText("图片资料")
                findViewById<Group>(R.id.group).setVisibility(View.VISIBLE)
                // When zip is null, the image group is shown but neither the grid's nor tv_value's
                // visibility is changed, so both keep their previous state.
                if (resultEntity.zip != null) {
                    if (!TextUtils.isEmpty(resultEntity.zip.img)) {
                        val list2: MutableList<kotlin.String?>? = JsonUtils.fromJsonList<kotlin.String?>(resultEntity.zip.img, kotlin.String::class.java)
                        imageUrls = list2
                        if (list2 != null) {
                            if (list2.size > 0) {
                                findViewById<RecyclerView>(R.id.recycler).setVisibility(View.VISIBLE)
                                findViewById<TextView>(R.id.tv_value).setVisibility(View.GONE)
                                imageAdapter?.run { setNewData((imageUrls)) }
                                val nodes: MutableList<ContentNode?> = ArrayList<ContentNode?>(imageUrls!!.size)
                                for (imgUrl in imageUrls!!) {
                                    val node = ContentNode()
                                    node.imgUrl = imgUrl
                                    nodes.add(node)
                                }
                                imageAdapter?.run {
                                    setOnItemClickListener({ _, _, position ->
                                        startActivity(Intent(BaseApplication.getInstance(), PicturePreviewV2Activity::class.java).putExtra("list", nodes as Serializable).putExtra("position", position))
                                    })
                                }
                            } else {
                                findViewById<RecyclerView>(R.id.recycler).setVisibility(View.GONE)
                                findViewById<TextView>(R.id.tv_value).setVisibility(View.VISIBLE)
                            }
                        } else {
                            findViewById<RecyclerView>(R.id.recycler).setVisibility(View.GONE)
                            findViewById<TextView>(R.id.tv_value).setVisibility(View.VISIBLE)
                        }
                    } else {
                        findViewById<RecyclerView>(R.id.recycler).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.tv_value).setVisibility(View.VISIBLE)
                    }
                }

                // The same doctorList JSON is parsed a third time, now as PatientEntity, to feed
                // the reply list. NoReplyFilter drops entries whose replyTime is 0 or less, and
                // the header shows how many remain; three doctors with one reply give "专家回复(1)".
                val docList: MutableList<PatientEntity?>? = JsonUtils.fromJsonList(jsonObject?.getJSONObject("data")?.getJSONObject("detail")?.getString("doctorList"), PatientEntity::class.java)
                docList?.removeAll(NoReplyFilter)
                if (!docList!!.isEmpty()) {
                    findViewById<RecyclerView>(R.id.rv_replay).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.textView).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.textView).setText("专家回复(" + docList.size + ")")
                    findViewById<View>(R.id.v1).setVisibility(View.VISIBLE)
                    replyAdapter?.run { setNewData(docList) }
                } else {
                    findViewById<RecyclerView>(R.id.rv_replay).setVisibility(View.GONE)
                    findViewById<View>(R.id.v1).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.textView).setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Builds the request for a tag: both tags send the record id under "id" and differ only in
     * URL. dataMap and cachedString are inherited fields replaced on each call, so an unknown tag
     * still posts, with an empty map and whatever cachedString held before.
     */
    override fun handleMessage2(what: Int, vararg strings: String?) {
        dataMap = ArrayMap<kotlin.String?, Any?>()
        when (what) {
            0 -> {
                dataMap!!.put("id", recordId)
                cachedString = ApiUrls.patientZipDetailByIdUrl
            }

            1 -> {
                dataMap!!.put("id", recordId)
                cachedString = ApiUrls.inpatientWarDetailUrl
            }
        }

        // The loading indicator is dismissed only in onSuccess; onError shows the network error
        // view instead.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())
                showNetworkError()
            }

            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The same tag and extra strings are passed on, so the response is handled under
                // the tag that sent the request.
                handleResponseString(what, response.body(), *strings)
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_medical_detail
    }

    /**
     * The request is sent before initRecyclerViews builds the adapters. onSuccess2 reaches them
     * through ?.run, so an adapter still null at that moment simply misses the update.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).setText("记录详情")
        recordId = intent.getStringExtra("id")

        cloudType = intent.getIntExtra("cloudType", 0)
        if (cloudType == 1) {
            handleMessage2(1)
        } else {
            handleMessage2(0)
        }

        initRecyclerViews()
    }

    fun initRecyclerViews() {
        val replyAdp = LandeMexDetailReplyAdapter(this, patientList)
        // An empty item listener is set, so only the tv_title_all child click acts, opening that
        // doctor's profile by uuid.
        replyAdp.setOnItemClickListener({ _, _, _ -> })
        replyAdp.addChildClickViewIds(R.id.tv_title_all)
        replyAdp.setOnItemChildClickListener({ _, _, position1 ->
            startActivity(
                Intent(
                    this,
                    FriendCircleV2Activity::class.java
                ).putExtra("uuid", replyAdp.getItem(position1).uuid)
            );
        })
        replyAdapter = replyAdp
        // rv_replay is looked up as nullable, so a layout without it skips this setup instead of
        // failing.
        val rv_replay: RecyclerView? = findViewById<RecyclerView?>(R.id.rv_replay)
        rv_replay?.run {
            setLayoutManager(CustomLinearLayoutManager(this@PaMedicalDetailActivity))
            setAdapter(replyAdapter)
        }


        // Images are laid out in a three-column grid.
        val gridLayoutManager: GridLayoutManager = GridLayoutManager(this, 3)

        findViewById<RecyclerView>(R.id.recycler).run {
            setLayoutManager(gridLayoutManager)
        }

        // imageUrls is still null here; responses fill the adapter later through setNewData.
        imageAdapter = ImageAdapter(this, imageUrls, 0)

        findViewById<RecyclerView>(R.id.recycler).run {
            setAdapter(imageAdapter)
        }

        attachmentAdapter = VideoAdapter(this, attachments)
        attachmentAdapter?.run {
            addChildClickViewIds(R.id.tv_copy)
            // Only taps on tv_copy act, putting the item's remark on the clipboard; a null remark
            // is passed through as is.
            setOnItemChildClickListener({ _, view, position ->
                if (R.id.tv_copy == view.id) {
                    val remark: kotlin.String? = attachmentAdapter?.getItem(position)?.remark
                    ChatUiUtils.copyToClipboard(this@PaMedicalDetailActivity, remark)
                }
            })
        }

        attachmentAdapter?.run {
            // A row tap opens the item's path in MyWebViewActivity under the "url" extra.
            setOnItemClickListener({ _, _, position ->
                val intent = Intent(this@PaMedicalDetailActivity, MyWebViewActivity::class.java)
                val path: kotlin.String? = attachmentAdapter?.getItem(position)?.path
                startActivity(intent.putExtra("url", path))
            })
        }

        val recyclerCloud = findViewById<RecyclerView?>(R.id.recycler_cloud)
        recyclerCloud?.run {
            setLayoutManager(CustomLinearLayoutManager(this@PaMedicalDetailActivity))
            setAdapter(attachmentAdapter)
        }

        fileAdapter = FileAdapter(this, files)
        fileAdapter?.run {
            setOnItemClickListener({ _, _, position ->
                val t: FileEntity? = fileAdapter?.getItem(position)
                val path: kotlin.String? = t?.path
                // Only paths starting with "http" are downloaded; any other path is opened
                // directly as a File, and a null path passes null to openFile.
                if (path?.startsWith("http") == true) {
                    // The cached file is found by name in a folder named from its address, so two
                    // attachments with the same name keep apart copies.
                    val destination = ChatUiUtils.getDownloadFile(t!!.path, t.name)
                    if (destination.exists()) {
                        ChatUiUtils.openFile(this@PaMedicalDetailActivity, destination)
                    } else {
                        // The download starts only once every requested permission is granted;
                        // refusing does nothing, and the next tap asks again.
                        PermissionHelper2.requestMediaPermissions(this@PaMedicalDetailActivity, object : PermissionCallback {
                            override fun onAllGranted() {
                                downloadAttachment(t)
                            }

                            override fun onAllRefused() {
                            }
                        })
                    }
                } else {
                    ChatUiUtils.openFile(this@PaMedicalDetailActivity, path?.let { File(it) })
                }
            })
        }
        val recyclerPdf = findViewById<RecyclerView?>(R.id.recycler_pdf)
        recyclerPdf?.run {
            setLayoutManager(CustomLinearLayoutManager(this@PaMedicalDetailActivity))
            setAdapter(fileAdapter)
        }

        // The doctor strip scrolls horizontally.
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        findViewById<RecyclerView>(R.id.rv_mem).run {
            setLayoutManager(linearLayoutManager)
        }

        // Built with the doctorList field, which starts null; onSuccess2 supplies the data through
        // setNewData.
        memberAdapter = DoctorListAdapter(doctorList, this)
        memberAdapter?.run {
            setOnItemClickListener({ _, _, position ->
                startActivity(
                    Intent(this@PaMedicalDetailActivity, FriendCircleV2Activity::class.java).putExtra(
                        "uuid",
                        memberAdapter?.getItem(position)?.uuid
                    )
                )
            })
        }

        findViewById<RecyclerView>(R.id.rv_mem).run {
            setAdapter(memberAdapter)
        }
    }

    @OnClick(R.id.constraint, R.id.back)
    fun onClick(view: View) {
        // The card opens the first doctor of detail. Only the tag 0 response sets detail, and
        // getOrNull(0) yields null for an empty list, so in those cases the profile screen starts
        // with a null uuid.
        when (view.id) {
            (R.id.constraint) -> startActivity(Intent(this, FriendCircleV2Activity::class.java).putExtra("uuid", detail?.doctorList?.getOrNull(0)?.uuid))

            (R.id.back) -> finish()
        }
    }

    /**
     * Downloads a remote attachment into the directory ChatUiUtils derives from its path, under
     * its own name, and opens the file on success; a null entity does nothing. dismissLoading runs
     * in the success, error and finish callbacks alike, so the indicator closes whichever path the
     * request takes.
     */
    fun downloadAttachment(entity: FileEntity? = null) {
        if (entity != null) {
            showLoading()
            HttpClient.downloadFile(this, entity.path, ChatUiUtils.getDownloadDirectory(this, entity.path), entity.name, object : FileCallback() {
                override fun onSuccess(response: Response<File?>?) {
                    dismissLoading()
                    ChatUiUtils.openFile(this@PaMedicalDetailActivity, response?.body())
                }

                override fun onError(response: Response<File?>?) {
                    dismissLoading()
                    super.onError(response)
                }

                override fun onFinish() {
                    dismissLoading()
                    super.onFinish()
                }
            })
        }
    }



    /**
     * The first call sets up recycler2 with a layout manager and an adapter over details. Later
     * calls hand the same list back through setNewData, so rows appended since then reach the
     * adapter. It does not depend on initRecyclerViews having run.
     */
    fun refreshDetailList() {
        if (detailAdapter == null) {
            findViewById<RecyclerView>(R.id.recycler2).run {
                setLayoutManager(CustomLinearLayoutManager(this@PaMedicalDetailActivity))
            }
            detailAdapter = MedicalDetailAdapter(this, details)

            findViewById<RecyclerView>(R.id.recycler2).run {
                setAdapter(detailAdapter)
            }
        } else {
            detailAdapter?.run {
                setNewData(details)
            }
        }
    }

    /**
     * Stateless predicate object used with removeAll on the reply list; returning true removes the
     * entry, so a replyTime of 0 is dropped and any positive time is kept.
     */
    private object NoReplyFilter : (PatientEntity?) -> Boolean {
        override fun invoke(patientEntity: PatientEntity?): Boolean {
            // 条件：replyTime 不大于 0，返回 true 表示需要移除该元素
            return patientEntity!!.replyTime <= 0L
        }
    }


}
