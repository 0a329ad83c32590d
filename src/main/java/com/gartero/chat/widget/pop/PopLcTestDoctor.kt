/*
 * Shows a popup with name and phone fields. Its confirm button sends both trimmed values to the
 * callback's onConfirm with type 0, but only after a non-empty phone has been entered.
 */
package com.gartero.chat.widget.pop

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.gartero.chat.R
import com.gartero.chat.utils.ToastUtils

class PopLcTestDoctor(activity: FragmentActivity, callBack: BasePopWindow.PopCallBack?) : BasePopWindow(activity, callBack) {
    private var etPhone: EditText? = null
    private var etName: EditText? = null
    override fun getLayoutId(): Int {
        return R.layout.pop_lctest_doctor
    }

    override fun getMyAnimationStyle(): Int {
        return R.style.pop_scale_alpha_anim
    }

    override fun initUI(view: View?) {
        etName = view?.findViewById(R.id.et_name)
        etPhone = view?.findViewById(R.id.et_phone)
        view?.findViewById<View>(R.id.tv_sure)?.setOnClickListener { v ->
            val phone = etPhone?.text.toString().trim()
            // If the phone is blank, a toast is shown, the popup stays open and no callback is
            // made.
            if (phone.isEmpty()) {
                ToastUtils.show(mActivity, "请填写手机号")
                return@setOnClickListener
            }
            // The name is not checked, so an empty string can reach the callback.
            val name = etName?.text.toString().trim()
            mCallBack?.onConfirm(0, null, name, phone)
        }
    }
}
