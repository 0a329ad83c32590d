package com.gartero.chat.adapter

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.StringUtils

class DictionaryAdapter(val mContext: Context, data: MutableList<DictionaryEntity>? = null) :
    BaseQuickAdapter<DictionaryEntity, BaseViewHolder>(
        R.layout.item_mcase_gift_balance_hint,
        data
    ) {

    /**
     * The font is loaded from assets once per adapter rather than on every bind.
     */
    private val typeface =
        Typeface.createFromAsset(mContext.assets, "DINCond-BoldAlternate.otf")


    override fun convert(holder: BaseViewHolder, dic: DictionaryEntity) {
        // The bold DIN typeface is applied to the view with this id before the remark is
        // written to tv_hint.
        StringUtils.applyTypeface(holder.getView<TextView>(R.id.text_j), typeface, true)
        holder.setText(R.id.tv_hint, dic.remark)
    }

}
