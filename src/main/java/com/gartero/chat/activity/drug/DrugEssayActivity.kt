/*
 * Shows drug notes in a single DrugEssayListFragment that is reconfigured in place, not replaced,
 * when the user switches tabs or sort order. initView2 reads the drug details and role strings
 * from the intent, creates the fragment with type 0 and sort "time", and writes the fragment's
 * total count into tv_num through a callback. Click handling keeps tabIndex (0 or 1) and sortIndex
 * ("time" or "hot"), moves the indicator views, and calls setType or setSort only when the value
 * actually changes. The write button either opens the note editor or shows a role popup. A
 * successful return from the editor makes the fragment refresh.
 */
package com.gartero.chat.activity.drug

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.activity.drug.fragment.DrugEssayListFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.widget.pop.PopNoteRole
import org.json.JSONObject

class DrugEssayActivity : BaseCommonActivity<Any>() {
    /**
     * 0 selects the tv_all tab and 1 selects tv_active. Comparing against it stops repeated taps
     * from reloading the fragment.
     */
    private var tabIndex = 0
    private val mTextColor by lazy {ContextCompat.getColor(this, R.color.text_dark) }
    private val mGrayColor by lazy {ContextCompat.getColor(this, R.color.gray_8) }
    /**
     * The starting value "time" matches the tv_newest option, with the sort indicator at x=0.
     */
    private var sortIndex = "time"
    private lateinit var mFragment: DrugEssayListFragment
    private var drugId: String? = null
    private var drugName: String? = null
    private var factory: String? = null
    private var logo: String? = null
    private var roleInfo: String? = null
    private var roleSpec: String? = null
    /**
     * Built on first use, which happens only from the write button after initView2 has filled
     * roleInfo and roleSpec, so the popup gets the intent values.
     */
    private val mPopNoteRole by lazy {
        PopNoteRole(this).apply {
            setContent(roleInfo, roleSpec)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_medical_essay
    }

    override fun handleMessage2(what: Int, vararg strings: String?) {

    }

    override fun initView2(savedInstanceState: Bundle?) {
        drugId = intent.getStringExtra("drugId")
        drugName = intent.getStringExtra("drugName")
        factory = intent.getStringExtra("factory")
        logo = intent.getStringExtra("logo")
        val tvAll = findViewById<TextView>(R.id.tv_all)
        tvAll.setText("用药笔记")
        findViewById<TextView>(R.id.tv_active).setText("我的笔记")
        roleInfo = intent.getStringExtra("roleInfo")
        roleSpec = intent.getStringExtra("roleSpec")
        val mCaseFragment = DrugEssayListFragment.newInstance(0, drugId)
        // For example, a total of 5 shows "共5 条记录".
        mCaseFragment.setTotalCallback { total ->
            findViewById<TextView>(R.id.tv_num).text = "共$total 条记录"
        }
        // The sort is set before replaceFragment attaches the fragment, so the first load already
        // uses "time".
        mCaseFragment.setSort(sortIndex)
        mFragment = mCaseFragment
        replaceFragment(R.id.fl_content, mCaseFragment)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {

    }

    @OnClick(R.id.iv_back, R.id.tv_active, R.id.tv_all, R.id.iv_write, R.id.tv_hottest, R.id.tv_newest)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_all -> {
                if (tabIndex != 0) {
                    tabIndex = 0
                    findViewById<TextView>(R.id.tv_all).setTextColor(mTextColor);
                    findViewById<TextView>(R.id.tv_active).setTextColor(mGrayColor);
                    // Returns the tab indicator to x=0, under the first tab.
                    findViewById<View>(R.id.view_switch).animate().translationX(0f).setDuration(300);
                    findViewById<TextView>(R.id.tv_num).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.cl_switch_sort).visibility = View.VISIBLE
                    mFragment.setType(0);
                }
            }
            R.id.tv_active -> {
                if (tabIndex != 1) {
                    tabIndex = 1
                    findViewById<TextView>(R.id.tv_all).setTextColor(mGrayColor);
                    findViewById<TextView>(R.id.tv_active).setTextColor(mTextColor);
                    // Shifts the indicator by its own measured width so it sits under the second
                    // tab; this relies on the view having been laid out.
                    findViewById<View>(R.id.view_switch).animate().translationX(findViewById<View>(R.id.view_switch).getWidth().toFloat()).setDuration(300);

                    // The second tab hides the record count and the sort bar, so sortIndex keeps
                    // its last value while they are hidden.
                    findViewById<TextView>(R.id.tv_num).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.cl_switch_sort).visibility = View.GONE
                    mFragment.setType(1);
                }
            }
            R.id.iv_write -> {
               // The editor opens only when no role info was passed or it equals "none"; any other
               // value shows the popup instead.
               if (roleInfo == null || roleInfo == "none"){
                   startActivityForResult(Intent(this, DrugEssayCreateActivity::class.java)
                       .putExtra("drugId", drugId)
                       .putExtra("drugName", drugName)
                       .putExtra("factory", factory)
                       .putExtra("logo", logo), 4199)
               }else{
                   mPopNoteRole.show()
               }
            }
            R.id.tv_hottest -> {
                if (sortIndex != "hot") {
                    sortIndex = "hot"
                    findViewById<TextView>(R.id.tv_newest).setTextColor(mGrayColor);
                    findViewById<TextView>(R.id.tv_hottest).setTextColor(mTextColor);
                    findViewById<View>(R.id.view_switch_sort).animate()
                        .translationX(findViewById<View>(R.id.view_switch_sort).getWidth().toFloat()).setDuration(300);
                    mFragment.setSort(sortIndex)
                }
            }
            R.id.tv_newest -> {
                if (sortIndex != "time") {
                    sortIndex = "time"
                    findViewById<TextView>(R.id.tv_newest).setTextColor(mTextColor);
                    findViewById<TextView>(R.id.tv_hottest).setTextColor(mGrayColor);
                    findViewById<View>(R.id.view_switch_sort).animate().translationX(0f).setDuration(300);

                    mFragment.setSort(sortIndex)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the notes after a new one has been written
        if (resultCode == Activity.RESULT_OK && requestCode == 4199) {
            mFragment.refresh()
        }
    }

}
