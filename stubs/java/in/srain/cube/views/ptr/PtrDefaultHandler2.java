package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Stand-in for Ultra-PTR's PtrDefaultHandler2 (in.srain.cube.views.ptr): a handler base with the
 * usual test for load-more, that the content is scrolled to its end.
 */
public abstract class PtrDefaultHandler2 implements PtrHandler2 {

    /** True when the content can not scroll further down, so a pull up may load more. */
    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return content != null && !content.canScrollVertically(1);
    }
}
