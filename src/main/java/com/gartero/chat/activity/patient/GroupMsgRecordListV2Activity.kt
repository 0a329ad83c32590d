/*
 * Hosts one NoticeTemplateFragment whose records are narrowed by the search box and by a
 * department picked in ChooseMajorActivity. The "type" extra is read in initView2 and controls the
 * header: only "3" shows the group view and only "2" sets a non-empty title. The fragment is
 * created once in initView2. The search callback and onActivityResult then push the title text and
 * the department id into it, so both rely on initView2 having run first.
 */
package com.gartero.chat.activity.patient

import android.content.Intent
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.auth.ChooseMajorActivity
import com.gartero.chat.activity.patient.fragment.NoticeTemplateFragment
import com.gartero.chat.app.BaseCommonActivity

import kotlinx.android.synthetic.main.activity_group_msg_record_list_v2.*

import org.json.JSONObject

/**
 * 群发记录
 */
class GroupMsgRecordListV2Activity : BaseCommonActivity<Any>() {

    /**
     * Identifies the ChooseMajorActivity result. Because the name matches the onActivityResult
     * parameter, the check below uses this.requestCode.
     */
    private val requestCode = 3
    private lateinit var listFragment: NoticeTemplateFragment

    var type: String? = null
    /**
     * Stays 0 until a department is picked, then holds its id. The fragment receives it as a
     * string; for example, id 12 is sent as "12".
     */
    var majorId: Int = 0

    @OnClick(R.id.iv_back, R.id.llyt_filter)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.llyt_filter -> {
                //科室
                startActivityForResult(Intent(this, ChooseMajorActivity::class.java), requestCode)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_group_msg_record_list_v2

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white).statusBarDarkFont(true)
            .navigationBarColor(R.color.gray_10)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {

        type = intent.getStringExtra("type")
        var title = ""

        // A missing type and any value outside "0" to "4" both hide the group view and leave the
        // title empty.
        if (type == null) {
            group.visibility = View.GONE
        } else {
            when (type) {
                "0" -> {
                    group.visibility = View.GONE
                    title = ""
                }
                "1" -> {
                    group.visibility = View.GONE
                    title = ""
                }
                //2 科室群发记录
                "2" -> {
                    group.visibility = View.GONE
                    title = "科室群发记录"
                }
                "3" -> {
                    group.visibility = View.VISIBLE
                    title = ""
                }
                "4" -> {
                    group.visibility = View.GONE
                    title = ""
                }
                else -> {
                    group.visibility = View.GONE
                }
            }
        }

        tv_title.text = title

        // The fragment receives type unchanged, null included, along with an empty second
        // argument.
        listFragment = NoticeTemplateFragment.create(type, "")

        replaceFragment(R.id.fllyt_container, listFragment)

        // Each edit event forwards the current text to the fragment through setTitle.
        et_search.setEditEvent {
            listFragment.setTitle(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode != this.requestCode) {
            return
        }

        // Expects a "major" extra holding JSON with "name" and "id". If either key is missing,
        // getString or getInt throws JSONException, and a null data intent fails at the !!
        // operator.
        val majorStr = data!!.getStringExtra("major")
        val major = JSONObject(majorStr)
        textView.text = major.getString("name")
        majorId = major.getInt("id")

        // Hands the new department id to the already-shown fragment, so it is not recreated.
        listFragment.setSubject(majorId.toString())
    }
}
