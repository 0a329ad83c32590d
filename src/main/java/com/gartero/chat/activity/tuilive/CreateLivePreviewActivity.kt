/*
 * Form for creating, editing or deleting a live preview made of a start time and a theme of up to
 * 60 characters. initView2 switches to edit mode when the intent's "live" entity has a non-empty
 * id, prefilling time and theme and showing a delete action. Submit validates the inputs, then
 * posts either a create or an update; delete goes through a confirmation dialog first. All three
 * requests go to the same ApiUrls endpoint with a different arg value. Each success posts a
 * LivePreviewEvent on the default EventBus and closes the screen, while a failure shows the error
 * and keeps the form.
 */
package com.gartero.chat.activity.tuilive

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import api.ApiUrls
import butterknife.OnClick
import androidx.core.content.ContextCompat
import com.gartero.chat.R
import com.gartero.chat.app.BaseCommonActivity
import com.gartero.chat.entity.LivePreviewEntity
import com.gartero.chat.event.LivePreviewEvent
import com.gartero.chat.utils.DateUtils2
import com.gartero.chat.utils.ToastUtils
import com.gartero.chat.widget.CustomDialog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_create_live_preview.*
import network.HttpClient
import org.json.JSONObject

class CreateLivePreviewActivity : BaseCommonActivity<Any>() {
    private val maxTextLength = 60

    /**
     * A non-empty id means edit mode; it is sent as the id of update and delete requests.
     */
    private var liveId: String? = null//待删除/更新的ID
    private var livePreview: LivePreviewEntity? = null//待编辑的
    /**
     * Start time in seconds since the epoch; 0 means no time has been chosen, which submit
     * rejects.
     */
    private var liveTimestamp: Long = 0L

    override fun getLayoutId(): Int {
        return R.layout.activity_create_live_preview
    }

