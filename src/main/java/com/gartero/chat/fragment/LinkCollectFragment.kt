/*
 * Shows a paged list of the user's saved links, fetched as type 1 from the user link list
 * endpoint. Tapping a row opens it in a web view. Long-pressing a row offers a one-item menu that
 * deletes the favorite on the server and then removes the row. selectedPosition carries the
 * long-pressed row from the click handler to the dialog and on to the network callback. helper is
 * created in initView, so refresh must not run before it.
 */
package com.gartero.chat.fragment

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.adapter.LinkCollectAdapter
import com.gartero.chat.app.partial.BaseRefreshFragment
import com.gartero.chat.entity.LinkCollectEntity
import com.gartero.chat.utils.PagingHelper
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.RecycleViewDivider
import api.ApiUrls
import androidx.core.content.ContextCompat
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class LinkCollectFragment : BaseRefreshFragment(), PagingHelper.LoadMoreDataSource {

    /**
     * The dialog handler ignores which, so the single entry here is what triggers cancelFavorite.
     */
    private val menuItems = arrayOf("取消收藏")
    /**
     * Stays at -1 until the first long press.
     */
    private var selectedPosition = -1

    private lateinit var helper: PagingHelper<LinkCollectEntity, LinkCollectAdapter>


    override fun getLayoutId() = R.layout.layout_recycle

    override fun initView() {
        setupRecycler()
    }

    override fun refresh() {
        helper.reload()
    }

    override fun parseList(jo: JSONObject): List<Any> {
        // Entities come from the "list" field of the response. getString throws a JSONException if
        // that key is absent.
        return JsonUtils.fromJsonList(jo.getString("list"), LinkCollectEntity::class.java)
    }

    /**
     * Adds type=1 to the paging request and returns the endpoint; run yields the last expression
     * as the result.
     */
    override fun buildUrl(params: ArrayMap<String, Any?>) = run {
        params.put("type", 1)
        ApiUrls.userLinkListUrl
    }


    fun setupRecycler() {
        val adapter = LinkCollectAdapter(getHostActivity())
        adapter.setOnItemClickListener { pad, v, position ->
            val entity = adapter.getItem(position)
            // The entity's info field is passed as the page url, and its title and id go along
            // with it.
            startActivity(
                Intent(
                    getHostActivity(),
                    MyWebViewActivity::class.java
                ).putExtra("title", entity.title)
                    .putExtra("url", entity.info)
                    .putExtra("id", entity.id)
            )
        }
        adapter.setOnItemLongClickListener { pad, v, position ->
            selectedPosition = position
            showActionDialog()
            // Returning true consumes the long press, so the item click does not also fire.
            true
        }
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
        rv.layoutManager = LinearLayoutManager(getHostActivity())
        rv.addItemDecoration(
            RecycleViewDivider(
                getHostActivity(),
                0,
                1,
                ContextCompat.getColor(getHostActivity(), R.color.gray_e5)
            )
        )
        rv.adapter = adapter
        // The adapter is attached before the helper is built. The helper gets this fragment as its
        // data source for buildUrl and parseList.
        helper = PagingHelper(
            adapter,
            requireView().findViewById(R.id.rv_recycle), this
        )
    }

    fun showActionDialog() {
        val builder = AlertDialog.Builder(getHostActivity())
        builder.setItems(menuItems) { dialog: DialogInterface, which: Int ->
            cancelFavorite()
            dialog.dismiss()
        }
        builder.create().show()
    }

    fun cancelFavorite() {
        // The row is looked up from selectedPosition now, and onSuccess reads selectedPosition
        // again when the response arrives to decide which row to remove.
        val item = helper.adapter.getItem(selectedPosition)
        val params = ArrayMap<String, Any?>()
        params.put("id", item.id)
        loading()
        HttpClient.post(this, ApiUrls.appCookieDeleteUrl, params, object : HttpClient.Listener {
            override fun onFailure(msg: String) {
                // On failure only the loading indicator is hidden, so the list stays unchanged.
                hideLoading()
            }

            override fun onSuccess(jo: JSONObject, msg: String, params: Map<String, Any>) {
                hideLoading()
                ToastUtils.show(getHostActivity(), "已取消收藏")
                helper.adapter.removeAt(selectedPosition)
            }

        })
    }
}
