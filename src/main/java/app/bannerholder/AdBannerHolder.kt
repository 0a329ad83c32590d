/*
 * Renders one advertisement page in a ConvenientBanner carousel. createView inflates the item
 * layout and keeps its binding, then UpdateUI loads the ad image from ApiUrls.getFullUrl and shows
 * the title followed by " >". UpdateUI needs createView to have run first on the same holder,
 * because that is where the binding is set.
 */
package app.bannerholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.gartero.chat.entity.AdEntity
import com.gartero.chat.utils.ImageOptions
import api.ApiUrls
import app.databinding.NewsAdvertisingItemBinding
import com.bigkoo.convenientbanner.holder.Holder

class AdBannerHolder : Holder<AdEntity> {
    private lateinit var binding: NewsAdvertisingItemBinding

    override fun createView(context: Context?): View {
        binding = NewsAdvertisingItemBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun UpdateUI(context: Context, position: Int, data: AdEntity) {
        Glide.with(context).load(ApiUrls.getFullUrl(data.imgUrl)).apply(ImageOptions.defaultOptions()).into(binding.ivAdvertising)
        binding.tvTitleGg.text = "${data.title} >"
    }
}
