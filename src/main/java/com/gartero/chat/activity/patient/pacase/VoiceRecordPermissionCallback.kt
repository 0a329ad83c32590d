/*
 * Opens the voice recorder on the given activity once the second permission request is granted; a
 * denial does nothing.
 */
package com.gartero.chat.activity.patient.pacase

import com.tencent.qcloud.tuikit.tuichat.util.PermissionHelper

/**
 * 权限通过后显示录音弹窗
 */
class VoiceRecordPermissionCallback(
    private val activity: AddNewMedicalRecordActivity
) : PermissionHelper.PermissionCallback {
    override fun onGranted() {
        activity.showVoiceRecorder()
    }

    override fun onDenied() {
    }
}
