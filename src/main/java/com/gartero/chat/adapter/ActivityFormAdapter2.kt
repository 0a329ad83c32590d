/*
 * Shows form entries in a list with three view types: plain text, an image grid and a file
 * attachment, each with its own layout. convert draws the shared title and separator lines and
 * then passes the row to bindTextItem, bindImageGrid or bindFileItem. Each of these parses the
 * entry's content string in its own format. Taps start other activities through the stored
 * context: a text detail, an image preview, or an attachment viewer chosen by file type.
 * bindTextItem can overwrite the entry's content or hotelValue while binding, so binding changes
 * the data list itself.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.common.ImageGalleryActivity
import com.gartero.chat.activity.common.PicturePreviewV2Activity
import com.gartero.chat.activity.common.VideoPreviewActivity
import com.gartero.chat.activity.contact.GroupDiskFileActivity
import com.gartero.chat.activity.find.TextDetailActivity
import com.gartero.chat.entity.ActivityFormEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.centertext.FoldTextView
import app.clinic.ContentNode
import app.clinic.FileRecord
import json.JsonUtils
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.Serializable

/**
 * 活动表单列表适配器
 */
class ActivityFormAdapter2(mContext: Context, data: MutableList<ActivityFormEntity>? = null): BaseMultiItemQuickAdapter<ActivityFormEntity, BaseViewHolder>(data) {

