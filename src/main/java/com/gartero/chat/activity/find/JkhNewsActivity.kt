/*
 * Hosts JkhNewsFragment in fl_body under a fixed title. It issues no requests, so handleMessage2
 * and onSuccess2 are left empty.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.fragment.JkhNewsFragment

import org.json.JSONObject

class JkhNewsActivity: BaseCommonActivity<Any>(),View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_jkh_news
    }

    override fun handleMessage2(tag: Int, vararg args: String?) {

    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "组织"
        replaceFragment(R.id.fl_body, JkhNewsFragment())
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg args: String?
    ) {

    }

    @OnClick(R.id.iv_back, R.id.ib_more)
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            // ib_more opens JkhListActivity with type 1 as its only extra, while iv_back just
            // finishes this activity.
            R.id.ib_more -> startActivity(Intent(this, JkhListActivity::class.java).putExtra("type",1))

        }
    }


}
