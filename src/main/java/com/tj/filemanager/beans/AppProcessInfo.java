/*
 * Holds one scanned process for the booster list; new entries start ticked.
 */
package com.tj.filemanager.beans;

public class AppProcessInfo {
    public String processName;
    public int pid;
    public long memory;
    public boolean checked = true;
}
