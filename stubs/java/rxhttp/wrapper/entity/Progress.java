// Stand-in for RxHttp (not served): upload progress passed to RxHttpFormParam.upload callbacks.
package rxhttp.wrapper.entity;

public class Progress {

    private final int progress;
    private final long currentSize;
    private final long totalSize;

    /**
     * @param currentSize bytes written so far
     * @param totalSize   total bytes, or -1 when the length is unknown
     */
    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        if (totalSize > 0) {
            this.progress = (int) Math.min(100L, currentSize * 100L / totalSize);
        } else {
            this.progress = 0;
        }
    }

    /** Percentage written, 0 to 100 (0 while the total size is unknown). */
    public int getProgress() {
        return progress;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    @Override
    public String toString() {
        return "Progress{progress=" + progress + ", currentSize=" + currentSize + ", totalSize=" + totalSize + '}';
    }
}
