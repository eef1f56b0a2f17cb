/*
 * Callbacks for each closed app process and for the end of closing.
 */
package com.tj.filemanager.listeners;

import com.tj.filemanager.beans.AppProcessInfo;

public interface OnCloseAppListener {

    void onClose(AppProcessInfo info, int size);

    void onCloseComplete();
}
