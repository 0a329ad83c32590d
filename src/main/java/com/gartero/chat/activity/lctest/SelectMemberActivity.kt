/*
 * Lets the user pick hospital members through a SelectMemberFragment, created from the hospName
 * and hospId extras. If the caller passed a non-empty userList, those users are preselected. The
 * activity hands its own submit button to the fragment before the fragment is attached. On submit
 * it goes through the fragment's grouped expansionList and returns the checked people's uuids as
 * one comma-separated string with RESULT_OK.
 */
package com.gartero.chat.activity.lctest

import com.gartero.chat.activity.lctest.entity.ExpansionEntity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.entity.HospUserEntity
import com.gartero.chat.activity.lctest.entity.RecomPersonEntity
import com.gartero.chat.activity.lctest.fragment.SelectMemberFragment
import com.gartero.chat.app.BaseCommonActivity
import org.json.JSONObject

class SelectMemberActivity : BaseCommonActivity<Any?>(){
    /**
     * Assigned in initView2; submitSelection relies on that having run first.
     */
    lateinit var mFragment: SelectMemberFragment
    private var userList: MutableList<HospUserEntity>? = null
    private var hospName: String? = null
    private var hospId: String? = null

    override fun getLayoutId(): Int
        = R.layout.activity_select_member

    override fun handleMessage2(tag: Int, vararg strings: String) {
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View?>(R.id.tv_title) as TextView).text = "选择成员"
        hospName = getIntent().getStringExtra("hospName")
        hospId = getIntent().getStringExtra("hospId")
        // The caller must supply "userList"; if the extra is missing, this cast to a non-null list
        // throws.
        userList = getIntent().getSerializableExtra("userList") as MutableList<HospUserEntity>
        val fragment: SelectMemberFragment = SelectMemberFragment.newInstance(hospName, hospId)
        mFragment = fragment
        // Preselection is skipped for an empty list, so the fragment starts with no users
        // selected.
        if (userList!!.isNotEmpty()) {
            mFragment.setSelectedUsers(userList)
        }

        // Passed before replaceFragment, so the fragment has the button reference when it is
        // attached.
        mFragment.setConfirmButton((findViewById<View?>(R.id.btn_submit) as Button?))
        replaceFragment(R.id.fl_body, mFragment)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
    }

    @OnClick(R.id.btn_back, R.id.btn_submit)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.btn_submit -> {
                submitSelection()
            }
        }
    }

    /**
     * Builds the result from every group's children. For example, checked uuids a and b in one
     * group and a again in another group give "a,b".
     */
    private fun submitSelection() {
        val uuids = StringBuilder()
        val data: MutableList<ExpansionEntity>? = mFragment.expansionList
        if (data != null && data.size > 0) {
            val firstLevelCount: Int = data.size
            for (i in 0..<firstLevelCount) {
                val secondList: MutableList<RecomPersonEntity>? = data.get(i).childList
                if (secondList != null && secondList.size > 0) {
                    for (recomPersonEntity in secondList) {
                        if (recomPersonEntity.isChecked) {
                            val userUuid: String = recomPersonEntity.uuid

                            // A person checked in more than one group is appended only once.
                            if (!uuids.contains(userUuid)) {
                                uuids.append(recomPersonEntity.uuid).append(",")
                            }
                        }
                    }
                }
            }
            if (uuids.isNotEmpty()) {
                // Drops the trailing comma, turning "a,b," into "a,b".
                uuids.deleteCharAt(uuids.length - 1)
            }
        }
        // With nothing checked, or with no data, the result is still RESULT_OK, carrying an empty
        // "uuids" string.
        setResult(RESULT_OK, Intent().putExtra("uuids", uuids.toString()))
        finish()
    }
}
