/*
 * Lets a user edit the past-history section of a patient consultation record and save it to the
 * server. initView2 reads the patient header fields and an optional RecordEntity from the
 * launching intent, fills the radio groups and text inputs from that record, and then registers
 * listeners that show or hide detail inputs and keep single-character status codes in fields.
 * Smoking and drinking years are chosen from a 1–70 picker that writes into two label TextViews.
 * Tapping save runs isBackEnabled as a form check, then handleMessage2(1) turns the radio state
 * and status fields into a map and posts it; onSuccess2 for type 1 posts RecordEvent(2), sets
 * RESULT_OK and closes the screen.
 */
package com.gartero.chat.activity.patient.pacase

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import butterknife.OnClick
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.entity.event.RecordEvent
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.greenrobot.eventbus.EventBus
import api.ApiUrls
import network.HttpClient
import org.json.JSONObject

/**
 * <p>
 * Description：既往史编辑
 * </p>
 *
 */
class PreviousHistoryActivity : BaseCommonActivity<Any?>()
{

    /**
     * Read only in initView2 to prefill the form; several branches there also write
     * StringUtils.isNullVal results back into its fields before testing them.
     */
    private var record: RecordEntity? = null // 问诊记录
    /**
     * Taken from the "patNo" extra and put into every request map, whatever the request type.
     */
    private var patNo: String? = null // 问诊ID
    /**
     * Set from record.marriage during prefill (the whole string, not just its first character) or
     * by the rg_marital listener; sent as "marriage", and a value starting with "0" makes
     * handleMessage2 send an empty birthNumber.
     */
    private var marriageStatus: String? = null // 0：未婚，1：已婚，2：离异，3：丧偶
    /**
     * Set during prefill or by the rg_smoking listener; only a value starting with "2" makes
     * handleMessage2 send the smoking-years label text as smokingAge.
     */
    private var smokingStatus: String? = null // 0：从不吸烟，1：偶尔吸烟，2：经常吸烟
    /**
     * Used only to build the header line, as are sex and age below.
     */
    private var name: String? = null // 姓名
    private var sex: String? = null // 性别
    private var age: String? = null // 年龄
    /**
     * Set during prefill or by the rg_drinking listener; only a value starting with "2" makes
     * handleMessage2 send the drinking-years label text as drinkAge.
     */
    private var drinkingStatus: String? = null // 0：从不喝酒，1：偶尔喝酒，2：经常喝酒
    /**
     * Written by the rg_contact listener as "1" or "0".
     */
    private var contactStatus: String? = null // 0：否，1：是
    /**
     * Holds record.bloodTransfusion as it was stored, or "0"/"1" from the rg_transfusion listener,
     * and is sent as "bloodTransfusion".
     */
    private var transfusionStatus: String? = null // 0：否，1：是
    /**
     * Cleared and refilled with "1".."70" on every showAgePicker call; the picker's selected index
     * is looked up in this list.
     */
    private val ageOptions = ArrayList<String>()


    override fun getLayoutId(): Int
    {
        // Layout that holds every radio group, EditText and label looked up by id in this class.
        return R.layout.activity_previous_history
    }

