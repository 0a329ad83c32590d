/*
 * Lets the user move through a clinical guideline's directory one level at a time, open an item's
 * original text, toggle a collect flag and share the guideline link. initView2 reads the name, id
 * and positionId extras and sends request type 0. handleMessage2 posts type 0, 1 or 2 to its own
 * URL, and onSuccess2 handles each result under the same number. onDiseaseSelected, the
 * TabItem.TabItemFactory callback, stores the chosen level and ids and sends type 2. All levels
 * live in displayGuides, where index i holds the items for depth i.
 */
package com.gartero.chat.activity.guide

import com.gartero.chat.activity.guide.adapter.TabItem
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.GuideEntity
import com.gartero.chat.event.ClinicalGuideEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.LogUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.gartero.chat.widget.pop.PopLinkShare
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import network.HttpClient
import org.json.JSONObject

class ClinicalGuideThreeV2Activity : BaseCommonActivity<Any?>(), TabItem.TabItemFactory {
    private var guideEntities: MutableList<GuideEntity>? = null
    private var guideAdapter: TabItem? = null
    private var title: String? = null
    private var guideId: String? = null
    private var positionId: String? = null
    /**
     * Depth passed to the last onDiseaseSelected call; 0 means the top-level guide list.
     */
    private var level = 0
    private var guideName: String? = null
    /**
     * parentId and clinicalId are the two parameters of the type 2 directory request and are set
     * only in onDiseaseSelected.
     */
    private var parentId: String? = null
    private var clinicalId: String? = null
    /**
     * Top-level items from the type 0 response, reused to rebuild displayGuides[0] when a level 0
     * item is picked.
     */
    private var diseaseList: MutableList<GuideEntity.DiseaseListBean>? = null
    /**
     * Guideline URL built once in initView2; share action 20 copies it to the clipboard.
     */
    private var sharePath: String? = null
    /**
     * Backing list of levels: one directory entry per depth, plus at most one viewType 1 entry
     * that holds original text.
     */
    private var displayGuides: MutableList<GuideEntity> = ArrayList()

    /**
     * Built on the first tap of the share icon, with its collect option hidden.
     */
    private val sharePopup =
        lazy<PopLinkShare> {

            PopLinkShare(this, { actionType,data,targets ->
                handleSharePopClick(actionType, data, targets)
            }).apply {
                hideCollect()
            }
        }

    /**
     * Action 10 maps to SHARE_MEDIA.WEIXIN, 11 to WEIXIN_CIRCLE and 12 to QQ, and 20 copies
     * sharePath; any other code is ignored.
     */
    private fun handleSharePopClick(actionType: Int, data: Any?, targets: Array<out String>?) {
        when (actionType) {
            10 -> shareTo(SHARE_MEDIA.WEIXIN)
            11 -> shareTo(SHARE_MEDIA.WEIXIN_CIRCLE)
            12 -> shareTo(SHARE_MEDIA.QQ)
            20 -> ChatUiUtils.copyToClipboard(this, sharePath)
        }
    }

    /**
     * A level 0 pick sends its own id as clinicalId and "0" as parentId. A deeper pick sends the
     * Int parentId as clinicalId and the item id as parentId. Example: level 0 with id "5" gives
     * clinicalId "5" and parentId "0"; level 2 with id "17" and parentId 9 gives clinicalId "9"
     * and parentId "17".
     */
    override fun onDiseaseSelected(index: Int, level: Int, id: String, name: String, parentId: Int) {
        this.guideName = name
        this.level = level
        if (level != 0) {
            clinicalId = parentId.toString()
            this.parentId = id
        } else {
            clinicalId = id
            this.parentId = "0"
        }
        handleMessage2(2, id)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_clinical_guide_three_v2
    }

    /**
     * A fresh parameter map is built on every call and the endpoint is stored in cachedString
     * before posting. Types 0 and 1 send the same positionId/diseaseId pair and show loading; type
     * 2 does not.
     */
    override fun handleMessage2(type: Int, vararg strings: String) {
        dataMap = ArrayMap<String, Any>()
        when (type) {
            0 -> {
                showLoading()
                dataMap.set("positionId", positionId)
                dataMap.set("diseaseId", guideId)
                cachedString = ApiUrls.clinicalGuidelinesListUrl
            }

            1 -> {
                showLoading()
                dataMap.set("positionId", positionId)
                dataMap.set("diseaseId", guideId)
                cachedString = ApiUrls.collectClinicalGuidelinesUrl
            }

            2 -> {
                dataMap.set("clinicalId",clinicalId)
                dataMap.set("parentId",parentId)
                cachedString = ApiUrls.clinicalGuidelinesDirectoryUrl
            }
        }
        HttpClient.postRaw(this, cachedString, dataMap, object : StringCallback() {
            override fun onError(response: Response<String?>) {
                super.onError(response)
                LogUtils.log(this@ClinicalGuideThreeV2Activity.simpleName, "onError:" + response.body())
                showNetworkError()
            }

            // Loading is dismissed before the body is passed on with the original type and extra
            // strings.
            override fun onSuccess(response: Response<String?>) {
                LogUtils.log(this@ClinicalGuideThreeV2Activity.simpleName, "onSuccess:" + response.body())
                dismissLoading()
                handleResponseString(
                    type,
                    response.body(),
                    *strings
                )
            }
        })
    }

