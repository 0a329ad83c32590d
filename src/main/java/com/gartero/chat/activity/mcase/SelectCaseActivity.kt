/*
 * Lets the user choose cases for the intent's match id and returns them to the caller. The list is
 * a FenraLiaListFragment created with 6 and that id. The create button opens AddFenraLiaActivity
 * with flag "2" and request code 1; an OK result calls refresh on the fragment. Submitting returns
 * the checked rows' newsId values as a JSON array string under "newsIds" with RESULT_OK.
 */
package com.gartero.chat.activity.mcase

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.google.gson.JsonArray
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.fragment.FenraLiaListFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ToastUtils
import org.json.JSONObject

class SelectCaseActivity : BaseCommonActivity<Any>() {
    /**
     * Set in initView2; onActivityResult and submitSelectedCases both read it, so neither may run
     * before initView2.
     */
    lateinit var mFragment: FenraLiaListFragment
    
    override fun getLayoutId(): Int {
        return R.layout.activity_select_case
    }
    
    override fun handleMessage2(tag: Int, vararg params: String) {
    
    }
    
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).setText("选择病例")
        mFragment = FenraLiaListFragment.newInstance(6, intent.getStringExtra("matchId"))
        replaceFragment(R.id.fragment_container, mFragment)
    }
    
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg params: String) {
    
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // Only an OK result from request code 1 triggers the refresh; a cancelled
                    // create leaves the list as it was.
                    mFragment.refresh()
                }
            }
        }
    }
    
    @OnClick(R.id.iv_back, R.id.tv_submit, R.id.tv_create)
    public fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_create -> {
                startActivityForResult(Intent(this, AddFenraLiaActivity::class.java).putExtra("flag", "2"), 1)
            }
            R.id.tv_submit -> {
                submitSelectedCases()
            }
        }
    }
    
    /**
     * Example: ticked rows with newsId "5" and "8" give "[5,8]"; ticked rows with a null newsId
     * add nothing, and a non-numeric newsId makes toInt throw.
     */
    fun submitSelectedCases() {
        val list = mFragment.caseAdapter.data
        val ids = JsonArray()
        for (item in list) {
            if (item.isChecked) {
                item.newsId?.let {
                    ids.add(it.toInt())
                }
            }
        }
        // When no id was gathered, a toast appears and the screen stays open without setting a
        // result.
        if (ids.size() == 0) {
            ToastUtils.show(this, "请选择病例参赛")
        } else {
            setResult(RESULT_OK, Intent().putExtra("newsIds", ids.toString()))
            finish()
        }
    }
}
