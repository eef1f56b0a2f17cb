/*
 * Lists the other running processes with their memory use and kills the ticked ones in the
 * background. onCreate wires the views and runs scan, which fills the shared processes list and
 * reports progress through scanListener. Each scan step and its completion redraw the list through
 * onItemClick(List). A row click flips a process's checked flag. boost kills every ticked process,
 * removes each from processes through onClose and reLoadList, and reports the totals through
 * onCloseComplete.
 */
package com.tj.filemanager.ui;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Bundle;
import android.os.Debug;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tj.filemanager.R;
import com.tj.filemanager.beans.AppProcessInfo;
import com.tj.filemanager.listeners.OnCloseAppListener;
import com.tj.filemanager.listeners.OnMemoryItemClickListener;
import com.tj.filemanager.listeners.OnScanMemoryListener;
import com.tj.filemanager.listeners.OnScanMemoryListenerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemoryCleanActivity extends AppCompatActivity implements OnMemoryItemClickListener, OnCloseAppListener,
        AdapterView.OnItemClickListener {
    /**
     * Shared by scan, the row click, boost and reLoadList; list row positions index straight into
     * it.
     */
    private final List<AppProcessInfo> processes = new ArrayList<>();
    private ActivityManager activityManager;
    private ArrayAdapter<String> adapter;
    private TextView tvStatus;
    private TextView btnBoost;
    /**
     * Running totals for a single boost; boost resets them at its start and onCloseComplete reads
     * them.
     */
    private int closedCount;
    private long closedMemory;

    /**
     * Only the callbacks overridden here update the screen; the others keep the behaviour of
     * OnScanMemoryListenerAdapter.
     */
    private final OnScanMemoryListener scanListener = new OnScanMemoryListenerAdapter() {
        @Override
        public void onScanMemory(Context context, int current, int total, long usedSize) {
            tvStatus.setText("Scanned " + current + "/" + total + ": " + size(usedSize));
        }

        @Override
        public void onScanCompleted(Context context, List<AppProcessInfo> infos) {
            // Draws the full list with every process ticked, since each AppProcessInfo starts
            // checked.
            onItemClick(infos);
        }

        @Override
        public void onSmoothly() {
            tvStatus.setText("Your phone runs smoothly");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.memory_clean);
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        tvStatus = findViewById(R.id.tvStatus);
        btnBoost = findViewById(R.id.btnBoost);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView lvProcesses = findViewById(R.id.lvProcesses);
        lvProcesses.setAdapter(adapter);
        lvProcesses.setOnItemClickListener(this);
        scan();
    }

    private String size(long bytes) {
        return Formatter.formatFileSize(this, bytes);
    }

    private void scan() {
        scanListener.onScanStarted(this);
        List<RunningAppProcessInfo> running = activityManager.getRunningAppProcesses();
        long usedSize = 0;
        for (RunningAppProcessInfo process : running) {
            // This app's own process is skipped, so it never shows in the list and is never
            // killed.
            if (process.processName.equals(getPackageName()))
                continue;
            AppProcessInfo info = new AppProcessInfo();
            info.processName = process.processName;
            info.pid = process.pid;
            // Memory is queried one pid at a time; getTotalPss is in kilobytes, so multiplying by
            // 1024 gives bytes, for example 2048 kB becomes 2,097,152 B.
            Debug.MemoryInfo[] memory = activityManager.getProcessMemoryInfo(new int[]{process.pid});
            info.memory = memory == null ? 0 : memory[0].getTotalPss() * 1024L;
            usedSize += info.memory;
            processes.add(info);
            // The total assumes exactly one skipped process; for example, four running processes
            // give "Scanned 1/3" through "Scanned 3/3".
            scanListener.onScanMemory(this, processes.size(), running.size() - 1, usedSize);
        }
        // Completion redraws the list, and when no process was found the status changes to the
        // smoothly message.
        scanListener.onScanCompleted(this, processes);
        if (processes.isEmpty())
            scanListener.onSmoothly();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position matches processes because onItemClick(List) adds one row per entry, in the
        // same order.
        processes.get(position).checked = !processes.get(position).checked;
        onItemClick(processes);
    }

    @Override
    public void onItemClick(List<AppProcessInfo> processInfoList) {
        adapter.clear();
        long total = 0;
        for (AppProcessInfo info : processInfoList) {
            // Each row shows a ticked or empty box, the name and the size, and the Boost label
            // sums only the ticked sizes.
            adapter.add((info.checked ? "\u2611 " : "\u2610 ") + info.processName + "  " + size(info.memory));
            if (info.checked)
                total += info.memory;
        }
        btnBoost.setText("Boost " + size(total));
    }

    // the Boost button's onClick
    public void boost(View view) {
        // Ticked entries are copied first because onClose removes them from processes while the
        // kill loop runs.
        List<AppProcessInfo> checked = new ArrayList<>();
        for (AppProcessInfo info : processes) {
            if (info.checked)
                checked.add(info);
        }
        closedCount = 0;
        closedMemory = 0;
        for (AppProcessInfo info : checked) {
            activityManager.killBackgroundProcesses(info.processName);
            // The second argument is the number of ticked processes still left after this one, for
            // example 2, then 1, then 0 for three.
            onClose(info, checked.size() - closedCount - 1);
        }
        onCloseComplete();
    }

    @Override
    public void onClose(AppProcessInfo info, int size) {
        // Counts and sums before the removal, so that onCloseComplete can report them.
        closedCount++;
        closedMemory += info.memory;
        reLoadList(info.processName);
    }

    @Override
    public void reLoadList(String pkgName) {
        // Walks backwards, so removing index i does not shift the lower indices not yet visited;
        // every entry with that name is removed.
        for (int i = processes.size() - 1; i >= 0; i--) {
            if (processes.get(i).processName.equals(pkgName))
                processes.remove(i);
        }
        onItemClick(processes);
    }

    @Override
    public void onCloseComplete() {
        tvStatus.setText("Closed " + closedCount + " apps, " + size(closedMemory) + " freed");
    }
}
