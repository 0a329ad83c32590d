/*
 * Works as a hub for one cycle's articles: it shows a count passed in as "max" and links to
 * category and post management. A non-empty cycleId extra is required, and the screen closes at
 * once with a toast if it is missing. Category management opens PostRecordActivity with type "3",
 * cycleId and mark. Post management opens ArticleAuditActivity for result with code 1, and the
 * "max" it returns replaces the shown count.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.patient.PostRecordActivity
import com.gartero.chat.app.BaseCommonActivity
import com.tencent.qcloud.tuicore.util.ToastUtil

import org.json.JSONObject

class ArticleManagerActivity : BaseCommonActivity<Any?>() {
    var cycleId: String? = null
    var mark: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_article_manager
    }

    override fun handleMessage2(tag: Int, vararg strings: String?) {}
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "文章管理"
        cycleId = intent.getStringExtra("cycleId")
        mark = intent.getStringExtra("mark")
        if (TextUtils.isEmpty(cycleId)) {
            ToastUtil.toastShortMessage("参数错误")
            finish()
            return
        }
        // With no "max" extra the screen shows "0 条".
        val max = intent.getIntExtra("max", 0)
        findViewById<TextView>(R.id.tv_num).text = ("$max 条")
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {}
    override fun isBackEnabled(): Boolean {
        return false
    }

    @OnClick(R.id.image_back, R.id.tv_type_manager, R.id.tv_post_manager)
    fun onClick(view: View) {
        when (view.id) {
            R.id.image_back -> finish()
            R.id.tv_type_manager -> startActivity(
                Intent(this, PostRecordActivity::class.java).putExtra("cycleId", cycleId).putExtra("type", "3")
                    .putExtra("mark", mark)
            )

            R.id.tv_post_manager -> startActivityForResult(
                Intent(this@ArticleManagerActivity, ArticleAuditActivity::class.java).putExtra(
                    "cycleId",
                    cycleId
                ), 1
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 matches the request made when opening ArticleAuditActivity.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                val max = data.getIntExtra("max", 0)
                findViewById<TextView>(R.id.tv_num).text = ("$max 条")
                // Sets this screen's own result to RESULT_OK with max 0, whatever count was
                // received; the caller gets it when this screen finishes.
                setResult(RESULT_OK, Intent().putExtra("max", 0))
            }
        }
    }
}
