/*
 * Shows one file record's name, size and type icon, and on the open button fetches the file if
 * needed and hands it to another app. initView2 reads the record from the "entity" extra and fills
 * the views. The open click asks for media permissions, and downloadAndOpen runs only from
 * onAllGranted. That method checks the file name against the download folder, reuses a local copy
 * or downloads one, and passes the file to openFile, which builds an ACTION_VIEW intent typed by
 * the file's extension.
 */
package com.gartero.chat.activity.find

import json.AppUtils
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider

import butterknife.OnClick

import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.StringUtils
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuicore.util.ToastUtil

import app.clinic.FileRecord

import app.main.PermissionHelper2

import callback.PermissionCallback

import network.HttpClient

import java.io.File

class NewsFileCheckActivity : BaseCommonActivity<Any?>() {

    /**
     * Set once in initView2 from the "entity" extra; initView2 dereferences it with !!, so this
     * screen expects that extra to be present.
     */
    private var fileEntity: FileRecord? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_news_file_check
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "文件"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        fileEntity = intent.getSerializableExtra("entity") as FileRecord?

        findViewById<TextView>(R.id.tv_name).text = fileEntity?.orgialName
        // A positive id selects this branch: a size of 0 shows sizeShow as given, and any other
        // size is formatted, so id 5 with size 2048 shows formatFileSize(2048).
        if (fileEntity!!.id!! > 0) {
            if (fileEntity?.size == 0L) {
                findViewById<TextView>(R.id.tv_time).text = "文件大小: ${fileEntity?.sizeShow}"
            } else {
                findViewById<TextView>(R.id.tv_time).text = "文件大小: ${ AppUtils.formatFileSize(fileEntity?.size!!)}"
            }
        } else {
            // For an id of 0 or less, sizeStr is preferred, then sizeShow, and the numeric size is
            // formatted only when both are null or empty.
            if (!TextUtils.isEmpty(fileEntity?.sizeStr)) {
                findViewById<TextView>(R.id.tv_time).text = "文件大小: ${fileEntity?.sizeStr}"
            } else if (!TextUtils.isEmpty(fileEntity?.sizeShow)) {
                findViewById<TextView>(R.id.tv_time).text = "文件大小: ${fileEntity?.sizeShow}"
            } else {
                findViewById<TextView>(R.id.tv_time).text = "文件大小: ${ AppUtils.formatFileSize(fileEntity?.size!!)}"
            }
        }

        // Icon chosen by the file type code of the file name
        when (ChatUiUtils.getFileTypeCode(fileEntity?.orgialName)) {
            60 -> {Glide.with(this).load(R.drawable.ic_doc_common).into(findViewById<View>(R.id.iv_logo) as ImageView)  }
            61 -> {Glide.with(this).load(R.drawable.ic_doc_zip).into(findViewById<View>(R.id.iv_logo) as ImageView)  }
            62 -> {Glide.with(this).load(R.drawable.ic_doc_doc).into(findViewById<View>(R.id.iv_logo) as ImageView)  }
            63 -> {Glide.with(this).load(R.drawable.ic_doc_xls).into(findViewById<View>(R.id.iv_logo) as ImageView)  }
            64 -> {Glide.with(this).load(R.drawable.ic_doc_ppt).into(findViewById<View>(R.id.iv_logo) as ImageView)  }
            65 -> {Glide.with(this).load(R.drawable.ic_doc_pdf).into(findViewById<View>(R.id.iv_logo) as ImageView)  }
            66 -> {Glide.with(this).load(R.drawable.ic_doc_txt).into(findViewById<View>(R.id.iv_logo) as ImageView)  }
            67 -> {Glide.with(this).load(R.drawable.ic_doc_img).into(findViewById<View>(R.id.iv_logo) as ImageView)  }
            // Codes 68 and 69 share the media icon; a code outside 60 to 69 loads nothing, leaving
            // whatever image the layout gives iv_logo.
            68 -> {Glide.with(this).load(R.drawable.ic_doc_play_media).into(findViewById<View>(R.id.iv_logo) as ImageView)  }
            69 -> {Glide.with(this).load(R.drawable.ic_doc_play_media).into(findViewById<View>(R.id.iv_logo) as ImageView)  }
        }

    }

    @OnClick(
        R.id.bt_back,
        R.id.btn_open
    )
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.bt_back -> {
                finish()
            }
            R.id.btn_open -> {
                // The download starts only from onAllGranted; refusing leaves the screen as it is.
                PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                    override fun onAllGranted() {
                        downloadAndOpen()
                    }

                    override fun onAllRefused() {}
                })
            }
        }
    }

    /**
     * Every successful path ends in openFile, either at once or from the download callback; a
     * failed download only hides the loading indicator.
     */
    private fun downloadAndOpen() {
        // Reuse a previously downloaded copy if it exists, in a folder named from its address
        val file = File(ChatUiUtils.getDownloadDirectory(this, fileEntity?.downUrl),
                "${File.separator}${fileEntity?.orgialName}")
        // Canonicalizing both paths makes the comparison below ignore ".", ".." and symbolic links
        // in either of them.
        val downloadDir = File(ChatUiUtils.getDownloadDirectory(this, fileEntity?.downUrl)).canonicalFile
        // The canonical parent must be the address's folder in the download directory. Names such
        // as "../x.pdf" or "a/b.pdf" are rejected before anything is read or written.
        if (file.canonicalFile.parentFile != downloadDir) {
            ToastUtil.toastShortMessage("文件名无效")
            return
        }
        // An existing file with the same name and address is opened as is, with no new download.
        if (file.exists()) {
            openFile(file)
        } else {
            showLoading()
            // The target folder and name equal the path checked above, so a finished download is
            // found by exists() on the next tap and not fetched again.
            HttpClient.downloadFile(
                    this, fileEntity?.downUrl,
                    file.parent,
                    fileEntity?.orgialName,
                    object : FileCallback() {
                        override fun onSuccess(response: Response<File>) {
                            // onSuccess, onError and onFinish each dismiss the loading shown
                            // above, so it is hidden whatever the outcome.
                            dismissLoading()
                            openFile(response.body())
                        }

                        override fun onError(response: Response<File>) {
                            dismissLoading()
                            super.onError(response)
                        }

                        override fun onFinish() {
                            dismissLoading()
                            super.onFinish()
                        }
                    })
        }
    }

    private fun openFile(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        var uri = Uri.fromFile(file)
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            uri = FileProvider.getUriForFile(this, "com.gartero.chat.fileprovider", file)
        }
        intent.setDataAndType(uri, type)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // Reached when no app can handle the intent or starting it fails; the user only sees a
            // short toast.
            ToastUtil.toastShortMessage("第三方应用打开失败")
        }
    }
}
