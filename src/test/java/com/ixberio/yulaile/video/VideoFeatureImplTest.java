/*
 * Tests the video feature under Robolectric, using the RecorderExample steps. The tests cover the
 * cache folder made by init, copying a finished recording into the page's doc folder, how page
 * options map onto recorder settings, and the error reports for a denied permission and a _www
 * path. The host's callbacks list records what the page was told. Its listeners map shows whether
 * the feature still waits for an event, which must be empty after every run.
 */
package com.ixberio.yulaile.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import io.dcloud.stub.HostActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoFeatureImplTest {
    /**
     * JUnit builds a new instance per test method, so each test starts with empty callbacks and
     * listeners.
     */
    private final HostActivity host = Robolectric.setupActivity(HostActivity.class);

    /**
     * Always grants the permission and returns the recorder launch intent, or null if none was
     * started.
     */
    private Intent record(String pOptions) {
        return RecorderExample.recorder(host, pOptions, PackageManager.PERMISSION_GRANTED);
    }

    /**
     * The config's toString lists the settings in the order the feature set them; a null launch
     * would throw here.
     */
    private String config(String pOptions) {
        return record(pOptions).getSerializableExtra("media_recorder_config_key").toString();
    }

    @Test
    public void initMakesTheCacheFolder() {
        new VideoFeatureImpl().init(null, "video");
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "yulaile").isDirectory());
    }

    @Test
    public void recordingIsCopiedAndThePageGetsItsPath() throws Exception {
        // "_doc/v/a.mp4" maps to filesDir/doc/v/a.mp4 through convert2AbsFullPath, and the page is
        // given the relative path back.
        Intent result = RecorderExample.finishRecorder(host, record("{'filename':'_doc/v/a.mp4'}"));
        assertEquals("[1 OK _doc/v/a.mp4]", host.callbacks.toString());
        File video = new File(host.getFilesDir(), "doc/v/a.mp4");
        // The recorder screen writes the config's toString as the video content, so the copied
        // file starts with the first setting.
        assertTrue(Files.readString(video.toPath()).startsWith("{fullScreen=true"));
        // The screenshot is expected beside the video with ".jpg" appended, so a.mp4 gets
        // a.mp4.jpg.
        assertEquals("screenshot", Files.readString(new File(video + ".jpg").toPath()));
        // The recorder's temporary output folder must be gone after the copy.
        assertFalse(new File(result.getStringExtra("output_directory")).exists());
        assertTrue(host.listeners.isEmpty());
    }

    @Test
    public void optionRules() {
        String defaults = "{fullScreen=true, width=0, height=480, maxTime=10000, minTime=500, maxFrameRate=20, videoBitrate=520000, thumbnailTime=1}";
        assertEquals(defaults, config(null));
        assertEquals(defaults, config("{'width':9}"));
        // replace works here because "true" occurs once in the defaults, so only fullScreen flips.
        assertEquals(defaults.replace("true", "false"), config("{'full':false}"));
        // Page keys differ from setting names: maxtime becomes maxTime, maxrate becomes
        // maxFrameRate and bitrate becomes videoBitrate. thumbnailTime has no option and stays 1.
        assertEquals("{fullScreen=false, width=9, height=8, maxTime=7, minTime=6, maxFrameRate=5, videoBitrate=4, thumbnailTime=1}",
                config("{'width':9,'height':8,'maxtime':7,'mintime':6,'maxrate':5,'bitrate':4,'full':false}"));
    }

    @Test
    public void failuresLeaveNoListener() {
        // A denied permission starts no recorder and is expected to report code 11 "No
        // Permission".
        assertNull(RecorderExample.recorder(host, null, PackageManager.PERMISSION_DENIED));
        // A filename under _www is refused before any recorder starts, giving the code -5 error.
        assertNull(record("{'filename':'_www/a.mp4'}"));
        // The expected list below holds only the two errors above, so a cancelled recording with
        // no data is expected to tell the page nothing.
        shadowOf(host).receiveResult(record(null), Activity.RESULT_CANCELED, null);
        assertEquals("[1 ERROR {\"code\":11,\"message\":\"No Permission\"}, 1 ERROR {\"code\":-5,\"message\":\"IO \u9519\u8bef\"}]",
                host.callbacks.toString());
        assertTrue(host.listeners.isEmpty());
    }
}
