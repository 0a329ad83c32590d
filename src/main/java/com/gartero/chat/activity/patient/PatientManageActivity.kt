/*
 * Shows a patient management screen that hosts WorkPatientManageFragment and sets the title and a
 * right-hand text button. The fragment hands back its RecyclerView, and scrolling it fades the top
 * background image. The right button closes this screen and posts HomeTabSwitchEvent(1) on the
 * default EventBus, leaving the switch itself to whatever subscribes to that event.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.WorkPatientManageFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.event.HomeTabSwitchEvent
import org.json.JSONObject

class PatientManageActivity : BaseCommonActivity<Any?>() {
    override fun getLayoutId(): Int =
        R.layout.activity_work_patient_manage
    private lateinit var patientFragment: WorkPatientManageFragment
    override fun handleMessage2(what: Int, vararg extra: String?) {}

    /**
     * Ignores its arguments; only dark status-bar icons are set.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "患者管理"
        findViewById<View>(R.id.title_bottom_divider).setVisibility(View.GONE)
        findViewById<TextView>(R.id.tv_right).text = "患者消息"
        findViewById<TextView>(R.id.tv_right).setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.text_dark_common))
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE

        patientFragment = WorkPatientManageFragment.newInstance("1", "")
        // Fade the top background out over the first 300px of list scrolling
        patientFragment.setRecyclerViewCallback { recycler: RecyclerView ->
            recycler.setOnScrollChangeListener { view: View?, i: Int, i1: Int, i2: Int, i3: Int ->
                val offset = recycler.computeVerticalScrollOffset()
                val iv_top_bg = findViewById<ImageView>(R.id.iv_top_bg)
                // Alpha is (300 - offset) / 300, so offset 0 gives 1, offset 150 gives 0.5, and
                // anything over 300 gives 0.
                iv_top_bg.alpha = if (offset > 300) 0f else (300 - offset).toFloat()/300
            }
        }
        this.replaceFragment(R.id.collection_container, patientFragment)
    }

    @OnClick(R.id.back_btn, R.id.tv_right)
    fun onClick(view: View) {
        val id: Int = view.id

        if (id == R.id.back_btn) {
            finish()
        }  else if (id == R.id.tv_right) {
            finish()
            // finish() only schedules the close, so the event is still posted from this activity
            // afterwards.
            org.greenrobot.eventbus.EventBus.getDefault().post(HomeTabSwitchEvent(1))
        }
    }

    override fun onSuccess2(what: Int, response: JSONObject?, apiName: String?, vararg extra: String?) {
    }
}
