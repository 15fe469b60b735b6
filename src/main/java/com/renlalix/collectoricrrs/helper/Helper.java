package com.renlalix.collectoricrrs.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

/**
 * Small text, file size, network and toast helpers shared by the screens.
 */
public class Helper {

    private Helper() {
    }

    /**
     * Upper-cases the first letter and leaves the rest as it is, e.g. "ramesh Kumar" gives
     * "Ramesh Kumar". Null gives "".
     */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * Capitalises every word and lower-cases the rest of it, e.g. "RAMESH kumar" gives
     * "Ramesh Kumar". Spacing is kept as it is. Null gives "".
     */
    public static String toCapWords(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean startOfWord = true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                startOfWord = true;
                builder.append(c);
            } else if (startOfWord) {
                builder.append(Character.toUpperCase(c));
                startOfWord = false;
            } else {
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    /**
     * The age of something that happened at the given epoch milliseconds, in whole days up to now:
     * "0 Days" within the first day, "1 Day", "5 Days". A time in the future counts as 0 days.
     */
    public static String convertDays(long timeInMillis) {
        long elapsed = System.currentTimeMillis() - timeInMillis;
        long days = elapsed <= 0 ? 0 : TimeUnit.MILLISECONDS.toDays(elapsed);
        return days + (days == 1 ? " Day" : " Days");
    }

    /**
     * Encodes the bitmap as a JPEG and returns it as base64 text on one line (no line breaks).
     */
    public static String getBase64String(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A byte count for people, e.g. 512 gives "512 B", 1536 gives "1.5 KB", 3145728 gives "3 MB".
     * Zero or less gives "0 B".
     */
    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int group = (int) (Math.log10(size) / Math.log10(1024));
        if (group >= units.length) {
            group = units.length - 1;
        }
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /**
     * Shows a short toast. Nothing happens when the context is gone, e.g. a fragment that was
     * detached before its network callback arrived.
     */
    public static void showShortToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as above with a string resource.
     */
    public static void showShortToast(Context context, int messageId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }
}