    override fun initView2(savedInstanceState: Bundle?) {
        title_bottom_divider.visibility = View.GONE

        livePreview = intent.getSerializableExtra("live") as LivePreviewEntity?
        liveId = livePreview?.id

        if (!TextUtils.isEmpty(liveId)) {
            tv_title.text = "编辑直播预告"

            tv_right.text = "删除"
            tv_right.setTextColor(ContextCompat.getColor(this@CreateLivePreviewActivity, R.color.gray_2))
            tv_right.visibility = View.VISIBLE
            tv_right.typeface = Typeface.DEFAULT
            btn_submit.text = "确定修改"

            // liveTime is in seconds, so it is multiplied by 1000 before formatting; in edit mode
            // liveTime and liveThema are expected to be non-null, since the !! assertions throw
            // otherwise.
            tv_live_time.text = DateUtils2.formatDateTime(livePreview?.liveTime!! * 1000)
            liveTimestamp = livePreview?.liveTime!!
            et_preview_content.setText(livePreview?.liveThema)
            // Called directly because the text watcher is only attached below, so setText above
            // does not update the counter; the length filter is also installed afterwards, so the
            // loaded theme is not cut to 60 characters.
            updateTextCount(livePreview?.liveThema?.length!!)
        } else {
            tv_title.text = "发布直播预告"
        }

        et_preview_content.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxTextLength))
        et_preview_content.addTextChangedListener(textWatcher)
    }

    @OnClick(R.id.iv_back_btn, R.id.tv_select_time, R.id.btn_submit, R.id.tv_right)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back_btn -> {
                finish()
            }

            R.id.tv_select_time -> {
                //时间选择
                showTimePicker()
            }

            R.id.btn_submit -> {
                // Checks run in order and stop at the first failure: a time must be picked, it
                // must lie in the future, and the theme must not be empty.
                if (TextUtils.isEmpty(tv_live_time.text.toString()) || liveTimestamp == 0L) {
                    ToastUtils.show(this@CreateLivePreviewActivity, "请选择开播时间")
                    return
                }
                // Seconds are scaled to milliseconds for the comparison; for example a stored
                // 1,000 seconds is compared as 1,000,000 ms and must be strictly greater than the
                // current clock.
                if (liveTimestamp * 1000 <= System.currentTimeMillis()) {
                    ToastUtils.show(this@CreateLivePreviewActivity, "开播时间需晚于当前时间")
                    return
                }
                if (TextUtils.isEmpty(et_preview_content.text.toString())) {
                    ToastUtils.show(this@CreateLivePreviewActivity, "请填写直播主题")
                    return
                }

                //检测状态 新建|编辑
                if (TextUtils.isEmpty(liveId)) {
                    createLivePreview()
                } else {
                    updateLivePreview()
                }
            }

            R.id.tv_right -> {
                showDeleteDialog()
            }

            else -> {}
        }
    }

    /**
     * 新建直播预告
     */
    private fun createLivePreview() {
        showLoading()
        // Sent with arg "n" plus the theme and the start time in seconds; no id is included,
        // unlike the update request.
        HttpClient.post(
            this@CreateLivePreviewActivity,
            ApiUrls.openAiAUrlAlt, mapOf(
                "arg" to "n",
                "liveThema" to et_preview_content.text.toString(),
                "liveTime" to liveTimestamp
            ), object : HttpClient.Listener {
                override fun onFailure(errorMsg: String?) {
                    ToastUtils.show(this@CreateLivePreviewActivity, errorMsg)
                    dismissLoading()
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    headers: Map<String, Any>?
                ) {
                    dismissLoading()

                    EventBus.getDefault().post(LivePreviewEvent())
                    finish()
                }
            })
    }

    /**
     * 删除直播预告
     */
    private fun deleteLivePreview() {
        showLoading()
        // Sends only arg "o" and the id; unlike create and update, success also shows a deleted
        // toast.
        HttpClient.post(
            this@CreateLivePreviewActivity,
            ApiUrls.openAiAUrlAlt, mapOf(
                "arg" to "o",
                "id" to liveId
            ), object : HttpClient.Listener {
                override fun onFailure(errorMsg: String?) {
                    ToastUtils.show(this@CreateLivePreviewActivity, errorMsg)
                    dismissLoading()
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    headers: Map<String, Any>?
                ) {
                    dismissLoading()

                    EventBus.getDefault().post(LivePreviewEvent())
                    ToastUtils.show(this@CreateLivePreviewActivity, "已删除")
                    finish()
                }
            })
    }

    /**
     * 删除前确认
     */
    private fun showDeleteDialog() {
        // Deletion runs only from the positive button, after the dialog is dismissed; the negative
        // button just closes it.
        val dialog = CustomDialog(this@CreateLivePreviewActivity)
        dialog.setMessage("是否删除该直播间？")
            .setTitle("提示")
            .setPositive("确定")
            .setSingle(false).setOnClickBottomListener(object : CustomDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    dialog.dismiss()
                    deleteLivePreview()
                }

                override fun onNegtiveClick() {
                    dialog.dismiss()
                }
            }).show()
    }

    /**
     * 更新直播预告
     */
    private fun updateLivePreview() {
        showLoading()
        // Same fields as create plus the id, under arg "p".
        HttpClient.post(
            this@CreateLivePreviewActivity,
            ApiUrls.openAiAUrlAlt, mapOf(
                "arg" to "p",
                "id" to liveId,
                "liveThema" to et_preview_content.text.toString(),
                "liveTime" to liveTimestamp
            ), object : HttpClient.Listener {
                override fun onFailure(errorMsg: String?) {
                    ToastUtils.show(this@CreateLivePreviewActivity, errorMsg)
                    dismissLoading()
                }

                override fun onSuccess(
                    jsonObject: JSONObject,
                    msg: String,
                    headers: Map<String, Any>?
                ) {
                    dismissLoading()

                    EventBus.getDefault().post(LivePreviewEvent())
                    finish()
                }
            })
    }

    /**
     * 选择时间
     */
    private fun showTimePicker() {
        val sd = SimpleDateFormat("yyyy-MM-dd HH:mm")
        //时间滚轮的默认时间
        val selectedDate = Calendar.getInstance()
        //时间滚轮的起止时间
        val startDate = Calendar.getInstance()
        // Calendar.set(year, month, day) with zero-based months, so 11 is December: the picker's
        // range runs from now to December 31 of next year.
        val endDate = Calendar.getInstance()
        endDate.set(endDate.get(Calendar.YEAR) + 1, 11, 31)
        // The select listener stores milliseconds divided by 1000, so a date at 90,500 ms becomes
        // 90; the wheels show year through minute, with seconds hidden.
        TimePickerBuilder(
            this
        ) { date, v ->
            liveTimestamp = date.time / 1000
            tv_live_time.text = sd.format(date)
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .isCyclic(false)
            .setTitleText("请选择开播时间")
            .setContentTextSize(17)
            .setLineSpacingMultiplier(1.7f)
            .setTitleColor(
                ContextCompat.getColor(
                    this@CreateLivePreviewActivity,
                    R.color.account_edit_hint_color
                )
            )
            .setTitleColor(
                ContextCompat.getColor(
                    this@CreateLivePreviewActivity,
                    R.color.account_edit_hint_color
                )
            )
            .setTitleBgColor(
                ContextCompat.getColor(
                    this@CreateLivePreviewActivity,
                    R.color.white
                )
            )
            .setSubmitColor(
                ContextCompat.getColor(
                    this@CreateLivePreviewActivity,
                    R.color.colorAccent
                )
            )
            .setCancelColor(
                ContextCompat.getColor(
                    this@CreateLivePreviewActivity,
                    R.color.gray_9
                )
            )
            .isDialog(true)
            .build()
            .show()
    }

    /**
     * Recomputes the counter after every edit; since the length filter blocks input past
     * maxTextLength, typed text tops out at 60.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            updateTextCount(s.toString().length)
        }
    }

    private fun updateTextCount(realLength: Int) {
        // Shown as current/limit, so 12 characters gives 12/60.
        tv_text_num.text = "$realLength/$maxTextLength"
    }
}
