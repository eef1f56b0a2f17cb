/*
 * Lets a page fragment take over the back key from its activity.
 */
package com.tj.filemanager.listeners;

public interface OnMainBackPressed {
    void onBackPressed();
}
