package com.gartero.chat.event

/**
 * 标记科室公告有无变化
 */
class DeptNoticeChangeEvent
