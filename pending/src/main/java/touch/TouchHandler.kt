package touch

import android.view.MotionEvent
import touchconfig.TouchConfig

/**
 * Every member has a default, so implementers override only what they need.
 */
interface TouchHandler {
    fun setPosition(pos: Int) {}
    fun reset() {}
    fun interceptTouchEvent(ev: MotionEvent): Boolean = false
    fun setDuration(duration: Int) {}
    fun pause() {}
    @Throws(InterruptedException::class)
    fun prepare(config: TouchConfig): Int = 0
    fun onDestroy() {}
}
