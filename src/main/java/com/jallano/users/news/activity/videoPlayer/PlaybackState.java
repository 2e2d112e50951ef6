/*
 * Holds a name plus a start and end position, both -1 until a setter is called.
 */
package com.jallano.users.news.activity.videoPlayer;

public class PlaybackState {
    private String name;
    public void setName(String name) {
        this.name=name;
    }

    private int startPosition = -1;
    private int endPosition = -1;

    public int getStartPosition() {
        return startPosition;
    }

    public String getName() {
        return name;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }
}
