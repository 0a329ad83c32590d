/*
 * Runs the same hold-to-record flow on an ImageButton, but reports every outcome through
 * onRecordFinish with a status code. Success gives status 0 with the path and duration, a cancel
 * gives -1, and a too-short recording gives -2, the last two with an empty path and duration -1.
 * Touch events set startY and cancelled, release stops the shared AudioRecorder, and its
 * completion callback runs onRecordFinished to pick the outcome. showCancel and showTooShort
 * invoke the callback themselves, so each call to them reports to the listener. The overlay is
 * hidden through scheduleHide, and any pending hide is disposed on press.
 */
package app.main

import android.graphics.drawable.AnimationDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.gartero.chat.R
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import com.tencent.qcloud.tuikit.tuichat.component.AudioRecorder
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Manages hold-to-record voice input.
 */
class VoiceRecordButton(
    triggerView: ImageButton,
    container: View,
    iconView: ImageView,
    tipView: TextView,
    mapper: (path: String, durationMs: Int, status: Int) -> Unit
) {

    var triggerButton: ImageButton = triggerView
    val container: View = container
    val iconView: ImageView = iconView
    val tipView: TextView = tipView
    val onRecordFinish: (path: String, durationMs: Int, status: Int) -> Unit = mapper

    var volumeAnim: AnimationDrawable? = null
    var hideDisposable: Disposable? = null
    var startY = 0f
    var cancelled = false

    init {
        triggerView.setOnTouchListener { _, event -> handleTouch(event) }
    }

    private fun handleTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                cancelled = false
                startY = event.y
                // Disposes a pending hide before showing the overlay, because showRecording here
                // does not do it itself.
                cancelScheduledHide()
                showRecording()
                AudioRecorder.getInstance().startRecord(object : AudioRecorder.Callback {
                    override fun onCompletion(success: Boolean) { onRecordFinished(success) }
                    override fun onVoiceDb(db: Double) {}
                })
            }

            MotionEvent.ACTION_MOVE -> {
                // Sliding up by more than 100 px switches to the cancel state
                if (event.y - startY < -100) {
                    cancelled = true
                    // showCancel reports status -1 each time it runs, so every ACTION_MOVE inside
                    // the cancel zone invokes onRecordFinish again.
                    showCancel()
                } else {
                    if (cancelled) showRecording()
                    cancelled = false
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // The cancel decision uses the release position; for example, a finger 150 px
                // above startY gives -150, which is below -100, so the completion callback takes
                // the cancel branch.
                cancelled = event.y - startY < -100
                volumeAnim?.stop()
                AudioRecorder.getInstance().stopRecord()
            }
        }
        return false
    }

    fun showRecording() {
        AudioPlayer.getInstance().stopPlay()
        container.visibility = View.VISIBLE
        iconView.setImageResource(R.drawable.recording_volume)
        volumeAnim = iconView.drawable as AnimationDrawable
        volumeAnim?.start()
        tipView.setText(R.string.down_cancle_send)
    }

    fun showCancel() {
        iconView.setImageResource(R.drawable.ic_volume_dialog_cancel)
        tipView.setText(R.string.up_cancle_send)
        onRecordFinish("", -1, -1)
    }

    fun showTooShort() {
        iconView.setImageResource(R.drawable.ic_volume_dialog_length_short)
        scheduleHide(1000)
        onRecordFinish("", -1, -2)
    }

    fun scheduleHide(delayMs: Long) {
        if (delayMs <= 50) {
            container.visibility = View.GONE
        } else {
            hideDisposable = Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    hideDisposable = null
                    container.visibility = View.GONE
                }
        }
    }

    fun cancelScheduledHide() {
        // This only disposes the timer; hideDisposable keeps the disposed reference until
        // scheduleHide replaces it.
        hideDisposable?.dispose()
    }

    fun onRecordFinished(success: Boolean?) {
        if (cancelled) {
            showCancel()
            scheduleHide(500)
            return
        }
        val duration = AudioRecorder.getInstance().duration
        // Failure reports -2 through showTooShort, then replaces its tip text with the failure
        // message.
        if (success == false || duration == 0) {
            showTooShort()
            tipView.setText(R.string.record_fail)
            return
        }
        if (duration < 1000) {
            showTooShort()
            tipView.setText(R.string.say_time_short)
            return
        }
        scheduleHide(0)
        // Status 0 marks a recording that was kept; the duration here is at least 1000 ms.
        onRecordFinish(AudioRecorder.getInstance().path, duration, 0)
    }
}
