/*
 * Shows a paged list of one kind of patient health record and expands any record into label/value
 * rows. The kind is chosen by businessType, which selects the search type sent to the server, the
 * editor activity that opens, and the fields drawn in onRecordClick. PagingHelper loads the pages
 * through this fragment's buildUrl and parseList, and HealthPersonalAdapter reports taps to
 * openRecord and expand requests to onRecordClick. Arguments from newInstance are read in initData
 * before setupRecycler builds the adapter. Any RecordEvent posted on EventBus reloads the list.
 */
package com.gartero.chat.activity.patient.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.pacase.ActionHistoryActivity
import com.gartero.chat.activity.patient.pacase.AllergicHistoryActivity
import com.gartero.chat.activity.patient.pacase.BasicSituationActivity
import com.gartero.chat.activity.patient.pacase.DiseaseHistoryActivity
import com.gartero.chat.activity.patient.pacase.PreviousHistoryActivity
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.HealthNameEntity
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.entity.event.RecordEvent
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.StringUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import api.ApiUrls
import app.adapter4.HealthPersonalAdapter
import json.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment is at once the paging data source (buildUrl, parseList) and the adapter's
 * record-expand listener (onRecordClick), so all three pieces of behaviour depend on the same
 * businessType value.
 */
class HealthNewPersonalFragment : BaseFragment2(), PagingHelper.LoadMoreDataSource,
    HealthPersonalAdapter.OnRecordClickListener {
    /**
     * Holds one of "1", "2", "3", "5" or "6" in the branches below; any other value, or null,
     * means no search type is sent, taps open nothing and the submit button does nothing.
     */
    private var businessType: String? = null //业务类型
    private var patNo: String? = null

    private var records: MutableList<RecordEntity>? = null

    var adapter: HealthPersonalAdapter? = null
    private var loader: PagingHelper<RecordEntity, HealthPersonalAdapter>? = null

    /**
     * initData and setupRecycler read this only once, so it has to be set before initData runs for
     * the submit button and the adapter to reflect it; openRecord rechecks it on every tap.
     */
    var readOnly = false
    /**
     * name, sex and age are only forwarded as extras to the editor activities; cardNo is only sent
     * as a query value in buildUrl.
     */
    private var name: String? = null
    private var sex: String? = null
    private var age: String? = null
    private var cardNo: String? = null
    override fun getLayoutId() = R.layout.fragment_new_health_personal_list
    override fun initData() {
        // Registration here is paired with unregister in onDestroy. If initData ran twice
        // without a destroy in between, EventBus would throw because the subscriber is already
        // registered.
        EventBus.getDefault().register(this)
        // These keys must match the ones written in newInstance; a missing argument leaves the
        // field null rather than failing.
        this.businessType = arguments?.getString("businessType")
        this.patNo = arguments?.getString("param2")
        this.name = arguments?.getString("param3")
        this.sex = arguments?.getString("param4")
        this.age = arguments?.getString("param5")
        this.cardNo = arguments?.getString("param6")
        setupRecycler()
        // In read-only mode the submit button is hidden, so onClick cannot start an editor.
        if (readOnly) {
            requireView().findViewById<TextView>(R.id.tv_submit).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
        }
    }

    /**
     * Reloads through the paging helper; before setupRecycler has run, loader is null and this
     * does nothing.
     */
    override fun refresh() {
        loader?.reload()
    }

    /**
     * Builds the adapter before the paging helper, because PagingHelper takes the adapter as an
     * argument; requireView means this must run after the view exists.
     */
    private fun setupRecycler() {
        val activity = getHostActivity()
        adapter = HealthPersonalAdapter(activity, readOnly, businessType, records)
        adapter?.setOnItemClickListener { _, _, position ->
            openRecord(position)
        }
        // A tap on the child view id_056d goes to the same openRecord as a tap on the whole row.
        adapter?.addChildClickViewIds(R.id.id_056d)
        adapter?.setOnItemChildClickListener { _, _, position ->
            openRecord(position)
        }
        // The adapter calls back into onRecordClick with the row's container, so it can fill that
        // container with detail rows.
        adapter?.setRecyclerItemClickListener(this)
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = CustomLinearLayoutManager(activity)
        recycler.adapter = adapter
        // This fragment is passed as the data source, so the helper gets its request URL from
        // buildUrl and turns each response into items with parseList.
        loader = PagingHelper(adapter!!, recycler, this, 29)
    }

    /**
     * Reads the "list" member as a JSON string and converts it to RecordEntity items; a response
     * without "list" throws JSONException instead of giving an empty list.
     */
    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): List<*> {
        return JsonUtils.fromJsonList(
            jo.getString("list"),
            RecordEntity::class.java
        )
    }

    /**
     * Turns a drink code into a label: "0", "1" and "2" map to fixed texts, other values go
     * through StringUtils.isNullVal, and empty input gives "", which later shows as the not-filled
     * placeholder.
     */
    private fun drinkText(colVal: String): String {
        return if (!TextUtils.isEmpty(colVal)) {
            when (colVal) {
                "0" -> "从不喝酒"
                "1" -> "偶尔喝酒"
                "2" -> "经常喝酒"
                else -> StringUtils.isNullVal(colVal)
            }
        } else {
            ""
        }
    }

    /**
     * Same mapping as drinkText, applied to the smoking code.
     */
    private fun smokingText(colVal: String): String {
        return if (!TextUtils.isEmpty(colVal)) {
            when (colVal) {
                "0" -> "从不吸烟"
                "1" -> "偶尔吸烟"
                "2" -> "经常吸烟"
                else -> StringUtils.isNullVal(colVal)
            }
        } else {
            ""
        }
    }

    /**
     * Opens the editor for the tapped record, passing the record itself plus the patient details,
     * with a request code set per business type.
     */
    private fun openRecord(position: Int) {
        // In read-only mode taps are ignored, even though the list still shows.
        if (readOnly) return

        // equals on a nullable String is false when businessType is null, so a missing argument
        // simply falls through every branch.
        if (businessType.equals("1")) {
            startActivityForResult(
                Intent(getHostActivity(), BasicSituationActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("entity", adapter?.getItem(position))
                    .putExtra("name", name)
                    .putExtra("sex", sex)
                    .putExtra("age", age),
                2017 + 2374
            )
        } else if (businessType.equals("2")) {
            startActivityForResult(
                Intent(getHostActivity(), PreviousHistoryActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("entity", adapter?.getItem(position))
                    .putExtra("name", name)
                    .putExtra("sex", sex)
                    .putExtra("age", age),
                2018 + 2374
            )
        } else if (businessType.equals("3")) {
            startActivityForResult(
                Intent(getHostActivity(), DiseaseHistoryActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("entity", adapter?.getItem(position))
                    .putExtra("name", name)
                    .putExtra("sex", sex)
                    .putExtra("age", age),
                2019 + 2374
            )
        } else if (businessType.equals("5")) {
            startActivityForResult(
                Intent(getHostActivity(), ActionHistoryActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("entity", adapter?.getItem(position))
                    .putExtra("name", name)
                    .putExtra("sex", sex)
                    .putExtra("age", age),
                2019 + 2374
            )
        } else if (businessType.equals("6")) {
            startActivityForResult(
                Intent(getHostActivity(), AllergicHistoryActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("entity", adapter?.getItem(position))
                    .putExtra("name", name)
                    .putExtra("sex", sex)
                    .putExtra("age", age),
                2019 + 2374
            )
        }
    }

    /**
     * Adds cardNo and a searchType to the paging request and returns the fixed endpoint. The
     * mapping is not one-to-one: types "1" to "3" send the same number, "5" sends "6" and "6"
     * sends "7". For example businessType "5" puts searchType "6".
     */
    override fun buildUrl(map: ArrayMap<String?, Any?>): String {
        map.put("cardNo", cardNo)
        if (businessType.equals("1")) {
            map.put("searchType", "1")
        } else if (businessType.equals("2")) {
            map.put("searchType", "2")
        } else if (businessType.equals("3")) {
            map.put("searchType", "3")
        } else if (businessType.equals("5")) {
            map.put("searchType", "6")
        } else if (businessType.equals("6")) {
            map.put("searchType", "7")
        }
        // Only the query map changes with businessType; the endpoint is the same for every type.
        return ApiUrls.editSelectPatientUrl
    }

    /**
     * Opens the editor for the type from the submit button. Unlike openRecord it is not tied to a
     * row: it hands over the first loaded record, or a new empty RecordEntity when the list is
     * empty or no data is present.
     */
    @OnClick(R.id.tv_submit)
    fun onClick(v: View) {
        if (v.id == R.id.tv_submit) {
            if (businessType.equals("1")) {
                // The size check guards getItem(0), so the !! only runs once at least one item
                // exists.
                val entity =
                    if ((adapter?.data != null) && (adapter?.data?.size!! > 0)) adapter?.getItem(
                        0
                    )!! else RecordEntity()
                startActivityForResult(
                    Intent(getHostActivity(), BasicSituationActivity::class.java)
                        .putExtra("patNo", patNo)
                        .putExtra("entity", entity)
                        .putExtra("name", name)
                        .putExtra("sex", sex)
                        .putExtra("age", age),
                    2017 + 2374
                )
            } else if (businessType.equals("3")) {
                val entity =
                    if ((adapter?.data != null) && (adapter?.data?.size!! > 0)) adapter?.getItem(
                        0
                    )!! else RecordEntity()
                startActivityForResult(
                    Intent(getHostActivity(), DiseaseHistoryActivity::class.java)
                        .putExtra("patNo", patNo)
                        .putExtra("entity", entity)
                        .putExtra("name", name)
                        .putExtra("sex", sex)
                        .putExtra("age", age),
                    2019 + 2374
                )
            } else if (businessType.equals("5")) {
                val entity =
                    if ((adapter?.data != null) && (adapter?.data?.size!! > 0)) adapter?.getItem(
                        0
                    )!! else RecordEntity()
                startActivityForResult(
                    Intent(getHostActivity(), ActionHistoryActivity::class.java)
                        .putExtra("patNo", patNo)
                        .putExtra("entity", entity)
                        .putExtra("name", name)
                        .putExtra("sex", sex)
                        .putExtra("age", age),
                    2019 + 2374
                )
            } else if (businessType.equals("2")) {
                val entity =
                    if ((adapter?.data != null) && (adapter?.data?.size!! > 0)) adapter?.getItem(
                        0
                    )!! else RecordEntity()
                startActivityForResult(
                    Intent(getHostActivity(), PreviousHistoryActivity::class.java)
                        .putExtra("patNo", patNo)
                        .putExtra("entity", entity)
                        .putExtra("name", name)
                        .putExtra("sex", sex)
                        .putExtra("age", age),
                    2018 + 2374
                )
            } else if (businessType.equals("6")) {
                val entity =
                    if ((adapter?.data != null) && (adapter?.data?.size!! > 0)) adapter?.getItem(
                        0
                    )!! else RecordEntity()
                startActivityForResult(
                    Intent(getHostActivity(), AllergicHistoryActivity::class.java)
                        .putExtra("patNo", patNo)
                        .putExtra("entity", entity)
                        .putExtra("name", name)
                        .putExtra("sex", sex)
                        .putExtra("age", age),
                    2018 + 2374
                )
            }
        }
    }

    /**
     * Undoes the register in initData, so this fragment is no longer delivered RecordEvents once
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any RecordEvent, whatever its contents, triggers a full reload on the main thread, so
     * records saved in the editor screens show up in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun signEvent(event: RecordEvent) {
        refresh()
    }

    /**
     * Builds label/value pairs for one record according to type, then replaces the contents of
     * ll_parent with one inflated row per pair. A type outside "1", "2", "3", "5", "6" builds no
     * pairs, so ll_parent is only cleared.
     */
    override fun onRecordClick(ll_parent: LinearLayout, item: RecordEntity, type: String?) {
        val healthNameEntities: MutableList<HealthNameEntity> =
            mutableListOf<HealthNameEntity>()
        // Each branch leaves a value null when its source field is empty; such values show as the
        // "未填写" placeholder when the rows are drawn.
        when (type) {
            "1" -> {
                //身高
                var stature: String? = null
                if (!TextUtils.isEmpty(item.stature)) {
                    stature = item.stature
                    stature = StringUtils.isNullVal(stature)
                    // The unit is appended only when the cleaned value is non-empty; for example,
                    // if isNullVal returns "170", the row reads "170cm".
                    stature =
                        if (!TextUtils.isEmpty(stature)) "$stature" + "cm" else "未填写"
                }
                //体重
                var weight: String? = null
                if (!TextUtils.isEmpty(item.weight)) {
                    weight = item.weight
                    weight = StringUtils.isNullVal(weight)
                    weight =
                        if (!TextUtils.isEmpty(weight)) "$weight" + "kg" else "未填写"
                }
                //出生地
                var birthplaceName: String? = null
                if (!TextUtils.isEmpty(item.birthplaceName)) {
                    birthplaceName = item.birthplaceName
                    birthplaceName = StringUtils.isNullVal(birthplaceName)
                    // Commas in the stored place name become spaces, so "a,b,c" shows as "a b c";
                    // the same is done for domicileName below.
                    if (birthplaceName!!.contains(",")) {
                        birthplaceName =
                            birthplaceName.replace(",", " ")
                    }
                }
                //居住地
                var domicileName: String? = null
                if (!TextUtils.isEmpty(item.domicileName)) {
                    domicileName = item.domicileName
                    domicileName = StringUtils.isNullVal(domicileName)
                    if (domicileName!!.contains(",")) {
                        domicileName =
                            domicileName.replace(",", " ")
                    }
                }
                //民族
                var nat: String? = null
                if (!TextUtils.isEmpty(item.nat)) {
                    // This writes the cleaned value back into the record, so the entity held by
                    // the adapter is changed, not only the text shown.
                    item.nat = StringUtils.isNullVal(item.nat)
                    nat = if (StringUtils.hasText(item.nat)) item.nat.toString() else null
                }

                // The order of these add calls is the order the rows appear in ll_parent.
                healthNameEntities.add(HealthNameEntity("身高", stature))
                healthNameEntities.add(HealthNameEntity("体重", weight))
                healthNameEntities.add(HealthNameEntity("民族", nat))
                healthNameEntities.add(HealthNameEntity("出生地", birthplaceName))
                healthNameEntities.add(HealthNameEntity("居住地", domicileName))
                healthNameEntities.add(HealthNameEntity("职业", item.occupation))
            }

            "2" -> {
                //吸烟史
                var smokingAge: String? = null
                // A non-empty smoking age wins and is shown with the "年" suffix; only when the age
                // is empty, or becomes empty after isNullVal, does the smoking code go through
                // smokingText. For example age "" and code "1" shows the occasional-smoking text.
                if (TextUtils.isEmpty(item.smokingAge)) {
                    if (!TextUtils.isEmpty(item.smoking)) {
                        smokingAge = smokingText(item.smoking)
                    }
                } else {
                    smokingAge = item.smokingAge
                    smokingAge = StringUtils.isNullVal(smokingAge)
                    if (!TextUtils.isEmpty(smokingAge)) {
                        smokingAge = "$smokingAge" + "年"
                    } else if (!TextUtils.isEmpty(item.smoking)) {
                        smokingAge = smokingText(item.smoking)
                    }
                }

                //饮酒年数
                var drinkAge: String? = null
                // Same rule as smoking: drinkAge first with the suffix, otherwise the drink code
                // through drinkText.
                if (TextUtils.isEmpty(item.drinkAge)) {
                    if (!TextUtils.isEmpty(item.drink)) {
                        drinkAge = drinkText(item.drink!!)
                    }
                } else {
                    drinkAge = item.drinkAge
                    drinkAge = StringUtils.isNullVal(drinkAge)
                    if (!TextUtils.isEmpty(drinkAge)) {
                        drinkAge = "$drinkAge" + "年"
                    } else if (!TextUtils.isEmpty(item.drink)) {
                        drinkAge = drinkText(item.drink!!)
                    }
                }

                //婚姻史
                var marriage: String? = null
                if (!TextUtils.isEmpty(item.marriage)) {
                    // Codes "0" to "3" map to fixed marriage labels; any other non-empty value is
                    // shown after isNullVal.
                    when (item.marriage) {
                        "0" -> marriage = "未婚"
                        "1" -> marriage = "已婚"
                        "2" -> marriage = "离婚"
                        "3" -> marriage = "丧偶"
                        else -> marriage = StringUtils.isNullVal(item.marriage)
                    }
                }

                //生育数
                var childrenNumber: String? = ""
                // childrenNumber starts as "", so when birthNumber is empty the concatenation
                // below adds nothing instead of the text "null".
                if (!TextUtils.isEmpty(item.birthNumber)) {
                    childrenNumber = item.birthNumber
                    childrenNumber = StringUtils.isNullVal(childrenNumber)
                }
                // Marriage and children count join with one space, for example marriage "1" and a
                // count of "2" give the married label followed by " 2"; with no marriage, the
                // count stands alone.
                var maritalAndChildrenNumber = ""
                if (!TextUtils.isEmpty(marriage)) {
                    maritalAndChildrenNumber = marriage + " "
                }
                maritalAndChildrenNumber = maritalAndChildrenNumber + childrenNumber

                //输血史
                var isTransfusion: String? = null
                // "0" and "1" map to the no/yes labels; any other value is shown after isNullVal.
                if (!TextUtils.isEmpty(item.bloodTransfusion)) {
                    if (item.bloodTransfusion == "0") {
                        isTransfusion = "无"
                    } else if (item.bloodTransfusion == "1") {
                        isTransfusion = "有"
                    } else {
                        isTransfusion = StringUtils.isNullVal(item.bloodTransfusion)
                    }
                }
                //既往病史
                var pastMedicalHistory: String? = null
                // The status field takes priority over the detail field: status "1" shows the
                // detail text, or the yes label when there is none; status "0" shows the no label;
                // any other status leaves the value null. Only without a status is the detail
                // field itself read, as "0"/"1" codes or free text.
                if (!TextUtils.isEmpty(item.previousRecordStatus)) {
                    if (TextUtils.equals("1", item.previousRecordStatus)) {
                        pastMedicalHistory = item.previousRecord
                        pastMedicalHistory =
                            if (!TextUtils.isEmpty(pastMedicalHistory)) StringUtils.isNullVal(
                                pastMedicalHistory
                            ) else "有"
                    } else if (TextUtils.equals("0", item.previousRecordStatus)) {
                        pastMedicalHistory = "无"
                    }
                } else if (!TextUtils.isEmpty(item.previousRecord)) {
                    if (item.previousRecord == "0") {
                        pastMedicalHistory = "无"
                    } else if (item.previousRecord == "1") {
                        pastMedicalHistory = "有"
                    } else {
                        pastMedicalHistory = StringUtils.isNullVal(item.previousRecord)
                    }
                }


                //手术外伤史
                var operationHistory: String? = null
                // Same status-then-detail rule as the past history above, applied to the surgery
                // fields.
                if (!TextUtils.isEmpty(item.surgeryStatus)) {
                    if (TextUtils.equals("1", item.surgeryStatus)) {
                        operationHistory = item.surgery
                        operationHistory =
                            if (!TextUtils.isEmpty(operationHistory)) StringUtils.isNullVal(
                                operationHistory
                            ) else "有"
                    } else if (TextUtils.equals("0", item.surgeryStatus)) {
                        operationHistory = "无"
                    }
                } else if (!TextUtils.isEmpty(item.surgery)) {
                    if (item.surgery == "0") {
                        operationHistory = "无"
                    } else if (item.surgery == "1") {
                        operationHistory = "有"
                    } else {
                        operationHistory = StringUtils.isNullVal(item.surgery)
                    }
                }


                //家族史
                var familyIsDiseases: String? = null
                // Same status-then-detail rule, applied to the family disease fields.
                if (!TextUtils.isEmpty(item.familyLegacyDiseaseStatus)) {
                    if (TextUtils.equals("1", item.familyLegacyDiseaseStatus)) {
                        familyIsDiseases = item.familyLegacyDisease
                        familyIsDiseases =
                            if (!TextUtils.isEmpty(familyIsDiseases)) StringUtils.isNullVal(
                                familyIsDiseases
                            ) else "有"
                    } else if (TextUtils.equals("0", item.familyLegacyDiseaseStatus)) {
                        familyIsDiseases = "无"
                    }
                } else if (!TextUtils.isEmpty(item.familyLegacyDisease)) {
                    if (item.familyLegacyDisease == "0") {
                        familyIsDiseases = "无"
                    } else if (item.familyLegacyDisease == "1") {
                        familyIsDiseases = "有"
                    } else {
                        familyIsDiseases = StringUtils.isNullVal(item.familyLegacyDisease)
                    }
                }

                healthNameEntities.add(HealthNameEntity("既往病史", pastMedicalHistory))
                healthNameEntities.add(HealthNameEntity("手术外伤史", operationHistory))
                healthNameEntities.add(HealthNameEntity("输血史", isTransfusion))
                healthNameEntities.add(HealthNameEntity("吸烟史", smokingAge))
                healthNameEntities.add(HealthNameEntity("喝酒史", drinkAge))
                // The check passes the joined text through unchanged or gives "", and both empty
                // cases end up as the placeholder when drawn.
                healthNameEntities.add(
                    HealthNameEntity(
                        "婚育史",
                        if (!TextUtils.isEmpty(maritalAndChildrenNumber)) maritalAndChildrenNumber else ""
                    )
                )
                healthNameEntities.add(HealthNameEntity("家族史", familyIsDiseases))
            }

            "3" -> {
                //疾病描述
                healthNameEntities.add(HealthNameEntity("描述", item.diseaseDescribe))
            }

            "5" -> {
                healthNameEntities.add(HealthNameEntity("描述", item.content))
            }

            "6" -> {
                // Same status-then-detail rule as the history fields of type "2", applied to the
                // allergy fields, giving a single description row.
                var allergic: String? = null
                if (!TextUtils.isEmpty(item.allergicStatus)) {
                    if (TextUtils.equals("1", item.allergicStatus)) {
                        allergic = item.allergic
                        allergic = if (!TextUtils.isEmpty(allergic)) StringUtils.isNullVal(allergic) else "有"
                    } else if (TextUtils.equals("0", item.allergicStatus)) {
                        allergic = "无"
                    }
                } else if (!TextUtils.isEmpty(item.allergic)) {
                    if (item.allergic == "0") {
                        allergic = "无"
                    } else if (item.allergic == "1") {
                        allergic = "有"
                    } else {
                        allergic = StringUtils.isNullVal(item.allergic)
                    }
                }
                healthNameEntities.add(HealthNameEntity("描述", allergic))
            }
        }

        // Clearing first means expanding a record again replaces its rows instead of adding a
        // second copy.
        ll_parent.removeAllViews()

        // Each pair becomes one inflated row: the label goes in name, the value in tv_name.
        for (entity in healthNameEntities) {
            // Inflating with a null root means the row's layout params come from addView's
            // defaults, not from the item layout's root attributes.
            val view = LayoutInflater.from(context).inflate(R.layout.item_new_health_record, null)
            val name = view.findViewById<TextView>(R.id.name)
            // This id comes from the app's R class, so
            // item_new_health_record must declare the value view under that tv_name id,
            // or findViewById returns null here.
            val tv_name = view.findViewById<TextView>(R.id.tv_name)
            name.text = entity.colLabel
            // Null and empty values alike show as "未填写", so every branch above may leave a value
            // null without leaving a blank row.
            tv_name.text = if (!TextUtils.isEmpty(entity.colVal)) entity.colVal else "未填写"
            ll_parent.addView(view)
        }
    }

    /**
     * Builds the fragment with its arguments in a Bundle, so they are restored with the fragment
     * and read again in initData.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            businessType: String,
            patNo: String?,
            name: String?,
            sex: String?,
            age: String?,
            cardNo: String?
        ): HealthNewPersonalFragment {
            val fragment = HealthNewPersonalFragment()
            val args = Bundle()
            // The keys "param2" to "param6" are positional; initData reads the same keys for
            // patNo, name, sex, age and cardNo, so both places must change together.
            args.putString("businessType", businessType)
            args.putString("param2", patNo)
            args.putString("param3", name)
            args.putString("param4", sex)
            args.putString("param5", age)
            args.putString("param6", cardNo)
            fragment.arguments = args
            return fragment
        }
    }
}
