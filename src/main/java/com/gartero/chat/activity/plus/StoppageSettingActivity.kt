/*
 * Lets the user edit a list of stoppage periods and send them to the server, each period having a
 * start and end day plus a start and end time slot. initView2 builds the adapter and requests the
 * saved list (type 0), which onSuccess2 numbers, sorts and shows. A child click in a row records
 * selectedPosition and the clicked TextView, then opens a date picker or the slot picker. That
 * picker's callback writes both the TextView and the adapter's entity at that position. Submitting
 * checks that every row is complete and posts all rows (type 1), and deleting a saved row posts
 * its id (type 2); both successes close the screen.
 */
package com.gartero.chat.activity.plus

import app.clinic.adapter.StoppageTimeAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.StoppageTimeEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import json.JsonUtils
import network.HttpClient
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class StoppageSettingActivity : BaseCommonActivity<Any>(), StoppageTimeAdapter.OnActionListener {



    private var adapter:StoppageTimeAdapter?=null
    /**
     * Row index shared by the click listeners and the picker callbacks; each picker writes into
     * the entity at this index, so it must be set before a picker opens.
     */
    var selectedPosition = 0
    /**
     * The four TextView fields hold lookups from the last clicked child view and are written by
     * the picker callbacks through ?., so a null lookup is simply skipped.
     */
    var startTime: TextView? = null
    var endTime: TextView? = null
    var startTime2: TextView? = null
    var endTime2: TextView? = null
    /**
     * Id of the row being deleted; set by the tv_del branch and read by handleMessage2(2).
     */
    var deleteId: String? = null
    /**
     * "1" makes pvOptions fill the start slot, any other value the end slot.
     */
    var timeType: String ?= null
    var list:MutableList<StoppageTimeEntity> = mutableListOf()
    /**
     * stoppageTime holds the labels shown in the slot picker and stoppageTime2 the codes stored on
     * the entity; they are matched by index, so both must keep the same length and order.
     */
    val stoppageTime = listOf("上午","中午","下午","晚上")
    val stoppageTime2 = listOf("1","2","3","4")

    //时段选择器，显示 stoppageTime，保存对应的 stoppageTime2
    val pvOptions: com.bigkoo.pickerview.view.OptionsPickerView<String> by lazy {
        // Built once, on first use; the callback reads only options1 because the picker has one
        // column, e.g. picking the third label shows it and stores "3".
        val options: com.bigkoo.pickerview.view.OptionsPickerView<String> = com.bigkoo.pickerview.builder.OptionsPickerBuilder(this
        ) { options1: Int, options2: Int, options3: Int, v: View ->
            if ("1" == timeType) {
                startTime2?.setText(
                    stoppageTime.get(options1))
                adapter!!.getData()[selectedPosition].startTime = stoppageTime2.get(options1)
            }else {
                endTime2?.setText(
                    stoppageTime.get(options1))

                adapter!!.getData()[selectedPosition].endTime = stoppageTime2.get(options1)
            }
        }
            .setTitleText("选择时间")
            .setTitleBgColor(
                ContextCompat.getColor(this, R.color.gray_f5))
            .setSubmitColor(
                ContextCompat.getColor(this, R.color.colorAccent))
            .setCancelColor(
                ContextCompat.getColor(this, R.color.account_edit_hint_color))
            .isDialog(true)
            .build()
        options.setPicker(stoppageTime)
        options
    }

    fun showEmpty() : View{
        val layoutInflater = layoutInflater
        // Inflating against the RecyclerView's parent gives the empty view its layout params
        // without attaching it (attachToRoot false); setEmptyView attaches it later.
        val parent = findViewById<RecyclerView>(R.id.rv_recycle)?.parent
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup")
        val inflate = layoutInflater
            .inflate(R.layout.layout_empty, parent as ViewGroup, false)
        inflate.findViewById<ImageView>(R.id.empty_img).setImageResource(R.drawable.img_none_notice)
        return inflate
    }


    fun initAdapter() {
        adapter = StoppageTimeAdapter(this, list).apply {
              setType(this@StoppageSettingActivity)
        }
        adapter?.addChildClickViewIds(R.id.tv_start_time,R.id.tv_end_time,R.id.tv_start_time2,R.id.tv_time2,R.id.tv_del)
            adapter?.setOnItemChildClickListener { _, view: View, g: Int ->
                selectedPosition = g
                // view is the clicked child, not the whole row, so these lookups search only
                // inside it.
                startTime=view.findViewById<TextView>(R.id.tv_start_time);
                endTime=view.findViewById<TextView>(R.id.tv_end_time)
                startTime2 =  view.findViewById<TextView>(R.id.tv_start_time2);
                endTime2 = view.findViewById<TextView>(R.id.tv_time2)
                when(view.id){
                    R.id.tv_start_time->{//起始日期
                        showDatePicker("1")
                    }
                    R.id.tv_end_time->{//结束日期
                        showDatePicker("2")
                    }
                    R.id.tv_start_time2->{
                        // The keyboard is hidden first so it does not stay over the picker dialog.
                        ScreenUtils.hideKeyboard(this@StoppageSettingActivity)
                        timeType = "1"
                        pvOptions.show()
                    }
                    R.id.tv_time2->{
                        ScreenUtils.hideKeyboard(this@StoppageSettingActivity)
                        timeType = "2"
                        pvOptions.show()
                    }
                    R.id.tv_del->{
                        // A row with an empty id exists only locally, so only a non-empty id is
                        // sent to the server; the row is removed from the adapter in both cases,
                        // before any response arrives.
                        val item = adapter?.getItem(selectedPosition) as StoppageTimeEntity?
                        deleteId = item?.getId()
                        if (!deleteId.isNullOrEmpty()){
                            handleMessage2(2)
                        }
                        adapter?.removeAt(selectedPosition)
                    }
                }
            }  //Item点击监听
            adapter?.setOnItemClickListener { _, view: View, position: Int ->
                selectedPosition = position
            }

        val rvRecycle = findViewById<RecyclerView>(R.id.rv_recycle)
        rvRecycle.layoutManager= LinearLayoutManager(applicationContext)
        rvRecycle.adapter=adapter
    }

    //日期选择器，dateType 为 "1" 时设置起始日期，否则设置结束日期
    fun showDatePicker(dateType: String) {
        // The chosen date is written as yyyy-MM-dd to both the TextView and the entity field.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        var calendar = Calendar.getInstance()
        var startDate = Calendar.getInstance()
        // Calendar months are zero-based, so the range runs from 1970-01-01 to 2100-03-28; the
        // picker opens on today.
        startDate.set(1970, 0, 1)
        var endDate = Calendar.getInstance()
        endDate.set(2100, 2, 28)
        com.bigkoo.pickerview.builder.TimePickerBuilder(this) { date: Date, _: View? ->
            if ("1" == dateType) {
                startTime?.text = dateFormat.format(date)
                adapter!!.data[selectedPosition].startDay = dateFormat.format(date)
            } else {
                endTime?.text = dateFormat.format(date)
                adapter!!.data[selectedPosition].endDay = dateFormat.format(date)
            }
        }
            .setDate(calendar)
            .setRangDate(startDate, endDate)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .isCyclic(false)
            .setTitleText("选择时间")
            .setContentTextSize(17)
            .setLineSpacingMultiplier(2.0f)
            .setTitleColor(ContextCompat.getColor(this, R.color.gray_c))
            .setTitleColor(ContextCompat.getColor(this, R.color.gray_c))
            .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
            .setSubmitColor(ContextCompat.getColor(this, R.color.colorAccent))
            .setCancelColor(ContextCompat.getColor(this, R.color.gray_b))
            .isDialog(true)
            .build().show()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_stoppage_setting
    }

    override fun handleMessage2(type: Int, vararg values: String?) {
        // A fresh map on each call keeps parameters from an earlier request, such as id, out of
        // the next one.
        dataMap = HashMap<String, Any>()


        showLoading()
        when(type){
            0 ->{//停诊列表
                cachedString = ApiUrls.outpatientAppointmentCloseListUrl
            }
            1 ->{//发布
                cachedString = ApiUrls.outpatientAppointmentCloseAddUrl
                // Sends every row now in the adapter, including rows loaded from the server, as
                // innerDataList.
                var array = JSONArray()
                adapter!!.data.forEach {
                    var obj = JSONObject()
                    obj.put("startDay", it.startDay)
                    obj.put("endDay", it.endDay)
                    obj.put("startTime", it.startTime)
                    obj.put("endTime", it.endTime)
                    array.put(obj)
                }
                dataMap["innerDataList"] = array
            }
            2 ->{//删除
                cachedString = ApiUrls.outpatientAppointmentCloseRemoveUrl
                dataMap["id"] = deleteId
            }
        }

        // The type is passed unchanged to handleResponseString on success; onSuccess2 branches on
        // the same codes 0, 1 and 2.
        HttpClient.postRaw(
            this,
            cachedString, dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(simpleName, "onError:" + response.body())
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(simpleName, "onSuccess:" + response.body())
                    dismissLoading()
                    handleResponseString(type, response.body(), *values)
                }
            })
    }

    override fun initView2(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "停诊设置"
        findViewById<TextView>(R.id.tv_right).text = "添加时段"
        findViewById<TextView>(R.id.tv_right).setTextColor(ContextCompat.getColor(this, R.color.violet2))
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))


          // The adapter must exist before the list request, because onSuccess2 fills it through
          // adapter?. and would otherwise show nothing.
          initAdapter()
          handleMessage2(0)
    }



    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg values: String?
    ) {
        when(tag){
            0 ->{//停诊列表
                var datas = jsonObject?.getJSONObject("data")?.getJSONArray("list")
                list = JsonUtils.fromJsonList(datas.toString(),StoppageTimeEntity::class.java)
                if (list.isNotEmpty()){
                    // Numbers are assigned in server order, before the title sort, so num may
                    // differ from display order; num is what submit validation names.
                    for (i in list.indices){
                        list[i].setNum(i+1)
                    }
                    if (list.size > 1) {
                        list.sortWith(StoppageTitleComparator())
                    }
                    adapter?.setNewInstance(list)
                }else{
                    // On an empty response the data is cleared and the placeholder from showEmpty
                    // is set.
                    adapter?.setNewInstance(null)
                    adapter?.setEmptyView(showEmpty())
                }
            }
            1 ->{//发布
                ToastUtils.show(this,"发布成功")
                // Publishing or deleting closes the screen on success, so the list is not reloaded
                // here.
                finish()
            }
            2 ->{//删除
                ToastUtils.show(this,"删除成功")
                finish()
            }
        }

    }

    @OnClick(R.id.tv_back, R.id.tv_right, R.id.btn_submit)
    fun onClick(view: View) {
        when (view.id) {
            com.gartero.chat.R.id.btn_submit ->{//发布
                // adapter?.data?.size == 0 is false when adapter is null, so this guard relies on
                // initAdapter having run.
                if (adapter?.data?.size == 0){
                    ToastUtils.show(this,"请添加停诊时段")
                    return
                }
                var num = ""
                var notComplete = false
                // Stops at the first row missing any of the four fields, e.g. a row with num 2 and
                // an empty endDay gives the toast 请设置时段2.
                for (it in adapter!!.data) {
                    if ((it.startTime.isNullOrEmpty() || it.endTime.isNullOrEmpty() || it.startDay.isNullOrEmpty() || it.endDay.isNullOrEmpty())){
                        notComplete = true
                        num = "时段" + it.num
                        break
                    }
                }
                if (notComplete){
                    ToastUtils.show(this,"请设置"+num)
                    return
                }
                handleMessage2(1)
            }
            R.id.tv_back ->{//返回
                finish()
            }
            R.id.tv_right ->{//添加时段
                // The new row goes in at index 0 with num = size + 1, e.g. with two rows it gets 3
                // and appears at the top; its fields start empty, so submit rejects it until they
                // are filled.
                var num = adapter!!.data.size + 1
                var it = StoppageTimeEntity().apply {
                    this.num = num
                    this.startDay = ""
                    this.endDay = ""
                    this.startTime = ""
                    this.endTime = ""
                }

                adapter?.addData(0, it)
            }
        }
    }

    /**
     * Required by StoppageTimeAdapter.OnActionListener; row edits here go through the child click
     * listener instead.
     */
    override fun onItemClick(position: Int) {

    }
    override fun onTimeChanged(position: Int, start_time: TextView, endTime: TextView) {

    }

}
