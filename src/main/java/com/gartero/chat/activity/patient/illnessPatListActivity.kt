/*
 * Shows a patient list chosen by business type, with a search box, a filter popup and a
 * mark-all-read action. The three type codes come from the launching intent: the first sets the
 * title, and all three build the PatientListFragment2 that does the listing. Search keywords,
 * filter choices from PopDiseaseLevel through onPopItemAction, and a successful mark-all-read
 * request are each passed on to that fragment. The fragment therefore has to be created in
 * initView2 before any of them can arrive.
 */
package com.gartero.chat.activity.patient

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.PatientListFragment2
import com.gartero.chat.activity.patient.pop.PopDiseaseLevel
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.widget.ClearEditText
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import network.HttpClient
import org.json.JSONObject

/**
 * Hosts PatientListFragment2 and receives filter choices from PopDiseaseLevel through
 * PopFilterCallback.
 */
class illnessPatListActivity : BaseCommonActivity<Any?>(), PopFilterCallback {

    @JvmField
    var businessType: String? = null
    @JvmField
    var secondBusinessType: String? = null
    private lateinit var fragment: PatientListFragment2
    private var diseaseLevelPop: PopDiseaseLevel? = null

    override fun getLayoutId(): Int = R.layout.activity_illness_pat_list

    /**
     * The title and the fragment both depend on businessType, so it is read from the intent first;
     * a missing businessType throws at the !! when the fragment is built.
     */
    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        businessType = intent.getStringExtra("businessType")
        secondBusinessType = intent.getStringExtra("secondBusinessType")
        val thirdBusinessType = intent.getStringExtra("thirdBusinessType")
        // The right-hand title button becomes the mark-all-read action handled in onClick.
        findViewById<TextView>(R.id.tv_right).text = "一键已读"
        findViewById<TextView>(R.id.tv_right).setTextColor(Color.parseColor("#1C1C1C"))
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        updateTitle()
        fragment = PatientListFragment2.newInstance(businessType!!, secondBusinessType, thirdBusinessType)
        replaceFragment(R.id.content, fragment!!)
        (findViewById<View>(R.id.et_search) as ClearEditText).setEditEvent { keyword -> fragment!!.searchPatients(keyword) }
    }

    @OnClick(R.id.btn_back, R.id.tv_filter, R.id.tv_right)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_back -> finish()
            R.id.tv_filter -> showFilterPopup(view)
            // Nothing is sent until the user confirms, and cancelling does nothing.
            R.id.tv_right -> ChatUiUtils.showConfirmDialog(
                this,
                "提示",
                "是否将当前所有未读设为已读？",
                "确定",
                "取消",
                false,
                object : DialogOptCallback {
                    override fun onPositiveAction() {
                        markAllAsRead()
                    }

                    override fun onNegtiveAction() {
                    }
                },
            )
        }
    }

    /**
     * Called by PopDiseaseLevel. which and the dictionary value go to the fragment, and type is
     * not used here. A null entity clears the label and passes a null value.
     */
    override fun onPopItemAction(which: Int, type: Int, entity: DictionaryEntity?) {
        findViewById<TextView>(R.id.tv_filter).text = entity?.dictLabel
        fragment!!.setFilterByCode(which, entity?.dictValue)
    }

    private fun updateTitle() {
        // Only codes 20 to 23 get their own titles: 20 and 22 are inpatient conditions for the
        // user and for the department, and 21 and 23 are other conditions for the same two. Any
        // other value, including null, gets the generic title.
        val title = when {
            "20" == businessType -> "住院病情-我的"
            "22" == businessType -> "住院病情-科室"
            "21" == businessType -> "其他病情-我的"
            "23" == businessType -> "其他病情-科室"
            else -> "病情"
        }
        findViewById<TextView>(R.id.tv_title).text = title
    }

    private fun markAllAsRead() {
        // the request type is currently empty for every business type
        val input = when {
            "20" == businessType || "21" == businessType || "22" == businessType -> ""
            "23" == businessType -> ""
            else -> ""
        }
        // On success the fragment reloads to show the new read state. Failures are ignored and
        // leave the list unchanged.
        HttpClient.post(this, ApiUrls.readReceiptRecordAllUrl, mapOf("type" to input), object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                fragment.refresh()
            }

            override fun onFailure(msg: String) {
            }
        })
    }

    /**
     * Built once and kept, because isDestroyOnDismiss(false) lets later taps show the same popup
     * again, still anchored to the view passed on the first call. The activity is passed both as
     * the context and as the PopFilterCallback that receives the choices.
     */
    private fun showFilterPopup(view: View) {
        if (diseaseLevelPop == null) {
            diseaseLevelPop = XPopup.Builder(this).apply {
                val useDarkColor = false
                atView(view)
                dismissOnTouchOutside(true)
                hasShadowBg(useDarkColor)
                isDestroyOnDismiss(false)
                isDarkTheme(true)
                // While the popup is open, the filter label turns accent-coloured with the accent
                // triangle; dismissing it restores the dark text and icon.
                setPopupCallback(object : SimpleCallback() {
                    override fun onShow(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_filter).setTextColor(ContextCompat.getColor(this@illnessPatListActivity, R.color.colorAccent))
                        findViewById<TextView>(R.id.tv_filter).setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(this@illnessPatListActivity, R.drawable.ic_triangle_accent),
                            null,
                        )
                    }

                    override fun onDismiss(popupView: BasePopupView) {
                        findViewById<TextView>(R.id.tv_filter).setTextColor(ContextCompat.getColor(this@illnessPatListActivity, R.color.text_dark))
                        findViewById<TextView>(R.id.tv_filter).setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ContextCompat.getDrawable(this@illnessPatListActivity, R.drawable.ic_triangle_drak),
                            null,
                        )
                    }
                })
            }.asCustom(PopDiseaseLevel(this, this)) as PopDiseaseLevel
        }
        diseaseLevelPop?.show()
    }

}