    /**
     * Prefill runs before any listener is registered, so the check() and isChecked calls here do
     * not reach the listeners below; that is why each prefill branch sets visibility and status
     * fields itself instead of relying on the listeners.
     */
    override fun initView2(savedInstanceState: Bundle?)
    {
        (findViewById<View>(R.id.tv_title) as TextView).text = "既往史"
        // patNo may be null if the extra is absent; it is still put into the request map as is.
        patNo = intent.getStringExtra("patNo")
        name = intent.getStringExtra("name")
        sex = intent.getStringExtra("sex")
        age = intent.getStringExtra("age")
        // StringBuilder.append(String?) writes a null extra as the text "null", so name "Li", no
        // sex extra and age "30" show as "· Li null 30".
        val sb = StringBuilder()
        sb.append("· ").append(name).append(" ")
            .append(sex).append(" ")
            .append(age)
        findViewById<TextView>(R.id.tv_name).text = sb.toString()
        // getSerializableExtra returns null when "entity" is missing and the nullable cast keeps
        // it null; an extra of another type would throw ClassCastException here.
        record = intent.getSerializableExtra("entity") as RecordEntity?

        // 判断是否需要填充原有的数据
        if (record != null)
        {
            // An explicit previousRecordStatus decides the past-history choice; only when it is
            // empty does the code below infer the choice from the previousRecord text itself.
            if (!TextUtils.isEmpty(record!!.previousRecordStatus))
            {
                // Status "1" shows the text field and fills it when text exists; "0" selects no
                // and clears the field; any other value clears the group so neither answer is
                // selected.
                if (TextUtils.equals("1", record!!.previousRecordStatus))
                {
                    (findViewById<View>(R.id.rg_jwbs) as RadioGroup).check(R.id.rb_jwbs_you)
                    findViewById<View>(R.id.et_jwbs).visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(record!!.previousRecord))
                    {
                        (findViewById<View>(R.id.et_jwbs) as EditText).setText(
                            record!!.previousRecord
                        )
                    }
                }
                else if (TextUtils.equals("0", record!!.previousRecordStatus))
                {
                    (findViewById<View>(R.id.rg_jwbs) as RadioGroup).check(R.id.rb_jwbs_wu)
                    (findViewById<View>(R.id.et_jwbs) as EditText).setText("")
                    findViewById<View>(R.id.et_jwbs).visibility = View.GONE
                }
                else
                {
                    (findViewById<View>(R.id.rg_jwbs) as RadioGroup).clearCheck()
                    (findViewById<View>(R.id.et_jwbs) as EditText).setText("")
                    findViewById<View>(R.id.et_jwbs).visibility = View.GONE
                }
            }
            else
            {
                // Without a status, any non-empty text other than "0" counts as yes:
                // previousRecord "hypertension" checks rb_jwbs_you and shows that text, "0" checks
                // no, and an empty value leaves the group cleared.
                if (!TextUtils.isEmpty(record!!.previousRecord) && !TextUtils.equals(
                        "0",
                        record!!.previousRecord
                    )
                )
                {
                    (findViewById<View>(R.id.rg_jwbs) as RadioGroup).check(R.id.rb_jwbs_you)
                    (findViewById<View>(R.id.et_jwbs) as EditText).setText(record!!.previousRecord)
                    findViewById<View>(R.id.et_jwbs).visibility = View.VISIBLE
                }
                else
                {
                    if (TextUtils.equals("0", record!!.previousRecord))
                    {
                        (findViewById<View>(R.id.rg_jwbs) as RadioGroup).check(R.id.rb_jwbs_wu)
                        (findViewById<View>(R.id.et_jwbs) as EditText).setText("")
                        findViewById<View>(R.id.et_jwbs).visibility = View.GONE
                    }
                    else
                    {
                        (findViewById<View>(R.id.rg_jwbs) as RadioGroup).clearCheck()
                        (findViewById<View>(R.id.et_jwbs) as EditText).setText("")
                        findViewById<View>(R.id.et_jwbs).visibility = View.GONE
                    }
                }
            }

            // 1.婚姻史
            if (!TextUtils.isEmpty(record!!.marriage))
            {
                // The normalized value is stored back into the record and in marriageStatus before
                // only its first character is used to pick a button.
                record!!.marriage = StringUtils.isNullVal(record!!.marriage)
                marriageStatus = record!!.marriage
                // First-character codes follow the field comment: "0" hides the birth-number
                // input, "1", "2" and "3" show it, and anything else clears the group and the
                // input.
                if (record!!.marriage!!.startsWith("0"))
                {
                    (findViewById<View>(R.id.rb_weihun) as RadioButton).isChecked = true
                    findViewById<View>(R.id.et_marital).visibility = View.GONE
                }
                else if (record!!.marriage!!.startsWith("1"))
                {
                    (findViewById<RadioButton>(R.id.rb_yihun)).isChecked = true
                    findViewById<View>(R.id.et_marital).visibility = View.VISIBLE
                }
                else if (record!!.marriage!!.startsWith("2"))
                {
                    (findViewById<View>(R.id.rb_lihun) as RadioButton).isChecked = true
                    findViewById<View>(R.id.et_marital).visibility = View.VISIBLE
                }
                else if (record!!.marriage!!.startsWith("3"))
                {
                    (findViewById<RadioButton>(R.id.rb_so)).isChecked = true
                    findViewById<View>(R.id.et_marital).visibility = View.VISIBLE
                }
                else
                {
                    (findViewById<View>(R.id.rg_marital) as RadioGroup).clearCheck()
                    (findViewById<View>(R.id.et_marital) as EditText).setText("")
                    findViewById<View>(R.id.et_marital).visibility = View.GONE
                }
            }
            // Birth number is filled into et_marital whatever the marriage choice; when it stays
            // hidden for "0", handleMessage2 drops it on save.
            if (!TextUtils.isEmpty(record!!.birthNumber))
            {
                record!!.birthNumber = StringUtils.isNullVal(record!!.birthNumber)
                (findViewById<View>(R.id.et_marital) as EditText).setText(record!!.birthNumber)
            }

            // 2.吸烟史
            if (!TextUtils.isEmpty(record!!.smoking))
            {
                record!!.smoking = StringUtils.isNullVal(record!!.smoking)
                smokingStatus = record!!.smoking
                // Only "2" shows smoked_group with the years label; "0" and "1" hide it, and other
                // values also clear the group and the label.
                if (record!!.smoking!!.startsWith("0"))
                {
                    (findViewById<View>(R.id.rb_cbxy) as RadioButton).isChecked = true
                    findViewById<View>(R.id.smoked_group).visibility = View.GONE
                }
                else if (record!!.smoking!!.startsWith("1"))
                {
                    (findViewById<RadioButton>(R.id.rb_oexy)).isChecked = true
                    findViewById<View>(R.id.smoked_group).visibility = View.GONE
                }
                else if (record!!.smoking!!.startsWith("2"))
                {
                    (findViewById<View>(R.id.rb_jcxy) as RadioButton).isChecked = true
                    findViewById<View>(R.id.smoked_group).visibility = View.VISIBLE
                }
                else
                {
                    (findViewById<View>(R.id.rg_smoking) as RadioGroup).clearCheck()
                    (findViewById<View>(R.id.tv_smoked_label) as TextView).text = ""
                    findViewById<View>(R.id.smoked_group).visibility = View.GONE
                }
            }
            // The years label is filled regardless of the smoking choice; it is sent on save only
            // when smokingStatus starts with "2".
            if (!TextUtils.isEmpty(record!!.smokingAge))
            {
                record!!.smokingAge = StringUtils.isNullVal(record!!.smokingAge)
                (findViewById<View>(R.id.tv_smoked_label) as TextView).text = record!!.smokingAge
            }

            // 3.饮酒史
            if (!TextUtils.isEmpty(record!!.drink))
            {
                record!!.drink = StringUtils.isNullVal(record!!.drink)
                drinkingStatus = record!!.drink
                // This chain has three cases and no final else, so a value starting with another
                // character leaves rg_drinking and wine_group as the layout set them while
                // drinkingStatus still holds the value.
                if (record!!.drink!!.startsWith("0"))
                {
                    (findViewById<View>(R.id.rb_cbhj) as RadioButton).isChecked = true
                    findViewById<View>(R.id.wine_group).visibility = View.GONE
                }
                else if (record!!.drink!!.startsWith("1"))
                {
                    (findViewById<View>(R.id.rb_oehj) as RadioButton).isChecked = true
                    findViewById<View>(R.id.wine_group).visibility = View.GONE
                }
                else if (record!!.drink!!.startsWith("2"))
                {
                    (findViewById<RadioButton>(R.id.rb_jchj)).isChecked = true
                    findViewById<View>(R.id.wine_group).visibility = View.VISIBLE
                }
            }
            // As with smoking, the drinking-years label is filled here but sent only when
            // drinkingStatus starts with "2".
            if (!TextUtils.isEmpty(record!!.drinkAge))
            {
                record!!.drinkAge = StringUtils.isNullVal(record!!.drinkAge)
                (findViewById<View>(R.id.tv_wine_label) as TextView).text = record!!.drinkAge
            }

            // 4.手术史
            // 没有surgeryStatus时：有手术内容就选是，无则否
            if (!TextUtils.isEmpty(record!!.surgeryStatus))
            {
                // With an explicit status, "1" selects yes and shows the stored surgery text; "0"
                // selects no; any other status leaves the surgery group untouched.
                if (TextUtils.equals("1", record!!.surgeryStatus))
                {
                    (findViewById<View>(R.id.rb_surgery_you) as RadioButton).isChecked = true
                    findViewById<View>(R.id.et_surgery).visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(record!!.surgery))
                    {
                        (findViewById<View>(R.id.et_surgery) as EditText).setText(record!!.surgery)
                    }
                }
                else
                {
                    if (TextUtils.equals("0", record!!.surgeryStatus))
                    {
                        (findViewById<View>(R.id.rb_surgery_wu) as RadioButton).isChecked = true
                        findViewById<View>(R.id.et_surgery).visibility = View.GONE
                    }
                }
            }
            else
            {
                // The fallback reads the surgery text itself: "0…" means no, anything else means
                // yes, and that same text is put in the field, e.g. "appendectomy" checks yes and
                // shows it.
                if (!TextUtils.isEmpty(record!!.surgery))
                {
                    record!!.surgery = StringUtils.isNullVal(record!!.surgery)
                    if (record!!.surgery!!.startsWith("0"))
                    {
                        (findViewById<View>(R.id.rb_surgery_wu) as RadioButton).isChecked = true
                        findViewById<View>(R.id.et_surgery).visibility = View.GONE
                    }
                    else
                    {
                        (findViewById<View>(R.id.rb_surgery_you) as RadioButton).isChecked = true
                        findViewById<View>(R.id.et_surgery).visibility = View.VISIBLE
                        (findViewById<View>(R.id.et_surgery) as EditText).setText(record!!.surgery)
                    }
                }
            }

