/*
 * Measures and empties the app's internal and external cache directories. Both helpers walk
 * directory trees recursively. getTotalCacheSize sums the two trees and formats the total with
 * getFormatSize.
 */
package com.mellato.yuhuang.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and wiping of the app's cache directories.
 */
public class CleanDataUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can return null, for example without shared storage; getFolderSize
        // counts null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        // deleteDir empties the cache directories but keeps the directories themselves.
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static void deleteDir(File dir) {
        // listFiles gives null for a plain file or an unreadable directory, which ends the
        // recursion here.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A child's contents go first because File.delete fails on a non-empty directory;
            // failed deletes are ignored.
            deleteDir(child);
            child.delete();
        }
    }

    /**
     * A null or missing path counts as 0. A directory's size is the sum of its files' lengths;
     * directory entries add nothing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 0 reads "0K"; otherwise two decimals in the largest unit that keeps a whole number (B, KB, MB, GB, TB).
     */
    public static String getFormatSize(double size) {
        if (size == 0) {
            return "0K";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides until the value is under 1024 or the unit is TB: 1536 becomes 1.5, read
        // "1.50KB"; 500 stays "500.00B"; past TB the number keeps growing, as in "2048.00TB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // new BigDecimal(double) takes the double's exact binary value, which is then rounded half
        // up to two places.
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
