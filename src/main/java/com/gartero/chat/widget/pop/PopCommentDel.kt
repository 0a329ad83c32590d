/*
 * Shows a full-screen, semi-transparent overlay for deleting a comment. Tapping the delete item
 * dismisses it and calls back with code 0, and tapping anywhere else only dismisses it.
 */
package com.gartero.chat.widget.pop

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.gartero.chat.R

/**
 * 删除评论弹窗
 */
class PopCommentDel(activity: FragmentActivity,callBack: BasePopWindow.PopCallBack? = null) : BasePopWindow(activity,callBack),View.OnClickListener{
    override fun getLayoutId(): Int = R.layout.pop_comment_del

    override fun getMyAnimationStyle(): Int = 0

    override fun initUI(v: View?) {
        v?.findViewById<View>(R.id.tv_del)?.setOnClickListener(this)
        // The root listener catches taps outside tv_del, so they close the overlay without
        // confirming.
        v?.setOnClickListener(this)
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        setOnDismissListener {
        }
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#aa000000")))
    }


    override fun onClick(v: View?) {
        // Dismisses before the callback, so the callback runs with the overlay already closed.
        dismiss()
        if(v?.id == R.id.tv_del) mCallBack?.onConfirm(0, null)
    }

}
