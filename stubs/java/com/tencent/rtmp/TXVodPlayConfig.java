// Stand-in for the Tencent LiteAV VOD player config (not served; native SDK): holds the cache settings.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private String cacheFolderPath;
    private int maxCacheItems;

    public TXVodPlayConfig() {
    }

    /**
     * Stored only; no cache is written here.
     */
    public void setCacheFolderPath(String path) {
        this.cacheFolderPath = path;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        this.maxCacheItems = maxCacheItems;
    }
}
