/*
 * Connects a JavaScript "recorder" call from a DCloud web view to a small-video recording
 * activity. On init, the recorder library gets a cache directory under the public DCIM folder and
 * is then initialized. On execute, the code asks for camera permission, works out the target .mp4
 * path, registers a listener for the activity result, builds a recording config from the caller's
 * options and starts the recorder activity. When the recorder returns OK, the listener copies the
 * video and its screenshot to the target path, deletes the recorder's output directory and calls
 * back with the relative path. A denied permission or a thrown exception calls back with error
 * code 11.
 */
package com.ixberio.yulaile.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

import io.dcloud.common.DHInterface.AbsMgr;
import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IFeature;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.adapter.io.DHFile;
import io.dcloud.common.adapter.util.Logger;
import io.dcloud.common.adapter.util.PermissionUtil;
import io.dcloud.common.constant.DOMException;
import io.dcloud.common.util.JSONUtil;
import io.dcloud.common.util.JSUtil;
import io.dcloud.common.util.PdrUtil;

import java.io.File;

import org.json.JSONObject;

public class VideoFeatureImpl implements IFeature {

    /**
     * Passed to startActivityForResult and checked in the listener, so that only results from this
     * recorder launch are handled.
     */
    private static final int REQUESTCODE = 2001;

    /**
     * Both arguments are ignored, and each call resets the cache path and re-initializes the
     * recorder library.
     */
    @Override
    public void init(AbsMgr pAbsMgr, String pFeatureName) {
        //初始化小视频相关
        initSmallVideo();
    }

