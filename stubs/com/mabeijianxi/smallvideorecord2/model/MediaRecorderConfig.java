// Stand-in for the small-video-record2 library.
package com.mabeijianxi.smallvideorecord2.model;

import java.util.LinkedHashMap;

public class MediaRecorderConfig extends LinkedHashMap<String, Object> {

    public static class Buidler {
        private final MediaRecorderConfig config = new MediaRecorderConfig();

        private Buidler set(String pName, Object pValue) {
            config.put(pName, pValue);
            return this;
        }

        public Buidler fullScreen(boolean pFull) { return set("fullScreen", pFull); }
        public Buidler smallVideoWidth(int pWidth) { return set("width", pWidth); }
        public Buidler smallVideoHeight(int pHeight) { return set("height", pHeight); }
        public Buidler recordTimeMax(int pMillis) { return set("maxTime", pMillis); }
        public Buidler recordTimeMin(int pMillis) { return set("minTime", pMillis); }
        public Buidler maxFrameRate(int pRate) { return set("maxFrameRate", pRate); }
        public Buidler videoBitrate(int pBitrate) { return set("videoBitrate", pBitrate); }
        public Buidler captureThumbnailsTime(int pSeconds) { return set("thumbnailTime", pSeconds); }

        public MediaRecorderConfig build() {
            return config;
        }
    }
}
