/*
 * Callbacks for a chosen list of app processes and for reloading by package name.
 */
package com.tj.filemanager.listeners;

import com.tj.filemanager.beans.AppProcessInfo;

import java.util.List;

public interface OnMemoryItemClickListener {
    void onItemClick(List<AppProcessInfo> processInfoList);
    void reLoadList(String pkgName);
}
