/*
 * Runs the barcode scanner screen under Robolectric, with the test acting as the camera. capture
 * starts the screen and fires the preview surface's callbacks; show builds one NV21 frame holding
 * a QR code and passes it to the preview callback. until and toast then wait for what the screen
 * does with that frame. With one intype the screen returns a single result; with intype1 it keeps
 * adding codes to Constant.codelist and finishes at the twentieth. The controller is kept in a
 * field, so each test's screen is paused afterwards.
 */
package com.product.source_yss;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.product.source_yss.activity.MainActivity;
import com.product.source_yss.activity.MipcaActivityCapture;
import com.product.source_yss.dialog.ChoiceDialog;
import com.product.source_yss.tool.zxing.camera.CameraManager;
import com.product.source_yss.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The test plays the camera: it creates the preview surface and hands the preview callback frames. */
public class ScannerTest extends Backend {

    private static final String CODE = "6949428595757";
    private ActivityController<MipcaActivityCapture> controller;

    @Before
    public void beepPlays() {
        // Robolectric's media player shadow needs media info for a data source before playback;
        // returning info for every source lets the beep play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void pause() {
        // Every test calls capture, so the controller is set here, and pausing runs the screen's
        // own pause handling before the next test.
        controller.pause();
    }

    private MipcaActivityCapture capture(Intent intent) {
        controller = Robolectric.buildActivity(MipcaActivityCapture.class, intent).setup();
        SurfaceView surface = (SurfaceView) controller.get().findViewById(R.id.preview_view);
        SurfaceHolder holder = surface.getHolder();
        // Robolectric never creates a real surface, so the callbacks waiting for one only run when
        // called here.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return controller.get();
    }

    /** Hands the camera one NV21 preview frame that shows a QR code of the text in its middle. */
    private static void show(String text) throws Exception {
        Camera camera = CameraManager.get().getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luma plane followed by interleaved chroma at half resolution each
        // way, so a 640 by 480 preview needs 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // A chroma value of 128 is neutral, which leaves the picture grey; the luma plane is then
        // set to 235, which is white in video range.
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, size.width * size.height, (byte) 235);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // The code is centred, so for 640 by 480 it starts at column 220 and row 140; the preview
        // must be at least 200 pixels in each direction.
        int left = (size.width - 200) / 2;
        int top = (size.height - 200) / 2;
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                if (code.get(x, y)) {
                    // Dark modules get luma 16, which is black in video range, so only the luma
                    // plane carries the code.
                    frame[(top + y) * size.width + left + x] = 16;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void scannedCodeReturnsToQueryWhichShowsVerdict() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_collection));
        click(main.findViewById(R.id.btn_scan_code));
        Intent scan = shadowOf(main).getNextStartedActivity();
        // The query tab opens the scanner in intype0 mode, which returns a single result.
        assertEquals(Constant.intype0, scan.getIntExtra(Constant.intype, -1));
        final MipcaActivityCapture capture = capture(scan);
        show(CODE);
        until(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals(CODE, shadowOf(capture).getResultIntent().getStringExtra("result"));

        // The test delivers the result to the main screen itself, and the screen then queries the
        // code.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        final TextView result = (TextView) main.findViewById(R.id.query_result);
        until(() -> result.getText().toString().contains("正品"));
    }

    @Test
    public void continuousScanChecksRuleAndRepeats() throws Exception {
        Constant.checkcode = backend.settings.getProperty("rule");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MipcaActivityCapture.class)
                .putExtra(Constant.intype, Constant.intype1);
        final MipcaActivityCapture capture = capture(intent);
        final TextView count = (TextView) capture.findViewById(R.id.tvnum);
        show(CODE);
        // In intype1 mode each accepted code raises the count shown on screen.
        until(() -> "已扫描条数:1".equals(count.getText().toString()));
        show(CODE);
        // Duplicates and texts that fail the rule each get their own toast and are not added.
        toast("此条码已经扫描");
        show("ABC-123");
        toast("非产品条码");
        assertEquals(Collections.singletonList(CODE), Constant.codelist);
        // Below the limit, continuous scanning keeps the screen open.
        assertFalse(capture.isFinishing());
    }

    @Test
    public void twentiethCodeEndsTheScan() throws Exception {
        Constant.checkcode = backend.settings.getProperty("rule");
        // Nineteen codes are already listed, so one more scan reaches the limit of twenty that
        // SendActivity also enforces.
        for (int i = 0; i < 19; i++) {
            Constant.codelist.add("69000000000" + (10 + i));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MipcaActivityCapture.class)
                .putExtra(Constant.intype, Constant.intype1);
        final MipcaActivityCapture capture = capture(intent);
        show(CODE);
        until(capture::isFinishing);
        assertEquals(20, Constant.codelist.size());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
    }

    @Test
    public void torchTogglesAndBackAsksBeforeLeaving() throws Exception {
        MipcaActivityCapture capture = capture(new Intent(RuntimeEnvironment.getApplication(), MipcaActivityCapture.class));
        Camera camera = CameraManager.get().getCamera();
        capture.findViewById(R.id.iv_title_right).performClick();
        // The right title icon switches between torch and off through the camera parameters.
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        capture.findViewById(R.id.iv_title_right).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        capture.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        ChoiceDialog choice = (ChoiceDialog) ShadowDialog.getLatestDialog();
        // Back asks first: tv3 closes the question and keeps the screen open, while tv4 leaves;
        // the left title icon raises the same question.
        choice.findViewById(R.id.tv3).performClick();
        assertFalse(choice.isShowing());
        assertFalse(capture.isFinishing());
        capture.findViewById(R.id.iv_title_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv4).performClick();
        assertTrue(capture.isFinishing());
    }
}
