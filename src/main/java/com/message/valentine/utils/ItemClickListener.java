/*
 * Callback receiving a tapped row's view and its adapter position.
 */
package com.message.valentine.utils;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position);
}
