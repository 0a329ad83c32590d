/*
 * Bundle keys that newInstance writes and initView reads back.
 */
package com.gartero.chat.activity.work

object WorkGroupChatArgs {
    const val BUSINESS_TYPE = "businessType"
    const val CATEGORY_ID = "categoryId"
}
