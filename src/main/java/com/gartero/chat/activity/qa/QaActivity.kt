/*
 * Hosts the public question list in one QuestionListFragment, feeds the search box into it, and
 * opens screens to ask a question or to see the user's own questions. Asking goes through
 * startActivityForResult, so returning from the ask screen reloads the list.
 */
package com.gartero.chat.activity.qa

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.activity.qa.QuestionListFragment
import kotlinx.android.synthetic.main.activity_qa.*

class QaActivity : BaseCommonActivity<Any>() {
    // Assigned in initView2, and both the search callback and onActivityResult use it, so they
    // depend on initView2 having run first.
    private lateinit var fragment: QuestionListFragment
    override fun getLayoutId(): Int {
        return R.layout.activity_qa
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "互助问答"
        tv_right.text = "我的提问"
        title_bottom_divider.visibility = View.GONE
        tv_right.visibility = View.VISIBLE
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.blacks))
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        tv_right.typeface = Typeface.DEFAULT
        fragment = QuestionListFragment.create("1", "")
        replaceFragment(R.id.fragment, fragment)
        // Each change in the search box is passed to the fragment as its query.
        et_search.setEditEvent { s: String -> fragment.search(s) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the list after returning from QuickQuestionActivity
        if (4040 == requestCode) {
            fragment.refresh()
        }
    }

    @OnClick(R.id.iv_left, R.id.tv_right, R.id.tv_to_ask)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_to_ask -> {
                // If the real-name check fails, the method returns here and the ask screen is not
                // opened.
                if (!ChatUiUtils.ensureRealNameAuth(this)) return
                // Request code 4040 must match the check in onActivityResult, which refreshes the
                // list whatever result code comes back.
                startActivityForResult(
                    Intent(this, QuickQuestionActivity::class.java),
                    4040
                ) }
            R.id.tv_right -> startActivity(Intent(this, MyQuestionActivity::class.java))
            R.id.iv_left -> finish()
            else -> {}
        }
    }
}
