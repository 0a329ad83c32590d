package app.bannerholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.gartero.chat.utils.DensityUtils
import api.ApiUrls
import com.bigkoo.convenientbanner.holder.Holder

/**
 * Image holder for a banner, showing a URL resolved through ApiUrls.
 */
class PaddedBannerImageHolder(private val hasPadding: Boolean = true) : Holder<String> {
    private lateinit var imageView: ImageView

    override fun createView(context: Context): View {
        imageView = ImageView(context).apply {
            // The height follows the image's aspect ratio instead of the banner's fixed bounds.
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_CROP
            if (hasPadding) {
                // 16dp of horizontal inset only, with no vertical padding.
                val padding = DensityUtils.dp2px(context, 16f)
                setPadding(padding, 0, padding, 0)
            }
        }
        return imageView
    }

    override fun UpdateUI(context: Context, position: Int, data: String) {
        Glide.with(context).load(ApiUrls.getFullUrl(data)).into(imageView)
    }
}
