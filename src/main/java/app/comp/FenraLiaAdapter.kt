/*
 * Binds FenraLiaCompEntity rows in a load-more list and highlights the adapter-wide keyword inside
 * each name. convert takes the unit label from item.type, the status icon from item.status, and
 * the cover from the first entry of the JSON array in imgUrl. The keyword is read again on every
 * bind.
 */
package app.comp

import json.AppUtils
import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import json.JsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 大赛列表适配器
 * 支持关键词高亮显示，根据类型显示不同文本
 */
class FenraLiaAdapter(val activity: Activity,
    data: MutableList<FenraLiaCompEntity>? = null) : BaseQuickAdapter<FenraLiaCompEntity, BaseViewHolder>(R.layout.item_home_case_list, data), LoadMoreModule {

    /**
     * A null or empty value means no highlighting; any other value goes to
     * StringUtils.highlightKeyword with the colorAccent colour.
     */
    private var keyword: String? = null   // 关键词，用于高亮显示

    override fun convert(helper: BaseViewHolder, item: FenraLiaCompEntity) {
        // 设置名称，如果有关键词则高亮显示
        if (keyword == null || keyword!!.length == 0){
            helper.setText(R.id.tv_name, item.name)
        }else {
            helper.setText(R.id.tv_name, StringUtils.highlightKeyword(item.name, keyword, ContextCompat.getColor(activity, R.color.colorAccent)))
        }

        // 设置机构名称和报名人数
        helper.setText(R.id.tv_org, item.host)
                .setText(R.id.tv_sign_number, item.total.toString())
        
        // 根据类型设置参赛类型文本
        if ("1".equals(item.type) || "5".equals(item.type)){
            helper.setText(R.id.tv_comp_type, "个参赛")
        }else if ("2".equals(item.type) || "4".equals(item.type)) {
            helper.setText(R.id.tv_comp_type, "篇参赛")
        }else if ("3".equals(item.type) || "6".equals(item.type)) {
            helper.setText(R.id.tv_comp_type, "例参赛")
        }else {
            helper.setText(R.id.tv_comp_type, "个参赛")
        }

        helper.setVisible(R.id.iv_comp, true)
        // Only status "1" or "2" shows ic_comp_ing; every other value shows ic_comp_end.
        if (!"1".equals(item.status) && !"2".equals(item.status)){
            helper.setImageResource(R.id.iv_comp, R.drawable.ic_comp_end)
        }else {
            helper.setImageResource(R.id.iv_comp, R.drawable.ic_comp_ing)
        }

        // 加载图片，如果URL为空使用默认图片
        if (!TextUtils.isEmpty(item.imgUrl)){
            // imgUrl is read as a JSON string array and only element 0 is loaded, via getFullUrl.
            // An empty string, a null parse result or an empty array loads the default drawable
            // instead.
            val imgList = JsonUtils.fromJsonList(item.imgUrl.toString(), String::class.java)
            if (imgList == null || imgList.isEmpty()) {
                Glide.with(activity).load(R.drawable.ic_comp_event_default).apply(ImageOptions.defaultOptions()).into(helper.getView<ImageView>(R.id.iv_mdt))
            }else {
                Glide.with(activity).load(AppUtils.getFullUrl(imgList[0])).apply(ImageOptions.defaultOptions()).into(helper.getView<ImageView>(R.id.iv_mdt))
            }
        }else {
            Glide.with(activity).load(R.drawable.ic_comp_event_default).apply(ImageOptions.defaultOptions()).into(helper.getView<ImageView>(R.id.iv_mdt))
        }
    }

    fun getKeyword(): String? {
        return keyword
    }

    /**
     * This only stores the value, so rows already on screen show the new highlight only once they
     * are bound again, for example after notifyDataSetChanged.
     */
    fun setKeyword(str: String?) {
        keyword = str
    }
}
