package com.gartero.chat.activity.find

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import auth.AuthCallback
import com.google.gson.JsonObject
import com.gartero.chat.R
import com.gartero.chat.activity.contact.FriendSelectActivity
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.PrefUtils
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import app.databinding.NewsDetailHeadBinding
import org.greenrobot.eventbus.EventBus
import network.HttpClient
import org.json.JSONException
import oss.OssService
import app.main.ShareMessageBuilder

class NewsDetailActivity : BaseRefreshActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private lateinit var entity: NewsEntity

    private lateinit var binding: NewsDetailHeadBinding

    private var newsId: String? = null

    private var imagePaths: MutableList<String> = ArrayList()

    private var newsId2: String? = null

    private var followUuid: String? = null

    private var page = 1

    private var hasLoaded = false
    private var medicalCases: List<FenraLiaCompEntity>? = null

    private var authCallback: AuthCallback? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    private var titleView: TextView? = null

    fun setScrollListener(recyclerView: RecyclerView) {
        recyclerView.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(this@NewsDetailActivity, view, scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    override fun initView2(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        initFromIntent()
    }

    fun refreshGiftVisibility() {
        // A null or empty list hides the case section and the gift icon and shows the plain praise
        // view instead.
        if (medicalCases.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.iv_mcase_gift).visibility = View.GONE
            findViewById<TextView>(R.id.tv_praise).visibility = View.VISIBLE
            binding.mcaseLayout.visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_mcase_gift).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_praise).visibility = View.GONE

            // 送礼提示开关开启时显示
            if (PrefUtils.getBoolean2("news_mcase_gift_hint", true)) {
                findViewById<TextView>(R.id.tv_gift_hint).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_gift_hint).visibility = View.VISIBLE
            }


            binding.mcaseLayout.visibility = View.VISIBLE
            binding.mcaseLayout.let {
                binding.llMcasePraise.setOnClickListener(this@NewsDetailActivity)
                binding.llMcaseTrample.setOnClickListener(this@NewsDetailActivity)

                // 投票提示只显示一次
                if (PrefUtils.getBoolean2("news_mcase_ticket_hint", true)) {
                    PrefUtils.putBoolean2("news_mcase_ticket_hint", false)
                    binding.ivMcaseTicketHint.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun handleMessage2(task: Int, vararg data: String?) {
        // A fresh map on every call keeps parameters from an earlier task out of this request.
        dataMap = ArrayMap<String, Any>()
        // 按请求类型设置接口地址和参数
        when (task) {
            0 -> {
                cachedString = ApiUrls.newsDetailForReadUrl
                dataMap["newsId"] = newsId
                showLoading()
            }

            // Every task except 0, 16, 20, 21 and 22 reads the lateinit entity, so it must be set
            // before they run or an access error is thrown.
            1 -> {
                cachedString = ApiUrls.authorListHotNewsUrl
                dataMap["uuid"] = entity.uuid
                dataMap["newsId"] = newsId
                dataMap["pageSize"] = 3
            }

            2 -> {
                cachedString = ApiUrls.followUsersUrl
                dataMap["followUuid"] = entity.uuid
            }

            3 -> {
                val url = ApiUrls.followUserStatusUrl
                cachedString = url
                dataMap["followUuid"] = entity.uuid
            }

            // Callers must pass two values: data[0] is the comment and data[1] is an image path,
            // which may be empty.
            4 -> {
                cachedString = ApiUrls.cycleCommentNewsUrl
                dataMap["newsId"] = entity.newsId
                dataMap["comment"] = data[0]
                dataMap["touuid"] = entity.uuid
                // The image field is added only when a path is given. If pathToUpload throws, the
                // comment is still sent without an image.
                if (!TextUtils.isEmpty(data[1])) {
                    try {
                        val json = JsonObject()
                        json.addProperty("ext", "png")
                        json.addProperty("imgUrl", OssService.pathToUpload(data[1]))
                        dataMap["imgUrl"] = json.toString()
                    } catch (e: java.lang.Exception) {
                        // 图片地址获取失败时不附带图片
                    }
                }
                showLoading()
            }

            5 -> {
                cachedString = ApiUrls.likeNewsAltUrl
                dataMap["newsId"] = entity.newsId
                showLoading()
            }

            7 -> {
                cachedString = ApiUrls.blackAddUrl
                dataMap["touuid"] = entity.uuid
                showLoading()
            }

            // data[0] holds the tip content, so at least one value must be passed.
            8 -> {
                cachedString = ApiUrls.addTipUrl
                dataMap["newsId"] = entity.newsId
                dataMap["content"] = data[0]
                dataMap["touuid"] = entity.uuid
                dataMap["cycleId"] = entity.cycleId
                showLoading()
            }

            9 -> {
                cachedString = ApiUrls.healthnoCookieNewsUrl
                dataMap["newsId"] = entity.newsId
                showLoading()
            }

            10 -> {
                cachedString = ApiUrls.likeHealthnoUrl
                dataMap["cycleId"] = entity.cycleId
                showLoading()
            }

            11 -> {
                //分享
                cachedString = ApiUrls.batchSendMsgUrl
                try {
                    // Task 11 replaces the whole map with the built share payload. If building it
                    // throws, the map is still the empty one created above and the request is sent
                    // anyway.
                    dataMap =
                        ShareMessageBuilder.buildArticleShare(imagePaths, entity)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                showLoading()
            }

            15 -> {
                cachedString = ApiUrls.healthnoListCasesUrl
                dataMap["newsId"] = entity.newsId

            }

            18 -> {
                cachedString = ApiUrls.healthnoListCommentCountUrl
                dataMap["newsId"] = entity.newsId
            }

            16 -> {
                cachedString = ApiUrls.adviceListUrl
                dataMap["type"] = 5
            }

            17 -> {
                cachedString = ApiUrls.stepNewsUrl
                dataMap["newsId"] = entity.newsId
                showLoading()
            }

            19 -> {
                cachedString = ApiUrls.healthnoListLikeUsersUrl
                dataMap["newsId"] = entity.newsId
                // The current page field is sent, with ten users per page.
                dataMap["page"] = page
                dataMap["pageSize"] = 10
                showLoading()
            }

            20 -> {
                cachedString = ApiUrls.followUsersUrl
                dataMap["followUuid"] = followUuid
            }

            21 -> {
                cachedString = ApiUrls.healthnoListLikeStartUsersUrl
                dataMap["page"] = 1
                dataMap["pageSize"] = 3
                dataMap["newsId"] = newsId
            }

            22 -> {
                cachedString = ApiUrls.matchNewsOrderUrl
                dataMap["newsId"] = newsId
            }

        }
        // The task code is kept so the success handler can route the response.
        val requestId = task
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String>) {
                super.onError(response)
                LogUtils.log(
                    simpleName,
                    "$cachedString--onError:${response.body()}"
                )
                showNetworkError()
                // A failed detail load (task 0) closes the screen. A failed share (task 11) clears
                // the chosen images and the static contact selection so the next share starts
                // empty.
                when (task) {
                    0 -> finish()
                    11 -> {
                        imagePaths.clear()
                        FriendSelectActivity.selectedContacts?.let { list ->
                            list.clear()
                            FriendSelectActivity.selectedContacts = null
                        }
                    }
                }
            }

            override fun onSuccess(response: Response<String>) {
                LogUtils.log(
                    simpleName,
                    "$cachedString--onSuccess:${response.body()}"
                )
                // The original arguments are passed on so the handler sees the same values the
                // request used.
                handleResponseString(requestId, response.body(), *data)
            }
        })
    }
}
