/*
 * Binds each peer entity into a row by showing only its name in the title view; the adapter keeps
 * no state and sets no click handlers.
 */
package com.gartero.chat.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.PeerZzEntity

class PeerZzAdapter(
    data: MutableList<PeerZzEntity>? = null
) : BaseQuickAdapter<PeerZzEntity, BaseViewHolder>(R.layout.item_expand_peer_zz, data) {

    override fun convert(holder: BaseViewHolder, item: PeerZzEntity) {
        holder.setText(R.id.tv_title, item.name)
    }
}
