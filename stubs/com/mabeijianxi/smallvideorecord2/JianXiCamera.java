// Stand-in for the small-video-record2 library.
package com.mabeijianxi.smallvideorecord2;

import java.io.File;

public class JianXiCamera {
    static String videoCachePath;

    public static void setVideoCachePath(String pPath) {
        videoCachePath = pPath;
    }

    public static void initialize(boolean pDebug, String pLogPath) {
        new File(videoCachePath).mkdirs();
    }
}
