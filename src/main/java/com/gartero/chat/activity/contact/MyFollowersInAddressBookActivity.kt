/*
 * Shows the users the current user follows, loaded with a single POST that has no parameters.
 * loadFollowers turns data.list into ContactItemChildBean rows in contactList, and bindAdapter
 * either creates the adapter on the first load or pushes the refreshed list. Tapping a row looks
 * up its uuid by position in contactList and opens FriendCircleV2Activity, so the list and the
 * adapter must keep the same order.
 */
package com.gartero.chat.activity.contact

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.gartero.chat.R
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.adapter.ContactListAdapter
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.ContactItemChildBean
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager

import org.json.JSONArray
import org.json.JSONObject

import com.chad.library.adapter.base.BaseQuickAdapter

import network.HttpClient

import api.ApiUrls

class MyFollowersInAddressBookActivity : BaseCommonActivity<Any>() {

    /**
     * The parser, the adapter and the click handler all use this list. It is created on the first
     * successful load, then cleared and refilled on later loads.
     */
    private var contactList: MutableList<ContactItemChildBean>? = null
    private var adapter: ContactListAdapter? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_my_followers_in_address_book
    }

    override fun initView2(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = "我的关注"
        findViewById<RecyclerView>(R.id.rv_book).layoutManager = CustomLinearLayoutManager(this)
        loadFollowers()
    }

    @OnClick(R.id.iv_back)
    fun onClick(view: View) {
        if (view.id == R.id.iv_back) {
            finish()
        }
    }

    private fun onItemClick(
        contactListAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // The position i from the adapter indexes contactList directly, because the adapter was
        // built over this same list.
        startActivity(
            Intent(this, FriendCircleV2Activity::class.java)
                .putExtra("uuid", contactList!![i]?.id)
        )
    }

    private fun loadFollowers() {
        showLoading()
        HttpClient.post(this, ApiUrls.followFollowFollowListUrl, HashMap(), object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                // On failure only the loading indicator is dismissed, and the list and the adapter
                // stay as they were.
                dismissLoading()
            }

            override fun onSuccess(jsonObject: JSONObject, msg: String, params: Map<String, Any>) {
                dismissLoading()
                // Clearing in place keeps the same list object that bindAdapter handed to the
                // adapter.
                if (contactList == null) {
                    contactList = ArrayList()
                } else {
                    contactList!!.clear()
                }

                // getJSONObject and getJSONArray throw JSONException if "data" or "list" is
                // missing.
                val dataObj = jsonObject.getJSONObject("data")
                val list: JSONArray = dataObj.getJSONArray("list")
                // bindAdapter runs only when at least one entry came back.
                if (list.length() > 0) {
                    for (k in 0 until list.length()) {
                        if (list[k] != null) {
                            // An entry is skipped when its string form is empty or the literal
                            // text "null".
                            if (!TextUtils.isEmpty(list.getString(k))
                                && !TextUtils.equals("null", list.getString(k))
                            ) {
                                val dataJo = list.getJSONObject(k)
                                val bean = ContactItemChildBean()
                                // Every row gets the same data type and the same index tag.
                                bean.setDataType(2)
                                bean.setBaseIndexTag("\u2729")
                                // getString throws JSONException if uuid, realName or imgUrl is
                                // absent, and realName fills both the nickname and the remark.
                                bean.setId(dataJo.getString("uuid"))
                                bean.setNickname(dataJo.getString("realName"))
                                bean.setRemark(dataJo.getString("realName"))
                                bean.setAvatarUrl(dataJo.getString("imgUrl"))
                                // Company, department and title joined by spaces
                                var authTxt = ""
                                // Each part is added only if it is present, non-null and not the
                                // text "null". For example, compName "A", no department and
                                // hospTitleName "B" give "A B". With no compName, a department "D"
                                // gives " D", with a leading space.
                                if (dataJo.has("compName") && !dataJo.isNull("compName") &&
                                    !TextUtils.isEmpty(dataJo.getString("compName")) &&
                                    !TextUtils.equals("null", dataJo.getString("compName"))
                                ) {
                                    authTxt = dataJo.getString("compName")
                                }
                                if (dataJo.has("compDeptName") && !dataJo.isNull("compDeptName") &&
                                    !TextUtils.isEmpty(dataJo.getString("compDeptName")) &&
                                    !TextUtils.equals("null", dataJo.getString("compDeptName"))
                                ) {
                                    authTxt += " " + dataJo.getString("compDeptName")
                                }
                                if (dataJo.has("hospTitleName") && !dataJo.isNull("hospTitleName") &&
                                    !TextUtils.isEmpty(dataJo.getString("hospTitleName")) &&
                                    !TextUtils.equals("null", dataJo.getString("hospTitleName"))
                                ) {
                                    authTxt += " " + dataJo.getString("hospTitleName")
                                }
                                bean.setAuthInfo(authTxt)
                                contactList?.add(bean)
                            }
                        }
                    }
                    bindAdapter()
                }
            }
        })
    }

    private fun bindAdapter() {
        if (adapter == null) {
            // The adapter is built once over contactList, and the item click goes to onItemClick.
            adapter = ContactListAdapter(contactList, this@MyFollowersInAddressBookActivity)
            adapter!!.setOnItemClickListener { contactListAdapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
                onItemClick(contactListAdapter, view, i)
            }
            findViewById<RecyclerView>(R.id.rv_book).adapter = adapter
        } else {
            // Later loads hand the refilled list to the existing adapter.
            adapter?.setList(contactList)
        }
    }

}
