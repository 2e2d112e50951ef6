// Stand-in for the Tencent LiteAV audio engine (native SDK): nothing plays, so every playback figure is 0.
package com.tencent.liteav.audio;

public class TXCAudioEngine {
    private static final TXCAudioEngine INSTANCE = new TXCAudioEngine();

    private TXCAudioEngine() {
    }

    public static TXCAudioEngine getInstance() {
        return INSTANCE;
    }

    /**
     * Fixed 0 here; the SDK reports live values.
     */
    public int getPlayAECType() {
        return 0;
    }

    public int getPlaySampleRate() {
        return 0;
    }

    public int getPlayChannels() {
        return 0;
    }
}
