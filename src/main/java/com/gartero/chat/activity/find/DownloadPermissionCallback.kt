/*
 * When onAllGranted is called, passes the record's download address and original name to the news
 * detail activity's downloadFile; onAllRefused does nothing.
 */
package com.gartero.chat.activity.find

import app.clinic.FileRecord

import callback.PermissionCallback

class DownloadPermissionCallback(private val activity: NewsDetailActivity,
                                 private val entity:FileRecord): PermissionCallback {

    override fun onAllGranted() {
        activity.downloadFile(entity.downUrl,entity.orgialName)
    }

    override fun onAllRefused() {
    }
}
