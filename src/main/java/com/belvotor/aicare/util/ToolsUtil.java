/*
 * Sets a ListView's height to the measured sum of all its rows plus spacing and dividers, so every
 * row shows when the list cannot scroll by itself, such as inside a ScrollView.
 */
package com.belvotor.aicare.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 界面工具
 */
public class ToolsUtil {

    /**
     * ListView 嵌在 ScrollView 里时只显示一行，按所有子项的高度重新设定 ListView 的高度
     *
     * @param listView  要撑开的列表
     * @param itemSpace 每一项额外留出的间距（像素）
     */
    public void setListViewHeightBasedOnChildrenNew(ListView listView, int itemSpace) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Rows may be no wider than the list's current width, so wrapped text is measured at its
        // real height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // An UNSPECIFIED height lets each row report its full natural height.
            listItem.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight() + itemSpace;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 4 rows of 50 px with itemSpace 10 and a 2 px divider
        // give 4*60 + 3*2 = 246 px, and Math.max keeps an empty adapter at 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
