/*
 * Shows a detail screen for the LcTestKjEntity passed in the intent under "entity". It fills the
 * header fields, shows or hides sections depending on which fields are empty, and fades header
 * views as the app bar collapses. When the entity has no caseId but has a ctraPatId, initView2
 * calls handleMessage2(6), which posts to the patient-info endpoint. The response body goes to
 * handleResponseString with the same tag, and onSuccess2 clears repeated form labels before
 * handing the rows to the adapter. A successful delete (tag 0), or RESULT_OK from the case screen
 * opened with request code 4231, sets RESULT_OK and closes this screen.
 */
package com.gartero.chat.activity.lctest

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.lctest.adapter.PatientFormAdapter
import com.gartero.chat.activity.lctest.entity.LcTestKjEntity
import com.gartero.chat.activity.mcase.MedicalShareDetailThreeActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.PatientFormEntity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.PopUndoCheck
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import api.ApiUrls
import json.JsonUtils
import network.HttpClient

import org.json.JSONObject

import kotlin.math.abs

class LcTestKjDetailActivity : BaseCommonActivity<Any>() {
    private var undoCheckPopup: PopUndoCheck? = null
    private var entity: LcTestKjEntity? = null
    private var patientForms: List<PatientFormEntity>? = null
    private var patientAdapter: PatientFormAdapter? = null
     /**
      * True while the header is in its expanded look, so the listener resets the alphas once, when
      * scrolling crosses back under the threshold, rather than on every offset change.
      */
     var expanded = true

    override fun getLayoutId(): Int {
        return R.layout.activity_lc_test_kj_detail

    }

