/*
 * Progress callbacks for a memory scan: start, a no-argument onSmoothly signal, per-step progress
 * with current and total counts and used size, and completion with the process list.
 */
package com.tj.filemanager.listeners;

import android.content.Context;

import com.tj.filemanager.beans.AppProcessInfo;

import java.util.List;

public interface OnScanMemoryListener {

    public void onScanStarted(Context context);
    public void onSmoothly();
    public void onScanMemory(Context context, int current, int total, long usedSize);

    public void onScanCompleted(Context context, List<AppProcessInfo> infos);
}
