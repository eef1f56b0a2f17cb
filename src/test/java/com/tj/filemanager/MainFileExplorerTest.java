/*
 * Drives MainFileExplorer and MemoryCleanActivity under Robolectric. start creates empty files
 * under external storage, grants the storage permissions and builds the activity. click, menu and
 * list reach the side menu and the two pager lists, and shown and page idle the main looper and
 * read the text a view displays. Each test clicks rows and checks that text, the toasts, the
 * started intents or whether the activity is finishing.
 */
package com.tj.filemanager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.os.Environment;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ListView;

import com.tj.filemanager.ui.MemoryCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainFileExplorerTest {
    /**
     * Granted in start before the activity is built, and reused as the permission names in the
     * refusal test.
     */
    static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    MainFileExplorer activity;

    void start(String... files) throws Exception {
        for (String path : files) {
            File file = new File(Environment.getExternalStorageDirectory(), path);
            // Creates any folders in the path, such as DCIM/x for DCIM/x/a.JPG; the files are
            // empty, so every size shows as 0 B.
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity = Robolectric.buildActivity(MainFileExplorer.class).setup().get();
    }

    /**
     * The position doubles as the id; the list's click listener runs even though no row view is
     * passed.
     */
    static void click(ListView list, int row) {
        list.performItemClick(null, row, row);
    }

    void menu(int row) {
        click(activity.lvSideMenu, row);
    }

    ListView list(int page) {
        return ((ListFragment) activity.adapter.getItem(page)).getListView();
    }

    /** The text that the view shows, once laid out. */
    static String shown(View view) {
        // Running queued main-thread work first lets pending layout and list updates land before
        // the text is read.
        shadowOf(getMainLooper()).idle();
        return shadowOf(view).innerText();
    }

    String page(int page) {
        return shown(activity.adapter.getItem(page).getView());
    }

    @Test
    public void refusedPermissionAsksAgainOnOkThenMenuButtonTogglesDrawer() {
        activity = Robolectric.buildActivity(MainFileExplorer.class).setup().get();
        // Request code 1 with a denied result (-1) stands for the user refusing storage access.
        activity.onRequestPermissionsResult(1, STORAGE, new int[]{-1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // The pager is not set up while permission is refused.
        assertNull(activity.vp);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Side menu rows from 0: Home, Favorites, Images, Videos, Music, Documents, Phone Booster,
        // Privacy Policy; the later tests use these row numbers.
        assertEquals("Home Favorites Images Videos Music Documents Phone Booster Privacy Policy", shown(activity.lvSideMenu));
        for (boolean open : new boolean[]{true, false}) {
            activity.findViewById(R.id.ivDrawerMenu).performClick();
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            activity.mDrawer.computeScroll(); // as drawing would: Robolectric draws no frames
            shadowOf(getMainLooper()).idle();
            assertEquals(open, activity.mDrawer.isDrawerOpen(activity.lvSideMenu));
        }
    }

    @Test
    public void menuCategoriesShowTheirKindAndTheLongPressedFavorites() throws Exception {
        // "jpg" has no dot and "g.zip" has an unlisted extension, so neither shows in any
        // category; the mixed-case names check that matching ignores case.
        start("DCIM/x/a.JPG", "c.Mp4", "d.mp3", "Docs/e.PDF", "jpg", "g.zip");
        // Rows 1 to 5 and 7 are Favorites, Images, Videos, Music, Documents and Privacy Policy,
        // and each one shows on page 0.
        int[] rows = {1, 2, 3, 4, 5, 7};
        String[] expected = {"No files", "a.JPG 0 B", "c.Mp4 0 B", "d.mp3 0 B", "e.PDF 0 B", activity.getString(R.string.privacy_policy)};
        for (int i = 0; i < rows.length; i++) {
            menu(rows[i]);
            assertEquals(expected[i], page(0));
        }
        for (String toast : new String[]{"Added to Favorites", "Removed from Favorites"}) {
            // Row 3 on page 1 is d.mp3, because the sorted root lists the folders DCIM and Docs,
            // then c.Mp4, d.mp3, g.zip and jpg.
            list(1).getOnItemLongClickListener().onItemLongClick(list(1), null, 3, 3);
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
            menu(1);
            // The first pass adds d.mp3, so Favorites lists it; the second pass removes it again.
            assertEquals(toast.startsWith("A") ? "d.mp3 0 B" : "No files", page(0));
        }
    }

    @Test
    public void pagesOpenFoldersAndFilesAndBackWalksOut() throws Exception {
        // The mp3 type is registered in Robolectric's MIME map so that the opened file's intent
        // carries a type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        start("b/d.mp3", "a.txt", "C/y.txt");
        // Home row 3 on page 0 is Music, which lists d.mp3.
        click(list(0), 3);
        assertEquals("d.mp3 0 B", page(0));
        // Opens the file, and Back then returns page 0 to its home menu.
        click(list(0), 0);
        activity.onBackPressed();
        assertEquals("Internal Storage Images Videos Music Documents Favorites", page(0));
        // Home row 0 switches the pager to the storage page.
        click(list(0), 0);
        assertEquals(1, activity.vp.getCurrentItem());
        // The folders b and C come before the file a.txt, and each folder shows its one entry.
        assertEquals("b 1 items C 1 items a.txt 0 B", page(1));
        click(list(1), 0);
        assertEquals("d.mp3 0 B", page(1));
        click(list(1), 0);
        // Two intents were started for d.mp3, one from the category list and one from the folder
        // list, and they are read back in order.
        for (int i = 0; i < 2; i++) // toUri leaves out ACTION_VIEW
            assertEquals("file://" + Environment.getExternalStorageDirectory() + "/b/d.mp3#Intent;type=audio/mpeg;end",
                    shadowOf(activity).getNextStartedActivity().toUri(0));
        activity.onBackPressed();
        assertEquals("b 1 items C 1 items a.txt 0 B", page(1));
        // The test expects two more Backs, starting from the storage root, to finish the activity.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void boosterListsOtherAppsAndClosesTheTickedOnes() throws Exception {
        // With no processes set, the scan finds nothing, so the status shows the smoothly message
        // and Boost sums to 0 B.
        assertEquals("Your phone runs smoothly Boost 0 B", shown(Robolectric.setupActivity(MemoryCleanActivity.class).findViewById(android.R.id.content)));
        List<RunningAppProcessInfo> processes = new ArrayList<>();
        for (String name : new String[]{"com.tj.filemanager", "com.a", "com.b", "com.c"})
            processes.add(new RunningAppProcessInfo(name, processes.size(), null));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(processes);
        start();
        // Menu row 6, Phone Booster, starts the booster, and its intent is then used to build the
        // booster activity.
        menu(6);
        MemoryCleanActivity booster = Robolectric.buildActivity(MemoryCleanActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        View screen = booster.findViewById(android.R.id.content);
        // Clicking row 1 unticks com.b; every size shows as 0 B here.
        click(booster.<ListView>findViewById(R.id.lvProcesses), 1);
        assertEquals("Scanned 3/3: 0 B \u2611 com.a  0 B \u2610 com.b  0 B \u2611 com.c  0 B Boost 0 B", shown(screen));
        booster.findViewById(R.id.btnBoost).performClick();
        // Boost kills com.a and com.c and removes them, leaving only the unticked com.b.
        assertEquals("Closed 2 apps, 0 B freed \u2610 com.b  0 B Boost 0 B", shown(screen));
    }
}
