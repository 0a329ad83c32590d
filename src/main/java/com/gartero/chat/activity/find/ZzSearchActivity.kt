/*
 * Searches circles by title within the category given by the "mark" extra, and shows the results
 * in a paged list. PagingHelper drives loading by calling buildUrl for the request and parseList
 * for each response page. Typing replaces the title and reloads from the start. A CircleEvent of
 * type 4 for the same mark patches the matching row in place. Clicking a row routes by mark and
 * cycleId: to a detail screen, to create-a-new-entry screens, or to authentication.
 */
package com.gartero.chat.activity.find

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.auth.AddDeptForCircleActivity
import com.gartero.chat.activity.auth.AddHospitalActivity
import com.gartero.chat.activity.auth.AuthMedicalUserActivity
import com.gartero.chat.activity.auth.MyAuthActivity
import com.gartero.chat.adapter.CircleSearchAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.CircleEntity
import com.gartero.chat.entity.event.CircleEvent
import com.gartero.chat.utils.PagingHelper
import api.ApiUrls
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import json.JsonUtils
import kotlinx.android.synthetic.main.activity_jkh_search.*
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter

class ZzSearchActivity : BaseCommonActivity<Any>(), PagingHelper.LoadMoreDataSource {
    private var listHelper: PagingHelper<CircleEntity, CircleSearchAdapter>? = null
    private var title: String = ""
    private var mark:String?= null //2协会 3杂志 6科室

    override fun isBackEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_jkh_search
    }

    override fun handleMessage2(tag: Int, vararg strings: String) {
    }

    override fun initView2(bundle: Bundle?) {
        // The initial keyword comes from the "text" extra and defaults to empty, so the first load
        // can search with a blank title.
        title = intent.getStringExtra("text") ?: ""
        mark = intent.getStringExtra("mark")
        et_search.setText(title)
        initRecyclerView()
        // Every text change goes through onSearchTextChanged, which reloads the list immediately.
        et_search.setEditEvent { text ->
            onSearchTextChanged(text)
        }
        EventBus.getDefault().register(this)
    }

    /**
     * Sends the current title and mark with each page request. A null mark is put into the map as
     * null. Mark "6" queries the department endpoint, and every other mark, including null,
     * queries listHealthnoUrl.
     */
    override fun buildUrl(map: ArrayMap<String, Any?>): String {
        map["title"] = title
        map["mark"] = mark
        if (mark == "6") {
            return ApiUrls.jkhListKsUrl
        } else {
            return ApiUrls.listHealthnoUrl
        }
    }

    override fun onSuccess2(
        tag: Int,
        jsonObject: JSONObject?,
        msg: String?,
        vararg strings: String
    ) {
    }

    override fun parseList(jo: JSONObject): MutableList<CircleEntity> {
        //返回的list需要加上这个参数
        val list = JsonUtils.fromJsonList(jo.getString("cycleList"), CircleEntity::class.java)
        list?.forEach {
            // All rows of one search get the same item type: 203 when mark is "3", otherwise 303.
            it.itemType = if (mark == "3") 203 else 303
        }
        return list
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun circleEvent(event: CircleEvent) {
        // Only type-4 events for the same category are applied; a null mark matches an event whose
        // entity mark is also null.
        if (event.type != 4) {
            return
        }
        if (mark != event.entity.mark) {
            return
        }
        val adapter = listHelper?.adapter ?: return
        val data = adapter.data ?: return
        // Only the first row with the same cycleId is updated. TextUtils.equals treats two null
        // ids as equal.
        val entity = data.firstOrNull { TextUtils.equals(it.cycleId, event.entity.cycleId) }
            ?: return
        // The existing row object is updated in place rather than replaced, so its position can be
        // found and only that row is redrawn.
        entity.copyInfo(event.entity)
        adapter.notifyItemChanged(adapter.getItemPosition(entity))
    }

    @OnClick(R.id.iv_back)
    fun onClick() {//返回
        finishAfterTransition()
    }

    override fun onDestroy() {
        // This pairs with EventBus.getDefault().register(this) in initView2.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initRecyclerView() {
        // The adapter gets the same mark as the search, so rows are built for this category.
        val adapter = CircleSearchAdapter(this, jkhMode = false, mark = mark)
        rv_recycle.layoutManager = LinearLayoutManager(applicationContext)
        rv_recycle.adapter = adapter
        adapter.setOnItemClickListener { a, v, pos -> onItemClick(a, v, pos) }
        // This activity is passed as the LoadMoreDataSource, so paging calls back into buildUrl
        // and parseList.
        listHelper = PagingHelper(adapter, rv_recycle, this)
    }

    //跳转到其他页面
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, pos: Int) {
        // Cast to nullable, so an item that is not found gives a null entity and a null cycleId
        // instead of throwing.
        val entity = listHelper?.adapter?.getItem(pos) as CircleEntity?
        val cycleId = entity?.cycleId
        when(mark){
            // With no mark, every row opens JkhDetailActivity regardless of its cycleId.
            null->startActivity(
                Intent(
                    this,
                    JkhDetailActivity::class.java
                ).putExtra("cycleId", entity?.cycleId)
            )
            else->{
                // A cycleId of "-1" opens a create screen under request code 2424: mark "6" opens
                // the department screen with the title as deptName, mark "2" sends hospType "-1"
                // and mark "3" sends hospType "-2". Other marks do nothing here. Any other
                // non-null id opens ZzDetailV2Activity with the row's own cycleId and mark.
                when(cycleId){
                    "-1"->{//创建协会、科室
                        when(mark){
                            "6"-> startActivityForResult(
                                Intent(
                                    this,
                                    AddDeptForCircleActivity::class.java
                                ).putExtra("deptName", title), 2424
                            )
                            "2"-> startActivityForResult(
                                Intent(
                                    this,
                                    AddHospitalActivity::class.java
                                ).putExtra("isAssociation", true).putExtra("hospType", "-1").putExtra("title",title), 2424
                            )
                            "3"-> startActivityForResult(
                                Intent(
                                    this,
                                    AddHospitalActivity::class.java
                                ).putExtra("isAssociation", true).putExtra("hospType", "-2").putExtra("title",title), 2424
                            )
                        }
                    }
                    // A row without a cycleId leads to authentication. Mark "6" passes the whole
                    // entity as "cycle", and other marks open MyAuthActivity without extras.
                    null->{//认证个人、科室
                        if (mark == "6") {
                            startActivity(Intent(this, AuthMedicalUserActivity::class.java).putExtra("cycle",entity))
                        } else {
                            startActivity(Intent(this, MyAuthActivity::class.java))
                        }
                    }
                    else-> startActivity(Intent(this, ZzDetailV2Activity::class.java)
                        .putExtra("cycleId",entity?.cycleId)
                        .putExtra("mark",entity?.mark))
                }
            }
        }

    }

    /**
     * title is updated before the reload so that buildUrl sends the new text. The adapter receives
     * the same keyword.
     */
    private fun onSearchTextChanged(text: String) {
        title = text
        listHelper?.adapter?.keyword = title
        listHelper?.reload()
    }

}
