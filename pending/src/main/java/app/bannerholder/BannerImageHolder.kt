package app.bannerholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.gartero.chat.utils.DensityUtils
import api.ApiUrls
import com.bigkoo.convenientbanner.holder.Holder

/**
 * Same as PaddedBannerImageHolder, but without adjustViewBounds, so the image is cropped to fill
 * the banner's bounds.
 */
class BannerImageHolder(private val hasPadding: Boolean = true) : Holder<String> {

    private lateinit var imageView: ImageView

    override fun createView(context: Context): View {
        imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            if (hasPadding) {
                val padding = DensityUtils.dp2px(context, 16f)
                setPadding(padding, 0, padding, 0)
            }
        }
        return imageView
    }

    override fun UpdateUI(context: Context, position: Int, data: String) {
        // imageView is set in createView, so bind must only run after it.
        Glide.with(context).load(ApiUrls.getFullUrl(data)).into(imageView)
    }
}
