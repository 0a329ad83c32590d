/*
 * Lists teams with a single-choice check box and opens team details when a row is tapped.
 * selectedPosition and checkedView record the current choice. convert remembers the check view of
 * any row bound as checked, and onCheckClicked clears the model flag and image of the previous
 * choice before marking the new one. On rebind, each entity's own checked flag decides its image.
 */
package com.gartero.chat.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.mdt.TeamDetailV2Activity
import com.gartero.chat.entity.MdtEntity
import com.gartero.chat.utils.GlideImageEngine
import com.gartero.chat.utils.StringUtils
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter

class TeamSelectAdapter(
    val hostContext: Context,
    data: MutableList<MdtEntity>? = null
) : BaseQuickAdapter<MdtEntity, BaseViewHolder>(R.layout.item_team_select, data) {

    /**
     * -1 means nothing is selected.
     */
    var selectedPosition = -1
    private var checkedView: ImageView? = null

    override fun convert(holder: BaseViewHolder, item: MdtEntity) {
        val view = holder.getView(R.id.iv_logo_item) as ImageView
        // Every row gets the same bundled team drawable with the same RoundCropTransform; no image
        // from the entity is used.
        Glide.with(hostContext).load(R.drawable.ic_team_default)
            .apply(RequestOptions.bitmapTransform(GlideImageEngine.RoundCropTransform(hostContext, 100))).into(view)
        holder.setText(R.id.tv_name_item, StringUtils.truncate(item.teamName, 10))
        holder.setText(R.id.tv_subject_item, "\u4e3b\u6cbb\u75be\u75c5\uff1a" + StringUtils.truncate(item.teamSkill, 10))
        // tv_leader_item is hidden unless isMaster equals 1.
        holder.setGone(R.id.tv_leader_item, item.isMaster != 1)
        val imageView = holder.getView(R.id.iv_check_item) as ImageView
        if (item.isChecked()) {
            checkedView = imageView
            checkedView!!.setImageResource(R.drawable.check_box_selected)
        } else {
            imageView.setImageResource(R.drawable.check_box_unselected)
        }
        imageView.setOnClickListener { onCheckClicked(item, imageView, it) }
        holder.itemView.setOnClickListener { onItemClicked(item, it) }
    }

    private fun onCheckClicked(item: MdtEntity, view: ImageView, v: View?) {
        val index = data.indexOf(item)
        // data.indexOf compares by equality, so the first equal item is found. Tapping the box
        // that is already chosen does nothing, so a choice cannot be cleared here.
        if (index == -1 || selectedPosition == index) {
            return
        }
        if (selectedPosition != -1) {
            data[selectedPosition].setChecked(false)
            checkedView?.setImageResource(R.drawable.check_box_unselected)
        }
        data[index].setChecked(true)
        view.setImageResource(R.drawable.check_box_selected)
        selectedPosition = index
        checkedView = view
    }

    private fun onItemClicked(item: MdtEntity, v: View) {
        // The entity is passed under the "entity" extra key for TeamDetailV2Activity to read.
        hostContext.startActivity(Intent(hostContext, TeamDetailV2Activity::class.java)
            .putExtra("entity", item))
    }
}
