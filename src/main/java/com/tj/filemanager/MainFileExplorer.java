/*
 * Hosts the file manager's main screen: a two-page ViewPager, where page 0 is cast to
 * FileCategoryFragment and page 1 to FileViewFragment, next to a side drawer menu. Nothing is
 * built until storage permission is settled: askPermission either calls init directly or requests
 * permission, and onRequestPermissionsResult either calls init or keeps asking through a dialog.
 * init creates the ad helper, looks up the views and calls setView, which wires up the pager, the
 * drawer and the menu list. Menu taps drive the category fragment, and for Images, Videos and
 * Phone Booster an interstitial ad may run first, in which case its close handler finishes the
 * action.
 */
package com.tj.filemanager;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.tj.filemanager.adapter.MainPagerAdapter;
import com.tj.filemanager.adapter.SideMenuAdapter;
import com.tj.filemanager.beans.SideMenuItem;
import com.tj.filemanager.fragments.FileCategoryFragment;
import com.tj.filemanager.fragments.FileViewFragment;
import com.tj.filemanager.listeners.OnMainBackPressed;
import com.tj.filemanager.ui.MemoryCleanActivity;
import com.tj.filemanager.ui.MyAdsActivity;
import com.tj.filemanager.utils.FileCategoryHelper;
import com.tj.filemanager.utils.Util;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class MainFileExplorer extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Null until init runs; other methods here assume page 0 is the category fragment and page 1
     * the file-view fragment.
     */
    ViewPager vp;
    DrawerLayout mDrawer;
    /**
     * Interstitial ad helper created in init; the ids passed to showIfLoaded in onItemClick are
     * the same ids tested in its onAdClosed handler.
     */
    MyAdsActivity adsActivity;

    MainPagerAdapter adapter;
    ListView lvSideMenu;

    /**
     * Null until the first menu tap, which sets it from pager page 0; the ad close handler also
     * calls into it.
     */
    FileCategoryFragment fileCategoryFragment;
    /**
     * Positions here line up with the ListView rows, so onItemClick reads the tapped item by its
     * position; setView replaces this list.
     */
    List<SideMenuItem> sideMenuItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.drawer_layout);
        askPermission();
        Util.APP_CONTEXT = getApplicationContext();
    }

    private void askPermission() {
        // Below Android 6.0 (API 23) storage permissions are granted at install time, so init runs
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both read and write must already be held to skip the prompt; only write is
            // requested, under request code 1.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                init();
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            init();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the write permission asked for in
        // askPermission; the request code is not inspected.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            init();
        } else {
            // A denial or an empty result array leads to the dialog, never to init.
            showPermissionReq();
        }
    }

    /**
     * The dialog can't be cancelled, and its only button re-runs askPermission, so the user is
     * asked again until permission is granted.
     */
    public void showPermissionReq() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_req_title)
                .setMessage(R.string.permission_req_message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        askPermission();
                    }
                }).setCancelable(false).show();
    }

    /**
     * Runs only once storage permission is held, so the views and the ad helper are usable only
     * after this.
     */
    private void init() {
        adsActivity = new MyAdsActivity(this);
        adsActivity.setInterstitialAd(new AdListener() {
            @Override
            public void onAdClosed() {
                // When an interstitial closes, a new one is requested, and then the menu action
                // the ad held back is carried out, chosen by the stored request id.
                super.onAdClosed();
                adsActivity.requestNewInterstitial();
                // request ids: 1 = phone booster, 2 = videos, 3 = images
                if (adsActivity.getReqId() == 1) {
                    startActivity(new Intent(MainFileExplorer.this, MemoryCleanActivity.class));
                } else if (adsActivity.getReqId() == 2) {
                    fileCategoryFragment.onCategorySelected(FileCategoryHelper.FileCategory.Video);
                } else if (adsActivity.getReqId() == 3) {
                    fileCategoryFragment.onCategorySelected(FileCategoryHelper.FileCategory.Picture);
                }
            }
        });
        vp = findViewById(R.id.viewpager);
        mDrawer = findViewById(R.id.drawerLayout);
        lvSideMenu = findViewById(R.id.lvSideMenu);
        setView();
    }

    private void setView() {
        // The rest of this class assumes the pages this adapter supplies are the category fragment
        // at 0 and the file-view fragment at 1.
        adapter = new MainPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // The same string serves as both the open and the close accessibility description; the
        // overrides only call super.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawer,
                R.string.failed_open, R.string.failed_open) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        mDrawer.addDrawerListener(drawerToggle);
        // Brings the toggle's indicator into line with whether the drawer is currently open or
        // closed.
        drawerToggle.syncState();
        findViewById(R.id.ivDrawerMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The custom menu icon opens and closes the start-side drawer by hand.
                if (mDrawer.isDrawerOpen(Gravity.START)) {
                    mDrawer.closeDrawer(Gravity.START);
                } else {
                    mDrawer.openDrawer(Gravity.START);
                }
            }
        });

        // The order here sets the row positions, and the names double as keys in the onItemClick
        // switch, so renaming an entry needs the matching case changed too.
        sideMenuItems = new ArrayList<>();
        sideMenuItems.add(new SideMenuItem("Home", R.drawable.category_icon_document));
        sideMenuItems.add(new SideMenuItem("Favorites", R.drawable.category_icon_favorite));
        sideMenuItems.add(new SideMenuItem("Images", R.drawable.category_icon_picture));
        sideMenuItems.add(new SideMenuItem("Videos", R.drawable.category_icon_video));
        sideMenuItems.add(new SideMenuItem("Music", R.drawable.category_icon_music));
        sideMenuItems.add(new SideMenuItem("Documents", R.drawable.category_icon_document));
        sideMenuItems.add(new SideMenuItem("Phone Booster", R.drawable.ic_boost));
        sideMenuItems.add(new SideMenuItem("Privacy Policy", R.drawable.ic_privacy));
        lvSideMenu.setAdapter(new SideMenuAdapter(sideMenuItems, this));
        lvSideMenu.setOnItemClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the fragment of the visible page, which must implement OnMainBackPressed or
        // the cast throws ClassCastException; the activity's own back handling runs only when the
        // adapter returns null.
        Fragment fragment = adapter.getItem(vp.getCurrentItem());
        if (fragment != null) {
            ((OnMainBackPressed) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Fetched from the adapter on every tap; if it is null, the tap is ignored and the drawer
        // stays as it is.
        fileCategoryFragment = (FileCategoryFragment) adapter.getItem(0);
        if (fileCategoryFragment == null) {
            return;
        }
        // From the file-view page, jump back to page 0 first so the chosen category can be seen.
        if (vp.getCurrentItem() == 1)
            showHome();
        // Dispatches on the row's name text; for example, tapping row 3 (Videos) tries an ad with
        // id 2 and, if none is shown, opens the Video category at once.
        switch (sideMenuItems.get(position).getMenuName()) {
            case "Home":
                fileCategoryFragment.onCategorySelected(FileCategoryHelper.FileCategory.All);
                break;
            case "Favorites":
                fileCategoryFragment.onCategorySelected(FileCategoryHelper.FileCategory.Favorite);
                break;
            case "Images":
                // When showIfLoaded returns true, the Picture category is opened later by
                // onAdClosed with id 3 instead of here.
                if (!adsActivity.showIfLoaded(3))
                    fileCategoryFragment.onCategorySelected(FileCategoryHelper.FileCategory.Picture);
                break;
            case "Videos":
                if (!adsActivity.showIfLoaded(2))
                    fileCategoryFragment.onCategorySelected(FileCategoryHelper.FileCategory.Video);
                break;
            case "Music":
                fileCategoryFragment.onCategorySelected(FileCategoryHelper.FileCategory.Music);
                break;
            case "Documents":
                fileCategoryFragment.onCategorySelected(FileCategoryHelper.FileCategory.Doc);
                break;
            case "Phone Booster":
                if (!adsActivity.showIfLoaded(1))
                    startActivity(new Intent(this, MemoryCleanActivity.class));
                break;
            case "Privacy Policy":
                fileCategoryFragment.onCategorySelected(FileCategoryHelper.FileCategory.Privacy);
                break;
        }

        // The drawer is toggled here, so a tap made from the open drawer closes it.
        if (mDrawer.isDrawerOpen(Gravity.START)) {
            mDrawer.closeDrawer(Gravity.START);
        } else {
            mDrawer.openDrawer(Gravity.START);
        }
    }

    public void showInternalStorage() {
        vp.setCurrentItem(1);
    }

    public void showHome() {
        vp.setCurrentItem(0);
    }

    /**
     * Returns whatever MainPagerAdapter.getItem(1) gives, cast to FileViewFragment.
     */
    public FileViewFragment getFileViewFragment() {
        return (FileViewFragment) adapter.getItem(1);
    }

}
