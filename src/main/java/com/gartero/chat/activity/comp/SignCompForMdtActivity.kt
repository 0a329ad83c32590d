/*
 * Wraps SignCompForMdtFragment in a screen with a fixed title and a back button. It copies newsId,
 * businessType and selectMode from the launching Intent into the fragment's arguments. The
 * fragment's confirm action sets this activity's result and finishes it, so callers read the
 * chosen ids from the "list" extra.
 */
package com.gartero.chat.activity.comp

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject

class SignCompForMdtActivity : BaseCommonActivity<Any>() {
    var newsId: String? = null
    var businessType: Int = 0
    var selectMode = false
    override fun getLayoutId(): Int {
        return R.layout.activity_sign_comp_for_mdt
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "报名参赛"

        newsId = intent.getStringExtra("newsId");
        // Missing extras fall back to businessType 0 and selectMode false. Type 0 matches none of
        // the fragment's URL branches, so its request tag is left unchanged.
        businessType = intent.getIntExtra("businessType", 0)
        selectMode = intent.getBooleanExtra("selectMode", false)
        replaceFragment(R.id.fl_container, SignCompForMdtFragment.newInstance(newsId, businessType, selectMode))
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
    }

    @OnClick(R.id.iv_back)
    fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.iv_back -> finish()
        }
    }
}
