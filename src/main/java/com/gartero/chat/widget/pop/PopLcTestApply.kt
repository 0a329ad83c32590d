/*
 * Builds a clinical-trial referral card that shows the current user's name, a QR code, and a save
 * button. initUI fills in the name, and initRQCode must be called after initUI to place the code,
 * because before that the image view is null and the call does nothing. On save, the app requests
 * media permissions, renders the cl_one view into a bitmap, writes it as a JPEG under DCIM, and
 * then broadcasts a media scan and shows a toast.
 */
package com.gartero.chat.widget.pop

import json.AppUtils
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.main.PermissionHelper2
import qrcode.QrCodeUtils
import com.gartero.chat.R
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ToastUtils
import callback.PermissionCallback
import java.io.File
import java.io.FileOutputStream

/**
 * 临床试验 -申请页
 */

class PopLcTestApply constructor(
    activity: FragmentActivity,
    callBack: PopCallBack?, ) : BasePopWindow(activity, callBack) {
    override fun getLayoutId(): Int {
        return R.layout.pop_lc_test_apply
    }

    override fun getMyAnimationStyle(): Int {
        return R.style.pop_scale_alpha_anim
    }

    override fun getWidthParam(): Int {
        val windowManager = mActivity.windowManager
        val display = windowManager.defaultDisplay
        // 保存窗口尺寸的类
        val point = Point()
        display.getSize(point)
        // 73.5% of the display width with integer division; for example, 1080 px gives 793.
        return point.x * 735 / 1000;
    }

    private var ivQrCode: ImageView? = null
    private var tvName: TextView? = null
    private var clOne: View? = null

    override fun initUI(view: View?) {
        ivQrCode = view?.findViewById(R.id.iv_qr_code)
        tvName = view?.findViewById(com.gartero.chat.R.id.tv_name)
        clOne = view?.findViewById(R.id.cl_one)
        view?.findViewById<View>(R.id.ll_save)?.setOnClickListener { saveImg() }

        // Only the name and its trailing space take the color; the sentence appended next keeps
        // the default text color.
        val spannableString =
            AppUtils.getColoredText(
                UserInfo.getInstance().realname + " ",
                android.graphics.Color.parseColor("#2c74fe")
            )
        tvName?.text = spannableString

        tvName?.append("医生向您推荐此次临床试验")

    }

    //二维码
    fun initRQCode(content: String?) {
        //1.获取到Bitmap
        val bmRcode = QrCodeUtils.createQrCode(content, 600, 600, null)
        // The bitmap is 600 by 600 px and is scaled by the ImageView to fit.
        ivQrCode?.setImageBitmap(bmRcode)
    }


    private fun loadBitmapFromView(v: View?): Bitmap? {
        if (v == null) {
            return null
        }
        // createBitmap throws when the view's width or height is 0, which is the case before
        // layout.
        val screenshot: Bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(screenshot)
        // Shifting by the negative scroll draws the view's content at the same offset it shows on
        // screen.
        c.translate((-v.scrollX).toFloat(), (-v.scrollY).toFloat())
        v.draw(c)
        return screenshot
    }


    // 保存图片到sd卡的文件夹下
    private fun saveImg() {
        //照片
        PermissionHelper2.requestMediaPermissions(mActivity, object : PermissionCallback {
            override fun onAllGranted() {
                val loadBitmapFromView = loadBitmapFromView(clOne)
                save2Album(
                    "ilink" + System.currentTimeMillis() + ".jpg",
                    loadBitmapFromView
                )
            }

            // When permissions are refused, nothing is saved and no message is shown.
            override fun onAllRefused() {

            }

        })
    }

    // 保存到sd卡
    fun save2Album(bitName: String, bit: Bitmap?) {
        if (bit == null) {
            return;
        }
        var path: String

        val brand = android.os.Build.BRAND
        // Two exact, case-sensitive brand values save into DCIM/Camera, and every other brand
        // saves directly into DCIM.
        path = if ("xiaomi" == brand) {
            Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + bitName
        } else if ("Huawei" == brand) {
            Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + bitName
        } else {
            Environment.getExternalStorageDirectory().path + "/DCIM/" + bitName
        }
        val file: File = File(path)
        //文件存在则删除文件
        if (file.exists()) {
            // Deleting first means a file with the same name is replaced.
            file.delete()
        }
        try {
            FileOutputStream(file).use { stream ->
            if (bit.compress(Bitmap.CompressFormat.JPEG, 90, stream)) {
                stream.flush()
                stream.close()
                onSaveSuccess(file);
            }
            }
        } catch (e: Exception) {
            // Any exception from opening, writing or closing the stream ends with the failure
            // toast and no media scan.
            e.printStackTrace()
            ToastUtils.show(mActivity, "保存失败")
        }
    }

    /**
     * 保存成功
     */
    private fun onSaveSuccess(file: File) {
        // A file URI is sent with ACTION_MEDIA_SCANNER_SCAN_FILE so the media store indexes the
        // new image.
        val uri = Uri.fromFile(file)
        //发送Media Scanner Broadcast来更新媒体文件
        mActivity.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                uri
            )
        )
        ToastUtils.show(mActivity, "已保存")
    }


}
