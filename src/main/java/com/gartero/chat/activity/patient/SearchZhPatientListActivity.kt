/*
 * Shows a patient list for one business type, with a search box and dropdown filters anchored to
 * header text views. initView2 reads searchScope, searchType and searchValue from the intent and
 * builds the list fragment. When searchType is "6", it also shows a right-side action and passes
 * searchValue to the fragment as its third business type. Each filter header creates its XPopup on
 * the first tap, keeps it and shows it again on later taps. The popups report picks through
 * onPopItemAction, which relabels the header and calls the fragment's setFilterByCode. The right
 * action asks for confirmation, posts a mark-all-read request and refreshes the list on success.
 */
package com.gartero.chat.activity.patient

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.PatientListFragment2
import com.gartero.chat.activity.patient.pop.PopDateFilterForConsult
import com.gartero.chat.activity.patient.pop.PopDiseaseLevel
import com.gartero.chat.activity.patient.pop.PopFilterByDiseaseForConsult
import com.gartero.chat.activity.patient.pop.PopSignType
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.callback.PopFilterCallback
import com.gartero.chat.entity.DictionaryEntity
import com.gartero.chat.entity.DiseaseEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.widget.ClearEditText
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import api.ApiUrls
import network.HttpClient
import org.json.JSONObject

class SearchZhPatientListActivity : BaseCommonActivity<Any?>(), PopFilterCallback {
   /**
    * Set in initView2 before the fragment is attached; onPopItemAction and markAllMessagesRead
    * both depend on initView2 having run first.
    */
   private lateinit var listFragment: PatientListFragment2

   /**
    * Each popup field stays null until its header is first tapped. After that the same instance is
    * reused, because the popups are built with isDestroyOnDismiss(false).
    */
   private var diseaseFilterPopup: PopFilterByDiseaseForConsult? = null
   private var diseaseLevelPopup: PopDiseaseLevel? = null
   private var dateFilterPopup: PopDateFilterForConsult? = null
   private var signTypePopup: PopSignType? = null
   private var searchType: String? = null//业务类型
   private var searchValue: String? = null//业务状态
   /**
    * Maps to the fragment's secondBusinessType as searchScope + 1, so scope 0 becomes "1".
    */
   private var searchScope: Int = 0//搜索范围

   override fun getLayoutId(): Int {
      return R.layout.activity_search_zh_patient_list
   }

   override fun initStatusBar(color: Int, darkFont: Boolean) {
      ImmersionBar.with(this)
         .statusBarColor(R.color.white)
         .statusBarDarkFont(true)
         .init()
   }

   override fun initView2(savedInstanceState: Bundle?) {
      findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
      // A missing extra gives 0, which selects the first title branch below.
      searchScope = intent.getIntExtra("searchScope", 0)
      // This may be null; TextUtils.equals below then returns false and skips the type-"6" block.
      searchType = intent.getStringExtra("searchType")
      //业务状态
      searchValue = intent.getStringExtra("searchValue") ?: ""
      // Only scope 0 gets a non-empty title; every other scope gets an empty one.
      findViewById<TextView>(R.id.tv_title).text =
         when (searchScope) {
            0 -> "患者病历-我的"
            1 -> ""
            else -> ""
         }
      listFragment =
         PatientListFragment2.newInstance("", searchType)
      // For example, searchScope 1 gives secondBusinessType "2".
      listFragment.secondBusinessType = (searchScope + 1).toString()
      if (TextUtils.equals("6", searchType)) {
         findViewById<TextView>(R.id.tv_right).apply {
            text = ""
            setTextColor(Color.parseColor(""))
         }.visibility = View.VISIBLE
         // The list is additionally filtered by the business status received from the intent.
         listFragment.thirdBusinessType = searchValue
         if (searchValue != null) {
            // Only the values listed here change the tv_disease label; any other value, such as
            // "1", leaves the layout's text in place.
            when (searchValue) {
               ""-> {
                  findViewById<TextView>(R.id.tv_disease).text =""
               }
               "2"-> {
                  findViewById<TextView>(R.id.tv_disease).text =""
               }
               "3"-> {
                  findViewById<TextView>(R.id.tv_disease).text =""
               }
               "4"-> {
                  findViewById<TextView>(R.id.tv_disease).text =""
               }
               "5"-> {
                  findViewById<TextView>(R.id.tv_disease).text =""
               }
               "6"-> {
                  findViewById<TextView>(R.id.tv_disease).text =""
               }
            }
         }
      }
      // The fragment is attached only after all of its business types are set.
      replaceFragment(R.id.fragment_container, listFragment)
      findViewById<ClearEditText>(R.id.et_search).setEditEvent {
         listFragment.searchPatients(it)
      }
   }

