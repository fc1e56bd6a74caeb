package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh library's classic frame: a PtrFrameLayout with a plain text
 * footer at the bottom that tells the user to pull, release, or wait.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private TextView footerText;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initFooter();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFooter();
    }

    private void initFooter() {
        footerText = new TextView(getContext());
        footerText.setGravity(Gravity.CENTER);
        footerText.setTextColor(Color.GRAY);
        footerText.setText("上拉加载更多");
        footerText.setVisibility(INVISIBLE);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        addView(footerText, new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        footerView = footerText;
    }

    @Override
    protected void onUIPositionChange(int direction, boolean overThreshold) {
        footerText.setVisibility(VISIBLE);
        footerText.setText(overThreshold ? "松开加载" : "上拉加载更多");
    }

    @Override
    protected void onUIRefreshBegin(int direction) {
        footerText.setText("加载中...");
    }

    @Override
    protected void onUIRefreshComplete() {
        footerText.setVisibility(INVISIBLE);
        footerText.setText("上拉加载更多");
    }
}
