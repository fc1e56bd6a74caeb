package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Stand-in for Ultra-PTR's refresh handler (in.srain.cube.views.ptr), replacing the served 1.0.11,
 * which lacks load-more. Asked whether a pull down may refresh, and told when refreshing begins.
 */
public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
