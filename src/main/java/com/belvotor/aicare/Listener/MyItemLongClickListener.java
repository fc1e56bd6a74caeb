/*
 * Callback that receives the long-pressed list item's view and its position.
 */
package com.belvotor.aicare.Listener;

import android.view.View;

public interface MyItemLongClickListener {
    void onItemLongClick(View view, int postion);
}
