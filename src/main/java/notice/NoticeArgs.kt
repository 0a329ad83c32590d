package notice

/**
 * Fragment/Intent extras for notice业务类型
 */
object NoticeArgs {
    /**
     * Written by newInstance and read by initArguments; both sides must use the same key.
     */
    const val BUSINESS_TYPE_KEY: String = "businessType"
    const val CYCLE_ID_KEY: String = "cycleId"
}
