// Stand-in for the app runtime's SDK.
package io.dcloud.common.adapter.util;

import android.util.Log;

public class Logger {
    public static void d(String pMessage) {
        Log.d("Logger", String.valueOf(pMessage));
    }
}
