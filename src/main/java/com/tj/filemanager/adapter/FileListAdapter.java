/*
 * Turns a list of files into two-line list rows. The constructor reads each file's name, path,
 * size, folder flag and entry count into a FileInfo once. getView then fills the platform's
 * two-text row from that FileInfo, showing an item count for folders and a formatted size for
 * files.
 */
package com.tj.filemanager.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

public class FileListAdapter extends ArrayAdapter<FileInfo> {

    public FileListAdapter(Context context, List<File> files) {
        // No backing list is passed, so the adapter starts empty and the loop's add calls fill it;
        // text1 is where the base class puts the item's toString, which getView then overwrites.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
        for (File file : files) {
            FileInfo info = new FileInfo();
            info.fileName = file.getName();
            info.filePath = file.getPath();
            info.fileSize = file.length();
            info.IsDir = file.isDirectory();
            String[] entries = file.list();
            // list() gives null for plain files and for unreadable folders, so both count as 0
            // items.
            info.Count = entries == null ? 0 : entries.length;
            add(info);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The base class inflates or reuses the row, and both texts are then replaced, so a
        // recycled row keeps nothing from its old item.
        view = super.getView(position, view, parent);
        FileInfo info = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(info.fileName);
        ((TextView) view.findViewById(android.R.id.text2)).setText(info.IsDir ? info.Count + " items"
                : Formatter.formatFileSize(getContext(), info.fileSize));
        return view;
    }
}
