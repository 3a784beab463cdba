package com.valnono.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache dirs (internal, and external when there is one).
 */
public class MyDataCleanManager {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** Total size as text, e.g. "0B", "12KB", "1.5MB". */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /** Deletes the contents of the cache dirs; the dirs themselves stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        // listFiles is null for a plain file or an unreadable dir; nothing to delete then.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children go first, since File.delete fails on a directory that is not empty.
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // A plain file counts its own length; a directory sums its children, recursively.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String formatSize(double size) {
        int unit = 0;
        // Stops at TB, so larger sizes stay in TB instead of running past the unit table.
        while (size >= 1024 && unit < UNITS.length - 1) {
            // E.g. 1536 B becomes 1.5 after one step, with unit KB.
            size /= 1024;
            unit++;
        }
        // Up to two decimals, trailing zeros dropped: 12KB, 1.5MB, 1.25GB.
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + UNITS[unit];
    }
}
