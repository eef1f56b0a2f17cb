/*
 * Opens a file in whatever app handles its type. The MIME type comes from the file's extension,
 * and a toast is shown in place of a crash when no app accepts the view intent.
 */
package com.tj.filemanager.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.tj.filemanager.R;

import java.io.File;

public class Util {
    /**
     * Static application context that FileCategoryHelper uses for preferences; it must be assigned
     * before favorites are read or written.
     */
    public static Context APP_CONTEXT;

    public static void openFile(Context context, File file) {
        // An unknown extension gives a null type, so the intent then carries only the file URI.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileCategoryHelper.getExtension(file));
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.failed_open, Toast.LENGTH_SHORT).show();
        }
    }
}
