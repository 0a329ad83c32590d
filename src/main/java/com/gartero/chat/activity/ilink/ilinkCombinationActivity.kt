/*
 * Shows the paged list of departments in the alliance and gives entry points for managing, adding
 * and reading the rules. loadManageState decides whether the manage link and its count badge
 * appear. loadDeptList picks the add route from how many departments the user administers. The
 * list reloads on every onResume, on OK results for request codes 2022 and 2023, and on
 * ilinkDeptChangeEvent flags 0 or 1 received through EventBus, which is registered in initView2
 * and unregistered in onDestroy.
 */
package com.gartero.chat.activity.ilink

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.find.ZzDetailV2Activity
import com.gartero.chat.activity.patient.CommonProblemActivity
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.ilinkCombinationEntity
import com.gartero.chat.entity.ilinkDeptChangeEvent
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import json.JsonUtils
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import ui.adapter.HasIlinkCombinationAdapter

class ilinkCombinationActivity : BaseRefreshActivity(), PagingHelper.LoadMoreDataSource {
    private var entities: MutableList<ilinkCombinationEntity> = mutableListOf()
    private var adapter: HasIlinkCombinationAdapter? = null
    private var pageHelper: PagingHelper<ilinkCombinationEntity, HasIlinkCombinationAdapter>? =
        null//分页工具

    /**
     * Posts with no parameters and reads data.management and data.count. A management value of 1
     * shows the manage link; any other value hides both the link and the badge. A failure is
     * ignored, so the views keep their previous state.
     */
    fun loadManageState() {
        HttpClient.post(
            this,
            ApiUrls.checkManageUrl,
            mapOf<String, Any>(),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    val management = jsonObject.getJSONObject("data").getInt("management")
                    val count = jsonObject.getJSONObject("data").getInt("count")
                    if (management == 1) {//是管理员
                        findViewById<TextView>(R.id.tv_manage).visibility = View.VISIBLE
                        // The badge appears only for a positive count: for example, count 3 shows
                        // "3" and count 0 hides it.
                        if (count > 0) {
                            findViewById<TextView>(R.id.tv_ilink_dept_num).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_ilink_dept_num).text = count.toString()
                        } else {
                            findViewById<TextView>(R.id.tv_ilink_dept_num).visibility = View.GONE
                        }
                    } else {
                        findViewById<TextView>(R.id.tv_manage).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_ilink_dept_num).visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Chooses the add route from the size of data.list. With 2 or more departments it opens
     * SelectilinkDeptListActivity without a type extra, so that screen runs in its type 0 (add)
     * mode. With exactly 1 it skips selection and opens SearchDeptActivity with that department's
     * cycleId. With 0 it shows a toast asking the user to contact an administrator to add a
     * department. Both routes use request code 2023.
     */
    fun loadDeptList() {
        showLoading()
        HttpClient.post(
            this,
            ApiUrls.myAdminDeptListUrl,
            mapOf<String, Any>(),
            object : HttpClient.Listener {
                override fun onFailure(msg: String) {
                    dismissLoading()
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    params: Map<String, Any>
                ) {
                    dismissLoading()
                    val tmp = JsonUtils.fromJsonList(
                        jsonObject.getJSONObject("data").getString("list"),
                        CircleEntity::class.java
                    )
                    if (tmp.size > 1) {
                        startActivityForResult(
                            Intent(
                                this@ilinkCombinationActivity,
                                SelectilinkDeptListActivity::class.java
                            ), 2023
                        )
                    } else {
                        if (tmp.isNotEmpty()) {
                            startActivityForResult(
                                Intent(
                                    this@ilinkCombinationActivity,
                                    SearchDeptActivity::class.java
                                ).putExtra("myDeptId", tmp[0].cycleId), 2023
                            )
                        } else {
                            ToastUtils.show(
                                this@ilinkCombinationActivity, "请联系管理员添加智连科室"
                            )
                        }
                    }
                }
            })
    }

    override fun onRefreshData() {
        pageHelper?.reload()
    }

    fun initRecycler() {
        // The adapter is given the entities list, which starts empty.
        val adapter = HasIlinkCombinationAdapter(this, entities)
        // Opens the detail screen for the tapped department with mark "6" under request code 2022,
        // so an OK return reloads the list.
        adapter.setOnItemClickListener { _, _, position ->
            startActivityForResult(
                Intent(this@ilinkCombinationActivity, ZzDetailV2Activity::class.java)
                    .putExtra("cycleId", adapter.getItem(position).cycleId)
                    .putExtra("mark", "6")
                , 2022
            )
        }
        this.adapter = adapter
        findViewById<RecyclerView>(R.id.rv_recycler).apply {
            layoutManager = CustomLinearLayoutManager(this@ilinkCombinationActivity)
            this.adapter = adapter
            pageHelper = PagingHelper(
                adapter,
                findViewById<RecyclerView>(R.id.rv_recycler),
                this@ilinkCombinationActivity,
                14
            )
        }
    }

    /**
     * Each page's items are read from its "deptList" array, not from "list" as the admin
     * department list is.
     */
    override fun parseList(jo: JSONObject): MutableList<ilinkCombinationEntity> {
        return JsonUtils.fromJsonList(
            jo.getString("deptList"),
            ilinkCombinationEntity::class.java
        )
    }

    override fun buildUrl(map: ArrayMap<String, Any>): String {
        return ApiUrls.ilinkDeptListUrl
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ilink_combination
    }

    /**
     * Subscribes to EventBus before building the list. The matching unregister is in onDestroy;
     * without it this activity would stay subscribed after it is destroyed.
     */
    override fun initView2(bundle: Bundle?) {
        EventBus.getDefault().register(this)

        findViewById<TextView>(R.id.tv_title).text = "科联体"
        findViewById<View>(R.id.title_bottom_divider).visibility = View.GONE
        initRecycler()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIlinkChangedEvent(entity: ilinkDeptChangeEvent) {
        // Flags 0 and 1 both reload the list; any other flag is ignored.
        when (entity.flag) {
            0 -> onRefreshData()
            1 -> onRefreshData()
        }
    }

    @OnClick(R.id.iv_back, R.id.tv_manage, R.id.ll_add_ilink, R.id.tv_ilink_rules)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.tv_manage -> startActivity(
                Intent(
                    this@ilinkCombinationActivity,
                    ilinkCombinationManageActivity::class.java
                )
            )
            // Adding first needs a server round trip, because the next screen depends on how many
            // departments the user administers.
            R.id.ll_add_ilink -> loadDeptList()
            R.id.tv_ilink_rules -> { // 规则
                startActivity(Intent(this, CommonProblemActivity::class.java)
                    .putExtra("type", 6))
            }
        }
    }

    /**
     * Runs on first display and on every return to this screen, so the manage state and the list
     * refresh even when a child screen returns without RESULT_OK.
     */
    override fun onResume() {
        super.onResume()
        loadManageState()
        pageHelper?.reload()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Non-OK results are ignored here, but the reload in onResume still runs.
        if (RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            2022 -> onRefreshData()
            2023 -> {
                onRefreshData()
            }
        }
    }
}
