/*
 * Shows an organization's title, owner nickname, intro and logo when fillData is called after
 * initUI. The close icon only dismisses the popup. The logo is loaded from a URL when mark is "3",
 * and otherwise comes from a bundled drawable chosen by mark.
 */
package com.gartero.chat.widget.pop

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import api.ApiUrls
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.utils.ImageOptions

/**
 * 组织介绍
 */
class PopZzIntro(act: FragmentActivity, call: PopCallBack? = null) : BasePopWindow(act, call), View.OnClickListener {

    private var ivLogoXz: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvName: TextView? = null
    private var tvIntro: TextView? = null

    fun fillData(entity: CircleEntity?) {
        // A null entity leaves every view as it was.
        if (entity == null) return
        tvTitle?.text = entity.title
        // A missing authinfo gives null, which clears the name view.
        tvName?.text = entity.authinfo?.nickName
        // Null or empty mani shows the placeholder text instead.
        tvIntro?.text = if (entity.mani.isNullOrEmpty()) "暂无简介" else entity.mani
        // TextUtils.equals accepts a null mark, which then falls to the else branch.
        if (TextUtils.equals(entity.mark, "3")) {
            // The logo path goes through ApiUrls.getFullUrl and is drawn with
            // ImageOptions.roundedBorder, which receives img_zz_default as its drawable.
            Glide.with(mActivity)
                .load(ApiUrls.getFullUrl(entity.logo))
                .apply(
                    ImageOptions.roundedBorder(
                        6, 1f,
                        Color.parseColor("#E5E5E5"),
                        R.drawable.img_zz_default
                    )
                )
                .into(ivLogoXz!!)
        } else {
            // For example, marks "7" and "6" each pick their own default. Any other value,
            // including null or "3"-less empty text, gets img_xh_default_c.
            val resource = when (entity.mark) {
                "7" -> R.drawable.img_xzq_default_c
                "6" -> R.drawable.img_ks_default_c
                else -> R.drawable.img_xh_default_c
            }
            Glide.with(mActivity)
                .load(resource)
                .into(ivLogoXz!!)
        }
    }

    override fun getLayoutId(): Int = R.layout.pop_zz_intro

    override fun initUI(view: View?) {
        view?.findViewById<View>(R.id.iv_close)?.setOnClickListener(this)
        ivLogoXz = view?.findViewById(R.id.iv_logo_zz)
        tvTitle = view?.findViewById(com.gartero.chat.R.id.tv_title)
        tvName = view?.findViewById(com.gartero.chat.R.id.tv_name)
        tvIntro = view?.findViewById(R.id.tv_intro)
    }

    override fun onClick(v: View?) {
        dismiss()
    }

}
