/*
 * Drives one recording end to end under Robolectric, with the options taken from the "options"
 * system property. It creates the host activity, has the video feature start, grants its
 * permission request, runs the recorder screen and hands the screen's result back to the host. It
 * then prints every path under the host's files folder. The tests reuse recorder and
 * finishRecorder as separate steps.
 */
package com.ixberio.yulaile.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;

import io.dcloud.stub.HostActivity;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The start: one recording with -Doptions. */
@RunWith(RobolectricTestRunner.class)
public class RecorderExample {

    @Test
    public void record() throws Exception {
        HostActivity host = Robolectric.setupActivity(HostActivity.class);
        // With no -Doptions the property is null, and optionRules expects null options to give the
        // default settings.
        Intent recorder = recorder(host, System.getProperty("options"), PackageManager.PERMISSION_GRANTED);
        // recorder returns null when nothing was launched after the permission answer, so the run
        // goes straight to listing the files.
        if (recorder != null) {
            finishRecorder(host, recorder);
        }
        Files.walk(host.getFilesDir().toPath()).forEach(System.out::println);
    }

    /** The runtime's init, the page's call and the user's answer. */
    static Intent recorder(HostActivity pHost, String pOptions, int pAnswer) {
        VideoFeatureImpl feature = new VideoFeatureImpl();
        feature.init(null, "video");
        // "1" is the callback id, which is why every entry in host.callbacks starts with "1".
        feature.execute(pHost, "recorder", new String[]{"1", pOptions});
        // The first started intent is expected to be the permission request. Android routes a
        // result that carries the REQUEST_PERMISSIONS_RESULTS extra to onRequestPermissionsResult,
        // so pAnswer acts as the user's grant or denial.
        Intent ask = shadowOf(pHost).getNextStartedActivity();
        shadowOf(pHost).receiveResult(ask, Activity.RESULT_OK,
                new Intent(ask).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{pAnswer}));
        // After a grant this is the recorder launch intent; it is null when the feature started
        // nothing more.
        return shadowOf(pHost).getNextStartedActivity();
    }

    /**
     * Runs the recorder screen from the launch intent, then gives its result code and intent back
     * to the host as the answer to that launch. The result intent is returned so callers can check
     * its output folder.
     */
    static Intent finishRecorder(HostActivity pHost, Intent pRecorder) {
        ShadowActivity screen = shadowOf(Robolectric.buildActivity(MediaRecorderActivity.class, pRecorder).setup().get());
        shadowOf(pHost).receiveResult(pRecorder, screen.getResultCode(), screen.getResultIntent());
        return screen.getResultIntent();
    }
}
