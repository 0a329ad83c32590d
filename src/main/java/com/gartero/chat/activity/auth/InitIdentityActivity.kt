/*
 * Asks the user to pick one of two roles and stores the server's updated profile before leaving. A
 * tap posts the role number to updateRoleXUrl. On success the returned "data" object replaces the
 * cached UserInfo, HomeActivity opens only when businessType is 0, and the screen finishes with
 * RESULT_OK.
 */
package com.gartero.chat.activity.auth

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import api.ApiUrls

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.app.HomeActivity
import com.gartero.chat.entity.UserInfo

import json.JsonUtils

import network.HttpClient

import org.json.JSONObject

class InitIdentityActivity : BaseCommonActivity<Any?>() {
    private var businessType = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_init_identity
    }

    override fun initView2(savedInstanceState: Bundle?) {
        val intent = intent
        // Falls back to 0 when the intent or the extra is missing, and 0 makes a successful choice
        // open HomeActivity.
        businessType = intent?.getIntExtra("businessType", 0) ?: 0
    }

    @OnClick(R.id.ctrl_pat, R.id.ctrl_doctor)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.ctrl_pat -> setRole(1)
            R.id.ctrl_doctor -> setRole(2)
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed, so back cannot dismiss this screen, and finish is reached only
        // through setRole's success path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    fun setRole(role: Int) {
        showLoading()
        HttpClient.post(this, ApiUrls.updateRoleXUrl, mapOf("roleX" to role), object : HttpClient.Listener {
            // On failure the screen stays open with no message, and the user can tap again.
            override fun onFailure(msg: String) {
                dismissLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                // getString throws if the reply has no "data" field.
                val userInfo = JsonUtils.fromJson(jsonObject.getString("data"), UserInfo::class.java)
                UserInfo.getInstance().setUserInfo(userInfo)

                if (businessType == 0) {
                    startActivity(Intent(this@InitIdentityActivity, HomeActivity::class.java))
                }
                setResult(RESULT_OK)
                finish()
            }
        })
    }
}
