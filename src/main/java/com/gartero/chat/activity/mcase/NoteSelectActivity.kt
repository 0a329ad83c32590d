/*
 * Lets the user pick notes for the match id from the intent and hands them back to the caller. The
 * create button opens MedicalEssayCreateActivity with request code 1; when it returns OK, its
 * "noteId" becomes the fragment's keyword. Submitting collects the checked rows' newsId values
 * into a JSON array and returns it under "newsIds" with RESULT_OK.
 */
package com.gartero.chat.activity.mcase

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.google.gson.JsonArray
import com.gartero.chat.R
import com.gartero.chat.activity.guide.MedicalEssayCreateActivity
import com.gartero.chat.activity.idea.fragment.MedicalEssayListFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ToastUtils
import org.json.JSONObject

class NoteSelectActivity : BaseCommonActivity<Any>() {
    
    private var matchId: String? = null
    
    /**
     * Set in initView2; onActivityResult and submitSelectedNotes both read it.
     */
    private lateinit var mFragment: MedicalEssayListFragment
    
    override fun getLayoutId(): Int {
        return R.layout.activity_discuss_select
    }
    
    override fun handleMessage2(tag: Int, vararg params: String) {
    
    }
    
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).setText("选择笔记")
        matchId = intent.getStringExtra("matchId")
        mFragment = MedicalEssayListFragment.create(5, matchId)
        // The submit TextView is handed to the fragment as its emptyView, so the fragment can act
        // on the same view that triggers submitSelectedNotes.
        mFragment.emptyView = findViewById<TextView>(R.id.tv_submit)
        replaceFragment(R.id.fragment_container, mFragment)
    }
    
    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg params: String) {
    
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // A missing extra gives null, which is still assigned as the keyword.
                    val noteId = data?.getStringExtra("noteId")
                    mFragment.keyword = noteId
                }
                
            }
        }
    }
    
    @OnClick(R.id.iv_back, R.id.tv_create, R.id.tv_submit)
    public fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_create -> {
                startActivityForResult(Intent(this, MedicalEssayCreateActivity::class.java).putExtra("source", "case"), 1)
            }
            R.id.tv_submit -> {
                submitSelectedNotes()
            }
        }
    }
    
    /**
     * Example: ticked rows with newsId "4" and "11" return "[4,11]"; ticked rows whose newsId is
     * null are skipped, and a non-numeric newsId makes toInt throw.
     */
    fun submitSelectedNotes() {
        val list = mFragment.adapter.data
        val ids = JsonArray()
        for (item in list) {
            if (item.isChecked) {
                item.newsId?.let {
                    ids.add(it.toInt())
                }
            }
        }
        // With no ids collected the screen stays open and only a toast appears.
        if (ids.size() == 0) {
            ToastUtils.show(this, "请选择笔记参赛")
        } else {
            setResult(RESULT_OK, Intent().putExtra("newsIds", ids.toString()))
            finish()
        }
    }
}
