/*
 * Inflates the shared activity_vp_qr_code layout and handles two taps. img_cancle calls
 * handleMessage2(0) on the host, and tx_instructions opens CommonProblemActivity with type 9. The
 * fragment itself holds no data.
 */
package com.gartero.chat.activity.work.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.CommonProblemActivity
import com.gartero.chat.activity.work.ilinkQrCodeActivity
import com.gartero.chat.app.BaseFragment2

/**
 * 患友报到二维码：患者扫码向我报到，刷新按钮让宿主重新取码。二维码与名片内容由宿主 ilinkQrCodeActivity 填入。
 */
class ilinkPTCodeFragment : BaseFragment2() {

    override fun getLayoutId(): Int {
        return R.layout.activity_vp_qr_code
    }

    override fun initViews(savedInstanceState: Bundle?) {
    }

    @OnClick(R.id.img_cancle, R.id.tx_instructions)
    fun onClick(view: View) {
        when (view.id) {
            // A null activity makes this a no-op through the nullable cast; a host that is not
            // ilinkQrCodeActivity throws ClassCastException.
            R.id.img_cancle -> (activity as ilinkQrCodeActivity?)?.handleMessage2(0)
            // Uses mActivity as the Context for the help screen.
            R.id.tx_instructions -> startActivity(Intent(mActivity, CommonProblemActivity::class.java).putExtra("type", 9))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(businessType: String, param2: String) =
            ilinkPTCodeFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", businessType)
                    putString("param2", param2)
                }
            }
    }
}
