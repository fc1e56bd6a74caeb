/*
 * Passes the context and orientation straight to the support library's DividerItemDecoration and
 * adds no behaviour of its own.
 */
package com.belvotor.aicare.view;

import android.content.Context;

/**
 * 列表分割线（orientation：1 竖直列表），即支持库的 DividerItemDecoration
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