    @Override
    public String execute(IWebview pWebview, String action, String[] pArgs) {

        // Any other action does nothing, and execute always returns null, so results reach
        // JavaScript only through callbacks.
        if("recorder".equals(action)) {
            IApp app = pWebview.obtainFrameView().obtainApp();
            final Activity activity = app.getActivity();
            // pArgs[0] is the callback id and pArgs[1] the options JSON. Options may be null, and
            // then the generated file name and the defaults below are used.
            final String callBackId = pArgs[0];
            final JSONObject options = JSONUtil.createJSONObject(pArgs[1]);
            PermissionUtil.usePermission(
                    activity, app.isStreamApp(),//是否是流应用
                    "CAMERA",
                    new PermissionUtil.StreamPermissionRequest(app) {
                        @Override
                        public void onGranted(String grantedPermission) {
                            try {
                                // With no "filename" option a default private document path ending
                                // in mp4 is generated. It is then resolved to an absolute path
                                // relative to the web view's URL.
                                String filePath = PdrUtil.getDefaultPrivateDocPath(options != null ? options.optString("filename") : null, "mp4");
                                filePath = app.convert2AbsFullPath(pWebview.obtainFullUrl(), filePath);
                                // When the directory cannot be used, the helper sends the error
                                // callback itself, and the camera is never opened.
                                if(JSUtil.checkOperateDirErrorAndCallback(pWebview, callBackId, filePath)) {
                                    return;
                                }
                                final String filename = filePath;
                                File parent = new File(filePath).getParentFile();
                                // The parent folder is created now so that the later copy of the
                                // finished video does not fail on a missing directory.
                                if(!parent.exists()) {
                                    parent.mkdirs();
                                }
                                //注册事件监听器，负责监听录制页面的返回结果
                                app.registerSysEventListener(new ISysEventListener() {
                                    @Override
                                    public boolean onExecute(SysEventType pEventType, Object pArgs) {
                                        // The listener is registered only for onActivityResult, so
                                        // the arguments are expected as [requestCode, resultCode,
                                        // Intent] and are cast before the event type is checked.
                                        Object[] params = (Object[]) pArgs;
                                        int requestCode = (Integer) params[0];
                                        int resultCode = (Integer) params[1];
                                        Intent data = (Intent) params[2];
                                        if (pEventType == SysEventType.onActivityResult) {//只处理本次录制请求的返回结果
                                            // The listener removes itself on the first activity
                                            // result, whatever its request code. Each recording
                                            // therefore uses a fresh listener, and a cancelled
                                            // recording (result not OK) gets no callback at all.
                                            app.unregisterSysEventListener(this, SysEventType.onActivityResult);
                                            if(requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK){
                                                String fileDir = data.getStringExtra("output_directory");
                                                String videoPath = data.getStringExtra("video_uri");
                                                String coverPath = data.getStringExtra("video_screenshot");
                                                DHFile.copyFile(videoPath, filename);
                                                // The cover is stored beside the video with ".jpg"
                                                // appended, so "doc/a.mp4" gets "doc/a.mp4.jpg".
                                                DHFile.copyFile(coverPath, filename + ".jpg");
                                                // The recorder's own output directory is removed
                                                // only after both files have been copied.
                                                DHFile.delete(fileDir);
                                                JSUtil.execCallback(pWebview, callBackId, app.convert2RelPath(filename), JSUtil.OK, false);
                                            }
                                        }
                                        return false;
                                    }
                                }, SysEventType.onActivityResult);
                                // Without options the recording runs 0.5 to 10 seconds at up to 20
                                // fps and 520000 bps, with height 480, in full screen. When
                                // options are given, a missing "width" becomes 0.
                                int maxTime = 10000;
                                int minTime = 500;
                                int maxRate = 20;
                                int videoBitrate = 520000;
                                int height = 480;
                                int width = 0;
                                boolean full = true;
                                if(options != null) {
                                    width = options.optInt("width");
                                    height = options.optInt("height", 480);
                                    maxRate = options.optInt("maxrate", 20);
                                    videoBitrate = options.optInt("bitrate", 520000);
                                    maxTime = options.optInt("maxtime", 10000);
                                    minTime = options.optInt("mintime", 500);
                                    full = options.optBoolean("full", true);
                                }
                                // In full-screen mode the width is forced to 0 whatever the option
                                // says, while the height is always passed. The thumbnail is
                                // captured at time 1.
                                MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                                        .fullScreen(full)
                                        .smallVideoWidth(full ? 0 : width)
                                        .smallVideoHeight(height)
                                        .recordTimeMax(maxTime)
                                        .recordTimeMin(minTime)
                                        .maxFrameRate(maxRate)
                                        .videoBitrate(videoBitrate)
                                        .captureThumbnailsTime(1)
                                        .build();
                                Intent intent = new Intent(activity, MediaRecorderActivity.class);
                                // The config travels under the extra key that the recorder
                                // activity reads.
                                intent.putExtra("media_recorder_config_key", config);
                                activity.startActivityForResult(intent, REQUESTCODE);
                            } catch (Exception e) {
                                Logger.d(e.getMessage());
                                // The failure is logged, and the exception message is reported to
                                // JavaScript with error code 11.
                                JSUtil.execCallback(pWebview, callBackId, DOMException.toJSON(11, e.getMessage()),
                                        JSUtil.ERROR, true, false);
                            }
                        }

                        @Override
                        public void onDenied(String deniedPermission) {
                            JSUtil.execCallback(pWebview, callBackId, DOMException.toJSON(11, "No Permission"),
                                    JSUtil.ERROR, true, false);
                        }
                    });
        }
        return null;
    }

    /**
     * 初始化小视频相关
     */
    public static void initSmallVideo() {
        // 设置拍摄视频缓存路径
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // On ZTE devices with no DCIM folder, the path is moved to external storage, so
        // "/sdcard/DCIM" becomes "/sdcard-ext/DCIM/yulaile/". On other devices, or when DCIM
        // exists, "/yulaile/" is appended to DCIM as it is.
        if (DeviceUtils.isZte()) {
            if (dcim.exists()) {
                JianXiCamera.setVideoCachePath(dcim + "/yulaile/");
            } else {
                JianXiCamera.setVideoCachePath(dcim.getPath().replace("/sdcard/", "/sdcard-ext/") + "/yulaile/");
            }
        } else {
            JianXiCamera.setVideoCachePath(dcim + "/yulaile/");
        }
        // 初始化拍摄
        JianXiCamera.initialize(false, null);
    }

    /**
     * Nothing is released here. A listener still waiting for a result stays registered with the
     * app.
     */
    @Override
    public void dispose(String pAppid) {}
}
