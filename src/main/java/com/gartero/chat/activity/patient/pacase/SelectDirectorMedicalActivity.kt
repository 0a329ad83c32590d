/*
 * Lets the user choose the medical staff in charge of one patient. It hosts a DirectorListFragment
 * created with the intent's patNo and passes the search box text to that fragment. A doctor list
 * from the intent is handed on only if it is non-empty. On submit, it returns the chosen names and
 * the fragment's full list as RESULT_OK, or shows a toast if nothing is checked.
 */
package com.gartero.chat.activity.patient.pacase

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DirectorEntity
import com.gartero.chat.entity.HospitalManageEntity
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.ClearEditText
import java.io.Serializable

class SelectDirectorMedicalActivity : BaseCommonActivity<Any>() {
    private var patNo: String? = null
    private var doctorList: MutableList<HospitalManageEntity.DoctorListBean>? = null
    lateinit var mFragment: DirectorListFragment
    override fun getLayoutId(): Int {
        return R.layout.activity_select_director_medical
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View>(R.id.tv_title) as TextView).text = "选择主管医护"
        patNo = intent.getStringExtra("patNo")
        // This cast is unchecked: the extra is assumed to be a list of DoctorListBean, or absent.
        doctorList = intent.getSerializableExtra("doctorList") as MutableList<HospitalManageEntity.DoctorListBean>?
        mFragment = DirectorListFragment.newInstance(patNo, "")
        replaceFragment(R.id.fl_root, mFragment)
        (findViewById<View>(R.id.et_search) as ClearEditText).setEditEvent { text: String? ->
            mFragment.setSearchKeyword(
                text
            )
        }
        if (doctorList != null) {
            if (doctorList!!.size > 0) {
                // A null or empty list leaves the fragment's own doctorList untouched.
                mFragment.doctorList = doctorList!!
            }
        }
    }

    @OnClick(R.id.btn_back, R.id.btn_submit)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> finish()
            com.gartero.chat.R.id.btn_submit -> submitSelection()
        }
    }

    /**
     * Joins the names of entries that are checked and have a doctorUuid. For checked "A" and "B"
     * the builder holds "A、B、", and the last character is then removed to give "A、B".
     */
    private fun submitSelection() {
        // The fragment's adapter must already exist when submit is tapped, because `!!` throws if
        // it is null.
        val directorList: List<DirectorEntity> = mFragment.adapter!!.data
        val sb = StringBuilder()
        directorList.forEach {
            if (it.isChecked && it.doctorUuid != null) {
                sb.append(it.realName).append("、")
            }
        }
        val len = sb.length
        if (len > 0) {
            sb.deleteCharAt(sb.length - 1)
        }
        if (sb.isEmpty()) {
            ToastUtils.show(this, "请选择主管医护")
            return
        }
        val data = Bundle()
        data.putString("realName", sb.toString())
        // The whole adapter list is returned, unchecked entries included, next to the joined
        // names.
        data.putSerializable("dirList", directorList as Serializable)
        val intent = Intent()
        intent.putExtras(data)
        setResult(RESULT_OK, intent)
        finish()
    }
}
