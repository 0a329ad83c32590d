/*
 * Collects the first step of a discussion form (title, name, sex and age) and keeps a submit
 * button enabled only while all four are filled. The button and the click listener for
 * iv_two/iv_three come from outside through setters. Text changes and the sex picker both call
 * updateSubmitState. collectFormData returns the values in a fixed order for the caller to use.
 */
package com.gartero.chat.fragment

import android.view.View
import android.widget.Button
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.MdtTaskEntity
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.addTextChangeListener
import kotlinx.android.synthetic.main.fragment_discuss_create_one.*

class DiscussCreateOneFragment : BaseFragment2() {
    override fun getLayoutId(): Int = R.layout.fragment_discuss_create_one

    // Shown in tv_one only by initView, so setTitle must be called before the view is created to
    // take effect.
    private var title = "MDT讨论"
    // 1 = male, 2 = female, -1 = not chosen yet
    private var sex = -1
    private var submitButton: Button? = null
    private var clickListener: View.OnClickListener? = null

    // Picker index is shifted by one into sex: index 0 gives sex 1 and "男", index 1 gives sex 2
    // and "女".
    val mOptions: com.bigkoo.pickerview.view.OptionsPickerView<String> by lazy {
        val pvOptions = com.bigkoo.pickerview.builder.OptionsPickerBuilder(mActivity) { options1, _, _, _ ->
            val tx = options1 + 1
            sex = tx

            tv_sex.text = if (options1 == 0) "男" else "女"
            updateSubmitState()
        }
            .setTitleText("性别")
            .setTitleBgColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.gray_f5))
            .setSubmitColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.colorAccent))
            .setCancelColor(androidx.core.content.ContextCompat.getColor(mActivity, R.color.account_edit_hint_color))
            .isDialog(true).build<String>()
        pvOptions.setPicker(arrayListOf("男", "女"))
        return@lazy pvOptions
    }

    // The click listener is read here, so setListener must run before the view is created.
    override fun initView() {
        tv_one.text = title

        et_title.addTextChangeListener {
            updateSubmitState()
        }
        et_info.addTextChangeListener {
            updateSubmitState()
        }
        et_age.addTextChangeListener {
            updateSubmitState()
        }
        iv_two.setOnClickListener(clickListener)
        iv_three.setOnClickListener(clickListener)
        updateSubmitState()
    }

    // Checks title, name, sex and age in that order and disables the button at the first missing
    // one; whitespace-only text counts as missing. The button is null-safe, so nothing happens
    // until setSubmitButton has been called.
    fun updateSubmitState() {
        val title = et_title.text.toString()
        if (title.isBlank()) {
            submitButton?.isEnabled = false
            return
        }
        val name = et_info.text.toString()
        if (name.isBlank()) {
            submitButton?.isEnabled = false
            return
        }
        if (sex == -1) {
            submitButton?.isEnabled = false
            return
        }
        val age = et_age.text.toString()
        if (age.isBlank()) {
            submitButton?.isEnabled = false
            return
        }
        submitButton?.isEnabled = true
    }

    // A null argument leaves the form unchanged; any sex other than 1 is labelled "女", and the
    // button is enabled without rechecking the fields.
    fun fillForm(data: MdtTaskEntity? = null) {
        if (data != null) {
            et_title.setText(data.title)
            et_info.setText(data.name)
            et_age.setText(data.age)
            sex = data.sex
            tv_sex.text = if (sex == 1) "男" else "女"
            submitButton?.isEnabled = true
        }
    }

    fun getSubmitButton() = submitButton

    fun getClickListener() = clickListener

    fun getTitle() = title

    // The order is title, name, sex, age, with text trimmed; sex is "-1" if never chosen.
    fun collectFormData(): List<String> {
        val list = mutableListOf<String>()
        val title = et_title.text.toString().trim()
        list.add(title)
        val name = et_info.text.toString().trim()
        list.add(name)
        list.add(sex.toString())
        val age = et_age.text.toString().trim()
        list.add(age)
        return list
    }

    fun setSubmitButton(submitButton: Button?) {
        this.submitButton = submitButton
    }

    fun showFillProgress(value: Int) {
        // The total of three steps is fixed in the label, e.g. value 2 shows "已完成2/3".
        tv_three.text = "填写资料，已完成${value}/3"
    }

    fun setTitle(title: String) {
        this.title = title
    }

    @OnClick(R.id.ll_sex)
    fun onClick(v: View) {
        when (v.id) {
            R.id.ll_sex -> {
                // The keyboard is hidden first so it does not cover the picker dialog.
                ScreenUtils.hideKeyboard(mActivity)
                mOptions.show()
            }
        }
    }

    fun setListener(listener: View.OnClickListener?) {
        clickListener = listener
    }
}
