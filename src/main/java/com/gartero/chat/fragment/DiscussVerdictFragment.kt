/*
 * Shows the verdict area of a discussion: either a status panel describing the user's part in the
 * talk, or the written conclusion once the discussion is over. The constructor values set the
 * starting state. updateTalkStatus and showConclusion later switch between the two views and
 * update the idTalked, canFinish and isFinish fields, which the status panel's click listener
 * reads. Every view method calls requireView, so it may only run after the fragment's view exists.
 */
package com.gartero.chat.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gartero.chat.R
import com.gartero.chat.activity.mdt.DiscussCreateActivity
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.event.DiscussEvent
import com.gartero.chat.utils.ChatUiUtils
import org.greenrobot.eventbus.EventBus

class DiscussVerdictFragment(
    private val star: String? = null,
    private val orderId: String? = null,
    private var idTalked: Boolean = false,
    private val isAdmin: Boolean = false,
    private val content: String? = null,
    private var canFinish: Boolean = false,
    private var isFinish: Boolean = false,
) : BaseFragment2() {

    var consultId: String? = null
    var teamName: String? = null

    override fun getLayoutId() = R.layout.fragment_discuss_verdict

    override fun initView() {
        star?.let {
            // Puts four leading spaces before the star text; when star is null the hint keeps
            // whatever text the layout gives it.
            requireView().findViewById<TextView>(R.id.tv_hint).setText("    $it")
        }

        // The listener reads idTalked and canFinish when it is clicked, not when it is set up, so
        // later updateTalkStatus calls change which event is posted. Event 3 is posted only when
        // the user has talked and is an admin who can finish; every other case posts event 4.
        requireView().findViewById<ConstraintLayout>(R.id.cl_talk_status).setOnClickListener { v: View ->
                if (idTalked) {
                    if (isAdmin && canFinish) { // 可结束讨论
                        EventBus.getDefault().post(DiscussEvent(3))
                    } else {
                        EventBus.getDefault().post(DiscussEvent(4))
                    }
                } else { // 未发表意见
                    EventBus.getDefault().post(DiscussEvent(4))
                }
            }

        // Picks the starting view: the conclusion if the discussion is already finished, otherwise
        // the status panel.
        if (isFinish) {
            showConclusion(content)
        } else {
            updateTalkStatus(idTalked, canFinish)
        }
    }

    fun openCreateActivity() {
        // Nothing happens unless ensureRealNameAuth returns true for the host activity.
        if (ChatUiUtils.ensureRealNameAuth(
                getHostActivity()
            )
        ) {
            // The host activity is finished before the create screen starts. The screen receives
            // orderId and consultId/teamName, so those two public fields must be set before this
            // call.
            getHostActivity().finish()
            startActivity(
                Intent(
                    getHostActivity(),
                    DiscussCreateActivity::class.java
                ).putExtra("orderId", orderId)
                    .putExtra("consultId", consultId)
                    .putExtra("teamName", teamName)
            )
        }
    }

    /**
     * 只更新是否可结束讨论，发言状态保持不变
     */
    fun refreshTalkStatus(canFinish: Boolean) {
        // Because this goes through updateTalkStatus, it also clears isFinish and shows the status
        // panel again, even over a conclusion that is on screen.
        updateTalkStatus(idTalked, canFinish)
    }

    fun showConclusion(conclusion: String?) {
        isFinish = true
        requireView().findViewById<ConstraintLayout>(R.id.cl_talk_status).setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.tv_content).setVisibility(View.VISIBLE)
        requireView().findViewById<TextView>(R.id.tv_content).text =
            if (conclusion.isNullOrEmpty()) "未填写结论" else conclusion
    }

    /**
     * Sets one of three status texts. Talked, admin and finishable gives the closing prompt and
     * shows tv_talk_two. Talked in any other case gives the waiting text. Not talked gives the
     * invitation to join.
     */
    fun updateTalkStatus(idTalked: Boolean, canFinish: Boolean) {
        this.idTalked = idTalked
        this.canFinish = canFinish
        isFinish = false
        requireView().findViewById<ConstraintLayout>(R.id.cl_talk_status).setVisibility(View.VISIBLE)
        requireView().findViewById<TextView>(R.id.tv_content).setVisibility(View.GONE)
        if (idTalked) {
            if (isAdmin && canFinish) { // 可结束讨论
                requireView().findViewById<TextView>(R.id.tv_talk_status).text = "您可以发表总结意见结束讨论 >"
                requireView().findViewById<TextView>(R.id.tv_talk_two).setVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<TextView>(R.id.tv_talk_status).text = "您已发言，待队友讨论 >"
                requireView().findViewById<TextView>(R.id.tv_talk_two).setVisibility(View.GONE)
            }
        } else { // 未发表意见
            requireView().findViewById<TextView>(R.id.tv_talk_status).text = "您还未发表意见，请参与讨论吧 >"
            requireView().findViewById<TextView>(R.id.tv_talk_two).setVisibility(View.GONE)
        }
    }
}
