/*
 * Shows a home list of categories and, once one is picked, the files of that category. The
 * category field is the only state: All means the home menu is showing, and any other value means
 * the list holds FileInfo rows from FileCategoryHelper. onCategorySelected swaps the adapter. A
 * click opens a file, switches to the storage page or picks a category, and Back returns to the
 * home menu before it finishes the activity.
 */
package com.tj.filemanager.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.tj.filemanager.MainFileExplorer;
import com.tj.filemanager.R;
import com.tj.filemanager.adapter.FileInfo;
import com.tj.filemanager.adapter.FileListAdapter;
import com.tj.filemanager.adapter.SideMenuAdapter;
import com.tj.filemanager.beans.SideMenuItem;
import com.tj.filemanager.listeners.OnMainBackPressed;
import com.tj.filemanager.utils.FileCategoryHelper;
import com.tj.filemanager.utils.FileCategoryHelper.FileCategory;
import com.tj.filemanager.utils.Util;

import java.io.File;
import java.util.Arrays;

public class FileCategoryFragment extends ListFragment implements OnMainBackPressed {
    /**
     * Indexed by home row position, so the order must match the six SideMenuItem rows built for
     * All; row 0 (All) is handled separately as Internal Storage.
     */
    private static final FileCategory[] HOME_CATEGORIES = {FileCategory.All, FileCategory.Picture,
            FileCategory.Video, FileCategory.Music, FileCategory.Doc, FileCategory.Favorite};

    private FileCategory category;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onCategorySelected(FileCategory.All);
    }

    public void onCategorySelected(FileCategory category) {
        this.category = category;
        // Privacy has an empty extension list and so always shows no files, which is why its empty
        // text carries the policy instead.
        setEmptyText(category == FileCategory.Privacy ? getString(R.string.privacy_policy) : "No files");
        if (category == FileCategory.All) {
            setListAdapter(new SideMenuAdapter(Arrays.asList(
                    new SideMenuItem("Internal Storage", R.drawable.category_icon_document),
                    new SideMenuItem("Images", R.drawable.category_icon_picture),
                    new SideMenuItem("Videos", R.drawable.category_icon_video),
                    new SideMenuItem("Music", R.drawable.category_icon_music),
                    new SideMenuItem("Documents", R.drawable.category_icon_document),
                    new SideMenuItem("Favorites", R.drawable.category_icon_favorite)), getActivity()));
        } else {
            // For extension categories this walks all of external storage on the calling thread
            // before the list appears.
            setListAdapter(new FileListAdapter(getActivity(), FileCategoryHelper.getFiles(category)));
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (category != FileCategory.All) {
            // In a category view every row is a FileInfo from FileListAdapter, but on the home
            // menu the rows are SideMenuItems, so this cast must stay inside the category branch.
            Util.openFile(getActivity(), new File(((FileInfo) l.getItemAtPosition(position)).filePath));
        } else if (position == 0) {
            ((MainFileExplorer) getActivity()).showInternalStorage();
        } else {
            // Example: row 3 (Music) maps to HOME_CATEGORIES[3], which is FileCategory.Music.
            onCategorySelected(HOME_CATEGORIES[position]);
        }
    }

    @Override
    public void onBackPressed() {
        // The home menu is the top level, so Back leaves the activity there; from a category it
        // returns home.
        if (category == FileCategory.All) {
            getActivity().finish();
        } else {
            onCategorySelected(FileCategory.All);
        }
    }
}
