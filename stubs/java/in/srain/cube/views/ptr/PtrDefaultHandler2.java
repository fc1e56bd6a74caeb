package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Stand-in for the pull-to-refresh library's default load-more handler: the app overrides the four
 * callbacks; the static check tells whether the content is scrolled to its end.
 */
public abstract class PtrDefaultHandler2 implements PtrHandler {

    /** True when the content cannot scroll any further down, so a pull-up may start. */
    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return content != null && !content.canScrollVertically(1);
    }
}
