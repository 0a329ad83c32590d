/*
 * A loading dialog that avoids flicker: showMessage schedules the show SHOW_DELAY_MS later, and
 * dismissWithDelay either cancels that pending show or, once the dialog is visible, keeps it up
 * for at least MIN_SHOW_MS. The fields startTime, showPending, dismissPending and dismissed are
 * shared by these calls and by the two runnables posted on one Handler.
 */
package app.picture;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.gartero.chat.R;

import androidx.annotation.NonNull;

public class LoadingDialog extends AppCompatDialog {

  public TextView messageView;
  public static final int MIN_SHOW_MS = 500;
  public static final int SHOW_DELAY_MS = 500;
  /**
   * Holds the time the dialog was shown, or -1 while it is not shown.
   */
  public long startTime = -1;
  public boolean dismissPending = false;
  public boolean showPending = false;
  public boolean dismissed = false;
  public Handler handler = new Handler();

  public LoadingDialog(@NonNull Context context) {
    super(context, R.style.ilink_loading_dialog);
    View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_loading_dialog, null);
    setContentView(rootView);
    messageView = rootView.findViewById(R.id.tv_message);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Removing both runnables stops a queued show or dismiss from running after the window is
    // gone.
    handler.removeCallbacks(dismissRunnable);
    handler.removeCallbacks(showRunnable);
  }

  public void dismissWithDelay() {
    dismissed = true;
    // cancel pending show
    handler.removeCallbacks(showRunnable);
    showPending = false;
    long now = System.currentTimeMillis();
    // Example: shown at 1000 and dismissed at 1200, the elapsed 200 is under 500, so the dismiss
    // is posted 300 ms later; a dismiss before the show ran finds startTime -1 and closes at once.
    if (now - startTime >= MIN_SHOW_MS || startTime == -1) {
      // dismiss immediately
      dismiss();

    } else {
      // ensure the dialog is visible for 500ms on the screen
      if (!dismissPending) {
        handler.postDelayed(dismissRunnable, MIN_SHOW_MS - (now - startTime));
        dismissPending = true;
      }
    }
  }

  public void showMessage(String message) {
    messageView.setText(message);
    startTime = -1;
    dismissed = false;
    handler.removeCallbacks(dismissRunnable);
    dismissPending = false;
    if (!showPending) {
      handler.postDelayed(showRunnable, SHOW_DELAY_MS);
      showPending = true;
    }
  }

  public final Runnable dismissRunnable = new Runnable() {
    public void run() {
      dismissPending = false;
      startTime = -1;
      dismiss();
    }
  };

  public final Runnable showRunnable = new Runnable() {
    public void run() {
      showPending = false;
      if (!dismissed) {
        startTime = System.currentTimeMillis();
        try {
          show();
        }catch (Exception e){
          e.printStackTrace();
        }
      }
    }
  };
}
