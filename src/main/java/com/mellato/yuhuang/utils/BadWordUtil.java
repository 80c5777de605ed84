/*
 * Keeps one process-wide set of words and masks every occurrence of each in a text with as many
 * asterisks as the word has characters. initKeyWord fills the set; replaceBadWord reads it.
 */
package com.mellato.yuhuang.utils;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The words the chat masks, from the backend's "badWord" setting (comma separated).
 */
public class BadWordUtil {
    private static final Set<String> words = new HashSet<>();

    /**
     * With clear false the new words merge into the old ones. The input splits on ASCII or
     * full-width commas; parts are trimmed, blanks skipped and duplicates collapse, so "a, b，,a"
     * adds {a, b}.
     */
    public static void initKeyWord(String keyWords, boolean clear) {
        if (clear) {
            words.clear();
        }
        if (!TextUtils.isEmpty(keyWords)) {
            for (String word : keyWords.split("[,，]")) {
                if (!TextUtils.isEmpty(word.trim())) {
                    words.add(word.trim());
                }
            }
        }
    }

    public static String replaceBadWord(String text) {
        if (text == null) {
            return null;
        }
        for (String word : words) {
            // A char array of length n holds n '\0' characters, which become n asterisks. Words
            // are applied in the set's unspecified order.
            text = text.replace(word, new String(new char[word.length()]).replace('\0', '*'));
        }
        return text;
    }
}