    val context = mContext
    val arrowDrawable by lazy {
        val arrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_gray)
        arrowDrawable?.setBounds(0, 0, arrowDrawable.intrinsicWidth - 6, arrowDrawable.intrinsicHeight - 6)
        arrowDrawable
    }

    /**
     * The entity's itemType must be 0, 1 or 2 to get a layout, and convert dispatches on the same
     * three values, so a new type needs both a layout here and a branch there.
     */
    init {
        // 文本显示
        addItemType(0, R.layout.item_activity_form_text)
        // 多图显示
        addItemType(1, R.layout.item_activity_form_img)
        // 文件显示
        addItemType(2, R.layout.item_activity_form_file)
    }

    override fun convert(helper: BaseViewHolder, item: ActivityFormEntity) {
        // indexOf finds the row by equality, so among equal entries each gets the first match's
        // index. With 3 rows, index 0 hides the top line and index 2 hides the bottom line.
        val index = data.indexOf(item)
        helper.setGone(R.id.view_line_top, index == 0)
        helper.setGone(R.id.view_line_bottom, index >= data.size - 1)
        helper.setText(R.id.tv_title_item, "${item.lable}:")
        when(helper.itemViewType) {
            0 -> bindTextItem(helper, item)
            1 -> bindImageGrid(helper, item)
            2 -> bindFileItem(helper, item)
        }
    }

    /**
     * Views are recycled, so the null-content path clears both texts and the click listener rather
     * than leaving the previous row's values in place.
     */
    fun bindFileItem(helper: BaseViewHolder, item: ActivityFormEntity) {
        val orgStr = item.content ?: run {
            helper.setText(R.id.tv_val_item, "")
            helper.setText(R.id.tv_size_item, "")
            helper.getView<View>(R.id.ll_item_parent).setOnClickListener(null)
            return
        }
        // content的格式为：路径^|^名称^|^文件大小
        val strArr = orgStr.split("^|^")
        val parentLayout = helper.getView<View>(R.id.ll_item_parent)
        if(strArr.size >= 3) {
            helper.setText(R.id.tv_val_item, strArr[1])
            helper.setText(R.id.tv_size_item, strArr[2])
            // The click handler captures this row's parts, so openAttachment can read indexes 0 to
            // 2 without checking the size again.
            parentLayout.setOnClickListener { openAttachment(strArr, it) }
        } else {
            parentLayout.setOnClickListener(null)
        }
    }

    fun bindImageGrid(helper: BaseViewHolder, item: ActivityFormEntity) {
        val fileStr = item.content
        if(fileStr == null) return
        // Empty pieces are dropped, so "a.jpg;;b.jpg;" yields two nodes.
        val fileArr = fileStr.split(";")
        val imageList = ArrayList<ContentNode>()
        for (file in fileArr) {
            if(file.isNotEmpty())
                imageList.add(ContentNode(file))
        }
        val gridView = helper.getView<RecyclerView>(R.id.rv_recycle_item)
        // The inner grid adapter is created only the first time a recycled view is bound; later
        // binds replace its list through setList instead of building a new adapter.
        if(gridView.adapter == null) {
            val gridAdapter = ImageEntityAdapter<ContentNode>(context, imageList, R.layout.item_img_grid)
            gridAdapter.setOnItemClickListener { adapter, view, position ->
                openImagePreview(imageList, adapter, view, position)
            }
            gridView.layoutManager = GridLayoutManager(context, 3)
            gridView.adapter = gridAdapter
        } else {
            val gridAdapter = gridView.adapter as ImageEntityAdapter<ContentNode>
            gridAdapter.setList(imageList)
        }
    }

    fun bindTextItem(helper: BaseViewHolder, item: ActivityFormEntity) {
        // 展开箭头
        val arrowView = helper.getView<ImageView>(R.id.iv_all_item)
        // 文本内容
        val contentText = helper.getView<FoldTextView>(R.id.tv_val_item)
        // 特殊处理支付金额、酒店统计显示
        if(!TextUtils.isEmpty(item.name)) {
            // The content is parsed as a JSON string array and reassigned once per element, so
            // content ends up as the last element; an empty array leaves it unchanged.
            if(item.name == "pay") {
                val list = JsonUtils.fromJsonList(item.content, String::class.java)
                list.forEach { item.content = it }
            } else if(item.name == "parent_jdzs") {
                // 酒店统计
                val list = JsonUtils.fromJsonList(item.content, String::class.java)
                val hotel = StringBuilder()
                list.forEach {
                    it.split("||").forEach {
                        if(it.contains("&&")) {
                            val itemArr = it.split("&&")
                            hotel.append("${itemArr[0]}-${itemArr[1]}")
                            hotel.append(";")
                        }
                    }
                }
                // Removes the trailing ";" so "A-2;B-3;" becomes "A-2;B-3"; an empty builder is
                // left as is.
                if(hotel.isNotEmpty()) {
                    hotel.deleteCharAt(hotel.length - 1)
                }
                item.hotelValue = hotel.toString()
            }
        }
        contentText.setFoldText(item, arrowView)
        // The arrow opens the full text, sending item.content under the "info" extra.
        arrowView.setOnClickListener { openTextDetail(item, it) }
    }

    private fun openAttachment(strArr: List<String>, view: View) {
        // Part 0 is the file URL; an empty URL shows a toast and opens nothing.
        val fileUrl = strArr[0]
        if(fileUrl.isEmpty()) {
            ToastUtils.show(context, "系统开小差了，请稍候再试")
            return
        }
        // The branch is chosen by the code that ChatUiUtils.getFileTypeCode returns for the URL.
        when(ChatUiUtils.getFileTypeCode(fileUrl)) {
            // 图片
            67 -> {
                // The gallery is given a one-element list and starts at position 0.
                val imgList = ArrayList<String>()
                imgList.add(fileUrl)
                context.startActivity(Intent(context, ImageGalleryActivity::class.java)
                    .putExtra("list", imgList)
                    .putExtra("position", 0))
            }
            // 视频
            68 -> {
                val intent = Intent(context, VideoPreviewActivity::class.java)
                intent.putExtra("url", fileUrl)
                intent.putExtra("autoPlay", true)
                // The video URL is also passed as the thumbnail URL.
                intent.putExtra("thumbUrl", fileUrl)
                context.startActivity(intent)
            }
            else -> {
                // 其他文件按OSS路径打开
                val fileArr = fileUrl.split("aliyuncs.com/")
                if(fileArr.size < 2) {
                    ToastUtils.show(context, "不是OSS文件, 请联系技术处理")
                    return
                }
                // The name and size come from parts 1 and 2. putExtra accepts the record only as a
                // Serializable or Parcelable.
                val file = FileRecord()
                file.orgialName = strArr[1]
                file.parent = "active"
                file.filePath = fileArr[1]
                file.sizeStr = strArr[2]
                context.startActivity(Intent(context, GroupDiskFileActivity::class.java).putExtra("entity", file))
            }
        }
    }

    private fun openTextDetail(item: ActivityFormEntity, view: View) {
        context.startActivity(Intent(context, TextDetailActivity::class.java).putExtra("info", item.content))
    }

    private fun openImagePreview(list: MutableList<ContentNode>, adapter: BaseQuickAdapter<*, *>, view: View?, index: Int) {
        // Only taps coming from an ImageEntityAdapter open the preview, which starts at the tapped
        // index.
        if(adapter !is ImageEntityAdapter<*>) return
        context.startActivity(Intent(context, PicturePreviewV2Activity::class.java)
            .putExtra("position", index)
            .putExtra("list", list as Serializable))
    }

}
