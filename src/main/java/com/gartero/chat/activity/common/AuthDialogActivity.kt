/*
 * Shows a centred, full-width reminder dialog that blocks use until the user completes
 * professional verification. The message comes from the "tip" extra, with a default text when it
 * is missing. The left button opens a verification screen and closes the dialog, and the right
 * button only closes it.
 */
package com.gartero.chat.activity.common

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.gartero.chat.R
import com.gartero.chat.activity.auth.AuthMedicalUserActivity
import com.gartero.chat.activity.auth.AuthSelectIdentityActivity

class AuthDialogActivity : AppCompatActivity(), View.OnClickListener {
    private var authType: String? = null
    private var tip: String? = null

    // 忽略系统配置（如字体缩放），始终使用默认配置
    override fun getResources(): Resources {
        // This runs on every resource lookup and resets the shared Resources to a default
        // Configuration, so a user's font scale never reaches this dialog's text.
        val res = super.getResources()
        val config = Configuration()
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth_dialog)
        // Full width and content height make the activity window look like a dialog instead of a
        // full screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        // Outside taps do nothing, so the dialog closes only through one of the two buttons or
        // back.
        setFinishOnTouchOutside(false)

        val cancel = findViewById<Button>(R.id.tv_left)!!
        val done = findViewById<Button>(R.id.tv_right)!!
        cancel.setOnClickListener(this)
        done.setOnClickListener(this)

        tip = intent.getStringExtra("tip")
        authType = intent.getStringExtra("authType")

        findViewById<TextView>(R.id.tv_one)!!.text = "认证提醒"
        findViewById<TextView>(R.id.tv_content)!!.text =
            if (!TextUtils.isEmpty(tip)) tip else "需要完成职业认证后才可使用"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_left -> {
                // An authType of exactly "1" goes to the medical-user screen; any other value,
                // including null, goes to identity selection.
                if (TextUtils.equals("1", authType)) {
                    startActivity(Intent(this, AuthMedicalUserActivity::class.java))
                } else {
                    startActivity(Intent(this, AuthSelectIdentityActivity::class.java))
                }
                // Finishing after the launch means back from the verification screen skips this
                // dialog.
                finish()
            }
            R.id.tv_right -> finish()
        }
    }
}
