/*
 * Empty implementation of every OnScanMemoryListener method, so a listener can extend it and
 * override only the callbacks it needs.
 */
package com.tj.filemanager.listeners;

import android.content.Context;

import com.tj.filemanager.beans.AppProcessInfo;

import java.util.List;

public class OnScanMemoryListenerAdapter implements OnScanMemoryListener {

    @Override
    public void onScanStarted(Context context) {
    }

    @Override
    public void onSmoothly() {

    }

    @Override
    public void onScanMemory(Context context, int current, int total, long usedSize) {

    }

    @Override
    public void onScanCompleted(Context context, List<AppProcessInfo> infos) {

    }

}
