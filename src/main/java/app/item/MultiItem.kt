package app.item

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 多类型Item基接口
 */
interface MultiItem : MultiItemEntity {
    /**
     * Item类型，使用int，可用于Adapter区分多种类型
     */
    override fun getItemType(): Int
}
