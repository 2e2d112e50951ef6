/*
 * Helpers for collections that accept null: an emptiness check and the elements joined by commas.
 */
package com.jallano.users.common.util;

import java.util.Collection;

public class ListUtils {

    private ListUtils() {
    }

    /**
     * True for a non-null collection with at least one element.
     */
    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * The elements joined by "," with no brackets or spaces, e.g. [3, 7] gives "3,7"; an empty or
     * null list gives "".
     */
    public static String toStringNoBrackets(Collection<?> list) {
        if (list == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Elements go through String.valueOf, so a null element appears as "null", e.g. [3, null]
        // gives "3,null"; the order is the collection's iteration order.
        for (Object item : list) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item);
        }
        return builder.toString();
    }
}
