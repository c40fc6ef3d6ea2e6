// Stand-in for the small-video-record2 library. The camera is a device: this writes placeholders.
package com.mabeijianxi.smallvideorecord2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MediaRecorderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Path dir = Files.createTempDirectory(Paths.get(JianXiCamera.videoCachePath), "");
            // Unlike the library's recording, video.mp4 gets the config's text and cover.jpg fixed
            // text, not media.
            Path video = Files.writeString(dir.resolve("video.mp4"), "" + getIntent().getSerializableExtra("media_recorder_config_key"));
            Path cover = Files.writeString(dir.resolve("cover.jpg"), "screenshot");
            setResult(RESULT_OK, new Intent().putExtra("output_directory", dir.toString())
                    .putExtra("video_uri", video.toString()).putExtra("video_screenshot", cover.toString()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
