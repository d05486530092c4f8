/*
 * Callback pair a caller notifies when a dialog is shown or hidden.
 */
package com.pribevan.www.interfaces;

public interface DialogShowHiddenListener {

    void dialogShow();

    void dialogHidden();
}