   /**
    * ButterKnife binds these five ids to this handler; any id that is not handled below does
    * nothing.
    */
   @OnClick(R.id.tv_title, R.id.tv_disease, R.id.tv_illness, R.id.tv_date, R.id.tv_right)
   fun onClick(view: View?) {
      when (view?.id) {
         R.id.tv_title -> {
            finish()
         }
         // The tv_disease header opens the sign-type popup, not showDiseaseFilter.
         com.gartero.chat.R.id.tv_disease -> {
            showSignTypeFilter(view)
         }
         com.gartero.chat.R.id.tv_illness -> {
            showDiseaseLevelFilter(view)
         }
         R.id.tv_date -> {
            showDateFilter(view)
         }
         R.id.tv_right -> {
            // Only the positive button sends the request; the negative callback is empty, so
            // cancelling changes nothing.
            ChatUiUtils.showConfirmDialog(this, "", "是否将当前所有未读设为已读？", "", "", false,object:DialogOptCallback{
               override fun onPositiveAction() {
                  markAllMessagesRead()
               }

               override fun onNegtiveAction() {
               }

            })
         }
         else -> {
         }
      }
   }

   /**
    * Receives picks from the popups that were given this activity. actionType 1 relabels tv_date,
    * 2 relabels tv_illness and 6 relabels tv_disease. Any other type changes no label, but the
    * filter is still passed on. For example, actionType 2 with dictValue "x" shows the dictLabel
    * on tv_illness and then calls setFilterByCode(2, "x").
    */
   override fun onPopItemAction(actionType: Int, position: Int, pDictionary: DictionaryEntity) {
      when(actionType){
         1->{
            findViewById<TextView>(R.id.tv_date).text = pDictionary.dictLabel
         }
         2 ->{
            findViewById<TextView>(R.id.tv_illness).text = pDictionary.dictLabel
         }
         6 -> {
            findViewById<TextView>(R.id.tv_disease).text = pDictionary.dictLabel
         }
      }
      // Runs for every actionType, after the label update.
      listFragment.setFilterByCode(actionType, pDictionary.dictValue)
   }

