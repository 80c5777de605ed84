package com.mellato.yuhuang.utils;

public class PhoneFormatCheckUtils {

    /**
     * Digits only, for a number of any country.
     */
    public static boolean matchesPhoneNumber(String phone) {
        return phone != null && phone.matches("\\d+");
    }
}
