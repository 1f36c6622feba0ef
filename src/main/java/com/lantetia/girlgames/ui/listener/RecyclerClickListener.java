/*
 * Detects taps on RecyclerView rows by feeding every intercepted touch event to a GestureDetector,
 * then hands the row under the finger and its adapter position to the subclass's onItemClick. It
 * never claims the touch stream, so scrolling and the row views still get each event.
 */
package com.lantetia.girlgames.ui.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a tap on a row of a RecyclerView into onItemClick with the row's adapter position.
 */
public abstract class RecyclerClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    public RecyclerClickListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The other callbacks keep their false default, so onTouchEvent reports true only
                // for the up event that ends a single tap.
                return true;
            }
        });
    }

    public abstract void onItemClick(RecyclerView recyclerView, View childView, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a row without a
            // current adapter position, and that value is passed on unchanged.
            onItemClick(recyclerView, childView, recyclerView.getChildAdapterPosition(childView));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
