/*
 * Process-wide camera holder. init creates the single instance once, and get returns it, or null
 * before init. openDriver opens the default camera on the given surface with an NV21 preview shown
 * in portrait. startPreview and stopPreview toggle the previewing flag, which requestPreviewFrame
 * and requestAutoFocus require. Frames and focus events arrive as Handler messages. getFramingRect
 * and buildLuminanceSource use the same screen-based square, so the drawn frame and the decoded
 * region match. The expected order is init, openDriver, startPreview, then requests, then
 * stopPreview and closeDriver.
 */
package com.product.source_yss.tool.zxing.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 相机管理：打开相机并显示预览，按需取一帧预览画面，给出扫描框及其中的亮度数据。
 * 预览画面按竖屏显示（旋转 90 度），解码前的数据也按竖屏旋转。
 */
public final class CameraManager {

    /**
     * Public and static, so the first Context passed to init supplies the screen metrics for the
     * rest of the process.
     */
    public static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Camera.Size previewSize;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Repeated calls are ignored and keep the first instance and its Context.
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public Camera getCamera() {
        return camera;
    }

    /** 打开相机（只打开一次）并设置预览 */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() returns null on a device with no back-facing camera, hence the check.
            // It throws a RuntimeException if the camera cannot be connected.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            // Rotates only the on-screen preview by 90 degrees. The frame data stays in sensor
            // orientation, which is why CaptureActivityHandler rotates it before decoding.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            // Read back after setParameters so the size matches what the camera actually uses.
            // requestPreviewFrame reports these dimensions with every frame.
            previewSize = camera.getParameters().getPreviewSize();
        }
    }

    public void closeDriver() {
        if (camera != null) {
            // release also stops any running preview, so previewing is reset to match.
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clears any pending one-shot callback so no frame is delivered after stopping.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** 取下一帧预览画面：handler 收到 message，obj 为 NV21 数据，arg1、arg2 为画面宽高 */
    public void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            // One-shot, so each request yields a single frame and the decode loop must ask again
            // after every failed decode.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    // Width and height are the sensor-orientation preview size, for example 1280
                    // by 720, not the rotated portrait size.
                    handler.obtainMessage(message, previewSize.width, previewSize.height, data).sendToTarget();
                }
            });
        }
    }

    /** 自动对焦，完成后 handler 收到 message */
    public void requestAutoFocus(final Handler handler, final int message) {
        if (camera != null && previewing) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // Schedules the next focus message 1.5 s later whether or not focusing
                    // succeeded, so focusing repeats for as long as the handler keeps asking.
                    handler.sendEmptyMessageDelayed(message, 1500);
                }
            });
        }
    }

    /** 屏幕中央的正方形扫描框，边长为屏幕短边的 5/8 */
    public Rect getFramingRect() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Integer math example on a 1080 by 1920 screen. side = 1080 * 5 / 8 = 675, left = (1080 -
        // 675) / 2 = 202 and top = (1920 - 675) / 2 = 622, giving Rect(202, 622, 877, 1297).
        int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
        int left = (metrics.widthPixels - side) / 2;
        int top = (metrics.heightPixels - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /**
     * 竖屏画面（宽 width、高 height，已旋转）中对应扫描框的亮度数据
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Rect frame = getFramingRect();
        // Scales the screen rectangle proportionally into frame coordinates, assuming the preview
        // fills the screen. With width 720, height 1280 and the screen above, left = 202*720/1080
        // = 134, top = 622*1280/1920 = 414, right = 877*720/1080 = 584 and bottom = 1297*1280/1920
        // = 864.
        Rect rect = new Rect(frame.left * width / metrics.widthPixels, frame.top * height / metrics.heightPixels,
                frame.right * width / metrics.widthPixels, frame.bottom * height / metrics.heightPixels);
        // false means no horizontal flip. The crop must lie inside width by height, or the
        // constructor throws IllegalArgumentException.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }
}
