package app.item

/**
 * 可选择的Show Item
 */
interface CheckableMultiItem : MultiItem {
    companion object {
        const val UNCHECKED = -100  // 选中状态 未选中
        const val CHECKED = -99     // 选中状态 已选中
    }
    
    /**
     * 是否选中
     */
    fun isChecked(): Boolean
    
    /**
     * 根据选中状态返回Item类型
     */
    override fun getItemType(): Int {
        // The reported type follows isChecked, so toggling the check state changes the item type.
        return if (isChecked()) CHECKED else UNCHECKED
    }
}
