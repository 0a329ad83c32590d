/*
 * Shows the invite prompt as a full-window screen that can be left only through its two buttons.
 * Each button finishes with RESULT_OK and an Intent extra "type" telling the caller which one was
 * pressed.
 */
package com.gartero.chat.activity.mdt

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.gartero.chat.R

class DiscussInvitePopActivity : AppCompatActivity(), View.OnClickListener {
    override fun getResources(): Resources {
        // Each fetch overwrites the shared resources' configuration with defaults, so user
        // settings such as font scale are not applied here.
        val res = super.getResources()
        val config = Configuration()
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pop_discuss_invite)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        (findViewById<View>(R.id.btn_submit) as Button).setOnClickListener(this)
        (findViewById<View>(R.id.tv_close) as TextView).setOnClickListener(this)
    }

    /**
     * Back is swallowed, so the screen never closes without one of the two results.
     */
    override fun onBackPressed() {
        // ignore
    }

    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.btn_submit) {
            finishWithType(0)
        } else if (id == R.id.tv_close) {
            finishWithType(1)
        }
    }

    fun finishWithType(type: Int) {
        // type is 0 for btn_submit and 1 for tv_close.
        setResult(RESULT_OK, Intent().putExtra("type", type))
        finish()
    }
}
