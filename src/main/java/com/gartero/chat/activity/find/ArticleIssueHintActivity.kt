/*
 * Shows how to publish articles from the web portal: a numbered hint, the portal domain with a
 * copy button, and a scan entry point. A tap on ib_scan asks PermissionHelper2 for permissions. A
 * result with request code 129, RESULT_OK and data has its codedContent string passed to
 * ScanResultHandler.
 */
package com.gartero.chat.activity.find

import json.AppUtils
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ChatUiUtils

import app.main.PermissionHelper2
import app.main.ScanResultHandler

import org.json.JSONObject

class ArticleIssueHintActivity : BaseCommonActivity<Any>() {
    /**
     * Shown in tv_link and copied by tv_copy, so the displayed and copied text are always the
     * same.
     */
    private val linkDomain = "portal.example"
    var permissions = arrayOf(Manifest.permission.CAMERA)
    public override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_article_issue_hint
    }

    /**
     * This screen makes no requests, so both response hooks are empty.
     */
    override fun handleMessage2(actionType: Int, vararg params: String) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_link).text = linkDomain
        val color = androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent)
        // The appends build the hint in order: an intro, a heading, then three steps whose numbers
        // are colored with colorAccent through createColorSpan.
        findViewById<TextView>(R.id.tv_hint).append("使用电脑网页端发布文章，可以提供更丰富的文章排版编辑功能")

        findViewById<TextView>(R.id.tv_hint).append("\n 登录方法：\n")
        findViewById<TextView>(R.id.tv_hint).append(ChatUiUtils.createColorSpan("1. ", color))
        findViewById<TextView>(R.id.tv_hint).append("复制下方网址，在浏览器中粘贴打开\n")
        findViewById<TextView>(R.id.tv_hint).append(ChatUiUtils.createColorSpan("2. ", color))
        findViewById<TextView>(R.id.tv_hint).append("点击右上角\"发布文章\"\n")
        findViewById<TextView>(R.id.tv_hint).append(ChatUiUtils.createColorSpan("3. ", color))
        findViewById<TextView>(R.id.tv_hint).append("使用云诊通APP扫码快捷登录、或手机验证码登录")
    }

    @OnClick(R.id.iv_back, R.id.tv_copy, R.id.ib_scan, R.id.id_15b8)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.ib_scan -> openScanner()
            R.id.tv_copy -> ChatUiUtils.copyToClipboard(this, linkDomain)
        }
    }

    override fun onSuccess2(actionType: Int, response: JSONObject?, msg: String?, vararg params: String) {
    }

    private fun openScanner() {
        // Hands the whole permission request to PermissionHelper2, with this activity as host.
        PermissionHelper2.requestCameraAndStoragePermissions(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped before the request code is checked.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 129 && data != null) {
            // codedContent may be null; it is passed to handleScanResult as it is.
            val value = data.getStringExtra("codedContent")
            ScanResultHandler(this).handleScanResult(value)
        }
    }


}