    override fun handleMessage2(tag: Int, vararg strings: String) {

        // A fresh map on each call keeps one tag's parameters out of the next request.
        dataMap = ArrayMap()
        when (tag) {
            0 -> {
                cachedString = ApiUrls.ctraFastDeleteUrl
                // caseId is only sent when it is non-empty, while id is always put, even when
                // entity or its id is null.
                if (!TextUtils.isEmpty(entity?.caseId)) {
                    dataMap.put("caseId", entity?.caseId)
                }

                dataMap.put("id", entity?.id)

            }

            6 -> {
                cachedString = ApiUrls.ctraPatInfoUrl
                dataMap.put("ctraPatId", entity?.ctraPatId)
            }


            else -> {}
        }
        // The loading indicator is shown before the post. onSuccess dismisses it, and onError
        // calls showNetworkError instead.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body())

                showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // The tag is forwarded so the response handler can tell the delete result from the
                // patient-info result.
                handleResponseString(tag, response.body())
            }
        })
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init()
    }

    override fun initView2(savedInstanceState: Bundle?) {

        setupAppBarListener()
        setupRecyclerView()

        // If the extra is missing, entity stays null and the whole block below is skipped, leaving
        // the layout's default views.
        entity = intent.getSerializableExtra("entity") as LcTestKjEntity?

        entity.takeIf { it != null }?.apply {
            // addTime is multiplied by 1000 before formatting, so it is treated as seconds, for
            // example 1700000000 becomes 1700000000000.
            findViewById<TextView>(R.id.tv_date_0).text =
                DateUtils2.formatSlashMonthDay(addTime * 1000)
            findViewById<TextView>(R.id.tx_name).text = patName
            if (TextUtils.isEmpty(sex)) {
                findViewById<ConstraintLayout>(R.id.layout_sex).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.layout_sex).visibility = View.VISIBLE
            }
            // Any sex value other than "1", including an empty one, gives 女, but the row is hidden
            // when sex is empty.
            findViewById<TextView>(R.id.tx_sex).text = if ("1" == sex) "男" else "女"

            // btn_improve is visible in both branches, so only btn_patient depends on whether a
            // caseId exists.
            if (TextUtils.isEmpty(caseId)) {
                findViewById<Button>(R.id.btn_improve).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_patient).visibility = View.GONE
            } else {
                findViewById<Button>(R.id.btn_improve).visibility = View.VISIBLE
                findViewById<Button>(R.id.btn_patient).visibility = View.VISIBLE
            }

            if (TextUtils.isEmpty(caseBirth)) {
                findViewById<ConstraintLayout>(R.id.layout_birth).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.layout_birth).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tx_birth).setText(caseBirth)
            if (TextUtils.isEmpty(patDisease)) {
                findViewById<ConstraintLayout>(R.id.layout_disease).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.layout_disease).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tx_disease).setText(patDisease)
            // A zero addTime hides the datetime row, although the date texts below are still
            // formatted.
            if (addTime.toLong() == 0L) {
                findViewById<ConstraintLayout>(R.id.layout_datetime).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.layout_datetime).visibility = View.VISIBLE
            }

            findViewById<TextView>(R.id.tx_date_time).text =
                DateUtils2.formatSlashDateTime(addTime * 1000)
            findViewById<TextView>(R.id.tx_pat_date_time).text =
                DateUtils2.formatSlashDateTime(addTime * 1000)
            // The patient form list is used only when there is no caseId but a ctraPatId exists.
            // Its pat_datetime row stays hidden until the tag 6 response arrives.
            if (TextUtils.isEmpty(caseId) && !TextUtils.isEmpty(ctraPatId)) {
                findViewById<RecyclerView>(R.id.rv_kj_patient).visibility =
                    View.VISIBLE
                findViewById<ConstraintLayout>(R.id.layout_con).visibility = View.GONE
                handleMessage2(6)

            } else {
                findViewById<RecyclerView>(R.id.rv_kj_patient).visibility =
                    View.GONE
                findViewById<ConstraintLayout>(R.id.pat_datetime).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.layout_con).visibility = View.VISIBLE
            }
        }


    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {
        when (tag) {
            0 -> {
                ToastUtils.show(this, msg)
                setResult(RESULT_OK)
                finish()
            }

            6 -> {
                // userFormList is read as a raw JSON string and parsed into PatientFormEntity
                // rows.
                val userFormList =
                    jsonObject?.getJSONObject("data")?.getString("userFormList")

                patientForms =
                    JsonUtils.fromJsonList(userFormList, PatientFormEntity::class.java)

                // Among caseInfo rows, a label equal to the last kept caseInfo label is blanked.
                // Rows of other names don't reset it, so caseInfo "A", other "X", caseInfo "A"
                // leaves the second "A" empty, while "A", "B", "A" keeps all three.
                if (!patientForms.isNullOrEmpty()) {
                    var basics = ""
                    for (i in 0 until patientForms?.size!!) {
                        if (TextUtils.equals("caseInfo", patientForms?.get(i)?.name)) {
                            if (TextUtils.equals(basics, patientForms?.get(i)?.lable)) {
                                patientForms?.get(i)?.lable = ""
                            } else {
                                basics = patientForms?.get(i)?.lable!!
                            }
                        }
                    }
                }


                // If the parse yields null, the list is still passed on, and the pat_datetime row
                // is shown either way.
                patientAdapter?.setList(patientForms)
                findViewById<ConstraintLayout>(R.id.pat_datetime).visibility = View.VISIBLE
            }

            else -> {}
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                // 4231 is the request code used when btn_patient opens the case screen, so a
                // successful result there also closes this screen with RESULT_OK.
                4231 -> {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    fun setupAppBarListener() {
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val collapsingHeight =
                findViewById<com.google.android.material.appbar.CollapsingToolbarLayout>(R.id.toolbar_layout).height
            val scrollDistance = abs(verticalOffset)
            val alphaStartOffset = 123f
            // The fade starts 123 px before the offset reaches the collapsing toolbar's height.
            // For example, with height 500 the threshold is 377, and an offset of 400 gives alpha
            // (400 + 123 - 500) / 123 ≈ 0.19 for view_top and about 0.51 for img_bg.
            if (scrollDistance < collapsingHeight - alphaStartOffset) {
                if (!expanded) {
                    findViewById<View>(R.id.view_top).alpha = 0f
                    findViewById<ImageView>(R.id.img_bg).alpha = 0.7f
                    expanded = true
                }
            } else {
                val alpha =
                    ((scrollDistance + alphaStartOffset - collapsingHeight) / alphaStartOffset)
                findViewById<View>(R.id.view_top).alpha = alpha
                findViewById<ImageView>(R.id.img_bg).alpha = 0.7f - alpha
                expanded = false
            }
            // Setting img_bg's top to the (zero or negative) offset moves it up in step with the
            // collapsing bar.
            findViewById<ImageView>(R.id.img_bg).top = verticalOffset
        })
    }

    fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        // stackFromEnd lays the rows out from the bottom of the list.
        layoutManager.stackFromEnd = true

        findViewById<RecyclerView>(R.id.rv_kj_patient).layoutManager = layoutManager
        // At this point patientForms is still null, because initView2 calls this before reading
        // the entity. The rows arrive later through setList in onSuccess2.
        patientAdapter = PatientFormAdapter(this, patientForms)
        findViewById<RecyclerView>(R.id.rv_kj_patient).adapter = patientAdapter
    }

    @OnClick(
        R.id.top_back,
        R.id.btn_improve,
        R.id.btn_patient
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.top_back -> finish()
            R.id.btn_improve -> {
                // The popup's callback ignores the type, item and msg it receives and always goes
                // to onUndoCheckDone.
                undoCheckPopup = PopUndoCheck(this) { type, item, msg ->
                    // 回调方法作为最后一个参数传递
                    onUndoCheckDone(type, item, msg)
                }
                undoCheckPopup?.show()
            }

            R.id.btn_patient -> {
                // caseId is passed under the key "id", and request code 4231 ties the result to
                // onActivityResult.
                startActivityForResult(
                    Intent(
                        this,
                        MedicalShareDetailThreeActivity::class.java
                    ).putExtra("id", entity?.caseId), 4231
                )
            }

        }
    }

    // 回调方法，处理选择后的逻辑
    private fun onUndoCheckDone(type: Int, item: Any?, msg: Array<out String>) {
        // Tag 0 posts the delete request, and its success in onSuccess2 finishes the screen with
        // RESULT_OK.
        handleMessage2(0)
    }
}
