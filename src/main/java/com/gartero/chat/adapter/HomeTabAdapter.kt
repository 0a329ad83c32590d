/*
 * Binds each home menu entry to a grid cell that shows its name and a remote icon, then sends a
 * tap to a screen chosen by the entry's mark string. convert sets the title and loads the icon
 * through Glide from the full URL ApiUrls builds from imgUrl. It shows at most one of two badges
 * and installs a click listener that switches on mark. Several marks must first pass
 * ChatUiUtils.ensureRealNameAuth, and an unknown mark shows a toast. Mark "51" goes through
 * showJumpDialog, which asks for consent before AppJumpHelper opens a mini program for the current
 * user's uuid.
 */
package com.gartero.chat.adapter

import android.content.Intent
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import api.ApiUrls
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gartero.chat.R
import com.gartero.chat.activity.calculate.MedicalCalculateActivity
import com.gartero.chat.activity.common.MyWebViewActivity
import com.gartero.chat.activity.comp.CompListActivity
import com.gartero.chat.activity.drug.DrugActivity
import com.gartero.chat.activity.find.AllSearchActivity
import com.gartero.chat.activity.find.KsNewActivity
import com.gartero.chat.activity.find.MedicalInterviewActivity
import com.gartero.chat.activity.find.TopicsActivity
import com.gartero.chat.activity.find.XhNewActivity
import com.gartero.chat.activity.find.ZzNewActivity
import com.gartero.chat.activity.friend.ConsultExpertActivity
import com.gartero.chat.activity.guide.ClinicalGuideActivity
import com.gartero.chat.activity.guide.MedicalGuideActivity
import com.gartero.chat.activity.idea.WorkNoteListActivity
import com.gartero.chat.activity.ilink.ilinkCombinationActivity
import com.gartero.chat.activity.lctest.LcTestListActivity
import com.gartero.chat.activity.live.LiveMeetingActivity
import com.gartero.chat.activity.mcase.CaseChannelActivity
import com.gartero.chat.activity.mdt.DiscussListActivity
import com.gartero.chat.activity.moments.MomentsActivity
import com.gartero.chat.activity.patient.ClinicNumberActivity
import com.gartero.chat.activity.patient.FreeClinicSet2Activity
import com.gartero.chat.activity.patient.MyOrderActivity
import com.gartero.chat.activity.patient.PatientListNewV2Activity
import com.gartero.chat.activity.patient.PatientManageV2Activity
import com.gartero.chat.activity.patient.PatientManageV3Activity
import com.gartero.chat.activity.patient.SelectCreationMethodForPostNoticeActivity
import com.gartero.chat.activity.rw.RwChannelActivity
import com.gartero.chat.entity.HomeTabEntity
import com.gartero.chat.entity.UserInfo
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.utils.ViewUtils
import com.gartero.chat.widget.CustomDialog
import app.main.AppJumpHelper

/**
 * Keeps the host FragmentActivity as the one context for Glide loads, startActivity calls and the
 * dialog. The optional data list is passed straight to BaseQuickAdapter, so a null list simply
 * starts the adapter empty.
 */
