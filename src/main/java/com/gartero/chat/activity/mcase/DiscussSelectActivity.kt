/*
 * Shows a task list in MdtTaskListFragment and returns the newsIds of the checked tasks as a JSON
 * array string. Adding a task opens DiscussCreateActivity under request code 1, and the orderId it
 * returns is set as the fragment's matchId. Confirming with nothing checked shows a toast and
 * keeps the screen open.
 */
package com.gartero.chat.activity.mcase

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.google.gson.JsonArray
import com.gartero.chat.R
import com.gartero.chat.activity.mdt.DiscussCreateActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.fragment.MdtTaskListFragment
import com.gartero.chat.utils.ToastUtils
import org.json.JSONObject

class DiscussSelectActivity : BaseCommonActivity<Any>() {

    lateinit var mFragment: MdtTaskListFragment

    override fun getLayoutId(): Int = R.layout.activity_discuss_select

    var matchId: String? = null

    /**
     * This screen sends no requests, so the hook is left empty.
     */
    override fun handleMessage2(what: Int, vararg params: String) {}

    override fun initView2(savedInstanceState: Bundle?) {

        findViewById<TextView>(R.id.tv_title).text = "选择MDT"
        matchId = intent.getStringExtra("matchId")
        mFragment = MdtTaskListFragment.newInstance(10, matchId, true)
        replaceFragment(R.id.container, mFragment)
    }

    override fun onSuccess2(
        what: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg params: String?
    ) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result leaves the fragment's matchId unchanged.
        if (resultCode != RESULT_OK) return
        if (requestCode == 1) {
            mFragment.matchId = data?.getStringExtra("orderId")
        }
    }

    @OnClick(value = [R.id.back, R.id.tvAdd, R.id.btn_confirm])
    fun onClick(view: View) {
        when (view.id) {
            R.id.back -> finish()
            R.id.tvAdd -> {
                startActivityForResult(Intent(this, DiscussCreateActivity::class.java).apply {
                    putExtra("source", "case")
                }, 1)
            }
            R.id.btn_confirm -> {
                submitSelection()
            }
        }
    }

    fun submitSelection() {
        val tasks = mFragment.adapter.getData()
        val newsIds = JsonArray()
        for (task in tasks) {
            // Unchecked tasks and tasks without a newsId are skipped.
            if (task.checked && task.newsId != null) {
                // toInt throws NumberFormatException if newsId is not a decimal integer.
                newsIds.add(task.newsId?.toInt())
            }
        }
        if (newsIds.size() == 0) {
            ToastUtils.show(this, "请选择讨论参赛")
            return
        }
        // The caller gets an array such as [12,40] as a string under "newsIds".
        setResult(RESULT_OK, Intent().putExtra("newsIds", newsIds.toString()))
        finish()
    }
}
