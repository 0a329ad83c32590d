/*
 * Shows a patient list fragment that is narrowed by the text typed into the search box. Setup
 * reads the launch intent to configure the fragment's action type and list mode, then attaches the
 * fragment and sends every edit event of the search box to its search. The back view closes the
 * screen, and the network callbacks do nothing.
 */
package com.gartero.chat.activity.patient

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.patient.fragment.PatientListFragment2
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.widget.ClearEditText
import org.json.JSONObject

/**
 * 功能：只搜索出患者列表
 */
class SearchPatientListActivity : BaseCommonActivity<Any?>() {
   /**
    * Assigned only in initView2; reading it before that throws
    * UninitializedPropertyAccessException.
    */
   lateinit var patientListFragment: PatientListFragment2

   override fun getLayoutId(): Int {
      return R.layout.activity_search_patient_list
   }

   override fun initStatusBar(color: Int, darkFont: Boolean) {
      ImmersionBar.with(this)
         .statusBarColor(R.color.white)
         .statusBarDarkFont(true)
         .init()
   }

   override fun initView2(savedInstanceState: Bundle?) {
      // The !! makes a missing "businessType" extra throw NullPointerException, so every caller
      // must supply it.
      val businessType: String = intent.getStringExtra("businessType")!!
      patientListFragment = PatientListFragment2.newInstance(businessType, null)
      // A missing "manage_type" extra defaults to 0, as does a missing "qfType" for listMode
      // below.
      val selectionModel: Int = intent.getIntExtra("manage_type", 0)
      patientListFragment.changeActionType(selectionModel)
      patientListFragment.listMode = intent.getIntExtra("qfType", 0)
      // Every setting is applied before the fragment is handed to replaceFragment.
      replaceFragment(R.id.fragment_container, patientListFragment)
      findViewById<ClearEditText>(R.id.et_search).setEditEvent {
         patientListFragment.searchPatients(it)
      }
   }

   @OnClick(R.id.back_view)
   fun onClick(view: View?) {
      // A null view falls through to the empty else branch.
      when (view?.id) {
         R.id.back_view -> {
            finish()
         }
         else -> {
         }
      }
   }

   override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
   }

   override fun handleMessage2(tag: Int, vararg strings: String?) {
   }
}
