/*
 * Shows a full-screen update prompt built from a VersionEntity passed in the intent under
 * "entity". When isForce is "N" the user may dismiss it. Otherwise back presses and outside taps
 * do nothing, and the left or close button finishes every activity and stops the process. The
 * right button asks for media permissions and, once they are granted, downloads the APK with OkGo
 * tagged by this activity. DownloadCallback drives the shared progressDialog and hands the saved
 * file to installApk, and onDestroy dismisses the dialog and cancels tagged requests, which stops
 * a running download.
 */
package com.gartero.chat.activity.account

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import callback.PermissionCallback
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.UIData
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.ActivityStack
import com.gartero.chat.entity.VersionEntity
import com.gartero.chat.utils.ChatUiUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import app.main.PermissionHelper2.requestMediaPermissions
import java.io.File

class VersionUpdActivity : AppCompatActivity(), View.OnClickListener {

    private var versionEntity: VersionEntity? = null
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_version_upd)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        versionEntity = intent.getSerializableExtra("entity") as VersionEntity?
        findViewById<TextView>(R.id.tv_version).text =
            "v" + versionEntity?.version
        findViewById<TextView>(R.id.tv_content).text =
            if (versionEntity?.remark == null) "无新版本描述" else versionEntity?.remark
        findViewById<ConstraintLayout>(R.id.cl_root).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<ImageButton>(R.id.ib_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_content).movementMethod = ScrollingMovementMethod.getInstance()
    }

    private fun finishOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        progressDialog?.dismiss()
        OkGo.getInstance().cancelTag(this)
        super.onDestroy()
    }

    /**
     * Resets the configuration to defaults on every lookup, so values such as the system font
     * scale don't apply to this screen's resources.
     */
    override fun getResources(): Resources? {
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults() //设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics())
        return resources
    }

    private fun checkAndUpdate(){
        AllenVersionChecker.getInstance().downloadOnly(UIData.create().setDownloadUrl(versionEntity?.downurl)).setForceRedownload(false).setShowDownloadingDialog(true).setForceUpdateListener {
        }.setShowNotification(true).setDirectDownload(true).setRunOnForegroundService(true).executeMission(this)
    }

    override fun onBackPressed() {
        // Any isForce value other than "N", null included, swallows the back press.
        if (versionEntity?.isForce == "N") {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.gartero.chat.R.id.cl_root -> {
                if (versionEntity?.isForce == "N") {
                    finishOk()
                }
            }
            R.id.tv_left, R.id.ib_close -> {
                if (versionEntity?.isForce == "N") {
                    finishOk()
                } else {
                    // The forced update was refused, so all tracked activities are finished and
                    // the process stops.
                    ActivityStack.getInstance().finishAllActivities()
                    System.exit(0)
                }
            }
            R.id.tv_right -> {
                requestMediaPermissions(this, object : PermissionCallback {
                    override fun onAllGranted() {
                        // Throws NullPointerException if downurl is null.
                        downloadApk(versionEntity?.downurl!!)
                    }

                    override fun onAllRefused() {

                    }
                })
            }
        }
    }

    private fun downloadApk(url: String) {
        // Drops any query and fragment, then keeps what follows the last slash, so
        // "a/b/app.apk?x=1#top" gives "app.apk". A URL ending in a slash gives an empty name.
        val fileName = url.substringBefore("?").substringBefore("#").let { it.substring(it.lastIndexOf("/") + 1, it.length) }
        OkGo.get<File>(url).tag(this)
            .execute(DownloadCallback(fileName, this, ChatUiUtils.getDownloadDirectory(this)))
    }

    /**
     * Holds the activity so it can reach the private dialog and installApk. FileCallback writes
     * the download into dir under fileName.
     */
    private class DownloadCallback(fileName: String, val activity: VersionUpdActivity, dir: String?) : FileCallback(dir, fileName) {

        override fun downloadProgress(progress: Progress) {
            super.downloadProgress(progress)
            try {
                // Computes percent done as a whole number: 2,500,000 of 10,000,000 bytes gives 25.
                // A total size of 0 makes the Long division throw, which the catch absorbs, and
                // the bar stays where it was.
                activity.progressDialog?.progress = (progress.currentSize * 100 / progress.totalSize).toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onFinish() {
            super.onFinish()
            activity.progressDialog?.dismiss()
        }

        override fun onStart(request: Request<File?, out Request<*, *>?>?) {
            super.onStart(request)
            activity.showProgressDialog()
        }

        override fun onSuccess(response: Response<File?>) {
            val file = response.body()
            // A null body throws here before the install starts.
            activity.installApk(file?.absolutePath!!)
        }

    }

    private fun showProgressDialog() {
        progressDialog =
            ProgressDialog(this).apply {
                setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                show()
                // max and progress are set after show(), and downloadProgress later writes values
                // from 0 to 100.
                max = 100
                progress = 0
            }
    }

    private fun installApk(path: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Older systems get NEW_TASK. From N on, the flags are replaced by the read-URI grant so
        // the installer can read the FileProvider content URI, whose authority must match a
        // provider declared for the app.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val file = File(Uri.parse(path).path)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val contentUri = FileProvider.getUriForFile(this, "com.gartero.chat.fileprovider", file)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        startActivity(intent)
    }


}
