/*
 * Shows a selectable list of trials for the case id passed in the launching intent, using a
 * LcTestListFragment placed in fl_main, and passes each search text change to that fragment. The
 * activity can finish with RESULT_OK in two ways. The toolbar submit button returns the fragment's
 * selected ids with flag "2". The ll_opt row opens a bottom sheet whose confirm button returns the
 * fragment's fastInfoId with flag "1", and that button is enabled or disabled as the agreement
 * checkbox is checked or cleared. The bottom sheet and the views stored from it are built on the
 * first opening and reused after that.
 */
package com.gartero.chat.activity.lctest

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.lctest.fragment.LcTestListFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.widget.ClearEditText
import api.AppConstants
import util.ColorUtils
import org.json.JSONObject

class SelectLcTestActivity : BaseCommonActivity<Any?>() {
    /**
     * Stays null until ll_opt is first tapped; after that the same dialog is shown again, so the
     * checkbox state carries over between openings.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var agreementCheckBox: CheckBox? = null
    /**
     * Set only while the bottom sheet is first built; null before that.
     */
    var ruleText: TextView? = null
    private var submitButton: Button? = null

    private var lcTestFragment: LcTestListFragment? = null

    /**
     *案例id
     */
    private var caseId: String? = null



    override fun getLayoutId(): Int
         = R.layout.activity_select_lc_test

    override fun handleMessage2(tag: Int, vararg strings: String) {
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View?>(R.id.tv_title) as TextView).text = "参加试验"
        caseId = intent.getStringExtra("caseId")
        // Kept in a field so that search, submit and confirm all talk to this one fragment
        // instance.
        lcTestFragment = LcTestListFragment.createInstance(0, caseId)
        replaceFragment(R.id.fl_main, lcTestFragment)
        (findViewById<View?>(R.id.et_search) as ClearEditText).setEditEvent { s -> onSearchChanged(s) }
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
    }

    @OnClick(R.id.btn_back, R.id.btn_submit, R.id.ll_opt)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> this@SelectLcTestActivity.finish()
            R.id.ll_opt -> showBottomSheet()
            R.id.btn_submit -> {
                val intent = Intent()
                // If the fragment reference is null, the safe call puts a null list under "data".
                intent.putStringArrayListExtra("data", lcTestFragment?.getSelectedIds())
                // The flag tells the two results apart: "2" comes with the id list under "data",
                // and "1" comes with "fastId" from onConfirmClick.
                intent.putExtra("flag", "2")
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Reached only from the bottom sheet's own submit button, not from the activity's btn_submit
     * handled in onClick.
     */
    private fun onConfirmClick(view: View) {
        bottomSheetDialog?.dismiss()
        val intent = Intent()
        intent.putExtra("fastId", lcTestFragment?.fastInfoId)
        intent.putExtra("flag", "1")
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun onSearchChanged(s: String?) {
        // Each edit event replaces the fragment's searchValue with the current text, which may be
        // null.
        lcTestFragment?.searchValue = s
    }

    private fun onAgreementChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // Ties the confirm button's enabled state to the checkbox, so confirming needs the
        // agreement to be checked.
        submitButton?.setEnabled(isChecked)
    }

    private fun setupAgreement() {
        // The whole span covers the title, from 0 to its length, so a tap anywhere on it opens the
        // agreement web page.
        val spannableText = SpannableString("《临床试验服务协议》")
        spannableText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, MyWebViewActivity::class.java)
                intent.putExtra("url", AppConstants.doctorEndServiceUrl)
                intent.putExtra("hasMore", false)
                intent.putExtra("title", "临床试验服务协议")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Clears the underline and sets the yellow4 colour after the default link styling,
                // so the link looks like tinted text.
                ds.setUnderlineText(false)
                ds.setColor(ColorUtils.getColor(this@SelectLcTestActivity, R.color.yellow4))
            }
        }, 0, spannableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Appends the link after the checkbox's existing label. This runs only on the first
        // bottom-sheet build, so the link is added only once.
        agreementCheckBox?.append(spannableText)
        // Without LinkMovementMethod the ClickableSpan would not receive taps, and the whole
        // checkbox would just toggle.
        agreementCheckBox?.setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun showBottomSheet() {
        // Builds the sheet lazily, and only once.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTransparentBG)
            val dialogView = LayoutInflater.from(this).inflate(R.layout.view__case_opt_kj, null)
            agreementCheckBox = dialogView.findViewById<View?>(R.id.cb_agreement) as CheckBox?
            ruleText = dialogView.findViewById(R.id.desc_rule)
            // descRule is read only at this first build, so a value the fragment gets later is not
            // shown in the sheet.
            if (!TextUtils.isEmpty(lcTestFragment?.descRule)) {
                if (ruleText != null) {
                    ruleText!!.setText(lcTestFragment?.descRule)
                }
            }
            submitButton = dialogView.findViewById(R.id.btn_submit)
            agreementCheckBox?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> onAgreementChecked(buttonView, isChecked) })
            setupAgreement()
            bottomSheetDialog?.setContentView(dialogView)
            // This submitButton is the dialog's own btn_submit view, separate from the activity
            // button with the same id.
            submitButton?.setOnClickListener(View.OnClickListener { view: View -> onConfirmClick(view) })
        }
        bottomSheetDialog?.show()
    }

}
