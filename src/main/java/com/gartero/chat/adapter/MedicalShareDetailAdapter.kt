/*
 * Shows the detail body of a shared article as one row, backed by a single placeholder string so
 * the list holds exactly one item. convert caches its holder, and the methods that refresh votes,
 * the banner, the case block or the comment count reach views through that holder, doing nothing
 * until the row is bound once. setData swaps the article and case list and triggers a rebind. That
 * rebind reruns case layout, the vote view and question binding. Clicks go to the owning activity.
 */
package com.gartero.chat.adapter

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bigkoo.convenientbanner.ConvenientBanner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.MedicalShareDetailTwoActivity
import com.gartero.chat.activity.mcase.entity.QuestionEntity
import com.gartero.chat.entity.AdEntity
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.entity.NewsEntity
import com.gartero.chat.utils.PrefUtils
import com.gartero.chat.utils.StringUtils
import com.gartero.chat.widget.VerticalImageSpan
import app.bannerholder.AdBannerHolder
import app.main.AdJumper

/**
 * 投票文章
 */
class MedicalShareDetailAdapter(
    val activity: MedicalShareDetailTwoActivity,var newsEntity: NewsEntity?, var question:QuestionEntity?
) : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_case_share_detail_center, mutableListOf("")) {

    var caseList:List<FenraLiaCompEntity>?=null

    var hasVoted=false

    /**
     * Holder of the only row, set on each bind and read by every update method.
     */
    var cachedHolder:BaseViewHolder?=null

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_time,newsEntity?.addTimeS)
        // A null article or read count falls back to 0 before formatting.
        holder.setText(R.id.tv_read_count_item, StringUtils.formatCount(newsEntity?.readCount?:0)+"人阅读")
        cachedHolder=holder
        holder.getView<TextView>(R.id.tv_share_text_detail).setOnClickListener(activity)
        holder.getView<TextView>(R.id.tv_sort).setOnClickListener(activity)
        holder.getView<View>(R.id.cl_ques).setOnClickListener(activity)
        updateCaseLayout()
        refreshPraiseView()
        bindQuestion(holder)
    }

    fun refreshPraiseView(){
        val holder=cachedHolder?:return
        val tvDislike = holder.getView<TextView>(R.id.tv_mcase_trample)
        val tvLike= holder.getView<TextView>(R.id.tv_mcase_praise)
        val ivDislike = holder.getView<ImageView>(R.id.iv_mcase_trample)
        val ivLike= holder.getView<ImageView>(R.id.iv_mcase_praise)
        tvDislike.text= newsEntity?.stepCount.toString()
        // After a vote the like label shows +1 for a liked article or a fixed vote label
        // otherwise; before a vote it shows the like count.
        if(hasVoted){
            if(newsEntity?.isLikes==1){
                tvLike.text="+1"
            }else{
                tvLike.text="投票"
            }
        }else{
            tvLike.text= newsEntity?.likesCount.toString()
        }
        // A like forces the dislike icon off regardless of isStep; only without a like does isStep
        // choose the dislike icon.
        if (newsEntity?.isLikes==1){
            ivLike.setImageResource(R.drawable.ic_mcase_praise_on)
            ivDislike.setImageResource(R.drawable.ic_mcase_trample_off)
        }else{
            ivLike.setImageResource(R.drawable.ic_mcase_praise_off)
            if (newsEntity?.isStep==1){
                ivDislike.setImageResource(R.drawable.ic_mcase_trample_on)
            }else{
                ivDislike.setImageResource(R.drawable.ic_mcase_trample_off)
            }
        }
    }

    fun getTicketHintView()= cachedHolder?.getView<View>(R.id.iv_mcase_ticket_hint)

    fun getShareTextView()= cachedHolder?.getView<TextView>(R.id.tv_share_text_detail)

    fun getSortView()= cachedHolder?.getView<TextView>(R.id.tv_sort)

    /**
     * Returns without changes for a null or empty list, or before the first bind, leaving the
     * banner view untouched.
     */
    fun setBanner(imgList: List<AdEntity>?){
        if (imgList.isNullOrEmpty()){
            return
        }
        val holder=cachedHolder?:return
        val convenientBanner=holder.getView<ConvenientBanner<AdEntity>>(R.id.banner_detail)
        convenientBanner.setPages({
            AdBannerHolder()
        }, imgList)
        convenientBanner.setVisibility(View.VISIBLE)
        convenientBanner.setOnItemClickListener({
            AdJumper.openAd(activity, imgList[it])
        })
        // The indicator, manual swiping, looping and auto-turning every 4000 ms with an 800 ms
        // scroll are set up only when there is more than one image.
        if (imgList.size >1) {
            convenientBanner.setPageIndicator(
                intArrayOf(R.drawable.indicator_point_nomal, R.drawable.indicator_point_select)
            )
            convenientBanner.setManualPageable(true)
            convenientBanner.setCanLoop(true)
            convenientBanner.setScrollDuration(800)
            convenientBanner.startTurning(4000)
        }
    }


    fun updateCaseLayout(){
        val holder=cachedHolder?:return
        val clCase=holder.getView<ConstraintLayout>(R.id.cl_mcase)
        val caseComp=holder.getView<LinearLayout>(R.id.ll_mcase_praise)
        val caseTrample=holder.getView<LinearLayout>(R.id.ll_mcase_trample)
        // The case block and its vote clicks appear only when caseList has entries.
        if (caseList.isNullOrEmpty()){
            clCase.visibility=View.GONE
        }else{
            clCase.visibility=View.VISIBLE
            caseComp.setOnClickListener(activity)
            caseTrample.setOnClickListener(activity)
            // The ticket hint preference defaults to true and is cleared the first time the hint
            // is shown, so the hint appears once until that preference is reset.
            val showTips=PrefUtils.getBoolean2("news_mcase_ticket_hint",true)
            if (showTips){
                PrefUtils.putBoolean2("news_mcase_ticket_hint",false)
                holder.setGone(R.id.iv_mcase_ticket_hint,false)
            }
        }
    }

    fun bindQuestion(holder:BaseViewHolder){
        // The question block shows only when a question is set and the article's classes equals
        // 21.
        if (question!=null&&newsEntity?.classes=="21"){
            holder.setGone(R.id.cl_ques,false)
            // The two leading spaces let the icon span replace the first one while the second
            // separates it from the text; without a drawable, both spaces remain as plain text.
            val ss = SpannableString("  "+question?.noteInfo)
            val drawable = ContextCompat.getDrawable(activity,R.drawable.ic_ques_sign)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                val verticalImageSpan = VerticalImageSpan(drawable)
                ss.setSpan(verticalImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            holder.setText(R.id.tv_ques_title,ss)
        }else{
            holder.setGone(R.id.cl_ques,true)
        }
    }

    /**
     * Replaces both data sources and calls notifyDataSetChanged, so convert rebinds the row with
     * them.
     */
    fun setData(newEntity:NewsEntity,list:List<FenraLiaCompEntity>?){
        newsEntity=newEntity
        caseList=list
        // true when any case has a status other than "3"
        hasVoted=list!!.any {
            it.status!="3"
        }
        notifyDataSetChanged()
    }

    fun setCommentCount(count:Int){
        // Writes into the cached row directly, so it has no effect before the first bind.
        cachedHolder?.setText(R.id.tab_detail_comment_count,"评论($count)")
    }


}
