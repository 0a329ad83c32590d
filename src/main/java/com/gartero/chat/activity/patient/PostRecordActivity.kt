/*
 * Shows the article record screen inside a PostNoticeFragment built from the type, cycleId and
 * mark intent extras. The type extra must be present. When cycleId is non-empty, mark must be
 * present too; otherwise both are passed as empty strings. The update button appears only for type
 * "3" and switches between two states, passing "1" while editing and "2" after saving to the
 * fragment's setNewsType.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.PostNoticeFragment
import com.gartero.chat.app.BaseCommonActivity

class PostRecordActivity : BaseCommonActivity<Any>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_post_record
    }

    private lateinit var frg: PostNoticeFragment
    private var type: String? = null
    private var cycleId: String? = null
    private var mark: String? = null
    private var editing: Boolean = false

    override fun initView2(bundle: Bundle?) {
        (findViewById<View>(R.id.tv_title) as TextView).text = "文章记录"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        type = intent.getStringExtra("type")
        cycleId = intent.getStringExtra("cycleId")
        mark = intent.getStringExtra("mark")
        if (type.equals("3")) {
            (findViewById<View>(R.id.tv_update) as TextView).visibility = View.VISIBLE
        } else {
            (findViewById<View>(R.id.tv_update) as TextView).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(cycleId)) {
            frg = PostNoticeFragment.create(type!!, cycleId!!, mark!!)
        } else {
            frg = PostNoticeFragment.create(type!!, "", "")
        }
        replaceFragment(R.id.fragment_container, frg)
    }

    @OnClick(R.id.iv_back, R.id.tv_update)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            // editing starts false, so the first tap shows the save text and passes "1".
            R.id.tv_update -> if (editing) {
                (findViewById<View>(R.id.tv_update) as TextView).text = "编辑"
                frg.setNewsType("2")
                editing = false
            } else {
                (findViewById<View>(R.id.tv_update) as TextView).text = "保存"
                frg.setNewsType("1")
                editing = true
            }

            else -> {}
        }
    }
}
