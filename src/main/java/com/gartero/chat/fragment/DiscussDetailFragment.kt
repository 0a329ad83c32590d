/*
 * Shows one discussion task as a list: a header with the task title, countdown status, team card
 * and patient line, then the task's options with their images attached, plus an optional
 * auto-scrolling strip of linked cases. The host must call setData before initData runs, because
 * initData builds the adapter and then reads the stored task, options and images once. The
 * countdown is driven by refreshCountdown, which either stops or starts a 30-second main-thread
 * timer; onPause disposes it and onResume checks it again. setCaseList can only show the strip
 * after the header exists, since pollRecycler is found inside the header view.
 */
package com.gartero.chat.fragment

import app.clinic.ContentNode
import android.content.Intent
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.gartero.chat.R
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity
import com.gartero.chat.activity.mdt.TeamDetailV2Activity
import com.gartero.chat.adapter.DiscussDetailAdapter
import com.gartero.chat.adapter.FenraLiaLoopAdapter2
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.MdtOrderImageEntity
import com.gartero.chat.entity.MdtTaskEntity
import com.gartero.chat.entity.MdtTaskOptionEntity
import com.gartero.chat.entity.FenraLiaCompEntity
import com.gartero.chat.entity.event.DiscussEvent
import com.gartero.chat.utils.ChatUiUtils
import com.gartero.chat.utils.GlideImageEngine.RoundCropTransform
import com.gartero.chat.widget.AutoPollRecyclerView
import com.gartero.chat.widget.ScrollSpeedLinearLayoutManger
import kotlinx.android.synthetic.main.layout_recycle.*
import com.bumptech.glide.request.RequestOptions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class DiscussDetailFragment: BaseFragment2() {
    /**
     * Written only by setData and read once when initData builds the rows, so a later setData call
     * does not redraw anything by itself.
     */
    private var task: MdtTaskEntity? = null
    private var options: List<MdtTaskOptionEntity>? = null
    private var images: List<MdtOrderImageEntity>? = null
    private var hidePatient: Boolean = false
    /**
     * Created in initRecycler; before that every optionAdapter?. call in this class does nothing.
     */
    var optionAdapter: DiscussDetailAdapter? = null
    /**
     * These three views come from the header inflated in buildHeader and stay null when there is
     * no task.
     */
    private var pollRecycler: AutoPollRecyclerView? = null
    private var caseView: TextView? = null
    private var statusView: TextView? = null
    /**
     * Holds the running countdown timer; every dispose also sets it to null, and startTimer checks
     * it so a second timer is never started alongside the first.
     */
    private var refreshDisposable: Disposable? = null
    override fun getLayoutId(): Int = R.layout.layout_recycle

    override fun initData() {
        // initRecycler must come first because buildHeader and bindOptions both go through
        // optionAdapter.
        initRecycler()
        bindOptions()
    }
    /**
     * The header is added before the empty-options check, so a task with no options still shows
     * its header.
     */
    private fun bindOptions() {
        buildHeader()
        if (options == null || options!!.isEmpty()) return
        if (images != null && images!!.isNotEmpty()) {
            // Group the uploaded images by the option they belong to
            val map = ArrayMap<String?, MutableList<ContentNode>?>()
            for (img in images!!) {
                val detailId = img.detailId
                if (map.containsKey(detailId)) {
                    map[detailId]?.add(img)
                } else {
                    map[detailId] = mutableListOf(img)
                }
            }
            // Options whose id matches no detailId get null from the map. Example: images with
            // detailIds a, a, b and options a and c give option a two images and option c null.
            for (option in options!!) {
                option.setMyImgs(map[option.getId()])
            }
        }

        // The adapter also gets a mutable copy of every image, not only the grouped ones; with
        // null images imageList becomes null.
        optionAdapter?.setList(options)
        optionAdapter?.imageList = images?.toMutableList()

    }


    /**
     * Must run before initData; with options left null, bindOptions stops after the header and the
     * adapter list is never set.
     */
    fun setData(task: MdtTaskEntity?, options: List<MdtTaskOptionEntity>?=null, images: List<MdtOrderImageEntity>?=null, hidePatient: Boolean){
        this.task = task
        this.options = options
        this.images = images
        this.hidePatient = hidePatient
    }
    /**
     * Marks the task ended locally: status 0 and endTime set to now in epoch seconds, then redraws
     * the status and stops the timer. Does nothing when there is no task.
     */
    fun finishDiscussion() {
        task?.let {
            it.status = 0
            it.endTime = System.currentTimeMillis() / 1000
            ChatUiUtils.updateMdtCountdown(it, statusView)
            refreshDisposable?.dispose()
            refreshDisposable = null
        }
    }

    /**
     * Runs only when task is non-null; the inflated view is added as the adapter's header and its
     * views are kept in fields for the countdown and the case strip. It also calls
     * refreshCountdown, which may start the timer.
     */
    private fun buildHeader() {
        task?.run {
            val headView = LayoutInflater.from(getHostActivity()).inflate(R.layout.view_discuss_detail_head, null)
            pollRecycler = headView.findViewById(R.id.loop_recycler)
            caseView   = headView.findViewById<TextView>(R.id.tv_mcase_title)
            caseView?.setOnClickListener { onCaseClick(it) }
            headView.findViewById<TextView>(R.id.tv_title).run {
                // Type 0 gets the ic_mdt_label_gk icon and any other type gets ic_mdt_label_nb;
                // the title is appended after a space.
                text = if (type == 0) ChatUiUtils.createIconSpan(getHostActivity(), R.drawable.ic_mdt_label_gk)
                       else ChatUiUtils.createIconSpan(getHostActivity(), R.drawable.ic_mdt_label_nb)
                append(" "+title)
            }
            statusView = headView.findViewById<TextView>(R.id.tv_mdt_status)
            refreshCountdown()
            Glide.with(getHostActivity()).load(R.drawable.ic_team_default).apply(RequestOptions.bitmapTransform(
                RoundCropTransform(getHostActivity(), 100))).into(headView.findViewById<ImageView>(R.id.iv_logo_item))
            headView.findViewById<TextView>(R.id.tv_name_item).text = teamName
            headView.findViewById<TextView>(R.id.tv_subject_item).text = "主治疾病："+teamSkill
            headView.findViewById<View>(R.id.cl_team).setOnClickListener { onTeamClick(it)}

            headView.findViewById<TextView>(R.id.tv_content).run {
                // With hidePatient the name is left out; sex 1 shows 男 and every other value shows
                // 女, followed by the age.
                text = if (!hidePatient) "患者信息："+name +"   "+(if (sex==1)"男" else "女") +"   "+age
                else "患者信息："+(if (sex==1)"男" else "女") +"   "+age
            }

            optionAdapter?.addHeaderView(headView)

        }

    }

    private fun initRecycler() {
        optionAdapter = DiscussDetailAdapter(getHostActivity())
        rv_recycle.run {
            layoutManager  = LinearLayoutManager(getHostActivity())
            adapter = optionAdapter
        }
    }
    private var caseAdapter: FenraLiaLoopAdapter2? = null
    /**
     * An empty list returns early and leaves the strip hidden. If the header was never built,
     * pollRecycler is null and only caseAdapter is stored. Auto-scrolling starts only with more
     * than one case, so a single case stays still.
     */
    fun setCaseList(list: MutableList<FenraLiaCompEntity>) {
        if (list.isEmpty()) return
        caseAdapter = FenraLiaLoopAdapter2(list.toMutableList())
        pollRecycler?.run {
            caseView?.visibility = View.VISIBLE
            visibility = View.VISIBLE
            ScrollSpeedLinearLayoutManger(getHostActivity()).also {
                it.isSmoothScrollbarEnabled = true
                it.isAutoMeasureEnabled = true
                layoutManager = it
            }
            setHasFixedSize(true)
            adapter = caseAdapter
            if (list.size > 1) start()
        }
    }

    private fun onCaseClick(view: View) {
        caseAdapter?.run {
            // The case is chosen by the index pollRecycler reports, falling back to 0 when the
            // strip or its index is null.
            val item = getItem(pollRecycler?.index?:0)
            startActivity(
                Intent(getHostActivity(), FenraLiaCompDetailActivity::class.java)
                    .putExtra("matchId", item.id.toString())
            )
        }


    }
    /**
     * Sends the task's consultId under the key groupId, and its orderId; both are null when there
     * is no task.
     */
    fun onTeamClick(view: View?){
       startActivity(Intent(getHostActivity(), TeamDetailV2Activity::class.java)
           .putExtra("groupId",task?.consultId)
           .putExtra("orderId",task?.orderId)
       )
    }
    /**
     * A true result from updateMdtCountdown stops the timer; false calls startTimer, which does
     * nothing if a timer already runs. So after a pause, onResume starts ticking again only while
     * the countdown is unfinished.
     */
    private fun refreshCountdown() {
        task?.let {
            if (ChatUiUtils.updateMdtCountdown(it, statusView)) {
                refreshDisposable?.dispose()
                refreshDisposable = null
            } else {
                startTimer()
            }
        }
    }
    private fun startTimer() {
        if (refreshDisposable != null) return
        // The first tick arrives after 30 seconds, not at once; the immediate render comes from
        // the direct updateMdtCountdown call. Ticks are moved to the main thread because they
        // update views.
        refreshDisposable = Observable.interval(30, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onRefreshTick(it) }
    }
    private fun onRefreshTick(tick: Long) {
        refreshCountdown()
        // Both sides are epoch seconds, matching the endTime that finishDiscussion writes; with no
        // task the right side is 0, so the check passes.
        if (System.currentTimeMillis() / 1000 >= (task?.endTime ?: 0L)) {
            org.greenrobot.eventbus.EventBus.getDefault().post(DiscussEvent())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onPause() {
        super.onPause()
        // Ticks stop while the fragment is paused; onResume calls refreshCountdown to decide
        // whether to restart them.
        refreshDisposable?.dispose()
        refreshDisposable = null
    }
    override fun onResume() {
        super.onResume()
        refreshCountdown()
    }
}
