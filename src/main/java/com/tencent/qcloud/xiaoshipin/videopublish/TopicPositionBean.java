/*
 * Mutable pair of offsets into the title text. startPosition defaults to 0 while endPosition
 * defaults to -1, so a fresh bean reads as an open topic at the start.
 */
package com.tencent.qcloud.xiaoshipin.videopublish;

/**
 * Where one #topic sits in the title: from its '#' (startPosition) to the space that closes it
 * (endPosition, exclusive). endPosition stays -1 while the topic has no closing space.
 */
public class TopicPositionBean {

    private int startPosition;
    private int endPosition = -1;

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }
}
