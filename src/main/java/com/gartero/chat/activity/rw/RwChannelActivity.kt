/*
 * Shows a titled screen that hosts a PersonListFragment in fl_fragment, with a back button that
 * closes it and a search icon that opens HomeRwAllActivity.
 */
package com.gartero.chat.activity.rw

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.find.HomeRwAllActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.fragment.PersonListFragment
import org.json.JSONObject

class RwChannelActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_rw_channel
    }

    /**
     * Left empty: this screen handles no messages or request results of its own.
     */
    override fun handleMessage2(tag: Int, vararg params: String?) {

    }

    override fun onSuccess2(tag: Int, data: JSONObject?, message: String?, vararg params: String?) {

    }
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "星医"
        // The right icon is made visible so the iv_right search click can be reached.
        findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.ic_search_title)

        // channelFragment is assigned here, so reading it before initView2 runs throws
        // UninitializedPropertyAccessException.
        channelFragment = PersonListFragment()
        replaceFragment(R.id.fl_fragment,channelFragment)
    }
    lateinit var channelFragment: PersonListFragment

    @OnClick( R.id.iv_left,R.id.iv_right )
    fun onClick(view:View?){
        when(view?.id){
            R.id.iv_left ->{
                finish()
            }
            R.id.iv_right ->{
                startActivity(Intent(this,HomeRwAllActivity::class.java))
            }
        }
    }
}
