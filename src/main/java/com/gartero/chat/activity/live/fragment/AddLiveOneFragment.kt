/*
 * Form page inside AddMeetingLiveActivity for a meeting live entry. It collects a title, a link, a
 * start time from a wheel picker and at most one cover image shown in a three-column grid. Every
 * input change, picker confirmation, image pick or prefill from fillFromEntity ends in
 * updateSubmitButton, which enables the host's btn_submit only when all four are present. Picked
 * images arrive through onActivityResult. A prefilled image goes into the adapter's separate
 * remote list.
 */
package com.gartero.chat.activity.live.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.gartero.chat.R
import com.gartero.chat.activity.live.AddMeetingLiveActivity
import com.gartero.chat.adapter.PublishImgAdapter
import com.gartero.chat.adapter.PublishImgHelper
import com.gartero.chat.app.partial.BaseFragment2
import com.gartero.chat.entity.MeetingLiveEnity
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ScreenUtils
import com.gartero.chat.utils.addTextChangeListener
import app.clinic.ContentNode
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.JvmStatic

class AddLiveOneFragment : BaseFragment2(), PublishImgAdapter.OnOptEventListener {
    lateinit var mAdapter: PublishImgAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    /**
     * Builds the adapter before the text listeners exist, because each listener calls
     * updateSubmitButton, which reads the lateinit mAdapter.
     */
    override fun initView() {
        initImageList()
        requireView().findViewById<EditText>(R.id.et_title)
            .addTextChangeListener {
                updateSubmitButton()
            }

        requireView().findViewById<EditText>(R.id.et_link)
            .addTextChangeListener {
                updateSubmitButton()
            }
    }

    @OnClick(R.id.select_time)
    fun onClick(v: View) {
        if (v.id == R.id.select_time) {
            ScreenUtils.hideKeyboard(mActivity)
            showTimePicker()
        }
    }

    override fun onAddClicked() {
        PublishImgHelper.bindPublishImg(this@AddLiveOneFragment)
    }

    /**
     * The count and media arguments are not used; any selection change just re-runs the enable
     * check.
     */
    override fun onSelectionChanged(maxSelectNum: Int, localMedias: MutableList<LocalMedia?>?, adp: Int) {
        updateSubmitButton()
    }

    /**
     * Checks title, start time, link, then images, in that order, and disables btn_submit at the
     * first one that is missing. Text is trimmed, so whitespace-only input counts as empty. The
     * image check passes if either the locally picked list or the remote list has an entry. The
     * fragment must be attached to an AddMeetingLiveActivity, or the cast and !! throw.
     */
    fun updateSubmitButton() {
        if (TextUtils.isEmpty(
                requireView().findViewById<EditText>(R.id.et_title).getText().toString().trim()
            )) {
            (activity as AddMeetingLiveActivity?)!!.findViewById<Button>(R.id.btn_submit).setEnabled(false)
            return
        }
        if (TextUtils.isEmpty(
                requireView().findViewById<TextView>(R.id.select_time).getText().toString().trim()
            )) {
            (activity as AddMeetingLiveActivity?)!!.findViewById<Button>(R.id.btn_submit).setEnabled(false)
            return
        }
        if (TextUtils.isEmpty(
                requireView().findViewById<EditText>(R.id.et_link).getText().toString().trim()
            )) {
            (activity as AddMeetingLiveActivity?)!!.findViewById<Button>(R.id.btn_submit).setEnabled(false)
            return
        }
        if ((mAdapter.getData() == null || mAdapter.getData().size == 0) && (mAdapter.getRemoteData() == null || mAdapter.getRemoteData().size == 0)) {
            (activity as AddMeetingLiveActivity?)!!.findViewById<Button>(R.id.btn_submit).setEnabled(false)
            return
        }
        (activity as AddMeetingLiveActivity?)!!.findViewById<Button>(R.id.btn_submit).setEnabled(true)
    }

    /**
     * Prefills the form for editing; a null entity leaves the form untouched. startTime is
     * multiplied by 1000, so 1700000000 becomes 1700000000000 before formatting. An empty img
     * leaves the image list as it was rather than clearing it. Needs initView to have run, since
     * it uses requireView and mAdapter.
     */
    fun fillFromEntity(enity: MeetingLiveEnity?) {
        if (enity != null) {
            requireView().findViewById<EditText>(R.id.et_title).setText(enity.title)
            requireView().findViewById<TextView>(R.id.select_time).setText(
                DateUtils2.formatSlashDateTime(enity.startTime*1000)
            )
            requireView().findViewById<EditText>(R.id.et_link).setText(enity.videoUrl)
            if (!TextUtils.isEmpty(enity.img)) {
                val mediaList: MutableList<ContentNode> = ArrayList<ContentNode>()
                mediaList.add(ContentNode(enity.img))
                mAdapter.setRemoteImages(mediaList)
            }
            // select_time and the image list have no text listener, so the enable check is re-run
            // explicitly here.
            updateSubmitButton()
        }
    }

    fun initImageList() {
        // Built with a max count of 1. Registering this fragment as listener routes add taps to
        // onAddClicked and selection changes to onSelectionChanged.
        mAdapter = PublishImgAdapter.ImageAdapterBuilder().setMaxCount(1).build(mActivity)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_recycle)
        recyclerView.setLayoutManager(GridLayoutManager(mActivity, 3))
        recyclerView.setAdapter(mAdapter)
        mAdapter.setOnOptEventListener(this)
    }

    /**
     * The picker starts on the current time and shows year through minute, with the seconds wheel
     * off. This matches the yyyy/MM/dd HH:mm pattern written into select_time on confirm.
     */
    fun showTimePicker() {
        val timeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
        val selectedDate = Calendar.getInstance()

        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so the selectable range runs from 1 February 2020 to 28
        // March 2100. The time-of-day fields keep the current values.
        startDate.set(2020, 1, 1)
        val endDate = Calendar.getInstance()
        endDate.set(2100, 2, 28)

        val pvTime =
            com.bigkoo.pickerview.builder.TimePickerBuilder(mActivity) { date, v ->
                val dateStr = timeFormat.format(date)
                requireView().findViewById<TextView>(R.id.select_time)
                    .setText(dateStr)
                // Rechecks after the text is set, since a confirmed time may complete the form.
                updateSubmitButton()
            }
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isCyclic(false)
                .setTitleText("请选择开始时间")
                .setContentTextSize(17)
                .setLineSpacingMultiplier(1.7f)
                .setTitleColor(ContextCompat.getColor(mActivity, R.color.account_edit_hint_color))
                .setTitleColor(
                    ContextCompat.getColor(
                        mActivity, R.color.account_edit_hint_color
                    )
                )
                .setTitleBgColor(ContextCompat.getColor(mActivity, R.color.gray_f5))
                .setSubmitColor(ContextCompat.getColor(mActivity, R.color.colorAccent))
                .setCancelColor(
                    ContextCompat.getColor(
                        mActivity, R.color.account_edit_hint_color
                    )
                )
                .isDialog(false)
                .build()

        pvTime.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 188 with RESULT_OK is handled. An empty selection keeps the images
        // already in the adapter.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            val selectList = PictureSelector.obtainSelectorList(data)
            if (selectList.isNotEmpty()) {
                mAdapter.setData(selectList)
                updateSubmitButton()
            }
        }
    }

    companion object {
        /**
         * param1 and param2 are stored under the same strings as the AddLiveArgKeys values.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): AddLiveOneFragment {
            val fragment: AddLiveOneFragment = AddLiveOneFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.setArguments(args)
            return fragment
        }
    }
}
