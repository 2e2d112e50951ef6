// Stand-in for the Tencent LiteAV LEB player JNI bridge (native; not served). Same package as the project's
// LivePlayerStats, which uses it without an import. There is no native player, so nothing is refreshed.
package com.tencent.live2.stats;

public class TXLEBPlayerJNI {
    private int statisticsRequests;

    /**
     * Only counts calls; no native refresh.
     */
    public void requestUpdateStatistics() {
        statisticsRequests++;
    }
}
