/*
 * Declares DEFAULT_COUNT, an implicitly public static final int equal to 3.
 */
package com.jallano.users.person;

public interface UserConstants {
    int DEFAULT_COUNT = 3;
}
