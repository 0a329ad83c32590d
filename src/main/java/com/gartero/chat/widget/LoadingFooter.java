/*
 * Keeps an inflated footer view with a text and a progress bar and shows them according to a
 * four-value state. Setting the current state again does nothing. The delayed overload posts the
 * same change to the footer view's message queue. Idle and Loading show the loading text with the
 * spinner, TheEnd shows the end text without it, and NoFooter hides the whole footer.
 */
package com.gartero.chat.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartero.chat.R;

public class LoadingFooter {
    protected View mLoadingFooter;
    protected State mState;
    TextView mLoadingText;
    ProgressBar mProgress;
    private long mAnimationDuration;

    public enum State {
        Idle, TheEnd, Loading, NoFooter
    }

    public LoadingFooter(Context context) {
        mState = State.Idle;
        mLoadingFooter = LayoutInflater.from(context).inflate(R.layout.loading_footer, null);
        // An empty click listener makes the footer clickable, so taps on it are consumed there.
        mLoadingFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mLoadingText = (TextView) mLoadingFooter.findViewById(R.id.ahedy_loading_footer_tv);
        mProgress = (ProgressBar) mLoadingFooter.findViewById(R.id.ahedy_loading_footer_pgb);
        // Read from the platform's short animation time, in milliseconds.
        mAnimationDuration=context.getResources().getInteger(android.R.integer.config_shortAnimTime);


        // mState is already Idle, so this call returns at the equality check, and the inflated
        // layout's own visibility stands.
        setState(State.Idle);
    }

    public State getState() {
        return mState;
    }

    public View getView() {
        return mLoadingFooter;
    }

    /**
     * The runnable calls setState when it runs, so the same-state check is made then. A direct
     * call made in the meantime can be overwritten.
     */
    public void setState(final State state,long delayMillis) {
        mLoadingFooter.postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(state);
            }
        },delayMillis);
    }
    public void setState(final State state) {
        if (mState == state) {
            return;
        }
        mState = state;
        // The footer is made visible first, and NoFooter hides it again below.
        mLoadingFooter.setVisibility(View.VISIBLE);
        switch (state) {
            // Loading falls through to Idle, so both show the loading text and the spinner.
            case Loading:

            case Idle:
                mLoadingText.setText(R.string.footer_view_loading);
                mLoadingText.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.VISIBLE);
                break;
            case TheEnd:
                mLoadingText.setText(R.string.footer_view_end);
                mLoadingText.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
                break;
            case NoFooter:
                mLoadingFooter.setVisibility(View.GONE);
                break;
            default:
                mLoadingFooter.setVisibility(View.GONE);
                break;
        }
    }
}
