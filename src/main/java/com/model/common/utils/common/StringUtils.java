/*
 * Emptiness test that treats null and zero-length strings alike as empty.
 */
package com.model.common.utils.common;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
