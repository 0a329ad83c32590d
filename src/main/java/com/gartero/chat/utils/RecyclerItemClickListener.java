/*
 * Abstract touch listener that turns taps and long presses on RecyclerView children into
 * onItemClick and onItemLongClick calls, passing the touched child's ViewHolder. Every intercepted
 * event is fed to a GestureDetectorCompat. Its inner GestureListener maps the event's coordinates
 * back to a child through the stored RecyclerView. Events are never claimed, so scrolling and
 * child views still receive them.
 */
package com.gartero.chat.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

//RecyclerView的点击事件监听器
public abstract class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public RecyclerView recyclerView;
    public GestureDetectorCompat gestureDetector;

    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

    public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder);

    public RecyclerItemClickListener(RecyclerView recyclerView) {

        this.recyclerView = recyclerView;

        // The listener is an inner instance, so it reaches the outer recyclerView and the abstract
        // callbacks.
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());

    }

    public static RecyclerView getRecyclerView(RecyclerItemClickListener listener) {
        return listener.recyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

        gestureDetector.onTouchEvent(e);

        // Because this always returns false, RecyclerView does not route the gesture to
        // onTouchEvent below; the detector sees the events through this method.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private GestureListener() {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // Intercepted events use RecyclerView coordinates, which is what findChildViewUnder
            // expects. A tap on empty space or in a gap between items finds no child, and no
            // callback fires.
            View childView = getRecyclerView(RecyclerItemClickListener.this).findChildViewUnder(e.getX(), e.getY());

            if (childView != null) {
                RecyclerView.ViewHolder viewHolder = getRecyclerView(RecyclerItemClickListener.this).getChildViewHolder(childView);

                RecyclerItemClickListener.this.onItemClick(viewHolder);

            }

            // Consumption is reported only to the gesture detector; it does not stop the
            // RecyclerView from handling the event.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

            View childView = getRecyclerView(RecyclerItemClickListener.this).findChildViewUnder(e.getX(), e.getY());

            if (childView != null) {

                RecyclerView.ViewHolder viewHolder = getRecyclerView(RecyclerItemClickListener.this).getChildViewHolder(childView);

                // This fires while the finger is still down, and GestureDetector does not report a
                // single tap up for the same gesture afterwards, so one gesture never produces
                // both callbacks.
                RecyclerItemClickListener.this.onItemLongClick(viewHolder);

            }

        }

    }

}
