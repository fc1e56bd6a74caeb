package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the pull-to-refresh library's frame (its load-more fork). The first child is the
 * content. In LOAD_MORE (or BOTH) mode, pulling the content up past the footer's threshold and
 * releasing starts a load-more through the handler; refreshComplete() slides the content back.
 * Pulling down works the same way for REFRESH (or BOTH) when pull-to-refresh is allowed.
 */
public class PtrFrameLayout extends FrameLayout {

    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH
    }

    private Mode mode = Mode.REFRESH;
    private PtrHandler handler;
    private float resistance = 1.7f;
    private float ratioToRefresh = 1.2f;
    private int durationToClose = 200;
    private int durationToCloseHeader = 1000;
    private boolean pullToRefresh = false;
    private boolean keepHeaderWhenRefresh = true;

    /** Footer shown under the content while it is pulled up. */
    protected View footerView;
    private float downY;
    private float offset;
    private int pulling; // 0 none, 1 down (refresh), -1 up (load more)
    private boolean busy;

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        this.ratioToRefresh = ratio;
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

    /** Ends a refresh or load-more: the content slides back into place. */
    public void refreshComplete() {
        busy = false;
        onUIRefreshComplete();
        View content = getContent();
        if (content != null) {
            content.animate().translationY(0).setDuration(pulling < 0 ? durationToClose : durationToCloseHeader).start();
        }
        offset = 0;
        pulling = 0;
    }

    protected View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != footerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int threshold() {
        int footerHeight = footerView != null && footerView.getHeight() > 0 ? footerView.getHeight()
                : (int) (48 * getResources().getDisplayMetrics().density);
        return (int) (footerHeight * ratioToRefresh);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (handler == null || content == null || busy) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                offset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pulling == 0) {
                    boolean loadMore = mode == Mode.LOAD_MORE || mode == Mode.BOTH;
                    boolean refresh = mode == Mode.REFRESH || mode == Mode.BOTH;
                    if (dy < 0 && loadMore && handler.checkCanDoLoadMore(this, content, footerView)) {
                        pulling = -1;
                    } else if (dy > 0 && refresh && handler.checkCanDoRefresh(this, content, null)) {
                        pulling = 1;
                    }
                }
                if (pulling != 0) {
                    offset = Math.max(0, pulling * dy / resistance);
                    content.setTranslationY(pulling * offset);
                    onUIPositionChange(pulling, offset >= threshold());
                    if (pullToRefresh && offset >= threshold()) {
                        begin(content);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != 0) {
                    if (offset >= threshold()) {
                        begin(content);
                    } else {
                        content.animate().translationY(0).setDuration(durationToClose).start();
                        pulling = 0;
                        onUIRefreshComplete();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void begin(View content) {
        busy = true;
        if (keepHeaderWhenRefresh) {
            content.setTranslationY(pulling * Math.min(offset, threshold()));
        }
        onUIRefreshBegin(pulling);
        if (pulling < 0) {
            handler.onLoadMoreBegin(this);
        } else {
            handler.onRefreshBegin(this);
        }
    }

    /** Hooks for the classic frame's footer text. */
    protected void onUIPositionChange(int direction, boolean overThreshold) {
    }

    protected void onUIRefreshBegin(int direction) {
    }

    protected void onUIRefreshComplete() {
    }
}
