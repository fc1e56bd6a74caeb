/*
 * Adds nothing to LinearLayoutManager beyond a context-only constructor, so any full-height
 * measuring comes from the base class.
 */
package com.belvotor.aicare.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在滚动视图中的列表：按全部条目的高度测量（LinearLayoutManager 的自动测量，wrap_content 时生效）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
