/*
 * Builds an invite screen around the current user's uuid: it renders a QR code of an H5 host link
 * and offers several ways to pass the link on. The link can be shared to WeChat, WeChat Moments or
 * QQ through UmengShareHelper, or sent by SMS. Saving first requests media permissions, then draws
 * the cl_one layout into a bitmap and writes it as a JPEG under DCIM. After a successful write the
 * media scanner is notified and a toast confirms. Share results appear as a toast carrying the
 * callback's message.
 */
package com.gartero.chat.activity.my

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import api.ApiUrls
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import app.main.PermissionHelper2
import callback.PermissionCallback
import qrcode.QrCodeUtils
import java.io.File
import java.io.FileOutputStream
import org.json.JSONObject

class InviteShareActivity : BaseCommonActivity<Any?>() {
    override fun getLayoutId(): Int
        = R.layout.activity_invite_share

    override fun handleMessage2(tag: Int, vararg strings: String?) {
    }

    /**
     * The color and darkFont arguments are ignored; this screen always uses light status bar text
     * and a transparent navigation bar with dark icons.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.gray_share_bg_bottom)
            .navigationBarAlpha(0f)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        showQrCode()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, errorMessage: String?, vararg strings: String?) {
    }

    @OnClick(R.id.ll_wx, R.id.ll_circle, R.id.ll_qq, R.id.ll_sms, R.id.tv_cancle, R.id.ll_down)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_cancle -> {
                finish()
            }

            R.id.ll_wx -> {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
            }

            R.id.ll_circle -> {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            R.id.ll_qq -> {
                shareToPlatform(SHARE_MEDIA.QQ)
            }

            R.id.ll_sms -> {
                shareBySms()
            }

            R.id.ll_down -> {
                PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
                    override fun onAllGranted() {
                        val cl: ConstraintLayout = findViewById(R.id.cl_one)
                        val bitmap = captureView(cl)
                        // The name is a fixed prefix plus the current milliseconds, so each save
                        // normally gets a new file name.
                        saveBitmap("yuekang" + System.currentTimeMillis() + ".jpg",bitmap)
                    }

                    override fun onAllRefused() {
                    }
                })
            }
        }


    }

    fun shareBySms() {
        val intent = Intent(Intent.ACTION_VIEW)
        // No recipient is filled in. The body carries the invite link built from the H5 host and
        // the user's uuid.
        intent.putExtra("address", "")
        intent.putExtra(
            "sms_body", "我正在使用悦康通，你也赶紧点击下载体验吧！点击即可下载："
                    + ApiUrls.getH5Host() + "/?uuid=" + UserInfo.getInstance().uuid
        )
        // setType clears any data URI on the intent, and the mms-sms type picks a messaging
        // handler to receive it.
        intent.setType("vnd.android-dir/mms-sms")
        startActivity(intent)
    }


    private fun showQrCode() {

        val logoBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val userInfo = UserInfo.getInstance()

        // The QR link adds type=user to the shared invite link. It is drawn at 400 by 400 with the
        // launcher icon passed as logo.
        val qrCodeBitmap = QrCodeUtils.createQrCode(
            ApiUrls.getH5Host() + "/?uuid=" + userInfo.uuid + "&type=user",
            400, 400, logoBitmap
        )
        val imageView = findViewById<ImageView>(R.id.iv_qr_code)
        imageView.setImageBitmap(qrCodeBitmap)
    }

    private fun captureView(v: View?): Bitmap? {
        if (v == null) return null


        // createBitmap throws IllegalArgumentException if the view is not laid out yet and its
        // width or height is 0.
        val bitmap = Bitmap.createBitmap(v.width,v.height,Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Applies the view's own scroll offset, which a parent would normally apply when drawing,
        // so the captured image matches what is on screen.
        canvas.translate(-v.scrollX.toFloat(), -v.scrollY.toFloat())
        v.draw(canvas)

        return bitmap
    }
    fun scanMediaFile(file: File) {
        // The broadcast and toast are posted to the UI thread, so this can be called from any
        // thread. ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file.
        runOnUiThread {
            sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file)
                )
            )
            ToastUtils.show(applicationContext, "已保存")
        }
    }

    fun saveBitmap(bitName: String, mBitmap: Bitmap?) {
        val filePath:String?
        if (mBitmap == null) {
            return
        }

        // Build.BRAND is compared case-sensitively, so only exactly "xiaomi" or "Huawei" go to
        // DCIM/Camera. Every other brand string, including other spellings, writes straight into
        // DCIM.
        if (Build.BRAND == "xiaomi") filePath =
            Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + bitName
        else if (Build.BRAND == "Huawei") filePath =
            Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + bitName
        else  // 其他手机
            filePath = Environment.getExternalStorageDirectory().path + "/DCIM/" + bitName

        val file = File(filePath)
        // An existing file with the same name is deleted first, so the new image replaces it.
        if (file.exists()) {
            file.delete()
        }
        try {
            FileOutputStream(file).use { out ->
            if (mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush()
                out.close()
                scanMediaFile(file)
            }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(this@InviteShareActivity.applicationContext, "保存失败")
        }
    }

    fun shareToPlatform(platform: SHARE_MEDIA?) {
        // 设置回调
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, msg: String) {
                ToastUtils.show(applicationContext, msg)
            }
        })

        val shareImg = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        // The share thumbnail is the launcher icon, compressed by the helper before being wrapped
        // in a UMImage.
        val image = UMImage(this, UmengShareHelper.compressBitmap(shareImg))
        // The shared link omits the type=user parameter that the QR code carries. platform!!
        // throws if null, and every onClick branch passes a fixed constant.
        UmengShareHelper.INSTANCE.shareLink(
            ApiUrls.getH5Host() + "/?uuid=" + UserInfo.getInstance().uuid,
            "欢迎加入悦康通",
            "拓展医护人脉，助力悦康通成长！",
            image,
            platform!!,
            this
        )
    }
}
