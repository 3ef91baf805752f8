package com.velnelin.app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class AndroidUtil {

    /**
     * Compares dot-separated versions part by part, a missing part counting as 0. The result tells
     * which part differs first: 1 major, 2 minor, 3 patch (and so on), positive when latest is
     * newer, negative when it is older, 0 when both are equal.
     */
    public static int compareVersion(String latest, String current) {
        String[] latestParts = latest.split("\\.");
        String[] currentParts = current.split("\\.");
        for (int i = 0; i < Math.max(latestParts.length, currentParts.length); i++) {
            int a = i < latestParts.length ? Integer.parseInt(latestParts[i].trim()) : 0;
            int b = i < currentParts.length ? Integer.parseInt(currentParts[i].trim()) : 0;
            if (a != b) {
                return a > b ? i + 1 : -(i + 1);
            }
        }
        return 0;
    }

    /**
     * Opens the URL in the phone's browser.
     */
    public static void openWebPage(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The file path of an image picked in the gallery, or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
