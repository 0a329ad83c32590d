/*
 * Hosts a case list fragment for picking cases and returns the ids of the checked ones to the
 * caller as a JSON array string under "caseIds". The fragment is created in mode 8 when the
 * fromQuickSign extra is true and in mode 7 otherwise. Adding a new case opens AddFenraLiaActivity
 * with request code 1, and a successful return refreshes the list.
 */
package com.gartero.chat.activity.lctest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.google.gson.JsonArray
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.AddFenraLiaActivity
import com.gartero.chat.activity.mcase.fragment.FenraLiaListFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_lc_select_case.*
import org.json.JSONObject

class LcSelectCaseActivity : BaseCommonActivity<Any>() {
    /**
     * Set in initView2; onActivityResult and onConfirmSelection both read it, so they must not run
     * before initView2.
     */
    lateinit var fragment: FenraLiaListFragment

    override fun getLayoutId(): Int {
        return R.layout.activity_lc_select_case
    }

    /**
     * This screen sends no requests of its own, so there is nothing to handle here.
     */
    override fun handleMessage2(what: Int, vararg params: String?) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        tv_title.text = "选择病例"
        fragment = FenraLiaListFragment.newInstance(if (intent.getBooleanExtra("fromQuickSign", false)) 8 else 7, "")
        replaceFragment(R.id.fragment_select_case, fragment)
    }

    override fun onSuccess2(what: Int, data: JSONObject?, msg: String?, vararg params: String?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the add-case launch; a cancelled add leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            fragment.refresh()
        }
    }

    @OnClick(R.id.iv_back, R.id.tv_confirm, R.id.tv_add_case)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.tv_confirm -> onConfirmSelection()
            R.id.tv_add_case -> startActivityForResult(Intent(this, AddFenraLiaActivity::class.java).putExtra("flag", "2"), 1)
        }
    }

    /**
     * Collects the id of each checked row; for example, two checked cases produce a two-element
     * array.
     */
    private fun onConfirmSelection() {
        val array = JsonArray()
        for (datum in fragment.caseAdapter.data) {
            if (datum.isChecked) {
                array.add(datum.id)
            }
        }

        // With nothing checked, the screen stays open and no result is set.
        if (array.size() == 0) {
            ToastUtils.show(this, "请选择病例")
            return
        }

        setResult(Activity.RESULT_OK, Intent().putExtra("caseIds", array.toString()))
        finish()
    }
}
