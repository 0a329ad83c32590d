/*
 * Lets the user pick work notes from a list and import them under the label passed in as the
 * intent extra labelId. The search box and the select-all box act on the list fragment. The import
 * button collects the checked ids into a comma-separated string and sends them through
 * handleMessage2 with tag 1. On success, onSuccess2 shows a toast, removes the imported rows from
 * the list and sets RESULT_OK, so the calling screen can tell that something was imported.
 */
package com.gartero.chat.activity.idea

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.idea.fragment.MedicalEssayListFragment
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.MedicalEssayEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.addTextChangeListener
import com.gartero.chat.widget.ClearEditText
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import network.HttpClient
import org.json.JSONObject

class WorkNoteImportActivity : BaseCommonActivity<Any>() {

    private lateinit var fragment: MedicalEssayListFragment
    /**
     * Defaults to 0 when the intent carries no labelId. It is sent with the import request and
     * passed to the fragment as a string.
     */
    private var labelId: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_work_note_import
    }

    override fun initView2(savedInstanceState: Bundle?) {
        val tv_title: TextView = findViewById(R.id.tv_title)
        tv_title.text = "导入笔记"

        labelId = getIntent().getIntExtra("labelId", 0)
        //搜索
        val et_search = findViewById<ClearEditText>(R.id.et_search)
        et_search.addTextChangeListener { s: String ->
            fragment.setSearchValue(s)
        }
        fragment = MedicalEssayListFragment.create(3, labelId.toString())
        replaceFragment(R.id.fl_container, fragment)

        //全选
        val cb_check: CheckBox = findViewById(R.id.cb_check)
        // isPressed is true only for a user tap, so changes made to the box from code do not
        // select or clear every row.
        cb_check.setOnCheckedChangeListener { check: CompoundButton, isChecked: Boolean ->
            if (check.isPressed) {
                fragment.setAllChecked(isChecked)
            }
        }

    }

    override fun handleMessage2(tag: Int, vararg args: String?) {
        // A fresh map on each call keeps parameters from an earlier request from being sent again.
        dataMap = ArrayMap()
        when (tag) {
            1 -> {
                cachedString = ApiUrls.toolsLabelSetUrl
                dataMap!!.put("labelId", labelId)
                // args[0] is the comma-joined id string built by importCheckedNotes.
                dataMap!!.put("noteIds", args[0])
            }
        }
        showLoading()
        HttpClient.postRaw(
            this,
            cachedString,
            dataMap,
            object : StringCallback() {
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    LogUtils.log(
                        simpleName,
                        "onError:" + response.body()
                    )
                    showNetworkError()
                }

                override fun onSuccess(response: Response<String>) {
                    LogUtils.log(
                        simpleName,
                        "onSuccess:" + response.body()
                    )
                    dismissLoading()
                    // Hands the raw body to the base class with the same tag and args; onSuccess2
                    // below handles the outcome for tag 1.
                    handleResponseString(tag, response.body(), *args)
                }
            })
    }

    override fun onSuccess2(tag: Int, json: JSONObject?, ret: String?, vararg args: String?) {
        if (tag == 1) {
            ToastUtils.show(this, "导入成功")
            fragment.removeCheckedItems()
            setResult(RESULT_OK)
        }
    }

    @OnClick(R.id.iv_back, R.id.tv_all_add)
    fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> finish()
            R.id.tv_all_add -> importCheckedNotes()
        }
    }

    fun importCheckedNotes(){
        val list: List<MedicalEssayEntity> = fragment.adapter.getData()
        // Nothing is sent unless at least one row is checked; otherwise a toast asks for a
        // selection.
        val anyMatch = list.any { entity -> entity.isChecked }
        if(anyMatch){
            val builder = StringBuilder()
            list.forEach { item->
                if(item.isChecked) {
                    builder.append(item.id)
                    builder.append(",")
                }
            }
            // Drops the trailing comma, so checked ids 12 and 7 build "12,7," and become "12,7".
            val idArr = if(builder.isNotEmpty()) builder.substring(0,builder.length-1) else builder.toString()
            handleMessage2(1, idArr)
        } else {
            ToastUtils.show(this,"请至少选中一项")
        }
    }
}
