/*
 * Installs this object as the process-wide uncaught exception handler through init, keeping the
 * previous handler in defaultHandler. On a crash, handleException starts a thread that shows a
 * short toast and returns true for any non-null throwable. uncaughtException then waits two
 * seconds, finishes every activity in ActivityStack and kills the process. A null throwable goes
 * to the saved handler when there is one.
 */
package com.gartero.chat.app

import android.content.Context
import android.os.Looper
import android.os.Process
import com.tencent.qcloud.tuicore.util.ToastUtil
import kotlin.system.exitProcess

class CrashHandler : Thread.UncaughtExceptionHandler {

    var context: Context? = null
    var defaultHandler: Thread.UncaughtExceptionHandler? = null

    companion object {
        val instance: CrashHandler by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            CrashHandler()
        }
    }

    fun init(pContext: Context) {
        context = pContext
        // The old handler must be read before the next line replaces it; otherwise defaultHandler
        // would refer to this object.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread?, e: Throwable?) {
        if (!handleException(e) && defaultHandler != null) {
            defaultHandler?.uncaughtException(thread, e)
        } else {
            // Leave time for the toast before the process is killed
            try {
                Thread.sleep(2000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            ActivityStack.getInstance().finishAllActivities()
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
    }

    fun handleException(ex: Throwable?): Boolean {
        if (ex == null) {
            return false
        }
        // The toast needs its own Looper on this background thread
        Thread(Runnable {
            Looper.prepare()
            ToastUtil.toastShortMessage("系统开小差了，即将退出")
            // loop() blocks this helper thread for the rest of the process, so it keeps the toast
            // alive until the kill.
            Looper.loop()
        }).start()
        return true
    }
}
