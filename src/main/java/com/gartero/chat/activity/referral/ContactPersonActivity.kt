/*
 * Lists the patients passed in the launching Intent under "patientList", and each row offers a
 * message action and a call action. initView2 sets the title, reads that list and only then builds
 * the adapter, so the list is in place before rows bind. The message icon passes the row's patNo
 * and uuid to AppJumpHelper.fetchGroupAndJoin, and the call icon passes its phone and uuid to
 * ChatUiUtils.showFenraLiaPhoneMenu. handleMessage2 posts an empty map to the URL held in
 * cachedString and hands the body and tag to handleResponseString.
 */
package com.gartero.chat.activity.referral

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gyf.immersionbar.ImmersionBar
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.PatientListEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import network.HttpClient
import app.main.AppJumpHelper
import org.json.JSONObject
import app.adapter4.AddressRelationAdapter

class ContactPersonActivity : BaseCommonActivity<Any>() {
    /**
     * Filled from the Intent in initView2 and given to the adapter as its data; null until then.
     */
    private var patients: MutableList<PatientListEntity>? = null
    private var adapter: AddressRelationAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_contact_person
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {
        dataMap = ArrayMap<String, Any>()
        // The loading indicator shown here is dismissed in onSuccess; the error branch shows the
        // network error view instead.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(this@ContactPersonActivity.simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(tag, response.body(), *strings)
            }

            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(this@ContactPersonActivity.simpleName, "onError:" + response.body())
                showNetworkError()
            }
        })
    }

    override fun initStatusBar(color: Int, darkFont: Boolean) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView2(savedInstanceState: Bundle?) {
        (findViewById<View>(R.id.tv_title) as TextView).text = "联系人"
        // The Intent must carry a serializable list under this key; a missing extra makes the
        // non-null cast throw.
        patients = intent.getSerializableExtra("patientList") as MutableList<PatientListEntity>
        initAdapter()
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String) {

    }

    @OnClick(R.id.tv_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_back -> finish()
            else -> {}
        }
    }

    private fun initAdapter() {
        adapter = AddressRelationAdapter(this, patients)
        adapter?.setOnItemClickListener { _, view, position -> }
        // Only the views registered here fire the child-click listener below, which tells them
        // apart by view id.
        adapter?.addChildClickViewIds(R.id.ic_call, R.id.ic_send_msg)
        // position indexes the adapter's data, so getItem returns that row's entity; each field is
        // read through safe calls and can reach the helper as null.
        adapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ic_send_msg -> {
                    val patNo =
                        adapter?.getItem(position)?.patNo
                    val uuid =
                        adapter?.getItem(position)?.uuid
                    AppJumpHelper.fetchGroupAndJoin(this, patNo, uuid, null)
                }

                R.id.ic_call -> {
                    val phone =
                        adapter?.getItem(position)?.phone
                    val uuid =
                        adapter?.getItem(position)?.uuid
                    ChatUiUtils.showFenraLiaPhoneMenu("", phone, uuid, this)
                }
            }
        }
        val rvRecycler = findViewById<View>(R.id.rv_recycler) as RecyclerView
        rvRecycler.layoutManager = CustomLinearLayoutManager(this)
        rvRecycler.adapter = adapter
    }
}
