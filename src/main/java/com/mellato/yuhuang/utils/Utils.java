/*
 * Formats phone numbers for display and numbers to two decimals.
 */
package com.mellato.yuhuang.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class Utils {

    /**
     * 13812345678 reads "138 1234 5678".
     */
    public static String getFormatPhone(String phone) {
        // Only an 11-character input is grouped 3-4-4; null and any other length come back
        // unchanged.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /**
     * The bare number of a phone as the system gives it ("+86 138-1234-5678"), or "" for none.
     */
    public static String setPhoneFormart(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // "+86 138-1234-5678" keeps only its digits, "8613812345678"; at 13 digits with a leading
        // 86 the prefix goes, leaving "13812345678".
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.startsWith("86") && digits.length() == 13) {
            digits = digits.substring(2);
        }
        return digits;
    }

    public static String doubleSave2(double value) {
        // DecimalFormat rounds half-even by default and always shows two decimals, so 1.5 reads
        // "1.50".
        return new DecimalFormat("0.00").format(value);
    }
}
