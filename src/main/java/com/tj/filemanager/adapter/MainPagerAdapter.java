/*
 * Supplies the two pages of a view pager: page 0 is the category list and page 1 is the folder
 * browser, both created once with the adapter and handed back by index.
 */
package com.tj.filemanager.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tj.filemanager.fragments.FileCategoryFragment;
import com.tj.filemanager.fragments.FileViewFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] pages = {new FileCategoryFragment(), new FileViewFragment()};

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // An index outside 0..1 throws; getCount keeps the pager within that range.
        return pages[i];
    }

    @Override
    public int getCount() {
        return pages.length;
    }
}
