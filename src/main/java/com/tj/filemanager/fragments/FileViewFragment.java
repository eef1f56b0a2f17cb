/*
 * Browses external storage one folder at a time. The folder field holds the directory on show.
 * showFolder lists and sorts it, a click descends into a folder or opens a file, and a long press
 * toggles a file's favorite flag. Back climbs to the parent until it reaches the storage root,
 * where it hands control to the activity's home page.
 */
package com.tj.filemanager.fragments;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.tj.filemanager.MainFileExplorer;
import com.tj.filemanager.adapter.FileInfo;
import com.tj.filemanager.adapter.FileListAdapter;
import com.tj.filemanager.listeners.OnMainBackPressed;
import com.tj.filemanager.utils.FileCategoryHelper;
import com.tj.filemanager.utils.Util;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class FileViewFragment extends ListFragment implements OnMainBackPressed, AdapterView.OnItemLongClickListener {
    private File folder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText("No files");
        getListView().setOnItemLongClickListener(this);
        // Starts at the storage root, which onBackPressed also treats as the top.
        showFolder(Environment.getExternalStorageDirectory());
    }

    private void showFolder(File folder) {
        this.folder = folder;
        File[] entries = folder.listFiles();
        // listFiles gives null when the folder can't be read, and the list then shows the empty
        // text.
        if (entries == null)
            entries = new File[0];
        Arrays.sort(entries, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Folders sort before files, and names within each group compare ignoring case;
                // for example, folders b and C come before the file a.txt.
                return a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName());
            }
        });
        setListAdapter(new FileListAdapter(getActivity(), Arrays.asList(entries)));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // A new File is built from the stored path, so isDirectory reflects the disk now and not
        // the state when the row was made.
        File file = new File(((FileInfo) l.getItemAtPosition(position)).filePath);
        if (file.isDirectory()) {
            showFolder(file);
        } else {
            Util.openFile(getActivity(), file);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        FileInfo info = (FileInfo) parent.getItemAtPosition(position);
        // Returning false leaves a long press on a folder unhandled, so folders never become
        // favorites.
        if (info.IsDir)
            return false;
        // toggleFavorite returns true when the path was not yet a favorite and has just been
        // added.
        boolean added = FileCategoryHelper.toggleFavorite(info.filePath);
        Toast.makeText(getActivity(), added ? "Added to Favorites" : "Removed from Favorites", Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Every shown folder is reached from the root by descending, so below the root
        // getParentFile is never null here.
        if (folder.equals(Environment.getExternalStorageDirectory())) {
            ((MainFileExplorer) getActivity()).showHome();
        } else {
            showFolder(folder.getParentFile());
        }
    }
}
