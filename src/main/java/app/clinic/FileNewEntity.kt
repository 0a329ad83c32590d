package app.clinic

/**
 * The upload list's name for FileEntity: the same file rows, passed back and forth with it.
 */
typealias FileNewEntity = FileEntity
