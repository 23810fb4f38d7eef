/*
 * Feeds every touch to a GestureDetector and turns a qualifying fling into one of two hooks, which
 * do nothing until a subclass overrides them.
 */
package xyz.lorbevia.cardmaker.smsfriendship.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal fling to the left calls onSwipeNext, one to the right onSwipePrevious.
 */
public class SwipeTouchListener implements View.OnTouchListener {
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector;

    public SwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float distanceX = e2.getX() - e1.getX();
                // A fling counts only when it is more horizontal than vertical, covers at least
                // 100 pixels across and moves at least 100 pixels per second; for example dx -150,
                // dy 40 and velocityX -800 passes and calls onSwipeNext, while dx 80 is rejected.
                if (Math.abs(distanceX) <= Math.abs(e2.getY() - e1.getY())
                        || Math.abs(distanceX) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
                    return false;
                }
                if (distanceX < 0) {
                    onSwipeNext();
                } else {
                    onSwipePrevious();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeNext() {
    }

    public void onSwipePrevious() {
    }
}
