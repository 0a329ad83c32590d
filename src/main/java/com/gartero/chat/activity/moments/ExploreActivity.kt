/*
 * Shows the explore screen by placing an ExploreFragment, built with two empty arguments, into
 * fl_container. Scan results that come back to this activity are forwarded to ScanResultHandler.
 */
package com.gartero.chat.activity.moments

import android.content.Intent
import android.os.Bundle
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.fragment.ExploreFragment
import app.main.ScanResultHandler

/**
 * 朋友圈界面
 */
class ExploreActivity : BaseCommonActivity<Any?>() {
    override fun getLayoutId(): Int
        = R.layout.activity_explore

    override fun initView2(savedInstanceState: Bundle?) {
        replaceFragment(R.id.fl_container, ExploreFragment.newInstance("", ""))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK){
            // Only request code 129 with a non-null intent is handled. The scanned text comes from
            // the codedContent extra, and it is null if that extra is absent.
            if (requestCode == 129 && data != null) {
                val result = data.getStringExtra("codedContent")
                ScanResultHandler(this).handleScanResult(result)
            }
        }
    }
}
