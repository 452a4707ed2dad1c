/*
 * Runs the scan loop between this handler's thread and a dedicated decode thread. The constructor
 * sets the decode hints, starts the decode HandlerThread and the preview, and asks for the first
 * frame. Each frame reaches the decode thread as DECODE, where it is rotated to portrait and
 * decoded inside the framing rectangle, and the outcome is posted back to this handler.
 * DECODE_FAILED asks for another frame and AUTO_FOCUS re-arms focusing, but only while scanning is
 * true. DECODE_SUCCEEDED clears scanning and passes the result and a thumbnail to the activity.
 * CameraManager must be initialised and its driver opened before construction.
 */
package com.product.source_yss.tool.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.product.source_yss.activity.MipcaActivityCapture;
import com.product.source_yss.tool.zxing.camera.CameraManager;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * 扫描流程：开始预览后逐帧交给解码线程，解码成功交给界面处理，失败则取下一帧
 */
public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    private static final int AUTO_FOCUS = 4;

    private final MipcaActivityCapture activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Gates both loops. It is set by restartPreviewAndDecode and cleared on success or quit, so
     * late failure and focus messages stop asking for frames.
     */
    private boolean scanning;

    public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
                                  String characterSet) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Null or empty means the default set: QR plus seven common 1D formats.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>(Arrays.asList(BarcodeFormat.QR_CODE,
                    BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                    BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.ITF));
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);

        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // Bound to the decode thread's looper, so decode runs on that thread. Only DECODE is
        // handled here.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // The preview must already be running before restartPreviewAndDecode, because
        // CameraManager ignores frame and focus requests while not previewing.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                if (scanning) {
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                // Cleared before the hand-off so further focus or failure messages don't restart
                // scanning. restartPreviewAndDecode resumes it.
                scanning = false;
                activity.handleDecode((Result) message.obj, (Bitmap) message.getData().getParcelable("barcode"));
                break;
            case DECODE_FAILED:
                if (scanning) {
                    CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
                }
                break;
        }
    }

    /** 在解码线程中：把横向的相机画面转成竖屏，解码扫描框内的部分 */
    private void decode(byte[] data, int width, int height) {
        // Only the luminance plane is used. An NV21 frame of width by height starts with
        // width*height Y bytes, so the chroma bytes after them are ignored.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates 90 degrees clockwise, moving source pixel (x, y) to row x, column
                // height-1-y of an image height pixels wide. With width 4 and height 3, pixel (0,
                // 0) lands at 0*3+3-0-1 = 2, the top-right of the new 3-wide image.
                rotated[x * height + height - y - 1] = data[y * width + x];
            }
        }
        // Width and height are swapped because the rotated frame is height pixels wide and width
        // pixels tall.
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotated, height, width);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // 本帧没有可识别的条码
        } finally {
            // reset clears the state kept by decodeWithState, so the next frame starts fresh
            // whether or not this one decoded.
            reader.reset();
        }
        if (result == null) {
            // Posted to this handler, which asks for the next frame while scanning is true.
            obtainMessage(DECODE_FAILED).sendToTarget();
            return;
        }
        Message message = obtainMessage(DECODE_SUCCEEDED, result);
        // A reduced-size thumbnail of the cropped region is attached under "barcode", the key
        // handleMessage reads it back with.
        message.getData().putParcelable("barcode", Bitmap.createBitmap(source.renderThumbnail(),
                source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
        message.sendToTarget();
    }

    /** 重新取帧解码并刷新取景框 */
    public void restartPreviewAndDecode() {
        scanning = true;
        // The frame request goes to the decode handler, while focus completions come back to this
        // handler.
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
        activity.drawViewfinder();
    }

    /** 停止预览并结束解码线程 */
    public void quitSynchronously() {
        scanning = false;
        CameraManager.get().stopPreview();
        // quit stops the decode looper, and join waits at most 500 ms for the thread to end. An
        // interrupt during the wait is re-flagged on the current thread.
        decodeThread.quit();
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops result messages already queued, so none reaches the activity after quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
