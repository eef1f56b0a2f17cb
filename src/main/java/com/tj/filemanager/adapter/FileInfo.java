/*
 * Plain data holder for one file's id, name, size, path, access flags, directory flag, selection,
 * count and modification time.
 */
package com.tj.filemanager.adapter;

// structure for file info in internal storage

public class FileInfo {
    public long dbId;
    public String fileName;
    public long fileSize;
    public String filePath;
    public boolean canRead;
    public boolean canWrite;
    public boolean isHidden;
    public boolean IsDir;
    public boolean Selected;
    public int Count;
    public long ModifiedDate;


}
