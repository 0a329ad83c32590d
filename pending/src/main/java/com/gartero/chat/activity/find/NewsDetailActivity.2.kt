package com.gartero.chat.activity.find

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.common.ImageGalleryActivity
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity
import com.gartero.chat.activity.common.VideoPreviewActivity
import com.gartero.chat.activity.contact.FriendSelectActivity
import com.gartero.chat.activity.contact.GroupDiskFileActivity
import com.gartero.chat.adapter.NewsAccessoryAdapter
import com.gartero.chat.app.partial.BaseRefreshActivity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.entity.StartLikeEntity
import com.gartero.chat.entity.event.DynamicEvent
import com.gartero.chat.fragment.CommentFragment
import com.gartero.chat.fragment.DynamicFragment
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ImageOptions
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.UmengShareHelper
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import app.clinic.FileRecord
import api.ApiUrls
import app.databinding.NewsDetailHeadBinding
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import auth.AuthCallback

/**
 * desc:图文详情
 */
class NewsDetailActivity : BaseRefreshActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: NewsDetailHeadBinding
    private lateinit var entity: NewsEntity
    var swipeRefreshLayout2: SwipeRefreshLayout? = null

    private var recyclerView: RecyclerView? = null
    var likeCountView: TextView? = null
    var countText: TextView? = null

    private var commentFragment: CommentFragment? = null

    private var hasLoaded = false
    private var authCallback: AuthCallback? = null
    private var page = 1
    var likeList: MutableList<StartLikeEntity>? = null
    private var dialog: Dialog? = null
    private var titleView: TextView? = null

    private var allStatusThree = false

    var sortOrder: String = "0"

    fun updateCollectState() {
        findViewById<TextView>(R.id.tv_collect).text = entity!!.cookCount.toString()
        // Only the value 1 counts as collected. The count above is set either way.
        if (entity!!.isCookies == 1) {

            findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_link_collected),
                null,
                null,
                null
            )
        } else {

            findViewById<TextView>(R.id.tv_collect).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_link_collect),
                null,
                null,
                null
            )
        }
    }

    fun bindNewsData() {
        loadNewsHtml()
        val glideRequest = Glide.with(this)
            .load(ApiUrls.getFullUrl(entity!!.headUrl))
            .placeholder(R.drawable.headimg)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
        glideRequest.into(binding.ivAvatar)
        // The tag shows only for pm from 1 to 10, both ends included.
        binding.ivTag.visibility =
            if (entity!!.pm in 1..10) View.VISIBLE else View.GONE
        //名字 时间 阅读数
        binding.tvNickName.text = entity.nickName
        binding.tvTime.text = entity!!.addTimeS
        binding.tvReadCount.text = entity!!.readCount.toString() + "阅读"
        binding.tvTitle.text = entity!!.title

        // Every bind posts the current entity, so a refresh reposts it.
        EventBus.getDefault().post(DynamicEvent(7, entity))

        if (entity.isNoteArticle || entity.isMdtArticle) {
            // INVISIBLE keeps the source line's space in the layout, unlike GONE.
            binding.tvSource.visibility = View.INVISIBLE
        } else {
            binding.tvSource.visibility = View.VISIBLE
            if (entity.isorginal == "1") {

                binding.tvSource.text =
                    "@本文由 " + entity.nickName + " 发布于示例平台，任何形式转载请联系作者"
            } else {

                // A null quote prints as an empty source name.
                binding.tvSource.text = "文章来源：" + (entity.quote
                    ?: "") + " " + "\n" + "本文转载自网络，如有侵权请联系作者删除"
            }

        }


        updateCommentCount()

        //判断机构服务号 专家号 组织
        var flag = false
        // The codes are compared as strings. Any other value leaves flag false, so the tag text
        // and follow button are left unchanged.
        when (entity!!.classes) {

            "2", "6", "7" -> { //服务号
                flag = true
                binding.ivXh.visibility = View.VISIBLE
                Glide.with(this)
                    .load(ApiUrls.getFullUrl(entity!!.logo))
                    .placeholder(R.drawable.img_jkh_default)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(binding.ivXh)
            }
            "3" -> { //组织号
                flag = true
                binding.ivZz.visibility = View.VISIBLE
                Glide.with(this)
                    .load(ApiUrls.getFullUrl(entity!!.logo))
                    .apply(
                        ImageOptions.roundedBorder(
                            6,
                            1f,
                            Color.parseColor("#E5E5E5"),
                            R.drawable.img_zz_default
                        )
                    )
                    .into(binding.ivZz)
            }
        }
        if (flag) {
            binding.tvTag.text = entity.cycleName
            updateFollowState()
        }

        refreshGiftVisibility()

        updateLikeCount()

        showAuthInfo()

        setupImageList()

        // 初始化收藏标签状态
        updateCollectState()
    }

    /**
     * 更新点赞踩状态
     */
    fun updateLikeState() {
        // This label shows the trample count, not a group hint.
        binding.tvGroupsHint.text = entity.stepCount.toString()

        // In this mode the label shows "+1" or "投票" in place of the like count.
        if (allStatusThree) {
            if (entity.isLikes == 1) {
                binding.tvName.text = "+1"
            } else {
                binding.tvName.text = "投票"
            }
        } else {
            binding.tvName.text = entity.likesCount.toString()
        }

        // Praise wins over trample: while isLikes is 1, the trample icon stays off even if isStep
        // is 1.
        if (entity.isLikes == 1) {

            binding.ivMcasePraise.setImageResource(R.drawable.ic_mcase_praise_on)
            binding.ivMcaseTrample.setImageResource(R.drawable.ic_mcase_trample_off)
            findViewById<TextView>(R.id.tv_float_praise).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_detail_like_on), null, null, null
            )
        } else {

            binding.ivMcasePraise.setImageResource(R.drawable.ic_mcase_praise_off)
            if (entity.isStep == 1) {
                binding.ivMcaseTrample.setImageResource(R.drawable.ic_mcase_trample_on)
            } else {
                binding.ivMcaseTrample.setImageResource(R.drawable.ic_mcase_trample_off)
            }

            findViewById<TextView>(R.id.tv_float_praise).setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, R.drawable.ic_detail_like), null, null, null
            )
        }
    }

    fun updateFollowState() {
        // Only the value 1 gets the followed look; any other value shows the add button.
        if (entity.isLike == 1) {
            binding.ivZzAttent.setBackgroundResource(R.drawable.shape_gray_f5_round_solid)
            binding.ivZzAttent.setImageResource(R.drawable.ic_gray_correct)
        } else {
            binding.ivZzAttent.setBackgroundResource(R.drawable.shape_blue_7671f8)
            binding.ivZzAttent.setImageResource(R.drawable.ic_white_add)
        }
    }

    fun createEmptyView(): View {
        // recyclerView must already have a parent; otherwise the cast to ViewGroup throws.
        val view = layoutInflater.inflate(R.layout.layout_empty, recyclerView?.parent as ViewGroup, false)
        val errorMessage = view.findViewById<TextView>(R.id.errorMessage)
        return view
    }

    fun shareNews(platform: SHARE_MEDIA) {
        // The listener is set before shareLink so the result of this share reaches it.
        UmengShareHelper.setListener(object : UmengShareHelper.ShareCallback {
            override fun onFinish(success: Boolean, msg: String) {

                ToastUtils.show(application, msg)
                // The view is reported whether or not the share succeeded.
                DynamicFragment.reportNewsView(this@NewsDetailActivity, entity.newsId)
            }
        })
        // A fixed logo image is used when bgimg is null or empty.
        val img = if (entity.bgimg.isNullOrEmpty()) UMImage(
            this,
            "https://static.example/imlogo/wx_xwz.png"
        ) else UMImage(this, ApiUrls.getFullUrl(entity.bgimg))
        val title = entity.title
        var content: String? = StringUtils.toText(entity.newsInfo)
        // The title falls back to the plain text of the body. It is chosen before the default text
        // below is filled in, so an empty title with an empty body still shares an empty title.
        val finalTitle = if (TextUtils.isEmpty(title)) content else title
        if (TextUtils.isEmpty(content)) {
            content = "来自 ${entity.cycleName} 医友的最新分享，快来围观吧"
        }
        val shareLinkUrl = ApiUrls.getArticleDetailUrl(entity.newsId)
        UmengShareHelper.shareLink(
            shareLinkUrl,
            finalTitle,
            content,
            img,
            platform,
            this@NewsDetailActivity)

    }

    fun selectFriend() {
        var intent = FriendSelectActivity.newIntent(this, null)
        // Results for this screen come back under 4177, so this code must match the result
        // handling.
        startActivityForResult(intent, 4177)
    }

    fun shareToBusinessGroups() {
        val intent = Intent(this, ShareToMyBusinessGroupsActivity::class.java)
        // Results for this screen come back under 4178, so this code must differ from the friend
        // picker's.
        startActivityForResult(intent, 4178)
    }

    companion object {


        /**
         * 查看文件
         */
        @JvmStatic
        fun onItemClick(
            activity: NewsDetailActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {

            // This cast throws if the list uses any adapter other than NewsAccessoryAdapter.
            val adapter = adapter as NewsAccessoryAdapter
            val curNode = adapter.getItem(position)
            val imgUrl = curNode.imgUrl
            // An empty url stops here, before the file type is checked.
            if (imgUrl.isEmpty()) {
                ToastUtils.show(
                    activity.applicationContext,
                    "系统开小差了，请稍候再试"
                )
                return

            }
            val fileTypeCode = ChatUiUtils.getFileTypeCode(imgUrl)
            when (fileTypeCode) {

                // 视频
                68 -> {
                    val intent = Intent(activity, VideoPreviewActivity::class.java)
                    // The video url is also passed as its own thumbnail.
                    intent.putExtra("url", imgUrl)
                    intent.putExtra("autoPlay", true)
                    intent.putExtra("thumbUrl", imgUrl)
                    activity.startActivity(intent)
                }
                // 图片
                67 -> {

                    //查看图片
                    val imgs = ArrayList<String>()
                    // A one-item list opened at position 0 shows just this image.
                    imgs.add(imgUrl)
                    activity.startActivity(
                        Intent(
                            activity,
                            ImageGalleryActivity::class.java
                        ).putExtra("list", imgs).putExtra(
                            "position",
                            0
                        )
                    )
                }
                else -> {

                    // Construct OSS file object
                    val entity = FileRecord()


                    val list = imgUrl.split("aliyuncs.com/")
                    // Fewer than two pieces means the marker is absent, so no path can be built
                    // and no file screen opens.
                    if (list.size < 2) {
                        ToastUtils.show(
                            activity.applicationContext,
                            "不是OSS文件, 请联系技术处理"
                        )
                        return
                    }

                    entity.orgialName = curNode.name
                    // The parent is fixed to "active" for every file opened from here.
                    entity.parent = "active"
                    entity.filePath = list[1]


                    entity.sizeStr = curNode.size

                    activity.startActivity(
                        Intent(
                            activity,
                            GroupDiskFileActivity::class.java
                        )
                            .putExtra("entity", entity)
                    )
                }
            }

        }
    }
}
