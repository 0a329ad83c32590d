package com.gartero.chat.activity.find

import android.annotation.SuppressLint
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.NewsDetailHeadBinding
import com.gartero.chat.activity.contact.FriendSelectActivity
import com.gartero.chat.adapter.GiveLikeAdapter
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.AdEntity
import com.gartero.chat.entity.GiveLikeEntity
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.StartLikeEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.CommentEvent
import com.gartero.chat.entity.event.DynamicEvent
import com.gartero.chat.entity.event.NewsEvent
import com.gartero.chat.entity.ilinkDeptChangeEvent
import com.gartero.chat.event.ApplyChangeEvent
import com.gartero.chat.event.VoteEvent
import com.gartero.chat.fragment.CommentFragment
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.tencent.qcloud.tuicore.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import json.JsonUtils
import org.json.JSONException
import org.json.JSONObject

class NewsDetailActivity : BaseRefreshActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    var allStatusThree = false
    var dialog: Dialog? = null
    var countText: TextView? = null
    var likeCountView: TextView? = null
    var newsId: String? = null
    var hasLoaded = false
    var titleView: TextView? = null
    lateinit var mEntity: NewsEntity
    var commentCount = 0
    var commentTarget: String? = null
    var imagePaths: MutableList<String> = ArrayList()
    var adapter2: GiveLikeAdapter? = null
    var swipeRefreshLayout2: SwipeRefreshLayout? = null
    lateinit var mBinding: NewsDetailHeadBinding
    var page = 1
    var likeList: MutableList<GiveLikeEntity>? = null
    var likePosition = 0
    var medicalCases: List<FenraLiaCompEntity>? = null
    var likeList1: List<StartLikeEntity>? = null
    var commentContent: String? = null
    var commentFragment: CommentFragment? = null
    @SuppressLint("SetTextI18n")
    @Throws(JSONException::class)
    public override fun onSuccess2(tag: Int, jsonObject: JSONObject?, msg: String?, vararg strings: String?) {
        when (tag) {
            // 获取新闻详情
            0 -> {
                EventBus.getDefault().post(ilinkDeptChangeEvent(0))
                // mEntity is lateinit and the other tags read it, so it must be assigned before
                // the follow-up requests below are sent. A response reaching those tags before tag
                // 0 would throw.
                mEntity = JsonUtils.toBean(
                    jsonObject?.getJSONObject("data")
                        .toString(), NewsEntity::class.java
                )
                updateOwnerControls()
                bindNewsData()
                // When newsId is "case", the related-news request is skipped.
                if (newsId != "case") {
                    handleMessage2(1)
                }
                handleMessage2(15)
                handleMessage2(16)
                handleMessage2(18)
                dismissLoading()

                // 加载评论Fragment
                showCommentFragment(mEntity.getUuid())

                // 检查是否需要验证VIP等级
                val vLevel = mEntity.getViperLevel()
                // An empty viperLevel leaves the dialog in whatever state it is already in.
                if (!TextUtils.isEmpty(vLevel)) {
                    if (vLevel == "1") {
                        // 作者本人无需验证
                        if (mEntity.getUuid().equals(UserInfo.getInstance().uuid)) {
                            if (dialog?.isShowing == true) {
                                dialog?.dismiss()
                            }
                        } else {
                            // 显示VIP验证弹窗
                            checkVip()
                        }
                    } else {
                        if (dialog?.isShowing == true) {
                            dialog?.dismiss()
                        }
                    }
                }
            }

            // 获取相关新闻列表
            1 -> {
                val data = jsonObject?.getJSONObject("data")
                val newsListData = data?.getString("newsList")
                val newsEntities = JsonUtils.fromJsonList(
                    newsListData,
                    NewsEntity::class.java
                )
                // Removing inside the for loop is only safe because the loop breaks right away,
                // before the iterator advances again. Only the first entry with the same newsId is
                // dropped.
                for (temp in newsEntities) {
                    if (temp.newsId == mEntity.newsId) {
                        newsEntities.remove(temp)
                        break
                    }
                }

                // If the current item was the only result, the related-news section is not updated
                // at all.
                if (newsEntities.isEmpty()) {
                    return
                }
                // 更新相关新闻UI
                showRelatedNews(newsEntities)
            }

            // 关注/取消关注
            2 -> {
                val resultData = jsonObject?.getJSONObject("data")
                // A null "data" counts as not followed.
                hasLoaded = resultData != null && resultData.getInt("isLike") == 1
                updateLikeButton()
                if (hasLoaded) {
                    mEntity.setIsLike(1)
                    ToastUtils.show(this, "已关注")
                } else {
                    mEntity.setIsLike(0)
                    ToastUtils.show(this, "已取消关注")
                }
                EventBus.getDefault().post(ApplyChangeEvent())
                EventBus.getDefault().post(DynamicEvent(9, mEntity))
            }

            // 查询关注状态
            3 -> {
                val resultObj = jsonObject?.getJSONObject("data")
                hasLoaded = resultObj != null && resultObj.getInt("isLike") == 1
                updateLikeButton()
            }

            // 发表评论
            4 -> {
                ToastUtils.show(this, "评论成功")
                commentFragment?.resetLoadMore()
                commentContent = null
                commentTarget = null
                // This local newsId shadows the newsId property and comes from the loaded entity.
                val newsId = mEntity.getNewsId()
                EventBus.getDefault().post(CommentEvent(newsId, 1))
                dismissLoading()
            }

            // 点赞/取消点赞
            5 -> {
                val resultData = jsonObject?.getJSONObject("data")
                val likeStatus = resultData?.getInt("isLike")
                // A missing "data" or "isLike" gives null, which is handled as a cancel: the like
                // count drops by one.
                if (likeStatus != 1) {
                    mEntity.setIsLikes(0)
                    mEntity.setLikesCount(mEntity.getLikesCount() - 1)
                    ToastUtils.show(this, "已取消点赞")
                } else {
                    mEntity.setIsLikes(1)
                    mEntity.setLikesCount(mEntity.getLikesCount() + 1)

                    // VoteEvent is posted only when cases are loaded, and only on a like, not on a
                    // cancel.
                    if (!medicalCases.isNullOrEmpty()) {
                        EventBus.getDefault().post(VoteEvent(2))
                    }
                    ToastUtils.show(this, "点赞成功")
                }
                // A like changes both the case vote stats (22) and the star-doctor like list (21),
                // so both are reloaded.
                handleMessage2(22)
                handleMessage2(21)
                updateLikeState()
                updateLikeCount()
                updateFloatPraise()

                // 通知动态更新点赞状态
                EventBus.getDefault().post(DynamicEvent(1, mEntity))
                dismissLoading()
            }

            // 提示结果，通知动态并关闭页面
            7 -> {
                ToastUtil.toastShortMessage(msg)
                // Unlike tag 8, this also posts DynamicEvent(6) with the entity before closing.
                EventBus.getDefault().post(DynamicEvent(6, mEntity))
                finish()
                dismissLoading()
            }

            // 提示结果并关闭页面
            8 -> {
                ToastUtil.toastShortMessage(msg)
                finish()
                dismissLoading()
            }

            // 收藏/取消收藏
            9 -> {
                val cookStatus: Int
                // The new state is flipped from the local flag, not read from the response, so the
                // local flag must match the server before the request.
                if (mEntity.getIsCookies() == 1) {
                    mEntity.setCookCount(mEntity.getCookCount() - 1)
                    cookStatus = 0
                    ToastUtils.show(this, "取消成功")
                } else {
                    mEntity.setCookCount(mEntity.getCookCount() + 1)
                    cookStatus = 1
                    ToastUtils.show(this, "收藏成功")
                }

                mEntity.setIsCookies(cookStatus)
                titleView?.text = if ((mEntity.getIsCookies() == 1)) "取消收藏" else "收藏"

                updateCollectState()

                EventBus.getDefault().post(NewsEvent(4, mEntity))
                dismissLoading()
            }

            // 关注作者/取消关注
            10 -> {
                val resultData = jsonObject?.getJSONObject("data")
                val followStatus = resultData?.getInt("isLike")
                if (followStatus != 1) {
                    mEntity.setIsLike(0)
                    // Here commentCount holds the follower count shown in viewAuthor. It moves by
                    // one per toggle rather than being reloaded.
                    commentCount--
                } else {
                    mEntity.setIsLike(1)
                    commentCount++
                }
                mBinding.viewAuthor.setText(StringUtils.formatCount(commentCount) + "人关注")
                updateFollowState()
                dismissLoading()
            }

            // 清空已选内容和已选联系人
            11 -> {
                // selectedContacts is static on FriendSelectActivity, so it is cleared and nulled
                // to keep the picks from carrying into the next selection.
                imagePaths.clear()
                val selectedContacts = FriendSelectActivity.selectedContacts
                if (selectedContacts != null) {
                    selectedContacts.clear()
                    FriendSelectActivity.selectedContacts = null
                }
                dismissLoading()
            }

            // 获取评论数
            15 -> {
                try {
                    // This local commentCount shadows the field. A missing or non-integer "data"
                    // is swallowed, and the old count stays on screen.
                    val commentCount = jsonObject!!.getInt("data")
                    mEntity.setCommentCount(commentCount)
                    updateCommentCount()
                } catch (e: Exception) {
                }
            }

            // 获取广告列表
            16 -> {
                val adList = JsonUtils.fromJsonList(
                    jsonObject?.getJSONObject("data")?.getJSONArray("list").toString(),
                    AdEntity::class.java
                )
                showAds(adList)
            }

            // 点踩
            17 -> {
                if (mEntity.getIsStep() == 1) {
                    mEntity.setIsStep(0)
                    mEntity.setStepCount(mEntity.getStepCount() - 1)
                } else {
                    mEntity.setIsStep(1)
                    mEntity.setStepCount(mEntity.getStepCount() + 1)
                }
                updateLikeState()
                dismissLoading()
            }

            // 获取病例列表
            18 -> {
                // list stays null when there is no "data", and the resulting medicalCases is then
                // treated as empty by the checks below.
                var list: String? = null
                if (jsonObject != null) {
                    val data = jsonObject.getJSONObject("data")
                    if (data != null) {
                        list = data.getString("list")
                    }
                }
                medicalCases =
                    JsonUtils.fromJsonList(
                        list,
                        FenraLiaCompEntity::class.java
                    )
                // 获取点赞用户列表
                handleMessage2(21)

                // 检查是否存在状态不为3的病例
                if (!medicalCases.isNullOrEmpty()) {
                    // Despite the name, allStatusThree is true when at least one case has a status
                    // other than "3". With statuses ["3","1"] it is true; with ["3","3"] it is
                    // false.
                    allStatusThree = medicalCases!!.any { it.status != "3" }

                    // 存在状态不为3的病例时刷新点赞状态
                    if (allStatusThree) {
                        updateLikeState()
                    }
                }

                // 只有一个病例时获取其统计数据
                if (medicalCases?.size == 1) {
                    handleMessage2(22)
                }
            }

            // 获取点赞用户列表（详细）
            19 -> {
                dismissLoading()

                // 处理分页加载
                val list3 = jsonObject?.getJSONObject("data")?.getJSONArray("list")
                val temp = JsonUtils.fromJsonList(
                    list3.toString(),
                    GiveLikeEntity::class.java
                )

                if (temp != null && temp.size > 0) {
                    swipeRefreshLayout2?.setRefreshing(false)
                    // Page 1 replaces the list and later pages append to it. An empty page after
                    // the first only ends load-more and keeps the rows already shown.
                    if (page == 1) {
                        likeList = temp
                        adapter2?.setList(temp)
                    } else {
                        likeList?.addAll(temp)
                        adapter2?.setList(likeList!!)
                    }
                    // Auto load-more is turned off, so the next page loads only when the user
                    // triggers it.
                    adapter2!!.loadMoreModule.setAutoLoadMore(false)
                    adapter2!!.loadMoreModule.setEnableLoadMore(true)
                    adapter2!!.loadMoreModule.loadMoreComplete()
                } else {
                    if (page == 1) {
                        swipeRefreshLayout2?.setRefreshing(false)
                        adapter2?.setList(null)
                        adapter2?.setEmptyView(createEmptyView()!!)
                    }
                    adapter2?.loadMoreModule?.loadMoreEnd()
                }
                // 获取点赞统计
                val numObj = jsonObject!!.getJSONObject("count")
                val goalNum: String = numObj.getString("starCount")
                val likeNum: String = numObj.getString("likeCount")
                if (!TextUtils.isEmpty(goalNum)) {
                    countText?.setText(" " + goalNum + " ")
                }
                if (!TextUtils.isEmpty(likeNum)) {
                    likeCountView?.setText("总获赞" + likeNum + "，其中")
                }
            }

            // 关注/取消关注用户
            20 -> {
                val likeResult = jsonObject?.getJSONObject("data")
                hasLoaded = likeResult != null && likeResult.getInt("isLike") == 1
                if (hasLoaded) {
                    ToastUtils.show(this, "已关注")
                    // likePosition must be the index of the tapped row in likeList, set before
                    // this request was sent.
                    val localItem = likeList?.get(likePosition)
                    localItem?.setUserCycleLike("1")
                    adapter2?.notifyDataSetChanged()
                } else {
                    ToastUtils.show(this, "已取消关注")
                    val temp = likeList?.get(likePosition)
                    temp?.setUserCycleLike("0")
                    adapter2?.notifyDataSetChanged()
                }
            }

            // 星医点赞用户列表
            21 -> {
                startFenraLiaScroll()
                // totalNum is parsed with toInt() and toLong() below, so a non-numeric value
                // throws NumberFormatException. A missing "data" object throws JSONException,
                // which is declared on this method.
                val totalNum = jsonObject!!.getJSONObject("data").getString("totalNum")
                val list = jsonObject.getJSONObject("data")
                likeList1 = JsonUtils.fromJsonList(
                    list?.getJSONArray("list").toString(),
                    StartLikeEntity::class.java
                )

                // When both lists are empty, the visibility of all four views is left as it was.
                if (likeList1.isNullOrEmpty() && medicalCases.isNullOrEmpty()) {
                    // 两者都为空
                } else {
                    if (!likeList1.isNullOrEmpty() && !medicalCases.isNullOrEmpty()) {
                        // 显示根布局
                        mBinding.rootRelative.setVisibility(View.VISIBLE)
                        mBinding.cardLayout.setVisibility(View.GONE)
                        mBinding.autoPollOne.setVisibility(View.GONE)
                        mBinding.tvCaseCount.setVisibility(View.GONE)
                    } else if (!likeList1.isNullOrEmpty()) {
                        // 只有点赞用户
                        mBinding.cardLayout.setVisibility(View.VISIBLE)
                        mBinding.rootRelative.setVisibility(View.GONE)
                        mBinding.autoPollOne.setVisibility(View.GONE)
                        mBinding.tvCaseCount.setVisibility(View.GONE)
                    } else if (!medicalCases.isNullOrEmpty()) {
                        // 只有病例
                        mBinding.autoPollOne.setVisibility(View.VISIBLE)
                        mBinding.tvCaseCount.setVisibility(View.VISIBLE)
                        mBinding.cardLayout.setVisibility(View.GONE)
                        mBinding.rootRelative.setVisibility(View.GONE)
                    }
                }

                // At most three names are listed; the full total appears in the "等…位" suffix and
                // in tvMedicalTwo.
                if (likeList1 != null && likeList1!!.size > 0) {
                    if (likeList1!!.size > 3) {
                        likeList1 = likeList1!!.subList(0, 3)
                    }

                    var names = "星医点赞："
                    for (temp in likeList1!!) {
                        names += temp.nickName + "、"
                    }

                    // This drops the trailing "、". For example, "星医点赞：A、B、C、" becomes
                    // "星医点赞：A、B、C". With totalNum "12" it then gets "等12位" appended.
                    var result = names.substring(0, names.length - 1)
                    if (totalNum.toInt() > 3) {
                        result += "等" + totalNum + "位"
                    } else {
                        result = "" + result
                    }
                    mBinding.tvMedicalThree.text = result
                    mBinding.tvMedicalTwo.text = StringUtils.formatCount(totalNum.toLong()) + "位星医点赞"
                }
            }

            // 病例得票统计
            22 -> {
                try {
                    val list = jsonObject?.getJSONObject("data")
                    val goalListJson = list?.getString("goalList")
                    val listData =
                        JsonUtils.fromJsonListOfMaps(goalListJson)
                    // An empty goalList makes index 0 throw. The catch then hides groupTop, so the
                    // stats row only shows when at least one entry came back.
                    val item: MutableMap<String?, String?> = listData[0]
                    mBinding.tvMcasePraise.text = item.get("goal").toString()
                    mBinding.tvTicket.text = item.get("order").toString()
                    mBinding.tvMcaseTrample.text = item.get("beatgoal").toString()
                    mBinding.groupTop.setVisibility(View.VISIBLE)
                } catch (e: Exception) {
                    e.printStackTrace()
                    mBinding.groupTop.setVisibility(View.GONE)
                }
            }
        }
    }
}
