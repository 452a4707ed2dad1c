/*
 * Runs the third step of agent registration: the user enters a real name, a WeChat ID, a shipping
 * address and a home address, adds a photo, and submits all of it together with the account data
 * handed over from the previous screen. Tapping the photo opens a picker dialog holding a camera
 * intent that writes to a new file. Results then come back through onActivityResult in two stages,
 * first a raw image that is sent to the system crop screen, then the 300x300 cropped bitmap, which
 * is shown and kept as Base64 in picStr. The register button checks the fields and posts them, and
 * mHandle turns the JSON reply into a toast, disabling the button once the server reports success.
 */
package com.product.source_yss.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.product.source_yss.R;
import com.product.source_yss.base.BaseFragmentActivity;
import com.product.source_yss.bean.AbBean;
import com.product.source_yss.bean.RegUserBean;
import com.product.source_yss.dialog.GetImageModeDialog;
import com.product.source_yss.uicontrol.ToastUtils;
import com.product.source_yss.util.Constant;
import com.product.source_yss.util.UItils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import net.tsz.afinal.http.AjaxParams;

/**
 * 代理商注册：填写资料并上传照片
 *
 */
public class Reg3Activity extends BaseFragmentActivity {

    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.login_id)
    EditText loginId;
    @Bind(R.id.lay_username)
    LinearLayout layUsername;
    @Bind(R.id.login_pwd)
    EditText loginPwd;
    @Bind(R.id.lay_password)
    LinearLayout layPassword;
    @Bind(R.id.login_pwd1)
    EditText loginPwd1;
    @Bind(R.id.lay_password1)
    LinearLayout layPassword1;
    @Bind(R.id.login_phone)
    EditText loginPhone;
    @Bind(R.id.lay_phone)
    LinearLayout layPhone;
    @Bind(R.id.btn_reg1)
    Button btnReg1;
    @Bind(R.id.lay_btn)
    LinearLayout layBtn;
    @Bind(R.id.b1)
    RelativeLayout b1;
    @Bind(R.id.civ_user_pic)
    CircleImageView civUserPic;
    @Bind(R.id.tvcomment)
    TextView tvcomment;
    @Bind(R.id.lay_photo)
    LinearLayout layPhoto;
    /**
     * Log tag used by request_urlReg.
     */
    private String tag = "Reg3Activity";

    private Bitmap mImage = null;

    /**
     * Base64 of the chosen photo; it stays empty until a crop result arrives, and the register
     * button refuses to submit while it is empty.
     */
    String picStr = "";
    /**
     * These four form values are read from the inputs on each register tap and then sent as they
     * are by request_urlReg.
     */
    String realname = "";
    String sendaddress = "";
    String liveaddress = "";
    String wechat = "";


    /**
     * Supplies the usercode, password and telephone sent with the registration; onCreate replaces
     * this default with the reguser extra of the starting intent.
     */
    private RegUserBean ru = new RegUserBean();

    /**
     * Receives the registration reply; what 0 matches the code that request_urlReg passes along
     * with mHandle.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The reply text is stored under afinalNetStr in the message data; Gson turns
                    // an empty or absent string into null, which the next check skips.
                    AbBean abBean = gson.fromJson(msg.getData().getString("afinalNetStr", ""), AbBean.class);
                    if (abBean == null) {
                        break;
                    }
                    ToastUtils.showSingleToast(Reg3Activity.this, abBean.getMsg());
                    // The server message is shown either way, but only res "0" disables the
                    // register button, so after success further taps do nothing.
                    if (abBean.getRes().equals("0")) {
                        btnReg1.setEnabled(false);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_layout3);
        ButterKnife.bind(this);
        tvTitle.setText("代理商注册");

        // The cast object's fields are read only later, when register is tapped.
        ru = (RegUserBean) getIntent().getSerializableExtra("reguser");
        //相机在前台时本界面可能被重建，恢复拍照文件
        if (savedInstanceState != null && savedInstanceState.getString("file") != null) {
            file = new File(savedInstanceState.getString("file"));
        }
    }

    /**
     * Keeps the camera target path so the restore in onCreate can rebuild file, which
     * onActivityResult needs to locate the photo after the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (file != null) {
            outState.putString("file", file.getPath());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * One handler for three views, chosen by ID: back closes the screen, register validates and
     * submits, and the photo opens the picker.
     */
    @OnClick({R.id.btn_reg1, R.id.iv_title_left, R.id.civ_user_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.btn_reg1:
                // Inputs map by layout ID, not by field name: loginId holds the real name,
                // loginPwd the WeChat ID, loginPwd1 the shipping address and loginPhone the home
                // address.
                realname = loginId.getText().toString();
                wechat = loginPwd.getText().toString();
                sendaddress = loginPwd1.getText().toString();
                liveaddress = loginPhone.getText().toString();
                // Checks run in the order real name, shipping address, home address, photo; the
                // first empty one shows its toast and stops. WeChat is not checked, so it may be
                // sent empty.
                if (realname.length() == 0) {
                    ToastUtils.showSingleToast(Reg3Activity.this, "请填写真实姓名");
                    return;
                }
                if (sendaddress.length() == 0) {
                    ToastUtils.showSingleToast(Reg3Activity.this, "请填写发货地址");

                    return;
                }
                if (liveaddress.length() == 0) {
                    ToastUtils.showSingleToast(Reg3Activity.this, "请填写常住地址");
                    return;
                }
                if(picStr.length()==0){
                    ToastUtils.showSingleToast(Reg3Activity.this, "请上传照片");
                    return;
                }
                request_urlReg();

                break;
            case R.id.civ_user_pic:

                showdialog();
                break;
        }
    }


    private File file;
    private Dialog dialog;

    /**
     * 控制dialog
     * 获取图片开启的dialog样式
     */
    private void showdialog() {
        //用户选择模式的dialog

        Intent i = new Intent();
        // 指定开启系统相机的Action
        i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // A fresh timestamped name each time the dialog opens gives every photo attempt its own
        // file in the external storage root; this is the file onSaveInstanceState keeps.
        file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");//拍照图片的存放文件
        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));//设置系统相机拍摄照片完成后图片文件的存放地址
        String state = Environment.getExternalStorageState();
        // The storage check only warns; the dialog still opens with the same intent.
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            ToastUtils.showSingleToast(Reg3Activity.this, "SD Card Error! Please check it!");
        }
        // The dialog receives the prepared camera intent and uses the Dialog1 style with the
        // photo-mode layout.
        dialog = new GetImageModeDialog(this, R.style.Dialog1, i);
        dialog.setContentView(R.layout.dialog_getphotomode);
        // Anchors the dialog window to the bottom edge, centred horizontally.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();

    }


    //照相
    public static final int REQUEST_CODE_TACK_PICTURE = 2202;
    //本地选择
    public static final int REQUEST_CODE_FROM_ALBUM = 2203;
    public static final int REQUEST_CODE_TACK_PICTURE_ZOOM = 2204;
    public static final int REQUEST_CODE_FROM_ALBUM_ZOOM = 2205;
    //照片 bitmap
    private Bitmap photo;
    //裁剪图片的uri地址
    private Uri uri_tack;
    //本地选择图片的 bitmap
    private Bitmap image;

    /**
     * 图片裁剪的方法
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri, int which) {
        // Sends the image at uri to the system crop action; which becomes the request code, so
        // onActivityResult can tell a cropped camera photo from a cropped album pick.
        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置源uri 以及源图片格式
        intent.setDataAndType(uri, "image/*");
        //下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        //aspectX, aspectY :裁剪图片的宽高比例
        intent.putExtra("aspectX", 1);
        // With a 1:1 aspect and a 300x300 output, the crop comes back as a square bitmap of that
        // size.
        intent.putExtra("aspectY", 1);
        //outputX，outputY：裁剪后的图片的宽高像素
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("noFaceDetection", true);

        //return-data=true时，Intent当中会携带一个Extra，这个Extra的key为data。接收这个extra的值需Bitmap.将裁剪后的图片以Bitmap返回。
        intent.putExtra("return-data", true);

        // Because return-data is true, the cropped bitmap returns in the result extras under data.
        startActivityForResult(intent, which);
    }

    //// 有照片的处理方法 和 调用本地库的处理方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so picStr keeps its previous value.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                //照片
                case REQUEST_CODE_TACK_PICTURE_ZOOM:
                    // First camera stage: the full photo was written to file, so its URI is
                    // cropped and the crop comes back as REQUEST_CODE_TACK_PICTURE.
                    uri_tack = Uri.fromFile(file);
                    if (uri_tack != null) {
                        startPhotoZoom(uri_tack, REQUEST_CODE_TACK_PICTURE);
                    }
                    break;
                //本地上传
                case REQUEST_CODE_FROM_ALBUM_ZOOM:
                    // First album stage: the picked image's URI is in the result data, and its
                    // crop comes back as REQUEST_CODE_FROM_ALBUM.
                    Uri originalUri = data.getData();
                    if (originalUri != null) {
                        startPhotoZoom(originalUri, REQUEST_CODE_FROM_ALBUM);
                    }
                    break;
                //两个有照片的处理
                case REQUEST_CODE_TACK_PICTURE:
                    //照片的bitmap 初始化
                    photo = null;
                    if (null == photo) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // Second stage: the cropped bitmap taken from the crop screen's
                            // extras.
                            photo = (Bitmap) bundle.get("data");
                            mImage = photo;
                        }
                    }
                    //加载图片进行显示

                    if (photo != null) {
                        civUserPic.setImageBitmap(photo);
                        // picStr changes only when a bitmap arrives, so a later successful crop
                        // replaces the earlier photo.
                        picStr = UItils.bitmapToBase64(photo);
                    } else {
                        ToastUtils.showSingleToast(Reg3Activity.this, "添加头像失败，请重新操作");
                    }
                    break;
                case REQUEST_CODE_FROM_ALBUM:
                    image = null;
                    if (null == image) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            image = (Bitmap) bundle.get("data");
                            mImage = image;
                        }
                    }
                    //加载图片进行显示

                    if (image != null) {
                        civUserPic.setImageBitmap(image);
                        // Same as the camera branch: show the cropped album image and keep its
                        // Base64 for the upload.
                        picStr = UItils.bitmapToBase64(image);
                    } else {
                        ToastUtils.showSingleToast(Reg3Activity.this, "添加头像失败，请重新操作");
                    }
                    break;
            }
        }
    }


    /*************
     * 提交注册信息
     */
    public void request_urlReg() {
        Log.e(tag, "request_urlReg  ");
        AjaxParams ajaxParams = new AjaxParams();

        // Sends the account fields from ru together with the four form values and the Base64
        // photo, under the server's parameter names.
        ajaxParams.put("cid", Constant.cid);
        ajaxParams.put("usercode", ru.getUsercode());
        ajaxParams.put("password", ru.getPassword());
        ajaxParams.put("telephone", ru.getTelephone());
        ajaxParams.put("realname", realname);
        ajaxParams.put("sendaddress", sendaddress);
        ajaxParams.put("liveaddress", liveaddress);
        ajaxParams.put("wechat", wechat);
        ajaxParams.put("photo", picStr);


        // mHandle and code 0 are passed together, matching mHandle's only case, which reads the
        // reply.
        fn.postFinal("https://server.example/ashx/app/Register.ashx", ajaxParams, mHandle, 0, true);

    }



}
