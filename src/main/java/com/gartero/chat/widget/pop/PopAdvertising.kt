/*
 * Popup at 80% of the screen width that shows an image able to play GIFs, loaded with Glide from
 * the full URL that ApiUrls builds. Cancel reports 0 and an image tap reports 1 to the callback
 * before dismissing. The dismiss listener then reports -1.
 */
package com.gartero.chat.widget.pop

import android.graphics.Point
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.gartero.chat.R
import api.ApiUrls
import pl.droidsonroids.gif.GifImageView

class PopAdvertising  constructor(
    activity: FragmentActivity,
    callBack: BasePopWindow.PopCallBack? = null,
) : BasePopWindow(activity, callBack) {
    override fun getLayoutId(): Int {
        return R.layout.pop_advertising
    }

    private var givImg: GifImageView? = null
    override fun getMyAnimationStyle(): Int {
        return R.style.pop_scale_alpha_anim
    }

    override fun getWidthParam(): Int {
        val win = mActivity.windowManager
        val display = win.defaultDisplay
        val point = Point()
        display.getSize(point)
        // Integer math rounds down, so 1081 pixels give 864.
        return point.x * 80 / 100
    }

    override fun initUI(rootView: View?) {
        rootView?.findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
            mCallBack?.onConfirm(0, null)
            dismiss()
        }
        givImg = rootView?.findViewById(R.id.giv_img)
        givImg?.setOnClickListener {
            mCallBack?.onConfirm(1, null)
            dismiss()
        }
        setOnDismissListener {
            setScreenAlpha(mActivity, 1.0f)
            mCallBack?.onConfirm(-1,null)
        }
    }

    fun setImg(img: String?){
        // givImg is found in initUI, so this must be called after initUI has run, or the !!
        // throws.
        Glide.with(mActivity).load(ApiUrls.getFullUrl(img)).into(givImg!!)
    }
}
