/*
 * Hosts the discussion task list fragment for one group and also serves as its own search screen.
 * The intent's type extra picks the mode. Type 0 hides the search box and shows a search button.
 * Any other value hides the button and passes each edit in the box to the fragment as search text.
 * The search button opens this same activity again with type 1 and the same groupId.
 */
package com.gartero.chat.activity.mdt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.fragment.MdtTaskListFragment
import com.gartero.chat.widget.ClearEditText
import org.json.JSONObject

/**
 * 讨论中
 */
class TeamDiscussActivity : BaseCommonActivity<Any?>() {

    private var groupId: String? = null

    /**
     * Lazy, so groupId is captured on first access; initView2 reads groupId before anything
     * touches the fragment.
     */
    private val discussFragment by lazy {
        MdtTaskListFragment.newInstance(2, groupId)
    }

    override fun getLayoutId() = R.layout.activity_team_discuss

    override fun handleMessage2(type: Int, vararg args: String?) {}

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "讨论中"

        groupId = intent.getStringExtra("groupId")
        val type = intent.getIntExtra("type", 0)
        if (type == 0) { // 非搜索
            findViewById<ClearEditText>(R.id.et_search).visibility = View.GONE
        } else {
            findViewById<ImageButton>(R.id.iv_search).visibility = View.GONE
            // Each edit passes its text to the fragment together with list mode 2, the same mode
            // used to create it.
            findViewById<ClearEditText>(R.id.et_search).setEditEvent { text -> discussFragment.setSearchParams(2, text) }
        }

        replaceFragment(R.id.fl_contain, discussFragment)
    }

    override fun onSuccess2(code: Int, data: JSONObject?, msg: String?, vararg args: String?) {}

    @OnClick(R.id.iv_back, R.id.iv_search)
    fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.iv_back -> finish()
            R.id.iv_search -> {
                val search = Intent(this@TeamDiscussActivity, TeamDiscussActivity::class.java)
                startActivity(search.putExtra("type", 1).putExtra("groupId", groupId))
            }
        }
    }

}
