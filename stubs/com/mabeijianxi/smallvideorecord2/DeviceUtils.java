// Stand-in for the small-video-record2 library.
package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

public class DeviceUtils {
    public static boolean isZte() {
        return Build.MANUFACTURER.toUpperCase().contains("ZTE");
    }
}