    /**
     * The extras must be read before sharePath and request 0, since both use positionId and
     * guideId. The adapter is created before the request so that guideAdapter exists when the
     * response is applied.
     */
    override fun initView2(bundle: Bundle?) {
        title = intent.getStringExtra("name")
        guideId = intent.getStringExtra("id")
        positionId = intent.getStringExtra("positionId")

        sharePath = ApiUrls.getClinicalGuidelinesUrl(positionId, guideId)

            findViewById<TextView>(R.id.tv_title).setText(
                title
            )
        initRecyclerView()
        handleMessage2(0)
    }

    override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            // data.collect "1" shows the collected icon and any other value shows the uncollected
            // one. data.result becomes the top-level list, which is appended as a viewType 0 entry
            // only when it is non-empty.
            0 -> {
                if (jsonObject != null && jsonObject.has("data")) {
                    val collect = jsonObject.getJSONObject("data").getString("collect")
                    findViewById<ImageView>(R.id.iv_collect).setImageResource(
                        if (TextUtils.equals(
                                "1",
                                collect
                            )
                        ) R.drawable.ic_guide_collect else R.drawable.ic_guide_no_collect
                    )
                    diseaseList = JsonUtils.fromJsonList(
                        jsonObject.getJSONObject("data").getJSONArray("result").toString(),
                        GuideEntity.DiseaseListBean::class.java
                    )
                    if (diseaseList?.isNotEmpty() == true) {
                        val guideEntity = GuideEntity()
                        guideEntity.name = "指南列表"
                        guideEntity.diseaseList = diseaseList
                        guideEntity.viewType = 0
                        displayGuides.add(guideEntity)
                        guideAdapter?.setNewInstance(displayGuides)
                    }
                }
            }

            // ClinicalGuideEvent is posted before the data check, so it goes out even if data is
            // missing. data.collect "0" shows the cancelled toast and any other value shows the
            // collected toast. The icon follows the same "1" rule as tag 0.
            1 -> {
                EventBus.getDefault().post(ClinicalGuideEvent())
                if (jsonObject != null && jsonObject.has("data")) {
                    val collect = jsonObject.getJSONObject("data").getString("collect")
                    if (TextUtils.equals("0", collect)) {
                        ToastUtils.show(this, "已取消收藏")
                    } else {
                        ToastUtils.show(this, "已收藏成功")
                    }
                    findViewById<ImageView>(R.id.iv_collect).setImageResource(
                        if (TextUtils.equals(
                                "1",
                                collect
                            )
                        ) R.drawable.ic_guide_collect else R.drawable.ic_guide_no_collect
                    )
                }
            }

