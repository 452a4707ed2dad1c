/*
 * Runs a camera barcode scanner and turns each decoded code into either a returned result or an
 * entry in a shared list. The camera opens only once the preview surface exists: onResume opens it
 * directly if the surface survived, or otherwise waits for surfaceCreated. initCamera then starts
 * a CaptureActivityHandler, which calls back into handleDecode. The "intype" extra picks the mode:
 * Constant.intype0 finishes with the single code, while Constant.intype1 checks codes, collects
 * them into the static Constant.codelist until scannum are held, and restarts decoding after each.
 * onPause stops the handler before closing the camera, and back or the left icon asks before
 * leaving.
 */
package com.product.source_yss.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.product.source_yss.R;
import com.product.source_yss.dialog.ChoiceDialog;
import com.product.source_yss.tool.zxing.camera.CameraManager;
import com.product.source_yss.tool.zxing.decoding.CaptureActivityHandler;
import com.product.source_yss.tool.zxing.decoding.InactivityTimer;
import com.product.source_yss.tool.zxing.view.ViewfinderView;
import com.product.source_yss.uicontrol.SystemStatusManager;
import com.product.source_yss.uicontrol.ToastUtils;
import com.product.source_yss.util.Constant;
import com.product.source_yss.util.UItils;

import java.io.IOException;
import java.util.Vector;

/**
 * Camera scanning screen. Returns a single scanned code, or collects
 * several codes into Constant.codelist.
 */
