/*
 * Shows a paged list of a patient's records, fetched by card number, and opens the files attached
 * to them. Patient details arrive as fragment arguments from newInstance, are read once in
 * initData, and feed both the list request and the intent for DiseaseRecordInfoActivity. The
 * fragment acts as the PagingHelper's data source: buildUrl gives the address and adds cardNo,
 * parseList turns each response into RecordEntity items, and refresh reloads from the start. A
 * RecordEvent posted on EventBus triggers that reload, so registration in initData must be matched
 * by the unregister in onDestroy. A tapped file opens from an earlier download, after a new
 * download, or straight from a local path.
 */
package com.gartero.chat.activity.patient.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.adapter4.HealthInfoAdapter
import app.clinic.FileEntity
import app.main.PermissionHelper2
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.patient.pacase.DiseaseRecordInfoActivity
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.RecordEntity
import com.gartero.chat.entity.event.RecordEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PagingHelper
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import network.HttpClient
import json.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import callback.PermissionCallback
import java.io.File

/**
 * A fragment representing a list of Items.
 */
class RecordInformationFragment : BaseFragment2(), PagingHelper.LoadMoreDataSource,
    HealthInfoAdapter.ItemClickListener {

    /**
     * The patient fields below are read from the arguments in initData and stay null when an
     * argument is absent.
     */
    private var businessType: String? = null
    private var patNo: String? = null
    private var records: MutableList<RecordEntity>? = null
    private var adapter: HealthInfoAdapter? = null
    private var loader: PagingHelper<RecordEntity, HealthInfoAdapter>? = null
    private var patientName: String? = null
    private var sex: String? = null
    private var age: String? = null
    private var cardNo: String? = null
    /**
     * Set through setEditable, but the submit button and the adapter constructor read it only
     * once, in initData, so it must be set before then to affect them.
     */
    private var isEditable = false

    override fun getLayoutId(): Int = R.layout.fragment_health_personal_list

    override fun initData() {
        // Keys must match those written by newInstance; param2 to param6 carry patNo, name, sex,
        // age and cardNo in that order.
        arguments?.run {
            businessType = getString("businessType")
            patNo = getString("param2")
            patientName = getString("param3")
            sex = getString("param4")
            age = getString("param5")
            cardNo = getString("param6")
        }
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice while still registered.
        EventBus.getDefault().register(this)
        // setupRecycler and the lookups below go through requireView, which throws
        // IllegalStateException before the view exists, so initData must run after view creation.
        setupRecycler()
        if (isEditable) {
            requireView().findViewById<TextView>(R.id.tv_submit).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
        }
    }

    /**
     * Starts paging over from the first page, and does nothing until setupRecycler has created the
     * loader.
     */
    override fun refresh() {
        loader?.reload()
    }

    /**
     * Reads the string under list and parses it as a JSON array of RecordEntity. getString throws
     * JSONException when the key is missing, and the !! throws if the parser returns null.
     */
    override fun parseList(jo: JSONObject): List<Any> {
        val s = jo.getString("list")
        val list = JsonUtils.fromJsonList(s, RecordEntity::class.java)
        return list!!

    }

    /**
     * Opens DiseaseRecordInfoActivity with the patient's number, name, sex and age, request code
     * 4400 and flag 1; cardNo and businessType are not sent.
     */
    @OnClick(R.id.tv_submit)
    fun onClick(view: View) {
        if (view.id == R.id.tv_submit) {
            startActivityForResult(
                Intent(getHostActivity(), DiseaseRecordInfoActivity::class.java)
                    .putExtra("patNo", patNo)
                    .putExtra("name", patientName)
                    .putExtra("sex", sex)
                    .putExtra("age", age)
                    .putExtra("flag", 1), 4400
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Downloads the file into the directory ChatUiUtils derives from its address, saves it under
     * file.name, then opens it. The address is path, or ossUrl when path is null or empty. A null
     * file returns before the loading indicator appears.
     */
    private fun uploadFile(
        file: FileEntity? = null,
    ) {

        if (file == null) {
            return
        }
        var url: String? = file.path
        if (TextUtils.isEmpty(file.path)) {
            url = file.ossUrl
        }
        loading()
        HttpClient.downloadFile(
            this,
            url,
            ChatUiUtils.getDownloadDirectory(getHostActivity(), url),
            file.name,
            object : FileCallback() {
                override fun onError(response: Response<File?>?) {
                    hideLoading()
                    super.onError(response)
                }

                // onFinish also hides the indicator, so it is cleared on both outcomes.
                override fun onFinish() {
                    hideLoading()
                    super.onFinish()
                }

                // response?.body() yields null for a null response, and openFile receives that
                // null.
                override fun onSuccess(response: Response<File>?) {
                    hideLoading()
                    ChatUiUtils.openFile(getHostActivity(), response?.body())
                }
            })
    }


    /**
     * 设置健康档案列表
     */
    private fun setupRecycler() {
        val adapter = HealthInfoAdapter(
            getHostActivity(), isEditable, records
        )
        // child view that triggers the item child click
        adapter.addChildClickViewIds(R.id.id_056d)
        adapter.setOnItemChildClickListener { adapter, view, position ->
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            if (!isEditable) {
                return@setOnItemClickListener
            }
        }
        this.adapter = adapter
        adapter.setRecyclerItemClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler).run {
            layoutManager = CustomLinearLayoutManager(getHostActivity())
            this.adapter = adapter
            // The fragment passes itself as the LoadMoreDataSource, so buildUrl and parseList
            // answer every page request.
            loader = PagingHelper(adapter, this, this@RecordInformationFragment, 29)
        }
    }

    fun setEditable(editable: Boolean) {
        isEditable = editable
    }

    override fun onItemClick(entity: FileEntity, position: Int) {
        if (entity.path?.startsWith("http") == true || entity.ossUrl?.startsWith("http") == true) {
            val filePath = File.separator + entity.name
            val downloadFile = ChatUiUtils.getDownloadFile(
                if (TextUtils.isEmpty(entity.path)) entity.ossUrl else entity.path, filePath
            )
            // A copy already downloaded under the same name, in the folder named from its
            // address, opens directly. Otherwise media permission is requested before the
            // download starts.
            if (downloadFile.exists() == true) {
                ChatUiUtils.openFile(getHostActivity(), downloadFile)
            } else PermissionHelper2.requestMediaPermissions(
                getHostActivity(),
                object : PermissionCallback {
                    override fun onAllGranted() {
                        uploadFile(entity)
                    }

                    override fun onAllRefused() {
                    }
                })

        } else {
            // Local case: the same choice of path first and ossUrl second, opened as a File; when
            // both are null, openFile receives null.
            var url: String? = entity.path
            if (TextUtils.isEmpty(entity.path)) {
                url = entity.ossUrl
            }
            ChatUiUtils.openFile(getHostActivity(), url?.let { File(it) })
        }
    }

    /**
     * Delivered on the main thread, so the reload runs on the thread that owns the list views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun signEvent(event: RecordEvent) {
        refresh()
    }

    companion object {
        /**
         * Creates a new instance of this fragment with the given arguments.
         */
        @JvmStatic
        fun newInstance(
            businessType: String,
            patNo: String?,
            name: String?,
            sex: String?,
            age: String?,
            cardNo: String?
        ): RecordInformationFragment {
            val fragment = RecordInformationFragment()
            val bundle = Bundle()
            bundle.putString("businessType", businessType)
            bundle.putString("param2", patNo)
            bundle.putString("param3", name)
            bundle.putString("param4", sex)
            bundle.putString("param5", age)
            bundle.putString("param6", cardNo)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * PagingHelper calls this for each request. It adds cardNo to the parameter map, null when no
     * card number was passed, and always targets editSelectRecordUrl.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        map.put("cardNo", cardNo)
        return ApiUrls.editSelectRecordUrl
    }
}
