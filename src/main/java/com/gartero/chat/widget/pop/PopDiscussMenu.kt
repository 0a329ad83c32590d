/*
 * Drops a menu from the top of the window and lays it over the status bar. Its entries report
 * codes 2 (finish), 3 (share) and 4 (again) through the callback. finishTask and showAgain switch
 * which entries are visible. show() skips the base show and anchors at the decor view with the
 * gravity from getLocation.
 */
package com.gartero.chat.widget.pop

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.gartero.chat.R

class PopDiscussMenu(act: FragmentActivity, call: BasePopWindow.PopCallBack? = null) :
    BasePopWindow(act, call),View.OnClickListener{

    private var llFinish: View?=null
    private var llShare: View?=null
    private var llAgain:View?=null

    override fun getLocation(): Int = Gravity.TOP

    override fun getMyAnimationStyle(): Int = R.style.pop_top_enter

    override fun getLayoutId(): Int = R.layout.pop_discuss_menu

    override fun initUI(v: View?) {
        // Sets the private layout flag before any show call.
        fitPopupWindowOverStatusBar()
        llFinish = v?.findViewById(R.id.ll_finish)
        llShare = v?.findViewById(R.id.ll_share)
        llAgain = v?.findViewById(R.id.ll_again)
        llFinish?.setOnClickListener(this)
        llShare?.setOnClickListener(this)
        llAgain?.setOnClickListener(this)
    }

    override fun show() {
        showAtLocation(mActivity.window.decorView, location, 0, 0)
    }

    override fun onClick(v: View?) {
        dismiss()
        // 3 is the default, so a click on any view not listed below also reports the share code.
        var i = 3
         when(v?.id) {
             R.id.ll_finish -> {
                 i = 2
             }
             R.id.ll_share -> {
                 i = 3
             }
             R.id.ll_again -> {
                 i = 4
             }
         }
        mCallBack?.onConfirm(i, null)
    }

    fun finishTask(isSuccess: Boolean) {
        llFinish?.visibility = if(isSuccess) View.VISIBLE else View.GONE
    }

    /**
     * 将popwindow覆盖状态栏，不是PopuWindow的方法，需要用反射的方法执行
     */
    private fun fitPopupWindowOverStatusBar() {
        try {
            // Looks up a private field by name; if it is missing or inaccessible, the exception is
            // printed and the menu keeps the default layout.
            val field = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
            field.isAccessible = true
            field.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    fun showAgain() {
        // Hides finish whatever finishTask set earlier.
        llAgain?.visibility = View.VISIBLE
        llFinish?.visibility = View.GONE
    }
}