public class MipcaActivityCapture extends Activity implements
        SurfaceHolder.Callback {
    private String tag = MipcaActivityCapture.class.getSimpleName();
    private CaptureActivityHandler handler;
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    /**
     * Beep volume as a fraction of full scale, applied to both channels.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private boolean vibrate;
    private ImageView iv_back;
    private ViewfinderView viewfinderView;
    private TextView tvt;//标题
    ChoiceDialog choiceDialog;
    /**
     * Vibration length in milliseconds after a successful scan.
     */
    private static final long VIBRATE_DURATION = 200L;
    private ImageView iv_fl;
    private RelativeLayout rlnum;
    private  TextView tvtn;//条数
    private int intype=0;//扫描来源类型
    /**
     * Batch scanning finishes when Constant.codelist reaches exactly this size. The count includes
     * codes kept from earlier scans, because the list is static.
     */
    private int scannum=20;//允许的扫码的上限
    /**
     * Tracks whether the torch is on, so each tap on the right icon flips it.
     */
    private boolean status=false;//闪光灯开关
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        setContentView(R.layout.activity_capture);
        // Initialises the shared CameraManager before onResume and onPause use
        // CameraManager.get().
        CameraManager.init(getApplication());

        ToastUtils.showSingleToast(this, "将二维码/条形码放入框内,即自动扫描");
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        tvt = (TextView) findViewById(R.id.tv_title);
        tvt.setText(R.string.code_scannf);
        tvtn=(TextView) findViewById(R.id.tvnum);
        rlnum=(RelativeLayout) findViewById(R.id.rlnum);
        iv_back = (ImageView) findViewById(R.id.iv_title_left);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoice();
            }
        });
        iv_fl=(ImageView) findViewById(R.id.iv_title_right);
        iv_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the open camera's parameters, sets the flash to torch or off, and writes
                // them back. This needs the camera opened by initCamera.
                if (!status){//调用闪光灯
                    Camera.Parameters mParameters=CameraManager.cameraManager.getCamera().getParameters();
                    mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    CameraManager.cameraManager.getCamera().setParameters(mParameters);
                    status=true;
                }else {//调用后关闭闪光灯
                    Camera.Parameters mParameters=CameraManager.cameraManager.getCamera().getParameters();
                    mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    CameraManager.cameraManager.getCamera().setParameters(mParameters);
                    status=false;
                }
            }
        });

        hasSurface = false;

        inactivityTimer = new InactivityTimer(this);
        // A missing extra defaults to single-code mode.
        intype=getIntent().getIntExtra("intype", Constant.intype0);
        if (intype==Constant.intype0){//一维码扫描隐藏和条数
            rlnum.setVisibility(View.GONE);
        }else {
            // The counter starts from the list's current size, since codes collected before this
            // screen opened stay in the list.
            tvtn.setText("已扫描条数:" + Constant.codelist.size());//获取扫码的条数
        }
    }

    /**
     * On API 19 and newer, makes the status and navigation bars translucent and tints the status
     * bar with colorAccent. It also sets fitsSystemWindows so content is padded clear of the bars.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // 设置状态栏的颜色
            tintManager.setStatusBarTintResource(R.color.colorAccent);
            View mContentView = getWindow().getDecorView();
            mContentView.setFitsSystemWindows(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // hasSurface is still true when the surface outlived a pause, so the camera can open now;
        // otherwise surfaceCreated opens it once the surface is ready. The push-buffers type is
        // required for camera preview on old Android versions and is ignored on newer ones.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is suppressed in silent or vibrate ringer mode, while vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped before the camera driver closes. It is also cleared, so
        // initCamera builds a new one on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Handles a decoded scan result.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();

        String resultString = result.getText();
        Log.e(tag, resultString);
        // An empty decode only shows a toast.
        if (resultString.equals("")) {
            ToastUtils.showSingleToast(MipcaActivityCapture.this,
                    "Scan failed!");
        } else {
            // Single mode: beep, return the text under the "result" extra with RESULT_OK, and
            // close.
            if (intype==Constant.intype0){
                playBeepSoundAndVibrate();//扫描成功提示开关
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("result", resultString);
                resultIntent.putExtras(bundle);
                this.setResult(RESULT_OK, resultIntent);
                MipcaActivityCapture.this.finish();

            }else if (intype==Constant.intype1){
                try {
                    // Codes that fail UItils.isMobileNO against Constant.checkcode are rejected
                    // with a toast and not counted.
                    if (!UItils.isMobileNO(resultString,Constant.checkcode)){
                        ToastUtils.showSingleToast(this, "非产品条码");
                    }else {//正确的流程
                        // Duplicates are found by a linear scan. Example: with [A, B] held,
                        // scanning B shows the already-scanned toast and leaves the count at 2,
                        // while scanning C adds it and shows 3.
                        if (Constant.codelist.size()!=0){
                            boolean flag=true;
                            for (String temp: Constant.codelist) {
                                if (temp.equals(resultString)){//判断相同的ID是否存在
                                    flag=false;
                                    ToastUtils.showSingleToast(this, "此条码已经扫描");
                                    break;
                                }
                            }
                            if (flag){//没有相同的条码则添加
                                Constant.codelist.add(resultString);
                                tvtn.setText("已扫描条数:"+Constant.codelist.size());//获取扫码的条数
                            }
                        }else {
                            Constant.codelist.add(resultString);
                            tvtn.setText("已扫描条数:"+Constant.codelist.size());//获取扫码的条数
                        }
                        // These steps run for new and duplicate codes alike. There is a one-second
                        // pause, then the beep and vibration, then the driver is opened again and
                        // the existing handler restarts preview and decoding.
                        Thread.sleep(1000);
                        playBeepSoundAndVibrate();//扫描成功提示开关
                        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
                        SurfaceHolder surfaceHolder = surfaceView.getHolder();
                        initCamera(surfaceHolder);
                        handler.restartPreviewAndDecode();
                   // Once the limit is reached, the screen closes with RESULT_OK and an empty
                   // intent. The codes are passed only through Constant.codelist.
                   if (Constant.codelist.size()==scannum){//扫描上限
                       Intent resultIntent = new Intent();
                       this.setResult(RESULT_OK, resultIntent);
                       MipcaActivityCapture.this.finish();
                       ToastUtils.showSingleToast(this, "已完成单次扫描最大数");
                   }

                    }
                }catch (Exception e){

                }
            }

        }
    }

    /**
     * A failure to open the camera, whether an IOException or a RuntimeException, returns silently
     * with no handler, so no decoding runs until the next attempt. The handler is created only
     * when none exists, so calls from handleDecode reuse it.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps the camera from being opened twice for one surface. surfaceDestroyed
        // clears it, so the next onResume waits for a new surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    /**
     * Builds the player only when beeping is allowed and no player exists yet. Volume keys are
     * pointed at the music stream the beep uses, and the raw resource's descriptor is closed once
     * the player has its data. If loading fails, mediaPlayer stays null and
     * playBeepSoundAndVibrate plays no sound.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Sound needs both playBeep and a prepared player. Vibration depends only on vibrate, which
     * onResume always sets true.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {//震动开关
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
    /**
     * Shows a non-cancelable, centred dialog where tv3 just closes the dialog and tv4 finishes the
     * screen. RESULT_OK is set only when Constant.codelist holds codes; otherwise the caller gets
     * the default RESULT_CANCELED.
     */
    private void showChoice() {
        choiceDialog = new ChoiceDialog(this, R.style.Dialog1, "是否退出扫描?",
                new ChoiceDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv3:
                                choiceDialog.dismiss();
                                break;
                            case R.id.tv4: //离开按钮做的动作
                                if (Constant.codelist.size() > 0) {
                                    Intent resultIntent = new Intent();
                                    MipcaActivityCapture.this.setResult(RESULT_OK, resultIntent);
                                }
                                MipcaActivityCapture.this.finish();
                                break;
                            default:
                                break;
                        }
                    }
                });

        WindowManager.LayoutParams lp = choiceDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        choiceDialog.getWindow().setAttributes(lp);
        choiceDialog.setCancelable(false);
        choiceDialog.show();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the leave dialog instead of closing the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showChoice();
            return false;
        } else return super.onKeyDown(keyCode, event);
    }
}
