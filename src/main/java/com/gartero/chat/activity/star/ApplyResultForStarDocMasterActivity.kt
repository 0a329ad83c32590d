/*
 * Static result page for the star doctor ambassador application: it sets the title, hides the
 * title divider, and its one bound action, the back button, closes it.
 */
package com.gartero.chat.activity.star

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity

class ApplyResultForStarDocMasterActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_apply_result_for_star_doc_master
    }


    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "星医大使申请"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
    }
    @OnClick(R.id.iv_left)
    fun onClick(view:View?){
        when(view?.id){
            R.id.iv_left ->{
                finish()
            }

        }
    }
}
