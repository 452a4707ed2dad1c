/*
 * Covers dealers, which the add screen calls receivers, and shipment commits: adding a dealer,
 * listing and picking one, and sending scanned codes. listed and pick drive DealerActivity and
 * return its list or its result intent. send builds a SendActivity whose dealer comes from pick
 * and whose codes come from Constant.codelist, the static list that the scanner fills and Backend
 * clears before each test. Backend replies arrive off the main thread, so every check waits
 * through until or toast.
 */
package com.product.source_yss;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.product.source_yss.activity.DealerActivity;
import com.product.source_yss.activity.DealerAddActivity;
import com.product.source_yss.activity.MipcaActivityCapture;
import com.product.source_yss.activity.SendActivity;
import com.product.source_yss.bean.DealerBean;
import com.product.source_yss.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DealerTest extends Backend {

    /**
     * Both codes pass the backend's check in shipmentOfScannedCodesIsCommitted;
     * shipmentRulesAndRefusal pairs CODE1 with a code the backend rejects.
     */
    private static final String CODE1 = "6949428595757";
    private static final String CODE2 = "6927957422881";

    /** DealerActivity's list, once the backend's reply fills it. */
    private static ListView listed(Intent intent) throws Exception {
        DealerActivity dealers = Robolectric.buildActivity(DealerActivity.class, intent).setup().get();
        final ListView list = (ListView) dealers.findViewById(R.id.list);
        // The adapter is only set once the backend's reply is handled, so a non-null adapter means
        // the list is filled.
        until(() -> list.getAdapter() != null);
        return list;
    }

    /** The dealer picked from DealerActivity in pick mode, as its result intent. */
    private static Intent pick() throws Exception {
        ListView list = listed(new Intent(RuntimeEnvironment.getApplication(), DealerActivity.class)
                .putExtra(Constant.intype, Constant.intype1));
        DealerActivity dealers = (DealerActivity) list.getContext();
        // At least one dealer must be listed; in pick mode the click finishes the screen with that
        // dealer as its result.
        shadowOf(list).performItemClick(0);
        assertTrue(dealers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dealers).getResultCode());
        return shadowOf(dealers).getResultIntent();
    }

    @Test
    public void addedDealerIsListedAndPicked() throws Exception {
        loggedIn("zhao");
        DealerAddActivity add = Robolectric.buildActivity(DealerAddActivity.class).setup().get();
        type(add, R.id.login_id, "李四", R.id.login_pwd, "13912345678");
        click(add.findViewById(R.id.btn_reg1));
        toast("添加成功");
        assertTrue(add.isFinishing());

        ListView list = listed(null);
        DealerActivity dealers = (DealerActivity) list.getContext();
        // Each test gets a fresh backend, so the only dealer for zhao is the one just added.
        assertEquals(1, list.getAdapter().getCount());
        TextView phone = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_dealer_phone);
        assertEquals("13912345678", phone.getText().toString());
        click(dealers.findViewById(R.id.adddealer));
        assertEquals(DealerAddActivity.class.getName(), shadowOf(dealers).getNextStartedActivity().getComponent().getClassName());

        DealerBean picked = (DealerBean) pick().getSerializableExtra(Constant.dealer);
        assertEquals("李四", picked.getDealerName());
    }

    @Test
    public void dealerAddRules() throws Exception {
        loggedIn("zhao");
        DealerAddActivity add = Robolectric.buildActivity(DealerAddActivity.class).setup().get();
        type(add, R.id.login_id, "", R.id.login_pwd, "13912345678");
        click(add.findViewById(R.id.btn_reg1));
        toast("请填写收货人姓名");
        type(add, R.id.login_id, "李四", R.id.login_pwd, "1391234");
        click(add.findViewById(R.id.btn_reg1));
        toast("手机号码不正确");
        assertFalse(add.isFinishing());
    }

    /** SendActivity with a dealer picked and the codes scanned, as the scanner leaves them. */
    private SendActivity send(String... codes) throws Exception {
        loggedIn("sun");
        // The dealer is added straight through the backend, under the dealer id loggedIn stored,
        // so the picker lists it without going through DealerAddActivity.
        call("SubDealerManager", "type", "add", "dealerid", RuntimeEnvironment.getApplication()
                .getSharedPreferences("appinfo", 0).getString(Constant.dealerinfo, ""), "Subdealername", "钱七", "phone", "13700000000");
        SendActivity send = Robolectric.buildActivity(SendActivity.class).setup().get();
        click(send.findViewById(R.id.btn_select_dealer));
        Intent select = shadowOf(send).getNextStartedActivity();
        assertEquals(DealerActivity.class.getName(), select.getComponent().getClassName());
        shadowOf(send).receiveResult(select, Activity.RESULT_OK, pick());
        click(send.findViewById(R.id.btn_scan));
        Intent scan = shadowOf(send).getNextStartedActivity();
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        // The scanner hands its codes over in Constant.codelist rather than in its result intent,
        // so they are added before the empty result is delivered.
        Collections.addAll(Constant.codelist, codes);
        shadowOf(send).receiveResult(scan, Activity.RESULT_OK, new Intent());
        // A condition that always holds makes until run the main looper exactly once, so the work
        // queued by the result is done before the screen is returned.
        until(() -> true);
        return send;
    }

    @Test
    public void shipmentOfScannedCodesIsCommitted() throws Exception {
        SendActivity send = send(CODE1, CODE2);
        TextView dealer = (TextView) send.findViewById(R.id.txt_dealer_name);
        final TextView codes = (TextView) send.findViewById(R.id.txt_qrcodes);
        assertEquals("钱七", dealer.getText().toString());
        // The newest code is listed first.
        assertTrue(codes.getText().toString().startsWith(CODE2 + "\n" + CODE1));
        type(send, R.id.edt_order_number, "SO100001");
        click(send.findViewById(R.id.btn_commit));
        toast("提交成功，共2条");
        assertTrue(Constant.codelist.isEmpty());
        assertEquals("", dealer.getText().toString());
        // After a commit the code view is reset to exactly ten line breaks, and the list and
        // dealer name are cleared, ready for the next batch.
        assertEquals("\n\n\n\n\n\n\n\n\n\n", codes.getText().toString());
    }

    @Test
    public void shipmentRulesAndRefusal() throws Exception {
        SendActivity send = send(CODE1, "6900000000000");
        type(send, R.id.edt_order_number, "SO100");
        click(send.findViewById(R.id.btn_commit));
        toast("请填写5位数以上的单号");
        type(send, R.id.edt_order_number, "SO100001");
        click(send.findViewById(R.id.btn_commit));
        // The backend refuses the batch and names the bad code, and the list keeps both codes.
        toast("条码不正确：6900000000000");
        assertEquals(2, Constant.codelist.size());
        emptyReplies();
        click(send.findViewById(R.id.btn_commit));
        // No toast follows an empty reply, so settle simply loops for two seconds before the list
        // is checked again.
        settle();
        assertEquals(2, Constant.codelist.size());

        Constant.codelist.clear();
        click(send.findViewById(R.id.btn_commit));
        toast("当前未扫描条码");
        // Twenty is the cap: with the list full, the scan button refuses to open the scanner.
        Constant.codelist.addAll(Collections.nCopies(20, CODE1));
        click(send.findViewById(R.id.btn_scan));
        toast("已达到单次扫描数量上限，请上传后在进行扫描");

        // A fresh screen has no dealer. The list still holds twenty codes and the order number is
        // valid, so the missing dealer is what gets refused.
        SendActivity fresh = Robolectric.buildActivity(SendActivity.class).setup().get();
        type(fresh, R.id.edt_order_number, "SO100001");
        click(fresh.findViewById(R.id.btn_commit));
        toast("请选择收货人");
    }
}
