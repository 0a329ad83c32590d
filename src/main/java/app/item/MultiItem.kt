package app.item

/**
 * 多类型Item基接口
 */
interface MultiItem {
    /**
     * Item类型，使用int，可用于Adapter区分多种类型
     */
    val itemType: Int
}
