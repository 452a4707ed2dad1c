/*
 * Drives the login, three-step registration and password-change screens under Robolectric against
 * the local backend that Backend starts afresh for each test. Each test builds its screens with
 * start or an ActivityController, types into EditTexts by id, clicks, and then waits on the main
 * looper for a toast, a finish or stored preferences. Refusal cases go through refused, which also
 * checks that the screen stays open. Results are confirmed on screen and also by posting straight
 * to the backend with call, for example by logging in with the password a flow has just set.
 */
package com.product.source_yss;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.product.source_yss.activity.LoginActivity;
import com.product.source_yss.activity.ModpassActivity;
import com.product.source_yss.activity.Reg1Activity;
import com.product.source_yss.activity.Reg2Activity;
import com.product.source_yss.activity.Reg3Activity;
import com.product.source_yss.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends Backend {

    /**
     * setup() takes the activity through create, start and resume, so its views and click
     * listeners are live; a null intent leaves Robolectric to build a default launch intent.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the texts into the fields in order, clicks the button, and checks the toast. */
    private static void refused(Activity activity, int[] fields, int button, String[] texts, String toast) throws Exception {
        // texts needs at least as many entries as fields, and each text goes to the field at the
        // same index, so every call overwrites everything typed by the previous one.
        for (int i = 0; i < fields.length; i++) {
            type(activity, fields[i], texts[i]);
        }
        click(activity.findViewById(button));
        // toast only compares against the latest toast, so consecutive refusals in these tests
        // expect different messages, which proves that each click raised a new one.
        toast(toast);
        assertFalse(activity.isFinishing());
    }

    private String userinfo(Activity activity) {
        // Mode 0 is MODE_PRIVATE; an empty string comes back when the key was never written or was
        // cleared.
        return activity.getSharedPreferences("appinfo", 0).getString(Constant.userinfo, "");
    }

    @Test
    public void loginStoresUserAndSwitchesToUserTab() throws Exception {
        loggedIn("li");
        LoginActivity login = start(LoginActivity.class, null);
        // loggedIn already stored a uid and a dealer id, so clearing them here makes the checks
        // below prove that this login wrote them again.
        login.getSharedPreferences("appinfo", 0).edit().clear().commit();
        type(login, R.id.login_id, "li", R.id.login_pwd, "secret1");
        // Cleartext http now goes to a closed port, so the login can only succeed over https,
        // which still reaches the backend.
        noCleartext();
        click(login.findViewById(R.id.btn_login));
        until(login::isFinishing);
        assertFalse(userinfo(login).isEmpty());
        assertFalse(login.getSharedPreferences("appinfo", 0).getString(Constant.dealerinfo, "").isEmpty());
        // The first broadcast the app sent after this login carries Constant.fragmentpos4.
        assertEquals(Constant.fragmentpos4, shadowOf(login.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void loginRulesRefusalsAndNetworkFailure() throws Exception {
        loggedIn("li");
        LoginActivity login = start(LoginActivity.class, null);
        login.getSharedPreferences("appinfo", 0).edit().clear().commit();
        int[] fields = {R.id.login_id, R.id.login_pwd};
        // The refusals come in order: empty user name, empty password, then a wrong password,
        // which the backend rejects with the same message call sees in
        // passwordChangeTakesNewPasswordOnly. None of them may store a user.
        refused(login, fields, R.id.btn_login, new String[]{"", "secret1"}, "请填写用户名");
        refused(login, fields, R.id.btn_login, new String[]{"li", ""}, "请填写密码");
        refused(login, fields, R.id.btn_login, new String[]{"li", "wrong1"}, "密码错误");
        assertEquals("", userinfo(login));

        backend.stop();
        refused(login, fields, R.id.btn_login, new String[]{"li", "secret1"}, login.getString(R.string.neterror));
        // Whichever dialog was shown last must not be left showing after the network failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", userinfo(login));

        click(login.findViewById(R.id.goout));
        assertEquals(Reg1Activity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registrationInThreeStepsWithPhotoThenLogin() throws Exception {
        Reg1Activity reg1 = start(Reg1Activity.class, null);
        type(reg1, R.id.login_id, "zhou", R.id.login_pwd, "secret1", R.id.login_pwd1, "secret1", R.id.login_phone, "13800000001");
        click(reg1.findViewById(R.id.btn_reg1));
        // Each step starts from the intent the previous step launched, so its extras carry forward
        // as they would on a device.
        Reg2Activity reg2 = start(Reg2Activity.class, shadowOf(reg1).getNextStartedActivity());
        click(reg2.findViewById(R.id.btn_reg1));
        Reg3Activity reg3 = start(Reg3Activity.class, shadowOf(reg2).getNextStartedActivity());

        click(reg3.findViewById(R.id.civ_user_pic));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        ShadowActivity.IntentForResult camera = shadowOf(reg3).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera hands back no data intent, yet the screen must still go on to ask for a crop.
        shadowOf(reg3).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(reg3).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        shadowOf(reg3).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        // Step three reuses the step-one ids for real name, a second text, shipping address and
        // permanent address, in that order, as the refusal messages in
        // registrationRulesAndAlbumPhoto show.
        type(reg3, R.id.login_id, "周五", R.id.login_pwd, "zhou-wx", R.id.login_pwd1, "上海市", R.id.login_phone, "上海市");
        noCleartext();
        click(reg3.findViewById(R.id.btn_reg1));
        toast("注册成功");
        // The button stays disabled after success, so a second tap cannot send the registration
        // again.
        assertFalse(reg3.findViewById(R.id.btn_reg1).isEnabled());
        // A direct login with the step-one password proves that the name and password travelled
        // through both intents into the registration request.
        assertTrue(call("Login", "usercode", "zhou", "password", "secret1").contains("\"res\":\"0\""));
    }

    @Test
    public void registrationRulesAndAlbumPhoto() throws Exception {
        Reg1Activity reg1 = start(Reg1Activity.class, null);
        int[] fields = {R.id.login_id, R.id.login_pwd, R.id.login_pwd1, R.id.login_phone};
        refused(reg1, fields, R.id.btn_reg1, new String[]{"", "secret1", "secret1", "13800000001"}, "请填写用户名");
        // "12345" has five characters and is refused, so a password needs at least six.
        refused(reg1, fields, R.id.btn_reg1, new String[]{"zhou", "12345", "12345", "13800000001"}, "登录密码必须大于5位");
        refused(reg1, fields, R.id.btn_reg1, new String[]{"zhou", "secret1", "secret2", "13800000001"}, "确认密码不一致");
        refused(reg1, fields, R.id.btn_reg1, new String[]{"zhou", "secret1", "secret1", "1380000"}, "手机号码不正确");

        ActivityController<Reg3Activity> controller = Robolectric.buildActivity(Reg3Activity.class).setup();
        Reg3Activity reg3 = controller.get();
        // Step three checks its own fields even when started without an intent: empty real name,
        // empty shipping address, empty permanent address, and finally a missing photo once every
        // text is filled.
        refused(reg3, fields, R.id.btn_reg1, new String[]{"", "wx", "上海", "上海"}, "请填写真实姓名");
        refused(reg3, fields, R.id.btn_reg1, new String[]{"周五", "wx", "", "上海"}, "请填写发货地址");
        refused(reg3, fields, R.id.btn_reg1, new String[]{"周五", "wx", "上海", ""}, "请填写常住地址");
        refused(reg3, fields, R.id.btn_reg1, new String[]{"周五", "wx", "上海", "上海"}, "请上传照片");

        click(reg3.findViewById(R.id.civ_user_pic));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_album));
        ShadowActivity.IntentForResult album = shadowOf(reg3).getNextStartedActivityForResult();
        // The album pick and the crop that follows use different request codes, so the result
        // handler can tell the two steps apart.
        assertEquals(Reg3Activity.REQUEST_CODE_FROM_ALBUM_ZOOM, album.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/1");
        shadowOf(reg3).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(reg3).getNextStartedActivityForResult();
        assertEquals(Reg3Activity.REQUEST_CODE_FROM_ALBUM, crop.requestCode);
        assertEquals(picked, crop.intent.getData());

        click(reg3.findViewById(R.id.civ_user_pic));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());

        click(reg3.findViewById(R.id.civ_user_pic));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        int camera = shadowOf(reg3).getNextStartedActivityForResult().requestCode;
        // recreate() destroys this instance and builds a new one, as when the system reclaims the
        // screen while the camera is open; the camera's result then reaches the new instance.
        reg3 = controller.recreate().get();
        shadowOf(reg3).callOnActivityResult(camera, Activity.RESULT_OK, null);
        assertEquals("com.android.camera.action.CROP", shadowOf(reg3).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void passwordChangeTakesNewPasswordOnly() throws Exception {
        loggedIn("wang");
        ModpassActivity modpass = start(ModpassActivity.class, null);
        type(modpass, R.id.login_id, "secret1", R.id.login_pwd, "secret2", R.id.login_pwd1, "secret2");
        noCleartext();
        click(modpass.findViewById(R.id.btn_reg1));
        toast("密码修改成功");
        assertTrue(modpass.isFinishing());
        assertTrue(call("Login", "usercode", "wang", "password", "secret2").contains("\"res\":\"0\""));
        // The old password must stop working, not merely the new one start working.
        assertTrue(call("Login", "usercode", "wang", "password", "secret1").contains("密码错误"));
    }

    @Test
    public void passwordChangeRules() throws Exception {
        loggedIn("wang");
        ModpassActivity modpass = start(ModpassActivity.class, null);
        int[] fields = {R.id.login_id, R.id.login_pwd, R.id.login_pwd1};
        // Cases in order: empty old password, a five-character new password, a mismatched
        // confirmation, and a wrong old password. Only the last has a valid new pair, so its
        // refusal comes from the old-password check.
        refused(modpass, fields, R.id.btn_reg1, new String[]{"", "secret2", "secret2"}, "请填写原始密码");
        refused(modpass, fields, R.id.btn_reg1, new String[]{"secret1", "12345", "12345"}, "重置密码必须大于5位");
        refused(modpass, fields, R.id.btn_reg1, new String[]{"secret1", "secret2", "secret3"}, "确认密码不一致");
        refused(modpass, fields, R.id.btn_reg1, new String[]{"wrong1", "secret2", "secret2"}, "原密码错误");
    }
}
