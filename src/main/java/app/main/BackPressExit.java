/*
 * Implements press-back-twice-to-exit for one activity. The first back press shows a hint toast
 * and opens a 2000 ms window on the main thread. A second press inside that window finishes every
 * tracked activity and ends the process.
 */
package app.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.gartero.chat.app.ActivityStack;

public class BackPressExit {
    private final Activity activity;
    private boolean exitPending;
    private Toast exitToast;
    private Handler handler;

    public BackPressExit(Activity activity) {
        this.activity = activity;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Consumes every back press by returning true, and returns false for any other key so the
     * activity handles it.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                handler.removeCallbacks(resetExitTask);
                if (exitToast != null)
                    exitToast.cancel();
                ActivityStack.getInstance().finishAllActivities();
                System.exit(0);
                return true;
            } else {
                exitPending = true;
                if (exitToast == null)
                    exitToast = Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT);
                exitToast.show();
                handler.postDelayed(resetExitTask, 2000);
                return true;
            }
        }
        return false;
    }

    /**
     * Runs 2000 ms after the first press to close the window and hide the toast. The exit path
     * removes it first, so it cannot fire afterwards.
     */
    private Runnable resetExitTask = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
            if (exitToast != null)
                exitToast.cancel();
        }
    };
}
