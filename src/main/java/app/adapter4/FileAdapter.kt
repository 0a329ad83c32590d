package app.adapter4

/** Read-only file list (name and size) of a record: the rows of NoticeFileAdapter without delete. */
typealias FileAdapter = NoticeFileAdapter
