/*
 * Reads an image payload from the launching intent, decodes it into a bitmap and shows it in the
 * header view. The bitmap is kept in a field and shared by the click handlers. The download button
 * writes it to a JPEG file under external DCIM and announces the file to the media scanner. The
 * share buttons insert it into the media store and offer it through a system share chooser. Both
 * the save and the share paths run only after media permissions are granted.
 */
package com.gartero.chat.activity.my

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.BigBinder
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import api.ApiUrls
import app.main.PermissionHelper2
import callback.PermissionCallback
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets

class ShareBeautifulStarDoctorActivity : BaseCommonActivity<Any?>() {
	/**
	 * shareBytes is the raw payload, shareText is its UTF-8 text, and shareBitmap is the image
	 * decoded from that text, which both the save and share paths read.
	 */
	private var shareBytes: ByteArray? = null
	private var shareBitmap: Bitmap? = null
	private var shareText: String? = null


	override fun getLayoutId(): Int
		= R.layout.activity_share_beautiful_star_doctor

	override fun initStatusBar(color: Int, darkFont: Boolean) {
		ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.gray_share_bg_bottom).navigationBarAlpha(0f)
				.navigationBarDarkIcon(true).init()
	}

	override fun initView2(savedInstanceState: Bundle?) {
		// The payload comes as a binder stored under the key "binder". The cast below throws if
		// that extra is absent or has another type.
		val binder = intent.extras?.getBinder("binder")
		shareBytes = (binder as BigBinder).bytes
		shareText = if (shareBytes != null) String(shareBytes!!, StandardCharsets.UTF_8) else null
		// finish does not leave this method, so the decode and display below still run even when
		// the text is null or empty.
		if (TextUtils.isEmpty(shareText)) finish()
		// This local shadows the field and is copied into it on the next line, so the click
		// handlers can use it later.
		val shareBitmap = StringUtils.decodeBitmap(shareText)
		this.shareBitmap = shareBitmap
		(findViewById<View>(R.id.bg_head) as ImageView).setImageBitmap(shareBitmap)
	}


	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
	}

	/**
	 * ButterKnife routes clicks on these five view ids to this method, which dispatches on the
	 * clicked id.
	 */
	@OnClick(R.id.tv_cancle, R.id.ll_wx, R.id.ll_qq, R.id.ll_circle, R.id.ll_down)
	fun onClick(view: View?) {
		val i = view?.id
		if (i == R.id.tv_cancle) {
			finish()
		} else if (i == R.id.ll_down) {
			PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
				override fun onAllGranted() {
					// The millisecond timestamp gives each save a distinct file name.
					saveBitmap("example" + System.currentTimeMillis() + ".jpg", shareBitmap)
				}

				override fun onAllRefused() {
				}
			})
		} else if (i == R.id.ll_wx || i == R.id.ll_circle) {
			shareViaSystem()
		} else if (i == R.id.ll_qq) {
			shareViaSystem()
		}
	}

	/**
	 * Opens an SMS view intent with an empty recipient. The body ends with the H5 host plus a uuid
	 * query taken from the current user.
	 */
	fun shareBySms() {
		val sendIntent = Intent(Intent.ACTION_VIEW)
		sendIntent.putExtra("address", "")
		sendIntent.putExtra("sms_body", "我正在使用示例应用，你也赶紧点击下载体验吧！点击即可下载：" + ApiUrls.getH5Host() + "/?uuid=" + UserInfo.getInstance().getUuid())
		sendIntent.setType("vnd.android-dir/mms-sms")
		startActivity(sendIntent)
	}

	// Draws the view, shifted by its scroll offset, into a new bitmap of the view's size.
	fun captureView(v: View?): Bitmap? {
		if (v == null) {
			return null
		}
		val bitmap =
				Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
		val canvas =
				Canvas(bitmap)
		// Shifting by the negative scroll offset draws the currently visible part of the view at
		// the bitmap's origin.
		canvas.translate(-v.scrollX.toFloat(), -v.scrollY.toFloat())
		v.draw(canvas)
		return bitmap
	}


	fun onImageSaved(saveFile: File) {
		// The work is posted to the UI thread so the toast is shown there. The scan broadcast
		// makes the new file visible to gallery apps.
		runOnUiThread {
			val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile))
			sendBroadcast(intent)
			ToastUtils.show(applicationContext, "已保存")
		}
	}

	fun saveBitmap(bitName: String, mBitmap: Bitmap?) {
		if (mBitmap == null) {
			return
		}
		val filePath: String
		// The brand comparison is exact and case-sensitive. "xiaomi" and "Huawei" save to
		// DCIM/Camera, and any other brand string saves directly under DCIM.
		filePath = if (Build.BRAND == "xiaomi") {
			Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + bitName
		} else if (Build.BRAND == "Huawei") {
			Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + bitName
		} else {
			Environment.getExternalStorageDirectory().path + "/DCIM/" + bitName
		}
		val file = File(filePath)
		// An existing file with the same name is removed first, so the new image replaces it.
		if (file.exists()) {
			file.delete()
		}
		try {
			FileOutputStream(file).use { out ->
			// Quality 100 is maximum JPEG quality; the save is reported only when compress returns
			// true, and the stream is closed either way.
			if (mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
				out.flush()
				out.close()
				onImageSaved(file)
			}
			}
		} catch (e: Exception) {
			e.printStackTrace()
			ToastUtils.show(applicationContext, "保存失败")
		}
	}

	fun shareToPlatform(platform: SHARE_MEDIA) {
		// The listener is set on a shared helper instance and is replaced on every call. The
		// result message is shown as a toast.
		UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
			override fun onFinish(success: Boolean, message: String) {
				ToastUtils.show(applicationContext, message)
			}
		})
		val image = UMImage(this@ShareBeautifulStarDoctorActivity, shareBitmap)
		image.compressStyle = UMImage.CompressStyle.QUALITY
		UmengShareHelper.INSTANCE.shareImage(image, platform, this@ShareBeautifulStarDoctorActivity)
	}

	fun shareViaSystem() {
		PermissionHelper2.requestMediaPermissions(this, object : PermissionCallback {
			override fun onAllGranted() {
				// insertImage stores the bitmap in the media store with an empty title and
				// description and returns a content URI string, which is attached as the shared
				// stream.
				val uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), shareBitmap, "", ""))
				val shareIntent = Intent()
				shareIntent.setAction(Intent.ACTION_SEND)
				shareIntent.setType("image/*")
				shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
				startActivity(Intent.createChooser(shareIntent, "排行榜"))
			}

			override fun onAllRefused() {
			}
		})
	}

}
