/*
 * Moves the first child by translation alone and lays out no header or footer, so the header and
 * footer views passed to the handler's checks are always null; keepHeaderWhenRefresh starts false
 * here, where Ultra-PTR starts it true.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for Ultra-PTR's PtrFrameLayout (in.srain.cube.views.ptr), replacing the served 1.0.11,
 * which lacks Mode.LOAD_MORE. Holds one content view (its first child). A pull down (Mode.REFRESH)
 * or up (Mode.LOAD_MORE) that the handler allows moves the content with the finger, slowed by the
 * resistance; past the trigger distance (ratio x a 60dp header) it calls onRefreshBegin or
 * onLoadMoreBegin, on release or at once with setPullToRefresh(true). refreshComplete() ends it and
 * moves the content back.
 */
public class PtrFrameLayout extends FrameLayout {

    public enum Mode {
        REFRESH, LOAD_MORE
    }

    private Mode mode = Mode.REFRESH;
    private PtrHandler handler;
    private View content;
    private float resistance = 1.7f;
    private float ratioOfHeaderHeightToRefresh = 1.2f;
    private int durationToClose = 200;
    private int durationToCloseHeader = 1000;
    private boolean pullToRefresh;
    private boolean keepHeaderWhenRefresh;

    private boolean refreshing;
    private int pulling; // 1 pulled down, -1 pulled up, 0 none
    private float offset;
    private float lastY;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public void setResistance(float resistance) {
        this.resistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        this.ratioOfHeaderHeightToRefresh = ratio;
    }

    public void setDurationToClose(int duration) {
        this.durationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        this.durationToCloseHeader = duration;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public void setKeepHeaderWhenRefresh(boolean keepHeaderWhenRefresh) {
        this.keepHeaderWhenRefresh = keepHeaderWhenRefresh;
    }

    /** Ends a refresh or load-more and moves the content back. */
    public void refreshComplete() {
        refreshing = false;
        pulling = 0;
        moveBack(durationToCloseHeader);
    }

    private View content() {
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
        }
        return content;
    }

    private float triggerDistance() {
        return 60 * getResources().getDisplayMetrics().density * ratioOfHeaderHeightToRefresh;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View c = content();
        if (c == null || handler == null || refreshing) {
            return super.dispatchTouchEvent(ev);
        }
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                pulling = 0;
                offset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastY;
                lastY = y;
                if (pulling == 0) {
                    if (dy > 0 && mode == Mode.REFRESH && handler.checkCanDoRefresh(this, c, null)) {
                        pulling = 1;
                    } else if (dy < 0 && mode == Mode.LOAD_MORE && handler instanceof PtrHandler2
                            && ((PtrHandler2) handler).checkCanDoLoadMore(this, c, null)) {
                        pulling = -1;
                    }
                    if (pulling != 0) {
                        // The content stops its own scroll or press while it is pulled.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pulling != 0) {
                    offset += dy / resistance;
                    if (offset * pulling < 0) {
                        offset = 0;
                    }
                    c.setTranslationY(offset);
                    if (pullToRefresh && Math.abs(offset) >= triggerDistance()) {
                        begin();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != 0) {
                    if (Math.abs(offset) >= triggerDistance()) {
                        begin();
                    } else {
                        pulling = 0;
                        moveBack(durationToClose);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void begin() {
        refreshing = true;
        if (keepHeaderWhenRefresh) {
            content.animate().translationY(pulling * triggerDistance()).setDuration(durationToClose).start();
        } else {
            moveBack(durationToClose);
        }
        if (pulling > 0) {
            handler.onRefreshBegin(this);
        } else {
            ((PtrHandler2) handler).onLoadMoreBegin(this);
        }
    }

    private void moveBack(int duration) {
        offset = 0;
        if (content() != null) {
            content.animate().translationY(0).setDuration(duration).start();
        }
    }
}