            // data.type "list" carries the children of the picked item and "content" carries its
            // original text; any other type is ignored.
            2 -> if (jsonObject != null && jsonObject.has("data")) {
                val type = jsonObject.getJSONObject("data").getString("type")

                if (type.equals("list")) {
                    //是否有原文
                    val hasOneLevel = displayGuides.any { it.viewType == 1 }
                    // A new list drops the viewType 1 entry from both the adapter and the backing
                    // list.
                    if (hasOneLevel) {
                        val oneLevel = displayGuides.firstOrNull { it.viewType == 1 }

                        guideAdapter?.remove(oneLevel!!)
                        displayGuides.remove(oneLevel!!)
                    }
                    // A top-level pick resets the display to only the top-level list before the
                    // children are added.
                    if (level == 0 && !displayGuides.isNullOrEmpty()) {
                        displayGuides.clear()
                        val guideEntity = GuideEntity()
                        guideEntity.name = "指南列表"
                        guideEntity.diseaseList = diseaseList
                        displayGuides.add(guideEntity)
                    }

                    val result = jsonObject.getJSONObject("data").getJSONArray("result").toString()
                    val directoryList = JsonUtils.fromJsonList(
                        result,
                        GuideEntity.DiseaseListBean::class.java
                    )

                    //成功返回新的子文件
                    if (directoryList.isNotEmpty()) {
                        // The children go at index level + 1. They are appended when the pick came
                        // from the deepest shown level; otherwise they replace the entry already
                        // there. Example: with size 1 and level 0, the entity is appended (size
                        // 2), and the next check then sets index 1 to the same entity. With size 3
                        // and level 1, index 2 is replaced.
                        val guideEntity = GuideEntity()
                        guideEntity.name = guideName

                        val size = directoryList.size
                        for (i in 0 until size) {
                            if (i <= level) {
                            }
                        }
                        //只允许显示当前级别目录，如果不在当前可以展开级别里切换，不能跳级查看
                        if (level == displayGuides.size - 1) {
                            guideEntity.diseaseList = directoryList
                            displayGuides.add(guideEntity)
                        }

                        if (displayGuides.size > level + 1) {
                            guideEntity.diseaseList = directoryList
                            displayGuides[level + 1] = guideEntity
                        }
                    } else {
                        // When there are no children, index level + 1 gets an empty entry, which
                        // the filter below leaves out.
                        if (displayGuides.size > level + 1) {
                            var guideEntity2 = GuideEntity()
                            guideEntity2.diseaseList = directoryList
                            displayGuides[(level + 1)] = guideEntity2
                        }
                    }
                    if (displayGuides.isNullOrEmpty()) {
                        return
                    }

                    // This local shadows the diseaseList field. Only non-empty levels up to level
                    // + 1 are shown, so deeper stale entries stay in displayGuides but are hidden.
                    // Example: level 1 with four entries shows indices 0 to 2.
                    var diseaseList = ArrayList<GuideEntity>()

                    for (i in 0 until displayGuides.size) {
                        val list: List<GuideEntity.DiseaseListBean> =
                            displayGuides[i].diseaseList
                        if (list.isNotEmpty() && i <= level + 1) {
                            diseaseList.add(displayGuides[i])
                        }
                    }
                    guideAdapter?.setNewInstance(diseaseList)

                    val scrollLayoutManager = LinearLayoutManager(this)
                    scrollLayoutManager.orientation = LinearLayoutManager.VERTICAL
                    scrollLayoutManager.stackFromEnd = false
                } else if (type.equals("content")) {

                    //原文选择
                    val result = jsonObject.getJSONObject("data").getJSONObject("result")

                    val content = result.getString("content")
                    //是否有原文
                    val hasOneLevel = displayGuides.any { it.viewType == 1 }


                    // An existing viewType 1 entry is reused, so repeated picks update the text
                    // instead of stacking entries.
                    if (hasOneLevel) {
                        val oneLevel = displayGuides.firstOrNull { it.viewType == 1 }
                        oneLevel?.content = content
                    } else {
                        val guideEntity = GuideEntity()
                        guideEntity.content = content
                        guideEntity.viewType = 1

                        displayGuides.add(guideEntity)
                    }
                    // setList takes the whole displayGuides without the level filter applied to
                    // lists, and the view then scrolls to the last item.
                    guideAdapter?.setList(displayGuides)
                    //滚动到最后一项
                    findViewById<RecyclerView>(R.id.rv_guide).smoothScrollToPosition(guideAdapter?.itemCount!! - 1)
                }
            }

            else -> {}
        }
    }


    /**
     * Collect sends request 1, whose response sets the icon. Share opens the lazily built popup,
     * and tv_left closes the screen.
     */
    @OnClick(R.id.tv_collect, R.id.iv_share, R.id.tv_left)
    fun onClick(view: View) {
        when (view.getId()) {
            R.id.tv_collect -> handleMessage2(1)
            R.id.iv_share -> sharePopup.value.show()
            R.id.tv_left -> finish()
        }
    }

    private fun initRecyclerView() {
        guideAdapter = TabItem(this, this, guideEntities)
        findViewById<RecyclerView>(R.id.rv_guide).layoutManager = CustomLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_guide).adapter = guideAdapter
    }

    private fun shareTo(platform: SHARE_MEDIA?) {
        shareLink(platform)
    }

    /**
     * The listener is registered before the share starts, so the result toast appears. The link
     * comes from the same call that builds sharePath, and it is passed with the title (held in
     * guidelinesUrl) and a fixed label. platform!! throws on null, which handleSharePopClick never
     * passes.
     */
    private fun shareLink(platform: SHARE_MEDIA?) {
        // 设置分享回调
        UmengShareHelper.INSTANCE.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, message: String) {
                ToastUtils.show(application, message)
            }
        })

        val thumbImage =
            UMImage(this, "https://images.example/imlogo/wx_lczn.png")

        val guidelinesUrl: String? = title
        var guideUrl: String? = null

        guideUrl = ApiUrls.getClinicalGuidelinesUrl(positionId, guideId)

        UmengShareHelper.INSTANCE.shareLink(
            guideUrl,
            guidelinesUrl,
            "临床指南",
            thumbImage,
            platform!!,
            this
        )
    }
}
