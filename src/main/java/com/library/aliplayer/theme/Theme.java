/*
 * Four fixed values, the only choices ITheme.setTheme can receive.
 */
package com.library.aliplayer.theme;

/**
 * The colour themes of the player controls.
 */
public enum Theme {
    Blue, Green, Orange, Red
}
