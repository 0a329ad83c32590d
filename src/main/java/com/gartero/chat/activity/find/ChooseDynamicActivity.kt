/*
 * Lets the user pick public or private sharing and returns the choice as "flag". The incoming flag
 * preselects public only when it equals "1"; any other value, including null, selects private.
 * Picking a button returns "1" for public or "0" for private with RESULT_OK and closes the screen.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.MyRadioGroup

import org.json.JSONObject

class ChooseDynamicActivity : BaseCommonActivity<Any?>() {
    var flag: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_choose_dynamic
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {}
    override fun initView2(savedInstanceState: Bundle?) {
        flag = intent.getStringExtra("flag")
        findViewById<TextView>(R.id.tv_title).text ="选择分享范围"
        // The equals call on a nullable String is null-safe, so a missing extra falls through to
        // private.
        if (flag.equals("1")) {
            findViewById<RadioButton>(R.id.rb_public).isChecked = (true)
        } else {
            findViewById<RadioButton>(R.id.rb_private).isChecked = (true)
        }
        // Attached after the preselection, so setting the initial button does not fire it and
        // close the screen.
        findViewById<MyRadioGroup>(R.id.radioGroup).setOnCheckedChangeListener {
                _,checkedId -> if (findViewById<RadioButton>(R.id.rb_public).isChecked) {
            flag = "1"
        } else if (findViewById<RadioButton>(R.id.rb_private).isChecked) {
            flag = "0"
        }
            setResult(RESULT_OK, Intent().putExtra("flag", flag))
            finish()
        }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {}

    @OnClick(R.id.image_back)
    fun onClick(view: View?) {
        when (view?.id) {
            // Leaving with back sets no result, so the caller keeps its previous choice.
            R.id.image_back -> finish()
        }
    }
}