class HomeTabAdapter(
    private val mContext: FragmentActivity,
    private val itemWidth: Int,
    data: MutableList<HomeTabEntity>? = null
) : BaseQuickAdapter<HomeTabEntity, BaseViewHolder>(R.layout.item_home_menu, data) {

    /**
     * Called for every bind of a recycled holder, so each branch below sets both badge views and
     * replaces the click listener rather than relying on what the view showed before.
     */
    override fun convert(holder: BaseViewHolder, item: HomeTabEntity) {

        holder.setText(R.id.tv_title_item, item.name)
        val headImageView: ImageView = holder.getView(R.id.iv_logo_item)

        Glide.with(mContext)
            .load(ApiUrls.getFullUrl(item.imgUrl))
            .into(headImageView)


        // Badge rule: mark "18" with msgNum above 0 shows the red dot, and mark "50" with msgNum
        // above 0 shows the live tip instead. Any other case, including msgNum 0 or negative,
        // hides both. For example, mark "50" with msgNum 3 leaves iv_live_tip visible and
        // v_red_dot_num gone. Setting both views in every branch keeps a recycled cell from
        // keeping the previous item's badge.
        if (listOf("18").contains(item.mark) && item.msgNum > 0) {
            holder.setGone(R.id.v_red_dot_num, false)
            holder.setGone(R.id.iv_live_tip, true)
        } else if (listOf("50").contains(item.mark) && item.msgNum > 0) {
            holder.setGone(R.id.iv_live_tip, false)
            holder.setGone(R.id.v_red_dot_num, true)
        }else{
            holder.setGone(R.id.v_red_dot_num, true)
            holder.setGone(R.id.iv_live_tip, true)
        }

        // The lambda captures this bind's item, so after recycling a tap always acts on the entry
        // currently shown. Each mark is a distinct constant, so branch order has no effect.
        holder.itemView.setOnClickListener {
            when (item.mark) {
                "1" -> {
                    mContext.startActivity(Intent(mContext, TopicsActivity::class.java))
                }
                "2" -> {
                    // Marks "2" and "7" open the same activity, and the two are told apart only by
                    // the "mark" extra passed along.
                    mContext.startActivity(
                        Intent(mContext, XhNewActivity::class.java)
                            .putExtra("mark", "2")
                    )
                }
                "3" -> {
                    mContext.startActivity(Intent(mContext, ZzNewActivity::class.java))
                }
                // 患者管理
                "4" -> {
                    mContext.startActivity(Intent(mContext, PatientManageV2Activity::class.java))
                }
                "5" -> {
                    mContext.startActivity(Intent(mContext, RwChannelActivity::class.java))
                }
                "6" -> {
                    mContext.startActivity(Intent(mContext, KsNewActivity::class.java))
                }
                "7" -> {
                    mContext.startActivity(
                        Intent(mContext, XhNewActivity::class.java)
                            .putExtra("mark", "7")
                    )
                }
                "8" -> {
                    // AllSearchActivity also receives its mark, "8", as an extra.
                    mContext.startActivity(
                        Intent(mContext, AllSearchActivity::class.java)
                            .putExtra("mark","8")
                    )
                }
                "9" -> {
                    mContext.startActivity(Intent(mContext, CaseChannelActivity::class.java))
                }
                "27" -> {
                    mContext.startActivity(Intent(mContext, LcTestListActivity::class.java))
                }
                "28" -> {
                    mContext.startActivity(Intent(mContext, ilinkCombinationActivity::class.java))
                }
                // 免费义诊
                "29" -> {
                    // Gated entry: when ensureRealNameAuth returns false, the lambda returns early
                    // and no activity is started here. The same gate guards marks 29, 30, 31, 32,
                    // 33, 36, 13 and 11.
                    if (!ChatUiUtils.ensureRealNameAuth(mContext)) return@setOnClickListener
                    mContext.startActivity(Intent(mContext, FreeClinicSet2Activity::class.java))
                }
                "30" -> {
                    if (!ChatUiUtils.ensureRealNameAuth(mContext)) return@setOnClickListener
                    mContext.startActivity(Intent(mContext, MyOrderActivity::class.java))
                }
                // 患者管理
                "31" -> {
                    if (!ChatUiUtils.ensureRealNameAuth(mContext)) return@setOnClickListener
                    mContext.startActivity(Intent(mContext, PatientManageV3Activity::class.java))
                }
                "32" -> {
                    if (!ChatUiUtils.ensureRealNameAuth(mContext)) return@setOnClickListener
                    mContext.startActivity(Intent(mContext, PatientListNewV2Activity::class.java))
                }
                "33" -> {
                    if (!ChatUiUtils.ensureRealNameAuth(mContext)) return@setOnClickListener
                    mContext.startActivity(Intent(mContext, SelectCreationMethodForPostNoticeActivity::class.java))

                }
                "35" -> {
                    // Opens a posting sheet instead of an activity, passing 1 and the current
                    // user's auth type through unchanged.
                    ChatUiUtils.showPostContentSheetWithLink(mContext, 1, UserInfo.getInstance().getAuthType())
                }
                "36" -> {
                    if (!ChatUiUtils.ensureRealNameAuth(mContext)) return@setOnClickListener
                    // ClinicNumberActivity is started with the extra "type" set to "2".
                    mContext.startActivity(Intent(mContext, ClinicNumberActivity::class.java).putExtra("type", "2"))
                }
                "37" -> {
                    ViewUtils.openCustomerService(mContext)
                }
                "38" -> {
                    mContext.startActivity(Intent(mContext, MedicalGuideActivity::class.java))
                }
                "97" -> {
                    mContext.startActivity(Intent(mContext, ConsultExpertActivity::class.java))
                }
                "98" -> {
                    ChatUiUtils.openPointsMall(mContext)
                }
                // 网页
                "99" -> {
                    // item.redirect goes into the "url" extra without any check here, so whatever
                    // the entry holds, null included, reaches the web screen.
                    mContext.startActivity(Intent(mContext, MyWebViewActivity::class.java).putExtra("url", item.redirect))
                }
                "51" -> {
                    // Does not navigate directly; the jump waits until the user confirms in the
                    // dialog.
                    showJumpDialog()

                }
                "50" -> {
                    mContext.startActivity(Intent(mContext, LiveMeetingActivity::class.java))
                }
                "18" -> {
                    mContext.startActivity(Intent(mContext, MomentsActivity::class.java))
                }
                "17" -> {
                    mContext.startActivity(Intent(mContext, DiscussListActivity::class.java))
                }
                "25" -> {
                    mContext.startActivity(Intent(mContext, MedicalCalculateActivity::class.java))
                }
                "21" -> {
                    mContext.startActivity(Intent(mContext, MedicalInterviewActivity::class.java))
                }
                "15" -> {
                    mContext.startActivity(Intent(mContext, DrugActivity::class.java))
                }
                "13" -> {
                    if (!ChatUiUtils.ensureRealNameAuth(mContext)) return@setOnClickListener
                    mContext.startActivity(Intent(mContext, ClinicalGuideActivity::class.java))
                }
                "11" -> {
                    if (!ChatUiUtils.ensureRealNameAuth(mContext)) return@setOnClickListener
                    mContext.startActivity(Intent(mContext, WorkNoteListActivity::class.java))
                }
                "10" -> {
                    mContext.startActivity(Intent(mContext, CompListActivity::class.java))
                }
                else -> {
                    // Any mark not listed above lands here and only shows a "coming soon" toast.
                    ToastUtils.show(mContext, "敬请期待")
                }
            }
        }
    }

    /**
     * Builds a two-button confirmation dialog. Both buttons dismiss it, and only the positive
     * button then calls AppJumpHelper. The uuid is read from UserInfo at tap time, not when the
     * dialog is built, and the dialog is closed before the jump call runs.
     */
    private fun showJumpDialog() {
        val customDialog = CustomDialog(mContext)
        customDialog.setMessage("即将跳转微信，以打开小程序，是否同意跳转？")
        customDialog.setTitle("提示")
        customDialog.setNegtive("取消")
        customDialog.setPositive("同意")
        customDialog.setOnClickBottomListener(object :
            CustomDialog.OnClickBottomListener {
            override fun onPositiveClick() {
                customDialog.dismiss()
                AppJumpHelper.openMiniProgramByDocId(
                    mContext,
                    UserInfo.getInstance().uuid
                )
            }

            override fun onNegtiveClick() {
                customDialog.dismiss()
            }
        })
        customDialog.show()
    }

}