   override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
   }

   override fun handleMessage2(tag: Int, vararg strings: String?) {
   }

   private fun markAllMessagesRead() {
      // The "type" parameter carries searchValue, which is an empty string when the intent gave
      // none.
      val params = mapOf("type" to searchValue)
      HttpClient.post(this, ApiUrls.readReceiptRecordAllUrl, params, object : HttpClient.Listener {
         override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
            // The list is refreshed so it shows the new read state; on failure nothing happens and
            // the list keeps its current state.
            listFragment.refresh()
         }

         override fun onFailure(msg: String) {
         }
      })
   }

   private fun showDateFilter(view: View?) {
      // The block after ?: runs only while the field is null, so the popup is built once and later
      // taps just show it again.
      dateFilterPopup?:let {
         dateFilterPopup = XPopup.Builder(this)
            .atView(view)
            .isClickThrough(true)
            .isViewMode(false)
            .isRequestFocus(true)
            .isDestroyOnDismiss(false)
            .setPopupCallback(object : SimpleCallback() {
               // While the popup is open, the header turns the accent color with an accent
               // triangle; onDismiss restores the dark color and dark triangle.
               override fun onShow(popupView: BasePopupView) {
                  findViewById<TextView>(R.id.tv_date).setTextColor(ContextCompat.getColor(this@SearchZhPatientListActivity,R.color.colorAccent))
                  findViewById<TextView>(R.id.tv_date).setCompoundDrawablesWithIntrinsicBounds(null,null,
                     ContextCompat.getDrawable(this@SearchZhPatientListActivity, R.drawable.ic_triangle_accent),null)
               }

               override fun onDismiss(popupView: BasePopupView) {
                  findViewById<TextView>(R.id.tv_date).setTextColor(ContextCompat.getColor(this@SearchZhPatientListActivity,R.color.text_dark))
                  findViewById<TextView>(R.id.tv_date).setCompoundDrawablesWithIntrinsicBounds(null,null,
                     ContextCompat.getDrawable(this@SearchZhPatientListActivity, R.drawable.ic_triangle_drak),null)
               }
            })
            .asCustom(PopDateFilterForConsult(this@SearchZhPatientListActivity, this@SearchZhPatientListActivity)) as PopDateFilterForConsult
      }
      // The safe call does nothing if the builder block left the field null.
      dateFilterPopup?.show()
   }

   /**
    * Same lazy pattern as showDateFilter, but picks come back through the func lambda instead of
    * onPopItemAction, so the fragment's filter is not changed here.
    */
   private fun showDiseaseFilter(view: View?) {
      diseaseFilterPopup ?: let {
         diseaseFilterPopup = XPopup.Builder(this)
            .atView(view)
            .isClickThrough(true)
            .isViewMode(false)
            .isRequestFocus(true)
            .isDestroyOnDismiss(false)
            .setPopupCallback(object : SimpleCallback() {
               override fun onShow(popupView: BasePopupView) {
                  findViewById<TextView>(R.id.tv_disease).setTextColor(ContextCompat.getColor(this@SearchZhPatientListActivity,R.color.colorAccent))
                  findViewById<TextView>(R.id.tv_disease).setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(this@SearchZhPatientListActivity, R.drawable.ic_triangle_accent),null)
               }

               override fun onDismiss(popupView: BasePopupView) {
                  findViewById<TextView>(R.id.tv_disease).setTextColor(ContextCompat.getColor(this@SearchZhPatientListActivity,R.color.text_dark))
                  findViewById<TextView>(R.id.tv_disease).setCompoundDrawablesWithIntrinsicBounds(null,null,ContextCompat.getDrawable(this@SearchZhPatientListActivity, R.drawable.ic_triangle_drak),null)
               }
            })
            .asCustom(PopFilterByDiseaseForConsult(this@SearchZhPatientListActivity)) as PopFilterByDiseaseForConsult
      }
      // This lambda is assigned again on every call, replacing the previous one. Position 0 shows
      // the disease name, position 1 clears the label, and other positions do nothing.
      diseaseFilterPopup?.func = { position: Int, disease: DiseaseEntity ->
         when (position) {
            0 -> {
               findViewById<TextView>(R.id.tv_disease).text=disease.name
            }
            1-> {
               findViewById<TextView>(R.id.tv_disease).text=""
            }
         }
      }
      diseaseFilterPopup?.show()
   }

   /**
    * Same lazy build-and-show pattern, driving the tv_illness header's highlight.
    */
   private fun showDiseaseLevelFilter(view: View?) {
      diseaseLevelPopup ?: let {
         diseaseLevelPopup = XPopup.Builder(this)
            .atView(view)
            .isClickThrough(true)
            .isViewMode(false)
            .isRequestFocus(true)
            .isDestroyOnDismiss(false)
            .setPopupCallback(object : SimpleCallback() {
               override fun onShow(popupView: BasePopupView) {
                  findViewById<TextView>(R.id.tv_illness).setTextColor(ContextCompat.getColor(this@SearchZhPatientListActivity,R.color.colorAccent))
                  findViewById<TextView>(R.id.tv_illness).setCompoundDrawablesWithIntrinsicBounds(null,null,
                     ContextCompat.getDrawable(this@SearchZhPatientListActivity, R.drawable.ic_triangle_accent),null)
               }

               override fun onDismiss(popupView: BasePopupView) {
                  findViewById<TextView>(R.id.tv_illness).setTextColor(ContextCompat.getColor(this@SearchZhPatientListActivity,R.color.text_dark))
                  findViewById<TextView>(R.id.tv_illness).setCompoundDrawablesWithIntrinsicBounds(null,null,
                     ContextCompat.getDrawable(this@SearchZhPatientListActivity, R.drawable.ic_triangle_drak),null)
               }
            })
            .asCustom(PopDiseaseLevel(this@SearchZhPatientListActivity, this@SearchZhPatientListActivity)) as PopDiseaseLevel
      }
      diseaseLevelPopup?.show()
   }

   /**
    * Same lazy pattern for the tv_disease header, with picks routed to onPopItemAction.
    */
   private fun showSignTypeFilter(view: View?) {
      signTypePopup ?: let {
         signTypePopup = XPopup.Builder(this)
            .atView(view)
            .isClickThrough(true)
            .isViewMode(false)
            .isRequestFocus(true)
            .isDestroyOnDismiss(false)
            .setPopupCallback(object : SimpleCallback() {
               override fun onShow(popupView: BasePopupView) {
                  findViewById<TextView>(R.id.tv_disease).setTextColor(ContextCompat.getColor(this@SearchZhPatientListActivity,R.color.colorAccent))
                  findViewById<TextView>(R.id.tv_disease).setCompoundDrawablesWithIntrinsicBounds(null,null,
                     ContextCompat.getDrawable(this@SearchZhPatientListActivity, R.drawable.ic_triangle_accent),null)
               }

               override fun onDismiss(popupView: BasePopupView) {
                  findViewById<TextView>(R.id.tv_disease).setTextColor(ContextCompat.getColor(this@SearchZhPatientListActivity,R.color.text_dark))
                  findViewById<TextView>(R.id.tv_disease).setCompoundDrawablesWithIntrinsicBounds(null,null,
                     ContextCompat.getDrawable(this@SearchZhPatientListActivity, R.drawable.ic_triangle_drak),null)
               }

            })
            .asCustom(PopSignType(this@SearchZhPatientListActivity, this@SearchZhPatientListActivity,searchValue)) as PopSignType
      }
      signTypePopup?.show()
   }
}
