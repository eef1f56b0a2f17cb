/*
 * Finds files for a category and keeps the set of favorites. Extension categories come from a
 * recursive walk of external storage that matches lower-cased extensions. Favorite reads the
 * stored paths and keeps those that still exist. All and Privacy have no extensions and give an
 * empty list. Favorites live in SharedPreferences as one string set, which is read as a copy and
 * written back whole on each toggle.
 */
package com.tj.filemanager.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class FileCategoryHelper {

    public enum FileCategory {
        /**
         * Extensions are lower case because getExtension lowercases a name's suffix before the
         * contains check.
         */
        All, Music("mp3", "wav", "ogg", "m4a", "flac", "aac"), Video("mp4", "3gp", "mkv", "avi", "webm"),
        Picture("jpg", "jpeg", "png", "gif", "bmp", "webp"), Doc("txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx"),
        Favorite, Privacy;

        private final List<String> extensions;

        /**
         * Categories declared without arguments get an empty list, which getFiles treats as
         * nothing to search.
         */
        FileCategory(String... extensions) {
            this.extensions = Arrays.asList(extensions);
        }
    }

    private static final String FAVORITES = "favorites";

    public static List<File> getFiles(FileCategory category) {
        List<File> files = new ArrayList<>();
        if (category == FileCategory.Favorite) {
            for (String path : getFavorites()) {
                // Favorites whose file has been deleted or moved are skipped here but stay stored.
                if (new File(path).exists())
                    files.add(new File(path));
            }
        } else if (!category.extensions.isEmpty()) {
            search(Environment.getExternalStorageDirectory(), category.extensions, files);
        }
        return files;
    }

    private static void search(File folder, List<String> extensions, List<File> found) {
        File[] entries = folder.listFiles();
        // An unreadable folder gives null and is skipped, so the walk goes on.
        for (File entry : entries == null ? new File[0] : entries) {
            if (entry.isDirectory())
                search(entry, extensions, found);
            else if (extensions.contains(getExtension(entry)))
                found.add(entry);
        }
    }

    public static String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot, lowercased: "a.JPG" gives "jpg" and "archive.tar.gz"
        // gives "gz", while a name with no dot, such as "jpg", matches no category.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static Set<String> getFavorites() {
        // Copied into a new HashSet because the set that SharedPreferences returns must not be
        // changed in place; toggleFavorite edits this copy.
        return new HashSet<>(preferences().getStringSet(FAVORITES, Collections.<String>emptySet()));
    }

    public static boolean toggleFavorite(String path) {
        Set<String> favorites = getFavorites();
        // Set.add returns false for a path already present, so the same call decides whether to
        // add or remove.
        boolean added = favorites.add(path);
        if (!added)
            favorites.remove(path);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a following getFiles sees the change.
        preferences().edit().putStringSet(FAVORITES, favorites).apply();
        return added;
    }

    private static SharedPreferences preferences() {
        // The preferences file name reuses the key string, and Util.APP_CONTEXT must be non-null
        // by the time this runs.
        return Util.APP_CONTEXT.getSharedPreferences(FAVORITES, Context.MODE_PRIVATE);
    }
}
