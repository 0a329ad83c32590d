/*
 * Lets the user pick a team and, optionally, a set of IDs, then posts the selection and moves on
 * to the discussion detail screen. The team comes back from TeamSelectActivity (request 1) and
 * sets consultId. The IDs come back from SignCompForMdtActivity (request 2) and fill selectedIds.
 * At start, a first-page list request decides whether the activity views are shown. Submit builds
 * positional params with collectParams and hands them to handleMessage2 tag 1. The reply is routed
 * through handleResponseString to onSuccess2, which uses the same tag.
 */
package com.gartero.chat.activity.mcase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.collection.ArrayMap
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.comp.SignCompForMdtActivity
import com.gartero.chat.activity.mdt.DiscussDetailActivity
import com.gartero.chat.activity.mdt.TeamSelectActivity
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import network.HttpClient
import org.json.JSONObject

class BlTeamSelectActivity : BaseCommonActivity<Any>() {

    private var consultId: String? = null
    /**
     * Null until request 2 returns a list. The switch listener empties it in place when the switch
     * is turned off.
     */
    private var selectedIds: MutableList<String>? = null // 选中的 matchIds

    override fun getLayoutId(): Int {
        return R.layout.activity_bl_team_select
    }

    @OnClick(R.id.tv_team, R.id.tv_community, R.id.tv_submit, R.id.iv_left)
    fun onClick(v: View) {
        when (v.id) {
            // Request code 1 must match the onActivityResult branch that reads consultId and
            // teamName.
            R.id.tv_team -> startActivityForResult(Intent(this, TeamSelectActivity::class.java), 1)
            R.id.tv_community -> startActivityForResult(
                Intent(this, SignCompForMdtActivity::class.java).putExtra("businessType", 3), 2
            )
            // Spreads the list into the vararg. Its order (consultId, type, ids) is what
            // handleMessage2 reads by index.
            R.id.tv_submit -> handleMessage2(1, *collectParams().toTypedArray())
            R.id.iv_left -> finish()
        }
    }

    override fun initView2(bundle: Bundle?) {
        loadActiveStatus()
        findViewById<Switch>(R.id.switch_one).setOnCheckedChangeListener { buttonView, isChecked ->
            findViewById<TextView>(R.id.tv_active).isEnabled = isChecked
            // Turning the switch off empties the selection, so collectParams then sends "" and
            // matchIds is left out of the request. Turning it back on does not restore the IDs.
            if (!isChecked && selectedIds != null) {
                if (selectedIds!!.size > 0) {
                    selectedIds!!.clear()
                }
            }
        }
    }

    override fun handleMessage2(tag: Int, vararg params: String) {
        // A new map on each call keeps keys from an earlier request from leaking into this one.
        dataMap = ArrayMap<String, Any>()
        when (tag) {
            1 -> {
                cachedString = ApiUrls.setTeamUrl
                dataMap["consultId"] = params[0]
                dataMap["type"] = params[1]
                // collectParams always supplies three values, so in practice the emptiness check
                // decides whether matchIds is sent.
                if (params.size > 2) {
                    if (params[2].isNotEmpty()) {
                        dataMap["matchIds"] = params[2]
                    }
                }
            }
        }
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
                // Forwards the original params so onSuccess2 receives the same values that were
                // submitted.
                handleResponseString(tag, response.body(), *params)
            }
        })
    }

    override fun onSuccess2(
        tag: Int,
        resultObj: JSONObject?,
        msg: String?,
        vararg params: String
    ) {
        when (tag) {
            1 -> {
                // On success, shows the server message and opens DiscussDetailActivity with index
                // 2. It then finishes this screen so Back does not return to it.
                ToastUtils.show(this, msg)
                startActivity(
                    Intent(
                        this,
                        DiscussDetailActivity::class.java
                    ).putExtra("index", 2)
                )
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, and a null data intent leaves the current state
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    data?.let {
                        consultId = it.getStringExtra("consultId")
                        findViewById<TextView>(R.id.tv_team_name).text =
                            it.getStringExtra("teamName")
                        // Submit is enabled only after a team result arrives. If the consultId
                        // extra is absent, collectParams sends "" in its place.
                        findViewById<TextView>(R.id.tv_submit)?.isEnabled = true
                    }
                }
                2 -> {
                    // Replaces any earlier selection. An empty or null list leaves
                    // tv_already_active as it was.
                    selectedIds = data?.getStringArrayListExtra("list")
                    selectedIds?.let {
                        if (it.isNotEmpty()) {
                            findViewById<TextView>(R.id.tv_already_active).visibility =
                                View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    fun collectParams(): List<String> {
        val list = ArrayList<String>()
        list.add(consultId ?: "")
        // Switch checked gives type "0"; unchecked gives "1".
        list.add(if (findViewById<Switch>(R.id.switch_one).isChecked) "0" else "1")
        if (selectedIds != null && selectedIds!!.isNotEmpty()) {
            var ids = ""
            for (id in selectedIds!!) {
                ids += id
                ids += ","
            }
            // Drops the trailing comma. For example, ["a","b"] builds "a,b," and becomes "a,b".
            // The non-empty guard ensures the string has at least one character to remove.
            ids = ids.substring(0, ids.length - 1)
            list.add(ids)
        } else {
            list.add("")
        }
        return list
    }

    /**
     * 加载活动
     */
    fun loadActiveStatus() {
        val dataMap = ArrayMap<String, Any>()
        dataMap.put("page", 1)
        HttpClient.post(this, ApiUrls.mdtListNewsMatchUrl, dataMap,
            object : HttpClient.Listener {
                override fun onSuccess(resultObj: JSONObject, msg: String, list: Map<String, Any>?) {
                    val data = resultObj.getJSONObject("data")
                    // The three activity views are shown only when the first page reports a
                    // totalNum of at least 1. A failed request hides them.
                    setActiveViewsVisible(data.getInt("totalNum") >= 1)
                }

                override fun onFailure(error: String?) {
                    setActiveViewsVisible(false)
                }
            })
    }

    /**
     * The three views always change together. GONE also removes their space from the layout.
     */
    fun setActiveViewsVisible(isActive: Boolean) {
        if (isActive) {
            findViewById<TextView>(R.id.tv_active).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_match_star).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_hint_two).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_active).visibility = View.GONE
            findViewById<TextView>(R.id.tv_match_star).visibility = View.GONE
            findViewById<TextView>(R.id.tv_hint_two).visibility = View.GONE
        }
    }
}
