/*
 * Emptiness checks that treat null and every zero-size container alike, so callers need no
 * per-type null and size tests.
 */
package com.pribevan.www.utils;

import android.util.SparseArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks: null, an empty text, collection, map, array or sparse array.
 */
public final class EmptyUtil {

    private EmptyUtil() {
    }

    /**
     * Whitespace counts as content: " " has length 1 and is not empty. Any other non-array object,
     * such as a number, is never empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof SparseArray) {
            return ((SparseArray<?>) obj).size() == 0;
        }
        // Reflection covers primitive arrays too, so both new int[0] and new String[0] are empty.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    /**
     * Returns its argument so the check can wrap an expression inline.
     */
    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
