/*
 * Single-method click callback that receives the Android View that was clicked.
 */
package com.pribevan.www.interfaces;

import android.view.View;

public interface ViewClickListener {
    void onClick(View v);
}
