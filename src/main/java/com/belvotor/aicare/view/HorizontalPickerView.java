/*
 * Places one view per adapter item in a single horizontal row inside a scroll view, and reports
 * which item lies under the view's horizontal centre. A new adapter, scrolling, release of a
 * touch, and layout before a first selection all call postSelectedCheck, which restarts a 100 ms
 * timer, so the check runs once motion settles. notifySelected then finds the centred item and
 * calls the listener only when that item changes. The row is padded by half the view width on each
 * side so the first and last items can reach the centre.
 */
package com.belvotor.aicare.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向滚动选择器: 第一个子View是横向LinearLayout, 每个adapter条目一个子View;
 * 滚动停止时, 位于控件水平中点的条目即为选中项
 */
public class HorizontalPickerView extends HorizontalScrollView {

    private LinearLayout container;
    private ArrayAdapter<?> adapter;
    private OnSelectedListener onSelectedListener;
    /**
     * -1 means nothing has been reported yet, so the next check notifies even when item 0 is
     * centred.
     */
    private int selectedPosition = -1;

    //滚动停止后回调选中项
    private final Runnable checkSelected = new Runnable() {
        @Override
        public void run() {
            notifySelected();
        }
    };

    public HorizontalPickerView(Context context) {
        this(context, null);
    }

    public HorizontalPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
    }

    public interface OnSelectedListener {
        void selected(View view, int position);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    //用adapter的条目重建子View
    public void setAdapter(ArrayAdapter<?> adapter) {
        this.adapter = adapter;
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item view is created fresh with no recycled view, and all of them stay in the
            // row at once.
            container.addView(adapter.getView(i, null, container));
        }
        // Resetting to -1 makes the listener fire for the new data even if the same index ends up
        // centred.
        selectedPosition = -1;
        postSelectedCheck();
    }

    //两侧各留半个控件宽度, 首尾条目也能滚到中点
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With width 400, both paddings are 200, so at scrollX 0 the first item's left edge is
        // exactly at the centre.
        container.setPadding(w / 2, 0, w / 2, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        postSelectedCheck();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Child sizes are only known after layout, so layout keeps scheduling checks until a first
        // selection has been reported.
        if (selectedPosition < 0) {
            postSelectedCheck();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            postSelectedCheck();
        }
        return handled;
    }

    private void postSelectedCheck() {
        // Removing the pending check first acts as a debounce: a stream of scroll events keeps
        // pushing the check back until 100 ms pass without one.
        removeCallbacks(checkSelected);
        postDelayed(checkSelected, 100);
    }

    //找到覆盖控件中点的条目, 选中项变化时回调
    private void notifySelected() {
        if (adapter == null || container.getChildCount() == 0 || getWidth() == 0) {
            return;
        }
        // The centre is in the row's coordinates: width 400 and scrollX 0 give 200.
        int center = getScrollX() + getWidth() / 2;
        // The last item is the fallback when the centre lies past every child's right edge.
        int position = container.getChildCount() - 1;
        for (int i = 0; i < container.getChildCount(); i++) {
            // Children are scanned left to right, and the first one whose right edge lies past the
            // centre covers it; at scrollX 0 that is item 0, since it starts at the 200 px
            // padding.
            if (container.getChildAt(i).getRight() > center) {
                position = i;
                break;
            }
        }
        if (position != selectedPosition) {
            selectedPosition = position;
            if (onSelectedListener != null) {
                onSelectedListener.selected(container.getChildAt(position), position);
            }
        }
    }
}
