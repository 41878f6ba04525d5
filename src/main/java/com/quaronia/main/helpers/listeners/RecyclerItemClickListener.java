/*
 * A RecyclerView touch hook that sends each intercepted event over a row to a GestureDetector,
 * which answers true only for the lift of a single tap. It then asks the list which row is under
 * the touch point and for that row's adapter position. It never claims the gesture, so scrolling
 * and the rows' own click handlers keep working.
 */
package com.quaronia.main.helpers.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a RecyclerView row into onItemClick(row view, adapter position). Touches go on to
 * the list as usual; only a single tap that lands on a row is reported.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Only onSingleTapUp returns true, so gestureDetector.onTouchEvent is true just on the
        // ACTION_UP ending a tap; downs, moves and flings give false.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        // Because of the short-circuit, events outside every row never reach the detector.
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            int position = view.getChildAdapterPosition(child);
            // A row whose adapter position cannot be found, such as one being removed, is skipped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
        }
        // False leaves the stream with the RecyclerView, so the onTouchEvent below is never
        // called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
