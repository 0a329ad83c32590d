/*
 * Shows a paged list of people under a header with region, major and sort filters and a keyword
 * box, and lets the user follow or unfollow a listed person. Each filter change is kept in a field
 * and followed by helper.reload(). buildUrl and parseList are the data source handed to
 * PagingHelper: one supplies the endpoint and query map, the other turns a reply into entries.
 * Follow taps post through handleMessage2, and onSuccess2 flips the item's flag locally. Region
 * and major come back from other activities in onActivityResult under request codes 4116 and 1.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gartero.chat.R
import com.gartero.chat.activity.auth.AreaActivity
import com.gartero.chat.activity.auth.ChooseMajorActivity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.adapter.PersonListAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.PersonEntity
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.pop.PopXhFilter
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import app.databinding.HomeRwActHeaderBinding
import json.JsonUtils
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject

class HomeRwAllActivity : BaseCommonActivity<Any>(), PagingHelper.LoadMoreDataSource, View.OnClickListener {

    private lateinit var adapter: PersonListAdapter
    private lateinit var helper: PagingHelper<PersonEntity, PersonListAdapter>
    private lateinit var header: HomeRwActHeaderBinding

    private var title: String? = null
    /**
     * Values 1 and 2 pick the newest and hottest labels and endpoints; any other value means
     * recommended.
     */
    private var sortType: Int = 0
    /**
     * Zero means no region filter, so buildUrl leaves provinceId and cityId out of the query.
     */
    private var provinceId = 0
    private var cityId = 0
    /**
     * -1 means no major filter; the value comes from the intent or from the major picker.
     */
    private var majorId: Int = -1
    private var majorName: String? = null
    /**
     * Adapter data index of the last tapped follow button, read again by handleMessage2 and
     * onSuccess2; -1 until a tap.
     */
    private var selectedPosition = -1

    /**
     * Built lazily on first click, after header and helper exist; its callback stores the choice,
     * reloads the list and relabels the third header field.
     */
    private val filterPopup: PopXhFilter by lazy {
        PopXhFilter (this) { which, _, _ ->
            sortType = which
            helper.reload()
            header.textViewThird.text = when (sortType) {
                1 -> "最新"
                2 -> "最热"
                else -> "推荐"
            }
        }
    }

    /**
     * The keyword becomes the "title" query parameter; an empty keyword drops it on the next
     * buildUrl.
     */
    private fun onKeywordEntered(keyword: String) {
        title = keyword
        helper.reload()
    }

    private fun openFriendCircle(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val i = Intent (applicationContext, FriendCircleV2Activity::class.java)
        // The entry is looked up on this.adapter, not on the callback's adapter parameter.
        startActivity (i.putExtra("uuid", (this.adapter.getItem(position) as PersonEntity).getUuid()))
    }

    private fun onAttentionClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Stored before the request because the reply handler reads the position later.
        selectedPosition = position
        handleMessage2(1)
    }

    /**
     * initHeader must run before addHeaderView, and the helper is created last because it needs
     * the adapter and the list view.
     */
    private fun setupRecyclerView() {
        adapter = PersonListAdapter(this).apply {
            setOnItemClickListener { a, v, p -> openFriendCircle(a, v, p) }
            addChildClickViewIds(R.id.btn_attrent)
            setOnItemChildClickListener { a, v, p -> onAttentionClick(a, v, p) }
            initHeader()
            addHeaderView(header.getRoot())
        }
        findViewById<RecyclerView>(R.id.rv_recycle).apply {
            layoutManager = LinearLayoutManager(applicationContext)
            adapter = this@HomeRwAllActivity.adapter
        }
        helper = PagingHelper(adapter,
            findViewById(R.id.rv_recycle), this)
    }

    /**
     * Entries sit under "cycleList"; without that key getString throws JSONException.
     */
    @Throws(JSONException::class)
    override fun parseList(jo: JSONObject): MutableList<PersonEntity> =
        JsonUtils.fromJsonList(jo.getString("cycleList"), PersonEntity::class.java)


    override fun getLayoutId(): Int {
        return R.layout.activity_home_rw_all
    }

    override fun handleMessage2(which: Int, vararg data: String) {
        dataMap = ArrayMap()
        // Case 1 is the follow request, sent with the tapped person's uuid.
        if (which == 1) {
            cachedString = ApiUrls.followUsersUrl
            dataMap.put("followUuid", (adapter.getItem(selectedPosition) as PersonEntity).getUuid())
        }
        // The loading view is dismissed in onSuccess; onError shows the network error instead.
        showLoading()
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(simpleName, "onError:" + response.body()); showNetworkError()
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(simpleName, "onSuccess:" + response.body())
                dismissLoading()
                // Body, which and data go on to handleResponseString.
                handleResponseString(which, response.body(), *data)
            }
        })
    }

    override fun initView2(savedInstanceState: Bundle?) {
        this.majorId = intent.getIntExtra("majorId", -1)
        this.majorName = intent.getStringExtra("majorName")
        setupRecyclerView()
    }

    override fun buildUrl(map: ArrayMap<String, Any>): String {
        // mark is always 5, and the others are added only when set. Example: provinceId 3, cityId
        // 0, majorId -1, title "a" gives mark, provinceId and title.
        map.put("mark", "5"); if (provinceId != 0) map.put("provinceId", provinceId)
        if (cityId != 0) map.put("cityId", cityId)
        if (majorId != -1) map.put("subject", majorId)
        if (!title.isNullOrEmpty()) map.put("title", title!!)
        // Sort 1 uses listNewHealthnoUrl; sort 2 and the default both use listHealthnoUrl.
        return when (sortType) {
            1 -> ApiUrls.listNewHealthnoUrl
            2 -> ApiUrls.listHealthnoUrl
            else -> ApiUrls.listHealthnoUrl
        }
    }

    override fun onSuccess2(which: Int, jsonObject: JSONObject?, msg: String?, vararg data: String?) {
        if (which == 1) {
            val person = adapter.getItem(selectedPosition) as PersonEntity
            // "1" becomes "0"; any other value becomes "1".
            person.setIsLike(if (person.getIsLike() == "1") "0" else "1")
            ChatUiUtils.showFollowToast(this, person.getIsLike().toInt())
            // position is shifted by one for the header view
            adapter.notifyItemChanged(selectedPosition + 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled pickers return another result code and change nothing.
        super.onActivityResult(requestCode, resultCode, data); if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data == null) return
                // The "major" extra is JSON text that must carry "name" and "id".
                val res = JSONObject(data.getStringExtra("major") ?: "")
                header.textViewSecond.text = StringUtils.truncate(res.getString("name"), 5)
                majorId = res.getInt("id")
                helper.reload()
            } else if (requestCode == 4116) {
                if (data == null) return
                val cityName = data.getStringExtra("cityName")
                provinceId = data.getIntExtra("provinceId", 0)
                cityId = data.getIntExtra("cityId", 0)
                // For the unrestricted city entry the province name is shown instead, cut by
                // StringUtils.truncate to 5.
                if (cityName == "不限") header.textViewFirst.text = StringUtils.truncate(data.getStringExtra("provinceName"), 5)
                else header.textViewFirst.text = StringUtils.truncate(cityName, 5)
                helper.reload()
            }
        }
    }

    override fun onClick(v: View?) {
        // Header views share this listener; the id picks the popup, a picker or closing the
        // screen.
        when (v?.getId()) {
            R.id.tv_tj -> filterPopup.showAsDropDown(header.textViewFirst)
            R.id.tv_zy -> startActivityForResult(Intent(this, ChooseMajorActivity::class.java), 1)
            R.id.tv_dq -> startActivityForResult(Intent(this, AreaActivity::class.java).putExtra("selectArea", true), 4116)
            R.id.ib_circle_search_back -> finish()
        }
    }

    private fun initHeader() {
        // The binding is kept in a field because the popup, onActivityResult and onClick all
        // update or anchor to its views.
        header = HomeRwActHeaderBinding.inflate(layoutInflater)
        header.textViewThird.setOnClickListener(this)
        header.textViewSecond.setOnClickListener(this)
        header.textViewFirst.setOnClickListener(this)
        header.imageView.setOnClickListener(this)
        header.editText.setEditEvent { onKeywordEntered( it) }
        // A major passed in the intent labels the second field before any pick.
        if (!TextUtils.isEmpty(majorName)) header.textViewSecond.text = majorName
    }
}