            // 5.输血史
            if (!TextUtils.isEmpty(record!!.bloodTransfusion))
            {
                // Transfusion has no detail field: a value starting with "0" checks no and every
                // other non-empty value checks yes, while transfusionStatus keeps the whole stored
                // string.
                record!!.bloodTransfusion = StringUtils.isNullVal(record!!.bloodTransfusion)
                transfusionStatus = record!!.bloodTransfusion
                if (record!!.bloodTransfusion!!.startsWith("0"))
                { // 无
                    (findViewById<View>(R.id.rb_transfusion_wu) as RadioButton).isChecked = true
                }
                else
                { // 有
                    (findViewById<View>(R.id.rb_transfusion_you) as RadioButton).isChecked = true
                }
            }

            // 6.家族史
            if (!TextUtils.isEmpty(record!!.familyLegacyDiseaseStatus))
            {
                // Family history mirrors surgery: status "1" or "0" decides, and only an empty
                // status falls back to reading familyLegacyDisease below.
                if (TextUtils.equals("1", record!!.familyLegacyDiseaseStatus))
                {
                    (findViewById<View>(R.id.rb_family_you) as RadioButton).isChecked = true
                    findViewById<View>(R.id.et_family).visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(record!!.familyLegacyDisease))
                    {
                        (findViewById<View>(R.id.et_family) as EditText).setText(record!!.familyLegacyDisease)
                    }
                }
                else
                {
                    if (TextUtils.equals("0", record!!.familyLegacyDiseaseStatus))
                    {
                        (findViewById<View>(R.id.rb_family_wu) as RadioButton).isChecked = true
                        findViewById<View>(R.id.et_family).visibility = View.GONE
                    }
                }
            }
            else
            {
                if (!TextUtils.isEmpty(record!!.familyLegacyDisease))
                {
                    record!!.familyLegacyDisease = StringUtils.isNullVal(record!!.familyLegacyDisease)
                    // A family-history text starting with "0" means no; any other text means yes
                    // and is shown as the detail.
                    if (record!!.familyLegacyDisease!!.startsWith("0"))
                    {
                        (findViewById<View>(R.id.rb_family_wu) as RadioButton).isChecked = true
                        findViewById<View>(R.id.et_family).visibility = View.GONE
                    }
                    else
                    {
                        (findViewById<View>(R.id.rb_family_you) as RadioButton).isChecked = true
                        findViewById<View>(R.id.et_family).visibility = View.VISIBLE
                        (findViewById<View>(R.id.et_family) as EditText).setText(record!!.familyLegacyDisease)
                    }
                }
            }
        }
        (findViewById<View>(R.id.rg_marital) as RadioGroup).setOnCheckedChangeListener(
            object : RadioGroup.OnCheckedChangeListener
            {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int)
                {
                    // Each button maps to the same code used by prefill; the empty else also
                    // receives -1 from clearCheck, so clearing the group does not reset
                    // marriageStatus.
                    when (checkedId)
                    {
                        R.id.rb_weihun ->
                        {
                            marriageStatus = "0"
                            findViewById<View>(R.id.et_marital).visibility = View.GONE
                        }
                        R.id.rb_yihun ->
                        {
                            marriageStatus = "1"
                            findViewById<View>(R.id.et_marital).visibility = View.VISIBLE
                        }
                        R.id.rb_lihun ->
                        {
                            marriageStatus = "2"
                            findViewById<View>(R.id.et_marital).visibility = View.VISIBLE
                        }
                        R.id.rb_so ->
                        {
                            marriageStatus = "3"
                            findViewById<View>(R.id.et_marital).visibility = View.VISIBLE
                        }
                        else ->
                        {}
                    }
                }
            })
        (findViewById<View>(R.id.rg_smoking) as RadioGroup).setOnCheckedChangeListener(
            object : RadioGroup.OnCheckedChangeListener
            {
                // Hiding smoked_group does not clear tv_smoked_label; handleMessage2 checks
                // smokingStatus, not visibility, so an old label is not sent once status is "0" or
                // "1".
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int)
                {
                    when (checkedId)
                    {
                        R.id.rb_cbxy ->
                        {
                            smokingStatus = "0"
                            findViewById<View>(R.id.smoked_group).visibility = View.GONE
                        }
                        R.id.rb_oexy ->
                        {
                            smokingStatus = "1"
                            findViewById<View>(R.id.smoked_group).visibility = View.GONE
                        }
                        R.id.rb_jcxy ->
                        {
                            smokingStatus = "2"
                            findViewById<View>(R.id.smoked_group).visibility = View.VISIBLE
                        }
                        else ->
                        {}
                    }
                }
            })
        (findViewById<View>(R.id.rg_drinking) as RadioGroup).setOnCheckedChangeListener(
            object : RadioGroup.OnCheckedChangeListener
            {
                // Same pattern as smoking: only "2" keeps wine_group visible, and the status, not
                // the label, decides whether drinkAge is sent.
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int)
                {
                    when (checkedId)
                    {
                        R.id.rb_cbhj ->
                        {
                            drinkingStatus = "0"
                            findViewById<View>(R.id.wine_group).visibility = View.GONE
                        }
                        R.id.rb_oehj ->
                        {
                            drinkingStatus = "1"
                            findViewById<View>(R.id.wine_group).visibility = View.GONE
                        }
                        R.id.rb_jchj ->
                        {
                            drinkingStatus = "2"
                            findViewById<View>(R.id.wine_group).visibility = View.VISIBLE
                        }
                        else ->
                        {}
                    }
                }
            })
        (findViewById<View>(R.id.rg_contact) as RadioGroup).setOnCheckedChangeListener(
            object : RadioGroup.OnCheckedChangeListener
            {
                // Shows or hides the R.id.line layout and keeps contactStatus as "1" or "0".
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int)
                {
                    when (checkedId)
                    {
                        R.id.rb_you ->
                        {
                            contactStatus = "1"
                            findViewById<LinearLayout>(R.id.line).visibility = View.VISIBLE
                        }
                        R.id.rb_wu ->
                        {
                            contactStatus = "0"
                            findViewById<LinearLayout>(R.id.line).visibility = View.GONE
                        }
                        else ->
                        {}
                    }
                }
            })

        //5.过敏史 否 是
        (findViewById<View>(R.id.rg_allergy) as RadioGroup).setOnCheckedChangeListener(
            object : RadioGroup.OnCheckedChangeListener
            {
                // Only visibility changes here; no status field is kept for the allergy group.
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int)
                {
                    when (checkedId)
                    {
                        R.id.rb_allergy_wu -> findViewById<View>(R.id.et_allergy).visibility =
                            View.GONE
                        R.id.rb_allergy_you -> findViewById<View>(R.id.et_allergy).visibility =
                            View.VISIBLE
                        else ->
                        {}
                    }
                }
            })

        //6.用药史 否 是
        (findViewById<View>(R.id.rg_medication) as RadioGroup).setOnCheckedChangeListener(
            object : RadioGroup.OnCheckedChangeListener
            {
                // Any id other than the yes button, including -1 from clearCheck, hides the
                // medication input.
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int)
                {
                    if (checkedId == R.id.rb_medication_you)
                    { // 是
                        findViewById<View>(R.id.et_medication).visibility = View.VISIBLE
                    }
                    else
                    { // 否
                        findViewById<View>(R.id.et_medication).visibility = View.GONE
                    }
                }
            })

        //7.既往病史  既往病史是 既往病史否
        (findViewById<View>(R.id.rg_jwbs) as RadioGroup).setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener
        { group, checkedId ->
            if (checkedId == R.id.rb_jwbs_you)
            { // 是
                // handleMessage2 reads the rb_jwbs_you button directly, so hiding the field is
                // enough to stop its text being sent.
                findViewById<View>(R.id.et_jwbs).visibility = View.VISIBLE
            }
            else
            { // 否
                findViewById<View>(R.id.et_jwbs).visibility = View.GONE
            }
        })

        //8.手术史 否 是
        (findViewById<View>(R.id.rg_surgery) as RadioGroup).setOnCheckedChangeListener(
            object : RadioGroup.OnCheckedChangeListener
            {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int)
                {
                    if (checkedId == R.id.rb_surgery_you)
                    { // 是
                        findViewById<View>(R.id.et_surgery).visibility = View.VISIBLE
                    }
                    else
                    { // 否
                        findViewById<View>(R.id.et_surgery).visibility = View.GONE
                    }
                }
            })

        //9.输血史 否 是
        (findViewById<View>(R.id.rg_transfusion) as RadioGroup).setOnCheckedChangeListener(
            object : RadioGroup.OnCheckedChangeListener
            {
                // Transfusion keeps only a status; there is no input to show or hide.
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int)
                {
                    when (checkedId)
                    {
                        R.id.rb_transfusion_wu -> transfusionStatus = "0"
                        R.id.rb_transfusion_you -> transfusionStatus = "1"
                        else ->
                        {}
                    }
                }
            })

        //10.传染病史 否 是
        (findViewById<View>(R.id.rg_diseases) as RadioGroup).setOnCheckedChangeListener(
            object : RadioGroup.OnCheckedChangeListener
            {
                // Visibility only; the map built in handleMessage2 has no key for this group or
                // its text.
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int)
                {
                    if (checkedId == R.id.rb_diseases_you)
                    { // 是
                        findViewById<View>(R.id.et_diseases).visibility = View.VISIBLE
                    }
                    else
                    { // 否
                        findViewById<View>(R.id.et_diseases).visibility = View.GONE
                    }
                }
            })

        (findViewById<View>(R.id.rg_major) as RadioGroup).setOnCheckedChangeListener(
            object : RadioGroup.OnCheckedChangeListener
            {
                // Same yes/else visibility pattern; the save map has no key for this group.
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int)
                {
                    if (checkedId == R.id.rb_major_you)
                    { // 是
                        findViewById<View>(R.id.et_major).visibility = View.VISIBLE
                    }
                    else
                    { // 否
                        findViewById<View>(R.id.et_major).visibility = View.GONE
                    }
                }
            })

        (findViewById<View>(R.id.rg_chronic) as RadioGroup).setOnCheckedChangeListener(
            object : RadioGroup.OnCheckedChangeListener
            {
                // Same yes/else visibility pattern; the save map has no key for this group.
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int)
                {
                    if (checkedId == R.id.rb_chronic_you)
                    { // 是
                        findViewById<View>(R.id.et_chronic).visibility = View.VISIBLE
                    }
                    else
                    { // 否
                        findViewById<View>(R.id.et_chronic).visibility = View.GONE
                    }
                }
            })

        // 5.家族史 否 是
        (findViewById<View>(R.id.rg_family) as RadioGroup).setOnCheckedChangeListener(
            object : RadioGroup.OnCheckedChangeListener
            {
                // The family status sent on save comes from which family button is checked, not
                // from this listener.
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int)
                {
                    if (checkedId == R.id.rb_family_you)
                    { // 是
                        findViewById<View>(R.id.et_family).visibility = View.VISIBLE
                    }
                    else
                    { // 否
                        findViewById<View>(R.id.et_family).visibility = View.GONE
                    }
                }
            })
    }

    /**
     * One handler for back, save and the two years labels; the labels open the picker rather than
     * taking typed text.
     */
    @OnClick(R.id.ivBack, R.id.tv_save, R.id.tv_smoked_label, R.id.tv_wine_label)
    fun onClick(v: View)
    {
        when (v.id)
        {
            R.id.ivBack -> finish()
            // isBackEnabled is used as the form check here; the request is sent only when every
            // rule passes.
            R.id.tv_save -> if (isBackEnabled())
            {
                handleMessage2(1)
            }
            R.id.tv_smoked_label ->
            {
                // The keyboard is hidden first so it does not cover the bottom picker.
                ScreenUtils.hideKeyboard(this@PreviousHistoryActivity)
                // Type "2" targets tv_smoked_label; see showAgePicker for how the type picks the
                // label.
                showAgePicker("2")
            }
            R.id.tv_wine_label ->
            {
                ScreenUtils.hideKeyboard(this@PreviousHistoryActivity)
                showAgePicker("1")
            }
        }
    }

    /**
     * 吸烟、饮酒时长类型选择（1：饮酒时长，2：吸烟时长）
     *
     * @param type
     */
    fun showAgePicker(type: String)
    {
        // The list is rebuilt each time, giving 70 entries "1".."70", so selected index 14 writes
        // "15" into the label.
        ageOptions.clear()
        for (i in 1..70)
        {
            ageOptions.add(i.toString())
        }
        // Builds a fresh picker on every call; type "1" writes into the drinking label and every
        // other type writes into the smoking label.
        val pvOptions: OptionsPickerView<String> =
            OptionsPickerBuilder(this@PreviousHistoryActivity,
                OnOptionsSelectListener { options1, options2, options3, view -> //返回的分别是三个级别的选中位置
                    if (type == "1")
                    {
                        findViewById<TextView>(R.id.tv_wine_label).text = ageOptions[options1]
                    }
                    else
                    {
                        findViewById<TextView>(R.id.tv_smoked_label).text = ageOptions[options1]
                    }
                })
                .setTitleText(if (type == "1") "选择酒龄" else "选择烟龄")
                .setBgColor(ContextCompat.getColor(this, R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setTitleColor(ContextCompat.getColor(this, R.color.gray_9))
                .setOutSideCancelable(true)
                .build()

        // A single-level picker: the second and third lists are null, so options2 and options3 in
        // the listener are not used.
        pvOptions.setPicker(ageOptions, null, null)
        pvOptions.show()
    }

    /**
     * 验证文本属性
     */
    override fun isBackEnabled(): Boolean
    {
        // Rules are checked in a fixed order and the first failure shows a toast and returns
        // false, so the user sees one message at a time; text is trimmed, so spaces alone count as
        // empty.
        if ((findViewById<View>(R.id.rb_jwbs_you) as RadioButton).isChecked
            && TextUtils.isEmpty(
                (findViewById<View>(R.id.et_jwbs) as EditText).text.toString().trim()
            )
        )
        {
            ToastUtils.show(this, "请填写选项内容")
            return false
        }
        // Married, divorced or widowed each require the birth-number text that the marriage
        // listener makes visible.
        if ((findViewById<View>(R.id.rb_yihun) as RadioButton).isChecked
            || (findViewById<View>(R.id.rb_lihun) as RadioButton).isChecked
            || (findViewById<RadioButton>(R.id.rb_so)).isChecked
        )
        {
            if (TextUtils.isEmpty(
                    (findViewById<View>(R.id.et_marital) as EditText).text.toString().trim()
                )
            )
            {
                ToastUtils.show(applicationContext, "请填写选项内容")
                return false
            }
        }
        // Frequent smoking requires a years value; the label gets text only from the picker or
        // from prefill.
        if ((findViewById<View>(R.id.rb_jcxy) as RadioButton).isChecked)
        {
            if (TextUtils.isEmpty(
                    (findViewById<View>(R.id.tv_smoked_label) as TextView).text.toString()
                        .trim()
                )
            )
            {
                ToastUtils.show(this, "请填写选项内容")
                return false
            }
        }
        // Frequent drinking requires the drinking-years label in the same way.
        if ((findViewById<View>(R.id.rb_jchj) as RadioButton).isChecked)
        {
            if (TextUtils.isEmpty(
                    (findViewById<View>(R.id.tv_wine_label) as TextView).text.toString().trim()
                )
            )
            {
                ToastUtils.show(this, "请填写选项内容")
                return false
            }
        }
        // A yes on surgery requires the surgery text.
        if ((findViewById<View>(R.id.rb_surgery_you) as RadioButton).isChecked)
        {
            if (TextUtils.isEmpty(
                    (findViewById<View>(R.id.et_surgery) as EditText).text.toString().trim()
                )
            )
            {
                ToastUtils.show(this, "请填写选项内容")
                return false
            }
        }

        // A yes on family history requires the family text.
        if ((findViewById<View>(R.id.rb_family_you) as RadioButton).isChecked)
        { // 选了是
            if (TextUtils.isEmpty(
                    (findViewById<View>(R.id.et_family) as EditText).text.toString().trim()
                )
            )
            {
                ToastUtils.show(this, "请填写选项内容")
                return false
            }
        }
        // Also returned when no groups are selected at all, since every rule only applies to a
        // checked answer.
        return true
    }

    /**
     * Builds the request body for the given type and posts it to the URL held in cachedString;
     * only type 1 fills the form keys and sets the URL, so another type sends just patNo to
     * whatever cachedString held before.
     */
    override fun handleMessage2(type: Int, vararg strings: String?)
    {
        // The new map is assigned to dataMap before it is filled, so the puts below land in the
        // same object later passed to postRaw.
        val map: MutableMap<String?, Any?> = ArrayMap()
        dataMap = map
        map.put("patNo", patNo)
        // Status keys use "1" for yes, "0" for no and "" when neither button is checked, e.g.
        // previousRecordStatus.
        if (type == 1)
        {
            //既往病史
            map.put(
                "previousRecordStatus",
                if ((findViewById<View>(R.id.rb_jwbs_you) as RadioButton).isChecked) "1" else if ((findViewById<View>(
                        R.id.rb_jwbs_wu
                    ) as RadioButton).isChecked
                ) "0" else ""
            )
            //既往病史
            map.put(
                "previousRecord",
                if ((findViewById<View>(R.id.rb_jwbs_you) as RadioButton).isChecked) (findViewById<View>(
                    R.id.et_jwbs
                ) as EditText).text.toString().trim() else ""
            )
            //婚姻状况
            map.put(
                "marriage",
                if (!TextUtils.isEmpty(marriageStatus)) marriageStatus else ""
            )
            //生育史
            map.put(
                "birthNumber",
                (marriageStatus ?: "").let {
                    // A null marriageStatus becomes "", which does not start with "0", so the raw
                    // et_marital text is sent; only a status starting with "0" sends an empty
                    // birthNumber.
                    if (!it.startsWith("0")) {
                        (findViewById<View>(R.id.et_marital) as EditText).text.toString()
                    } else null
                } ?: ""
            )
            //吸烟史
            map.put(
                "smoking",
                if (!TextUtils.isEmpty(smokingStatus)) smokingStatus else ""
            )
            // String.valueOf(null) gives "null", so an unset smokingStatus sends an empty
            // smokingAge; status "2" with label "15" sends "15".
            if (java.lang.String.valueOf(smokingStatus).startsWith("2"))
            {
                map["smokingAge"] =
                    (findViewById<View>(R.id.tv_smoked_label) as TextView).text.toString()
            }
            else
            {
                map["smokingAge"] = ""
            }
            //饮酒史
            map.put(
                "drink",
                if (!TextUtils.isEmpty(drinkingStatus)) drinkingStatus else ""
            )
            // Same rule for drinking: drinkAge carries the label text only when drinkingStatus
            // starts with "2".
            if (java.lang.String.valueOf(drinkingStatus).startsWith("2"))
            {
                map["drinkAge"] =
                    (findViewById<View>(R.id.tv_wine_label) as TextView).text.toString()
            }
            else
            {
                map["drinkAge"] = ""
            }

            //手术史
            map.put(
                "surgeryStatus",
                if ((findViewById<View>(R.id.rb_surgery_you) as RadioButton).isChecked) "1" else if ((findViewById<View>(
                        R.id.rb_surgery_wu
                    ) as RadioButton).isChecked
                ) "0" else ""
            )
            // Surgery text is sent untrimmed, although isBackEnabled checked the trimmed value.
            map.put(
                "surgery",
                if ((findViewById<View>(R.id.rb_surgery_you) as RadioButton).isChecked) (findViewById<View>(
                    R.id.et_surgery
                ) as EditText).text.toString() else ""
            )

            //输血史
            map.put(
                "bloodTransfusion",
                if (!TextUtils.isEmpty(transfusionStatus)) transfusionStatus else ""
            )

            //家族史
            if ((findViewById<View>(R.id.rb_family_you) as RadioButton).isChecked)
            { // 选了是
                // Family history has three outcomes: yes sends "1" and the text, no sends "0" and
                // "", and no choice sends "" for both keys.
                map.put("familyLegacyDiseaseStatus", "1")
                map.put(
                    "familyLegacyDisease",
                    (findViewById<View>(R.id.et_family) as EditText).text.toString()
                )
            }
            else if ((findViewById<View>(R.id.rb_family_wu) as RadioButton).isChecked)
            { // 选了否
                map.put("familyLegacyDiseaseStatus", "0")
                map.put("familyLegacyDisease", "")
            }
            else
            {
                // 没有填写数据，置空值
                map.put("familyLegacyDiseaseStatus", "")
                map.put("familyLegacyDisease", "")
            }
            // Only the save request sets the endpoint; the shown code reads cachedString again
            // right below.
            cachedString = ApiUrls.editPastHealthInfoUrl
        }
        // A loading indicator is shown before the request; onSuccess dismisses it before handing
        // on the body.
        showLoading()
        // Posts dataMap as a raw body to cachedString; results come back through the
        // StringCallback below.
        HttpClient.postRaw(
            this, cachedString,
            dataMap, object : StringCallback()
            {
                override fun onError(response: Response<String>)
                {
                    // Runs StringCallback's own error handling before logging the body and showing
                    // the network error.
                    super.onError(response)
                    LogUtils.log(this@PreviousHistoryActivity.simpleName, "onError:" + response.body())
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String>)
                {
                    LogUtils.log(this@PreviousHistoryActivity.simpleName, "onSuccess:" + response.body())
                    dismissLoading()
                    // The same type and the original varargs, spread again, go with the body, so
                    // the handler can tell which request this answer belongs to.
                    handleResponseString(type, response.body(), *strings)
                }
            }
        )
    }

    /**
     * Reacts only to type 1, the save request built in handleMessage2; other types do nothing
     * here.
     */
    override fun onSuccess2(
        type: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String?
    )
    {
        if (type == 1)
        {
            // RecordEvent(2) lets EventBus subscribers know the record changed, then a success
            // toast, RESULT_OK for the caller and finish close the editor.
            EventBus.getDefault().post(RecordEvent(2))
            ToastUtils.show(this, "保存成功")
            setResult(RESULT_OK)
            finish()
        }
    }
}
