// Stand-in for the vendor toolkit's reorderable list: an HtcListView whose rows are dragged by the
// view with the dragger id; on release the DropListener is told the row dragged and the row it was
// dropped on. setDelPositionsList fades rows out, telling the DeleteAnimationListener.
package com.htc.lib1.cc.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class HtcReorderListView extends HtcListView {
    private static final long DELETE_DURATION = 300;

    /** Told where a dragged row was dropped. */
    public interface DropListener {
        void drop(int from, int to);
    }

    private int mDraggerId;
    private DropListener mDropListener;
    private DeleteAnimationListener mDeleteAnimationListener;
    private View mDragView;
    private int mDragPosition = INVALID_POSITION;
    private float mDragStartY;

    public HtcReorderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDraggerId(int id) {
        mDraggerId = id;
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    public void setDeleteAnimationListener(DeleteAnimationListener listener) {
        mDeleteAnimationListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mDropListener != null) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (position != INVALID_POSITION) {
                View row = getChildAt(position - getFirstVisiblePosition());
                View dragger = row.findViewById(mDraggerId);
                if (dragger != null && dragger.isShown()) {
                    Rect rect = new Rect(0, 0, dragger.getWidth(), dragger.getHeight());
                    offsetDescendantRectToMyCoords(dragger, rect);
                    if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                        mDragView = row;
                        mDragPosition = position;
                        mDragStartY = ev.getY();
                        return true;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mDragView.setTranslationY(ev.getY() - mDragStartY);
                break;
            case MotionEvent.ACTION_UP:
                mDragView.setTranslationY(0);
                int to = pointToPosition(mDragView.getLeft() + 1, (int) ev.getY());
                if (to == INVALID_POSITION) {
                    // Above the first row or below the last.
                    to = ev.getY() < mDragView.getTop() ? getFirstVisiblePosition() : getLastVisiblePosition();
                }
                if (mDropListener != null) {
                    mDropListener.drop(mDragPosition, to);
                }
                mDragView = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragView.setTranslationY(0);
                mDragView = null;
                break;
        }
        return true;
    }

    /** Fades out the rows at the given positions; the listener is told each step and the end. */
    public void setDelPositionsList(ArrayList<Integer> positions) {
        final ArrayList<View> rows = new ArrayList<View>();
        for (Integer position : positions) {
            View row = getChildAt(position - getFirstVisiblePosition());
            if (row != null) {
                rows.add(row);
            }
        }
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(DELETE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                for (View row : rows) {
                    row.setAlpha((Float) animation.getAnimatedValue());
                }
                if (mDeleteAnimationListener != null) {
                    mDeleteAnimationListener.onAnimationUpdate();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mDeleteAnimationListener != null) {
                    mDeleteAnimationListener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (View row : rows) {
                    row.setAlpha(1f);
                }
                if (mDeleteAnimationListener != null) {
                    mDeleteAnimationListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }
}
