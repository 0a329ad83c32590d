/*
 * Singleton wrapper around the Umeng share SDK for sharing web links, mini programs and images.
 * Callers register a ShareCallback, held weakly; the shared UMShareListener reports success or
 * failure to it once and then drops it, and a cancel drops it silently. QQ link and image shares
 * first request media permissions, and nothing is shared if they are refused. Companion helpers
 * flatten a bitmap's transparency onto white and shrink a bitmap for share thumbnails.
 */
package com.gartero.chat.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import androidx.fragment.app.FragmentActivity
import callback.PermissionCallback
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import app.main.PermissionHelper2
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

enum class UmengShareHelper {
    INSTANCE;

    private val TAG = "umeng_share"
    /**
     * Weak, so a registered screen is not kept alive by this singleton; cleared after one result.
     */
    private var callBack: WeakReference<ShareCallback>? = null
    /**
     * Delivers only if the callback is still reachable, then clears it, so a later share needs
     * setListener again.
     */
    private fun onFinish(result: Boolean,msg:String="分享成功", ) {
        callBack?.get()?.run {
            onFinish(result,msg)
            callBack = null
        }
    }

    interface ShareCallback {
        fun onFinish(result: Boolean, msg: String)
    }

    private val mUmlistener: UMShareListener by lazy {
        object : UMShareListener {
            override fun onResult(share_media: SHARE_MEDIA?) {
                Log.d(TAG, "onResult" )
                onFinish(true)
            }

            override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                Log.d(TAG, "onError" )
                onFinish(false, "分享失败:${throwable?.message}")
            }

            /**
             * A cancel only clears the callback; the caller is not notified.
             */
            override fun onCancel(share_media: SHARE_MEDIA?) {
                Log.d(TAG, "onCancel" )
                callBack = null
            }

            override fun onStart(share_media: SHARE_MEDIA?) {
                Log.d(TAG, "onStart" )
            }
        }
    }

    companion object {
        @JvmStatic
        fun changeColor(bitmap: Bitmap?): Bitmap? {
            // Produces an opaque copy in which each pixel, read row by row, is blended onto white.
            if (bitmap == null) return null
            val width = bitmap.width
            val height = bitmap.height

            val pixels = IntArray(width * height)
            var idx = 0
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val color = bitmap.getPixel(x, y)
                    pixels[idx++] = blendColor(color)
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }

        /**
         * Color.rgb gives full alpha, so transparency is replaced by the white blend.
         */
        fun blendColor(color: Int): Int {
            val alpha = Color.alpha(color)
            val R = Color.red(color)
            val G = Color.green(color)
            val B = Color.blue(color)
            // 与白色背景混合
            val finalR = blendChannel(R, alpha)
            val finalG = blendChannel(G, alpha)
            val finalB = blendChannel(B, alpha)
            return Color.rgb(finalR, finalG, finalB)
        }

        /**
         * Scales the bitmap down (aspect kept) so its longer side is at most 300 px, for a share
         * thumbnail; a smaller bitmap is returned as it is.
         */
        @JvmStatic
        fun compressBitmap(bitmap: Bitmap): Bitmap {
            val longer = maxOf(bitmap.width, bitmap.height)
            // Example: a 1200x800 bitmap gives scale 0.25 and becomes 300x200.
            if (longer <= 300) return bitmap
            val scale = 300f / longer
            return Bitmap.createScaledBitmap(
                bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true
            )
        }

        private fun blendChannel(fore: Int, alpha: Int): Int {
            val back = 255
            // Integer alpha blend over white. Example: a channel of 0 at alpha 128 gives 0 +
            // 255*127/255 = 127, and a fully opaque channel is returned unchanged.
            val result = (fore * alpha / 255) + (back * (255 - alpha) / 255)
            return if (result > 255) 255 else result
        }
    }

    /**
     * Every share uses this one lazily created listener instance.
     */
    fun getListener(): UMShareListener {
        return mUmlistener
    }
    fun setListener(back: ShareCallback) {
          callBack = WeakReference(back)
    }

    fun shareWeb(
        url: String?,
        title: String?,
        text: String?,
        coverImage: UMImage?,
        platform: SHARE_MEDIA?,
        activity: Activity?
    ) {
        // A null title and a null or blank text fall back to fixed default strings.
        val web = UMWeb(
            url,
            title ?: "示例健康",
            if (text.isNullOrBlank()) "拓展真实医脉，助力同行成长，打造医护交流学习一站式平台" else text,
            coverImage
        )
        // Reports through mUmlistener, so a callback set with setListener hears the outcome.
        ShareAction(activity)
            .withText("hello")
            .withMedia(web)
            .setPlatform(platform)
            .setCallback(mUmlistener)
            .share()
    }

    fun shareMiniProgram(
        url: String,
        coverImage: UMImage,
        title: String,
        text: String,
        path: String,
        miniAppId: String,
        platform: SHARE_MEDIA,
        activity: Activity
    ) {

        val mini = UMMin(url)
        mini.setThumb(coverImage)
        mini.title = title
        mini.description = text
        mini.path = path
        // userName carries the mini program's id.
        mini.userName = miniAppId
        ShareAction(activity).withMedia(mini).setPlatform(platform).setCallback(mUmlistener)
            .share()

    }

    fun shareImage(image: UMImage, platform: SHARE_MEDIA, activity: Activity) {
        // For QQ, the activity must be a FragmentActivity because it is cast for the permission
        // request. Image shares set no callback, so a registered ShareCallback is not notified of
        // them.
        if (platform == SHARE_MEDIA.QQ) {
            PermissionHelper2.requestMediaPermissions(activity as FragmentActivity,
                object : PermissionCallback {

                    override fun onAllGranted() {
                        ShareAction(activity).withText("").withMedia(image).setPlatform(platform).share()

                    }

                    // Refusal ends the share without notifying any callback.
                    override fun onAllRefused() {

                    }
                })
        } else {
            ShareAction(activity).withText("").withMedia(image).setPlatform(platform).share()

        }


    }

    fun shareLink(
        path: String,
        title: String?,
        text: String?,
        image: UMImage,
        platform: SHARE_MEDIA,
        act: Activity
    ) {
        // Uses the same permission gate as shareImage, with a rationale message; other platforms
        // share immediately.
        if (platform == SHARE_MEDIA.QQ) {
            PermissionHelper2.requestMediaPermissionsWithRationale(
                act as FragmentActivity,
                "需要您同意以下权限才能访问存储，以使用照片或文件用作分享",
                object :
                    PermissionCallback {
                    override fun onAllGranted() {
                        // "&nbsp;" entities are removed from the text before it is shared.
                        shareWeb(
                            path,
                            title,
                            text?.replace("&nbsp;", ""),
                            image,
                            platform,
                            act
                        )
                    }

                    override fun onAllRefused() {

                    }
                })
        } else {
            shareWeb(
                path,
                title,
                text?.replace("&nbsp;", ""),
                image,
                platform,
                act
            )

        }


    }


}
