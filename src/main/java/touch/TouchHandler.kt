/*
 * Declares touch and playback hooks with empty defaults, so an implementer overrides only what it
 * needs; prepare returns 0 and interceptTouchEvent returns false unless overridden.
 */
package touch

import android.view.MotionEvent
import com.yy.yyeva.EvaAnimConfig

interface TouchHandler {
    fun setPosition(pos: Int) {}
    fun reset() {}
    fun interceptTouchEvent(ev: MotionEvent): Boolean = false
    fun setDuration(duration: Int) {}
    fun pause() {}
    @Throws(InterruptedException::class)
    fun prepare(config: EvaAnimConfig): Int = 0
    fun onDestroy() {}
}
