/*
 * Renders health-record entries, each as a header line (update time, who submitted, on what
 * occasion) plus up to three nested lists of images, files and videos decoded from JSON strings on
 * the entity. Each nested list gets a fresh child adapter on every bind, so a recycled holder
 * shows only the current item's media, and an empty or absent JSON string hides the matching
 * container. Touches on the nested lists are forwarded to the row view. Image clicks open a
 * full-screen preview, file clicks go to the listener set through setRecyclerItemClickListener,
 * and video clicks open a web view or copy the video remark.
 */
package app.adapter4

import json.AppUtils
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.StringUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import app.clinic.ContentNode
import app.clinic.FileEntity
import app.clinic.VideoEntity
import app.adapter4.FileAdapter
import app.image.ImageAdapter
import app.adapter4.VideoAdapter
import json.JsonUtils
import java.io.Serializable
import java.math.BigDecimal
import java.util.ArrayList

class HealthInfoAdapter(
    private val context: Context,
    private val isStranger: Boolean,
    data: MutableList<RecordEntity>?
) : BaseQuickAdapter<RecordEntity, BaseViewHolder>(
    R.layout.item_health_information, data
) {
    /**
     * Callback for taps on an attached file; it receives the file entity and its position within
     * that row's file list, not the outer row position.
     */
    interface ItemClickListener {
        fun onItemClick(entity: FileEntity, position: Int)
    }

    /**
     * Stays null until setRecyclerItemClickListener is called; until then the safe call below
     * ignores file taps.
     */
    private var listener: ItemClickListener? = null
    fun setRecyclerItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun convert(
        holder: BaseViewHolder,
        item: RecordEntity
    ) {
        //health info list
        val date: String = if (item.addTime > 0) {
            // addTime holds seconds, possibly fractional; ROUND_DOWN drops the fraction before
            // scaling to milliseconds, e.g. 12.7 becomes 12 and then 12000. Zero or negative
            // values leave the date empty.
            DateUtils2.formatDateTime(
                BigDecimal(item.addTime)
                    .setScale(0, BigDecimal.ROUND_DOWN).toLong() * 1000
            )
        } else {
            ""
        }

        //来源描述
        var name: String = ""
        var role: String = ""
        // A submitter id of "-999" marks a doctor-side entry using patName; other entries are
        // labeled as patient, followed by the relationship name when kinship is set, and use
        // patRealName.
        if (TextUtils.equals("-999", item.submitUserId)) {
            name = if (TextUtils.isEmpty(item.patName)) "" else item.patName
            role = "  医生"
        } else {
            //患者
            role = "  患者" +
                    if (TextUtils.isEmpty(item.kinship)) "" else AppUtils.getRelationName(
                        item.kinship
                    )
            name =
                if (TextUtils.isEmpty(item.patRealName)) "" else item.patRealName
        }

        //时间描述
        var submitType = ""
        // Codes "0", "1" and "2" name the occasion of the update; any other code adds nothing.
        if (!TextUtils.isEmpty(item.submitType)) {
            if (item.submitType == "0") {
                //完善档案时
                submitType = "完善档案时"
            } else if (item.submitType == "1") {
                //医护记录时
                submitType = "医护记录时"
            } else if (item.submitType == "2") {
                //线上咨询时
                submitType = "线上咨询时"
            }
        }

        // Parts are joined without separators except the two spaces leading each role, so a doctor
        // entry reads as the date, "  医生", the patient name, the occasion and then "更新".
        holder.setText(R.id.tv_date, date + role + name + submitType + "更新")

        if (isStranger) {
            holder.setGone(R.id.tv_share, true)
        } else {
            holder.setGone(R.id.tv_share, true)
        }

        val rlvImage = holder.getView<RecyclerView>(R.id.recycler)
        // Images go in a four-column grid whose layout manager is set on every bind. Nested
        // scrolling and touch-mode focus are turned off for this and the two lists below.
        val imageLayoutManager = GridLayoutManager(context, 4)
        rlvImage.layoutManager = imageLayoutManager
        rlvImage.isNestedScrollingEnabled = false
        rlvImage.isFocusableInTouchMode = false
        rlvImage.requestFocus()
        val constraintImage =
            holder.getView<ConstraintLayout>(com.gartero.chat.R.id.constraint)
        if (!TextUtils.isEmpty(item.img)) {
            val list = JsonUtils.fromJsonList(
                item.img,
                String::class.java
            )
            if (list != null && list.size > 0) {
                constraintImage.visibility = View.VISIBLE
                //ImageAdapter
                val imageAdapter = ImageAdapter(context, list, 0)
                rlvImage.adapter = imageAdapter

                //点击图片
                val imageList: MutableList<ContentNode> =
                    ArrayList(list.size)
                for (path in list) {
                    val contentNode = ContentNode()
                    contentNode.imgUrl = path
                    imageList.add(contentNode)
                }
                // Returning false after forwarding lets the grid still handle the same touch, so
                // both the row and the grid see it.
                rlvImage.setOnTouchListener { v, event ->
                    //将事件直接传给外部父布局
                    holder.itemView.onTouchEvent(event)
                    false
                }
                imageAdapter.setOnItemClickListener { adapter, view, position ->
                    //浏览大图
                    context.startActivity(
                        Intent(
                            BaseApplication.getInstance(),
                            PicturePreviewV2Activity::class.java
                        )
                            .putExtra("list", imageList as Serializable)
                            .putExtra("position", position)
                    )
                }
            } else {
                constraintImage.visibility = View.GONE
            }
        } else {
            constraintImage.visibility = View.GONE
        }

        //file
        val rlvFile = holder.getView<RecyclerView>(R.id.recycler_file)
        rlvFile.isNestedScrollingEnabled = false
        rlvFile.isFocusableInTouchMode = false
        rlvFile.requestFocus()
        val constraintFile =
            holder.getView<ConstraintLayout>(R.id.constraint_file)
        if (!TextUtils.isEmpty(item.file)) {
            val fileList = JsonUtils.fromJsonList(
                item.file,
                FileEntity::class.java
            )
            if (fileList.isNotEmpty()) {
                //显示
                constraintFile.visibility = View.VISIBLE
                // The file and video lists get a vertical linear layout manager only when they
                // have entries to show.
                val fileAdapter = FileAdapter(context, fileList)
                rlvFile.layoutManager = CustomLinearLayoutManager(context)
                rlvFile.adapter = fileAdapter
                rlvFile.setOnTouchListener { v, event ->
                    //将事件直接传给外部父布局
                    holder.itemView.onTouchEvent(event)
                    false
                }
                // The entity is read back from the child adapter by its position and handed to the
                // outer listener, if one is set.
                fileAdapter.setOnItemClickListener { adapter, view, position ->
                    val entity =
                        fileAdapter.getItem(position)
                    listener?.onItemClick(entity, position)
                }
            } else {
                constraintFile.visibility = View.GONE
            }
        } else {
            constraintFile.visibility = View.GONE
        }

        //video
        val rlvVideo = holder.getView<RecyclerView>(R.id.recycler_video)
        rlvVideo.isNestedScrollingEnabled = false
        rlvVideo.isFocusableInTouchMode = false
        rlvVideo.requestFocus()
        val constraintVideo =
            holder.getView<ConstraintLayout>(R.id.constraint_video)
        if (!TextUtils.isEmpty(item.video)) {
            val videoList = JsonUtils.fromJsonList(
                item.video,
                VideoEntity::class.java
            )
            if (videoList.isNotEmpty()) {
                //显示
                constraintVideo.visibility = View.VISIBLE
                val videoAdapter =
                    VideoAdapter(context, videoList)
                rlvVideo.layoutManager = CustomLinearLayoutManager(context)
                rlvVideo.adapter = videoAdapter
                rlvVideo.setOnTouchListener { v, event ->
                    //将事件直接传给外部父布局
                    holder.itemView.onTouchEvent(event)
                    false
                }
                // tv_copy must be registered as a child click id, or the child-click listener
                // below never receives its taps.
                videoAdapter.addChildClickViewIds(R.id.tv_copy)
                videoAdapter.setOnItemChildClickListener { adapter, view, position ->
                    if (R.id.tv_copy == view.id) {
                        //复制文字
                        ChatUiUtils.copyToClipboard(
                            context,
                            videoAdapter.getItem(position).remark
                        )
                    }
                }
                // The video's path is passed under the "url" extra to the web view screen.
                videoAdapter.setOnItemClickListener { adapter, view, position ->
                    //点击视频跳转浏览器
                    val intent = Intent(context, MyWebViewActivity::class.java)
                    intent.putExtra("url", videoAdapter.getItem(position).path)
                    context.startActivity(intent)
                }
            } else {
                constraintVideo.visibility = View.GONE
            }
        } else {
            constraintVideo.visibility = View.GONE
        }
    }
}
