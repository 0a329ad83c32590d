/*
 * Inflates the same activity_vp_qr_code layout as the other QR fragments but binds only the
 * instructions link. That link opens CommonProblemActivity with type 9, and no other view in the
 * layout gets a click handler here.
 */
package com.gartero.chat.activity.work.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.CommonProblemActivity
import com.gartero.chat.app.BaseFragment2

/**
 * 邀请用户注册的二维码，只有说明入口。二维码与名片内容由宿主 ilinkQrCodeActivity 填入。
 */
class ilinkMyQrFragment : BaseFragment2() {

    override fun getLayoutId(): Int {
        return R.layout.activity_vp_qr_code
    }

    override fun initViews(savedInstanceState: Bundle?) {
    }

    @OnClick(R.id.tx_instructions)
    fun onClick(view: View) {
        // Only tx_instructions is bound, so the view argument is never checked.
        startActivity(Intent(mActivity, CommonProblemActivity::class.java).putExtra("type", 9))
    }

    companion object {
        @JvmStatic
        fun newInstance(businessType: String, param2: String) =
            ilinkMyQrFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", businessType)
                    putString("param2", param2)
                }
            }
    }
}
