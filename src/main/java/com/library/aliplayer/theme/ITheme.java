/*
 * Lets a caller switch an implementing view between the Theme values.
 */
package com.library.aliplayer.theme;

/**
 * A player view whose controls can take one of the colour themes.
 */
public interface ITheme {

    void setTheme(Theme theme);
}
