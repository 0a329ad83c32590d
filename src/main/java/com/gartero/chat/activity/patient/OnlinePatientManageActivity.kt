/*
 * Shows a patient list fragment under a title bar and lets the user narrow it by type through a
 * bottom options picker. initView2 creates the fragment, passes it the "manage_type" intent extra
 * and puts it in the content container. The picker is built on the first filter tap. On selection
 * it writes the chosen label into the filter text and tells that same fragment to reset with the
 * chosen value. The right title button closes the screen with RESULT_OK, while back closes it
 * without calling setResult.
 */
package com.gartero.chat.activity.patient

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.PatientListFragment2
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.DictionaryEntity
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import org.json.JSONObject

/**
 * 在线患者管理
 */
class OnlinePatientManageActivity : BaseCommonActivity<Any?>() {

    /**
     * Rows of the type picker, in display order; the callback's index points into this same list,
     * and the chosen row's dictValue is what reaches the fragment.
     */
    private val typeOptions: MutableList<DictionaryEntity> = arrayListOf(DictionaryEntity("", "101"),
        DictionaryEntity("", "4"),
        DictionaryEntity("", "5"),
        DictionaryEntity("", "6"))

    //类型筛选：更新筛选文字并刷新患者列表
    private val typePicker: OptionsPickerView<DictionaryEntity> by lazy {
        // options1 is the selected row index; only one column is bound, so the other two indices
        // are ignored.
        OptionsPickerBuilder(this) { options1: Int, _: Int, _: Int, _: View? ->
            findViewById<TextView>(R.id.tv_filter)?.text = typeOptions[options1].dictLabel
            // The value, not the label, is passed on: choosing the second row sends "4".
            patientFragment.resetWithDiseaseType(typeOptions[options1].dictValue)
        }
            .setTitleText("")
            .setTitleBgColor(androidx.core.content.ContextCompat.getColor(this, R.color.white))
            .setSubmitColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorAccent))
            .setCancelColor(androidx.core.content.ContextCompat.getColor(this, R.color.gray_9))
            .isDialog(false)
            .build<DictionaryEntity>()
            .apply {
                // Binds the list as the picker's only column.
                setPicker(typeOptions)
            }
    }

    /**
     * Assigned in initView2 and read inside the picker callback, so initView2 must run before the
     * picker can be shown.
     */
    private lateinit var patientFragment: PatientListFragment2
    override fun getLayoutId(): Int {
        return R.layout.activity_online_patient_manage;
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "线上咨询患者";
        val tvRight = findViewById<TextView>(R.id.tv_right);
        tvRight.text = "";
        tvRight.visibility = View.VISIBLE;
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE;

        //患者列表
        patientFragment = PatientListFragment2.newInstance("", "");
        // A missing extra falls back to 0.
        patientFragment.changeActionType(intent.getIntExtra("manage_type", 0));
        replaceFragment(R.id.content, patientFragment);
    }

    /**
     * This screen sends no requests, so there is nothing to handle here or in onSuccess2.
     */
    override fun handleMessage2(responseType: Int, vararg params: String?) {
    }

    override fun onSuccess2(responseType: Int, o: JSONObject?, msg: String?, vararg params: String?) {
    }


    @OnClick(R.id.iv_back, R.id.tv_right, R.id.layout_filter)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                finish();
            }

            R.id.tv_right -> {
                setResult(Activity.RESULT_OK);
                finish();
            }

            R.id.layout_filter -> {
                // The lazy delegate builds the picker on the first tap and reuses that instance
                // afterward.
                typePicker.show();
            }
        }
    }
}
