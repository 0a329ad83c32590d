package com.gartero.chat.activity.find

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import app.databinding.NewsDetailHeadBinding
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.contact.FriendSelectActivity
import com.gartero.chat.activity.friend.CommentDialogActivity
import com.gartero.chat.activity.friend.FriendCircleV2Activity
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity
import com.gartero.chat.activity.vip.VipCenterActivity
import com.gartero.chat.adapter.ActivityLoopAdapter
import com.gartero.chat.adapter.FenraLiaLoopAdapter2
import com.gartero.chat.app.BaseApplication
import com.gartero.chat.app.HomeActivity
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.callback.DialogOptCallback
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.entity.event.CommentEvent
import com.gartero.chat.entity.event.DynamicEvent
import com.gartero.chat.fragment.CommentFragment
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.pop.PopDynamicMore
import com.tencent.qcloud.tuicore.util.ToastUtil
import io.reactivex.disposables.Disposable
import network.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class NewsDetailActivity : BaseRefreshActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    var newsId: String? = null
    var newsId2: String? = null
    /**
     * Set before any click or event handler reads it; reading it earlier throws.
     */
    lateinit var entity: NewsEntity
    var page = 1
    var imagePaths: MutableList<String> = ArrayList()
    lateinit var binding: NewsDetailHeadBinding
    var dialog: Dialog? = null
    var commentContent: String? = null
    var commentTarget: String? = null
    var fromLinkLaunch = false

    var detailSubscription: Disposable? = null
    var authCallback: Disposable? = null

    var adapter: ActivityLoopAdapter? = null
    var fenraLiaAdapter: FenraLiaLoopAdapter2? = null
    var medicalCases: List<FenraLiaCompEntity>? = null
    var popupWindow: PopupWindow? = null
    var dynamicMorePop: PopDynamicMore? = null
    var flag = false
    var textView: TextView? = null
    var commentFragment: CommentFragment? = null

    fun submitUserAction() {
        val params: MutableMap<String, Any?> = ArrayMap()
        // Posts the author's uuid as touuid. On success a DynamicEvent(6) carrying this entity is
        // broadcast.
        params["touuid"] = entity.uuid
        showLoading()
        HttpClient.post(this@NewsDetailActivity, ApiUrls.blackAddUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any?>) {
                dismissLoading()
                ToastUtils.show(applicationContext, msg)
                EventBus.getDefault().post(DynamicEvent(6, entity))
            }

            override fun onFailure(msg: String) {
                dismissLoading()
                ToastUtil.toastShortMessage(msg)
            }
        })
    }

    fun submitNewsRemoval() {
        val params: MutableMap<String, Any?> = ArrayMap()
        params["newsId"] = newsId
        params["uuid"] = entity.uuid
        showLoading()
        // On success a DynamicEvent(5) carrying this entity is broadcast and the screen closes.
        HttpClient.post(this@NewsDetailActivity, ApiUrls.lostInterestNewsUrl, params, object : HttpClient.Listener {
            override fun onSuccess(jsonObject: JSONObject, msg: String, map: Map<String, Any?>) {
                dismissLoading()
                ToastUtils.show(applicationContext, msg)
                EventBus.getDefault().post(DynamicEvent(5, entity))
                finish()
            }

            override fun onFailure(msg: String) {
                dismissLoading()
                ToastUtil.toastShortMessage(msg)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode){
                2456->{
                    data?.let {
                        // 评论类型
                        val type = it.getIntExtra("type", 0)
                        // The returned path and text are kept even when type is not 1, so
                        // reopening the comment dialog restores them.
                        commentContent = it.getStringExtra("path")
                        commentTarget = it.getStringExtra("text")
                        if (type == 1) {
                            handleMessage2(4, commentTarget, commentContent)
                        }
                    }
                }
                4233->{
                    showLoading()
                    // Waits one second after returning from VipCenterActivity before refreshing.
                    // The loading indicator is shown for that wait.
                    Handler().postDelayed({   this@NewsDetailActivity.onRefreshRequested() }, 1000L)
                }
                4177-> {
                    // The selected contacts come from a static list on FriendSelectActivity. If it
                    // is null or empty we return before clearing, so imagePaths keeps its previous
                    // contents.
                    val contacts = FriendSelectActivity.selectedContacts
                    if (contacts == null || contacts.size <= 0) return
                    // Cleared first so ids from an earlier selection are not sent again; only
                    // checked contacts are collected.
                    imagePaths.clear()
                    for (bean in contacts){
                        if (bean.isChecked){
                            val id = bean.id
                            imagePaths.add(id)
                        }
                    }
                    handleMessage2(11)

                }
                4178->{
                    val data = data ?:return
                    val uuids = data.getStringArrayListExtra("data")
                    val names = data.getStringArrayListExtra("names")
                    // Both extras must be present; a missing list throws here.
                    shareToChats(uuids!!, names!!)
                }
                else->{}
            }
        }
    }

    override fun onBackPressed() {
        // When opened from a link, back starts HomeActivity flagged isLinkLaunch and finishes,
        // instead of the default back behaviour.
        if (fromLinkLaunch) {
            startActivity(Intent(this, HomeActivity::class.java).putExtra("isLinkLaunch", true))
            finish()
            return
        }
        super.onBackPressed()
    }

    @OnClick(R.id.iv_back, 2131366969, R.id.iv_up, R.id.iv_comment, R.id.iv_share, R.id.iv_more, R.id.tv_gift,
        2131365764, R.id.iv_gift, R.id.tv_del, 2131367453, 2131362137)
    override fun onClick(view: View?) {
        val id = view?.id
        if (id == com.gartero.chat.R.id.btn_submit){
            startActivityForResult(Intent(this, VipCenterActivity::class.java), 4233)
        }else if (id == R.id.iv_back){
            if (fromLinkLaunch){
                startActivity(Intent(this, HomeActivity::class.java).putExtra("isLinkLaunch",true))
            }
            finish()
        }else if (id == R.id.tv_to_reply){
            if (ChatUiUtils.ensureRealNameAuth(this)) {
                startActivityForResult(Intent(this, CommentDialogActivity::class.java)
                    .putExtra("text",commentTarget)
                    .putExtra("path",commentContent),2456
                )
            }
        }else if (id == R.id.iv_up){//评论列表滚动到顶部
            commentFragment?.scrollToTop()
        }else if (id == R.id.iv_comment){
            handleMessage2(5)
        }else if (id == R.id.tv_del){
            handleMessage2(9)
        }else if (id == R.id.iv_share){
            getSharePop().show()
        }else if(id == R.id.iv_nursing_share){
            handleMessage2(2)
        }else if (id == R.id.iv_zz_attent){
            handleMessage2(10)
        }else if (id == R.id.iv_like){
            showLikePopup()
        }else if (id == R.id.tv_like){
            showLikePopup()
        }else if (id == R.id.ll_zz){ // 圈子信息
            // Classes 2, 3, 6 and 7 are passed through as the mark; any other value, null
            // included, becomes "3".
            val mark = when(entity.classes){
                "2", "3", "6", "7"->entity.classes
                else->"3"
            }
            startActivity(Intent(this, ZzDetailV2Activity::class.java)
                .putExtra("cycleId",entity.cycleId)
                .putExtra("mark",mark)
            )
        }else if (id == R.id.iv_more){ // 点击更多
            // The author gets a delete confirmation. Others must pass real-name auth, then see the
            // admin popup when logged in, otherwise the more popup.
            if (TextUtils.equals(entity.uuid, UserInfo.getInstance().uuid)){
                ChatUiUtils.showDeleteCommentDialog(this@NewsDetailActivity, object : DialogOptCallback {
                    override fun onNegtiveAction() {}

                    override fun onPositiveAction() {
                        dispatchV1()
                    }
                })
            } else {
                if (ChatUiUtils.ensureRealNameAuth(this)) {
                    if (BaseApplication.getInstance().isLoggedIn) {
                        showAdminPopup()
                    } else {
                        showMorePopup()
                    }
                }
            }
        }else if (id == com.gartero.chat.R.id.iv_avatar){
            startActivity(Intent(this, FriendCircleV2Activity::class.java).putExtra("uuid", entity.uuid))
        }else if (id == R.id.v_author_info){
            startActivity(Intent(this, FriendCircleV2Activity::class.java).putExtra("uuid", entity.uuid))
        }else if (id == R.id.iv_sort){ // 评论排序
            showSortPopup()
        }else if (id == R.id.tv_groups_hint){
            adapter?.run {
                // Opens the activity currently shown by rvActive, with the current user's uuid in
                // the query.
                val item = getItem(binding.rvActive.index)
                val url = "${ApiUrls.getH5Host()}/pages/activity/event_details/eventDetails?no=${item.no}&uuid=${UserInfo.getInstance().uuid}"
                startActivity(Intent(this@NewsDetailActivity, MyWebViewActivity::class.java)
                    .putExtra("title", "${entity.cycleName} ${item.title}")
                    .putExtra("url", url))
            }
        }else if (id == R.id.ll_mcase_praise || id == 2131365764){
            // The ticket hint is hidden on the first tap whether or not the praise is sent.
            if (binding.ivMcaseTicketHint.visibility == View.VISIBLE){ binding.ivMcaseTicketHint.visibility = View.GONE }
            // Praise is ignored while isStep is 1, and trample while isLikes is 1, so one choice
            // blocks the other.
            if (entity.isStep != 1){
                handleMessage2(5)
            }
        }else if (id == R.id.ll_mcase_trample){
            if (entity.isLikes != 1){
                handleMessage2(17) // 不是点赞者，才可以点赞
            }
        }else if (id == R.id.tv_gift){ // 病例赠送
            // The first tap hides both gift hints and stores false under news_mcase_gift_hint.
            if (findViewById<TextView>(R.id.tv_gift_hint).visibility == View.VISIBLE){
                findViewById<TextView>(R.id.tv_gift_hint).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_gift_hint).visibility = View.GONE
                PrefUtils.putBoolean2("news_mcase_gift_hint",false)
            }
            // hasDs is set from the current medicalCases before every show, so it tracks the
            // latest list.
            getMcaseGiftPop().hasDs = !(medicalCases.isNullOrEmpty())
            getMcaseGiftPop().show()
        }else if (id == R.id.iv_gift){
            if (findViewById<TextView>(R.id.tv_gift_hint).visibility == View.VISIBLE){
                findViewById<TextView>(R.id.tv_gift_hint).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_gift_hint).visibility = View.GONE
                PrefUtils.putBoolean2("news_mcase_gift_hint",false)
            }
        }else if (id == R.id.rv_medical_text){
            fenraLiaAdapter?.run {
                // The text list opens the case shown by autoPollTwo, and the image list below the
                // one shown by autoPollOne.
                val item = getItem(binding.autoPollTwo.index)
                startActivity(Intent(this@NewsDetailActivity, FenraLiaCompDetailActivity::class.java)
                    .putExtra("matchId", item.id.toString()))
            }
        }else if (id == R.id.rv_medical_img){
            fenraLiaAdapter?.run {
                val item = getItem(binding.autoPollOne.index)
                startActivity(Intent(this@NewsDetailActivity, FenraLiaCompDetailActivity::class.java)
                    .putExtra("matchId", item.id.toString()))
            }
        }
    }

    // 评论增删后同步评论数
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onComment(event: CommentEvent) {
        // Only events for the news shown here change the count. Type 0 is a removal and any other
        // type is an addition.
        if (TextUtils.equals(entity.newsId, event.newsId)){
            var count = entity.commentCount
            if (event.type == 0){
                // Clamped so a removal never drives the count below zero.
                if (count > 0)count -= 1
            }else{
                count += 1
            }
            entity.commentCount = count
            updateCommentCount()
        }
    }

    /**
     * Landscape clears the forced-not-fullscreen flag before setting fullscreen, and portrait does
     * the reverse, so the two flags are never set together.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The static selection is cleared and nulled so a later screen does not reuse this
        // screen's choices.
        val selectedContacts = FriendSelectActivity.selectedContacts
        if (selectedContacts != null){
            selectedContacts.clear()
            FriendSelectActivity.selectedContacts = null
        }
        detailSubscription?.dispose()
        authCallback?.dispose()
        // The auto-scrolling lists are stopped and the web view destroyed before
        // super.onDestroy().
        binding.rvActive.stop()
        binding.autoPollOne.stop()
        binding.autoPollTwo.stop()
        if (binding.webContent != null) binding.webContent.destroy()
        super.onDestroy()
    }
}
