/*
 * Callback that receives the clicked list item's view and its position.
 */
package com.belvotor.aicare.Listener;

import android.view.View;

public interface MyItemClickListener {
    void onItemClick(View view, int postion);
}
