package com.gartero.chat.activity.referral

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.AddressRelationAdapter
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.activity.work.TjExpertActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.PatientListEntity
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import network.HttpClient
import org.json.JSONObject

class SelectAddressContactActivity : BaseCommonActivity<Any>() {

    private var adapter: AddressRelationAdapter? = null
    private var patientList: MutableList<PatientListEntity>? = null
    private var type: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_select_contact
    }

    /**
     * Loading is dismissed in onSuccess before the body is handed to handleResponseString.
     */
    override fun handleMessage2(requestCode: Int, vararg strings: String?) {
        dataMap = ArrayMap()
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
                handleResponseString(requestCode, response.body(), *strings)
            }
        })
    }

    /**
     * Ignores both arguments and always uses dark status bar text.
     */
    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = ("选择联系人")
        // The caller must put a serializable list of PatientListEntity under "patientList". Any
        // other value makes this cast throw.
        patientList = intent.getSerializableExtra("patientList") as MutableList<PatientListEntity>
        type = intent.getStringExtra("type")
        setupPatientList()
    }


    override fun onSuccess2(requestCode: Int, data: JSONObject?, msg: String?, vararg strings: String?) {

    }


    @OnClick(
        R.id.iv_back, R.id.btn_submit

    )
    /**
     * type "1" opens TjExpertActivity. Anything else, including null, opens
     * SelectMyFriendActivity. Both get the selected patNo, then this screen finishes.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.btn_submit -> {
                //转诊
                if (type.equals("1")) {
                    startActivity(
                        Intent(this, TjExpertActivity::class.java)
                            .putExtra("patNo", getSelectedPatient().patNo)
                    )
                } else {
                    startActivity(
                        Intent(this, SelectMyFriendActivity::class.java)
                            .putExtra("patNo", getSelectedPatient().patNo)
                    )
                }
                finish()
            }
        }
    }

    /**
     * Throws if no row is checked. The click listener below enables submit once a row is checked.
     */
    private fun getSelectedPatient(): PatientListEntity {
        return adapter?.data?.firstOrNull { it.isChecked }!!
    }

    private fun setupPatientList() {
        adapter = AddressRelationAdapter(this, patientList)
        // Single selection: tapping an unchecked row checks it and unchecks every other row.
        // Tapping the checked row does nothing, so a choice can't be cleared. Only changed rows
        // are refreshed.
        adapter!!.setOnItemClickListener { _, view, position ->
            if (!adapter!!.getItem(position).isChecked) {
                adapter!!.getItem(position).isChecked = true
                adapter!!.notifyItemChanged(position)
                for (i in 0 until adapter!!.data.size) {
                    if (i != position && adapter!!.data[i].isChecked) {
                        adapter!!.data[i].isChecked = false
                        adapter!!.notifyItemChanged(i)
                    }
                }
                findViewById<Button>(R.id.btn_submit).isEnabled = true
            }
        }
        findViewById<RecyclerView>(R.id.rv_recycler).apply {
            layoutManager = CustomLinearLayoutManager(this@SelectAddressContactActivity)
            adapter = this@SelectAddressContactActivity.adapter
        }
    }
}
