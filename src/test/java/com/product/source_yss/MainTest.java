/*
 * Exercises the main screen's tabs, the update offer, the home banner and tiles, the web page
 * screen, code queries and the agent area, all against the per-test backend. main builds a resumed
 * MainActivity, and started reads which screen it launched. shown finds the view that is actually
 * on screen, which matters because tabs share view ids. Tests that need the agent tab log in first
 * through loggedIn, since without a stored user that tab is refused. Backend replies are awaited
 * by looping the main looper with until or settle.
 */
package com.product.source_yss;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.product.source_yss.activity.DealerActivity;
import com.product.source_yss.activity.LoginActivity;
import com.product.source_yss.activity.MainActivity;
import com.product.source_yss.activity.ModpassActivity;
import com.product.source_yss.activity.Reg1Activity;
import com.product.source_yss.activity.SendActivity;
import com.product.source_yss.activity.WebViewActivity;
import com.product.source_yss.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTest extends Backend {

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String started(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // launch; with no launch left, the call fails.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsSwitchUserTabNeedsLoginAndBackTwiceExits() throws Exception {
        MainActivity main = main();
        click(main.findViewById(R.id.ll_collection));
        assertNotNull(shown(main, R.id.query_result));
        click(main.findViewById(R.id.ll_setting));
        assertEquals("请先进行用户登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(main));
        // Without a stored user the tab does not change, and the query page is still on screen.
        assertNotNull(shown(main, R.id.query_result));

        loggedIn("tabs");
        // These broadcasts switch tabs the way a login does: fragmentpos4 brings up the tab with
        // btn_reg1, and fragmentpos brings back home with the banner pager.
        main.sendBroadcast(new Intent(Constant.fragmentpos4));
        until(() -> shown(main, R.id.btn_reg1) != null);
        main.sendBroadcast(new Intent(Constant.fragmentpos));
        until(() -> shown(main, R.id.viewpager1) != null);

        // The first back press only warns, and the second finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // A version code of 2 on the backend makes the app offer an update on start; with
        // cleartext blocked, the check and the download must go over https.
        backend.settings.setProperty("version.code", "2");
        noCleartext();
        MainActivity main = main();
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The install intent only appears once the download ends, so the test loops until an
        // activity is started.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void homeFillsBannerAndTilesOpenPagesAndRegistration() throws Exception {
        MainActivity main = main();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager1);
        until(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        ViewGroup dots = (ViewGroup) main.findViewById(R.id.llpoint);
        assertEquals(2, dots.getChildCount());
        // The enabled dot marks the page on show, so at start only the first dot is enabled.
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(1).isEnabled());

        click(main.findViewById(R.id.ll11));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Home tiles open web pages by passing the address and title as extras; the address
        // carries the same cid that call puts in its form body.
        assertEquals("http://cid.service.example/page/app/gsjj.aspx?cid=2302", page.getStringExtra(Constant.weburl));
        assertEquals("公司简介", page.getStringExtra(Constant.webtitle));
        click(main.findViewById(R.id.ll17));
        assertEquals(Reg1Activity.class.getName(), started(main));
    }

    @Test
    public void webPageShowsTitleLoadsUrlAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(Constant.weburl, "http://cid.service.example/page/app/lxwm.aspx?cid=2302")
                .putExtra(Constant.webtitle, "联系我们");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("联系我们", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://cid.service.example/page/app/lxwm.aspx?cid=2302",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        web.findViewById(R.id.iv_title_left).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void logisticsTabLoadsQueryPage() {
        MainActivity main = main();
        click(main.findViewById(R.id.ll_user));
        // The logistics tab loads the query page with the same cid query as the other pages.
        assertEquals(Constant.URL_WLCX + "?cid=2302", shadowOf((WebView) shown(main, R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void queryShowsTheBackendsVerdict() throws Exception {
        MainActivity main = main();
        click(main.findViewById(R.id.ll_collection));
        click(main.findViewById(R.id.btn_query));
        // An empty code is refused with a toast.
        assertEquals("请输入防伪码", ShadowToast.getTextOfLatestToast());

        final TextView result = (TextView) main.findViewById(R.id.query_result);
        type(main, R.id.edt_query, "6949428595757");
        click(main.findViewById(R.id.btn_query));
        // The verdict counts queries, so the first query for this code is reported as the first.
        until(() -> result.getText().toString().contains("正品，这是第 1 次"));
    }

    @Test
    public void repliesToClosedOrEmptyScreensAreDropped() throws Exception {
        loggedIn("late");
        // The query, the agent tab and the destroy all happen while this thread holds the backend
        // object's lock, so any backend work that needs that lock waits until the screen is gone.
        synchronized (backend) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            click(main.findViewById(R.id.ll_collection));
            type(main, R.id.edt_query, "6949428595757");
            click(main.findViewById(R.id.btn_query));
            click(main.findViewById(R.id.ll_setting));
            controller.pause().stop().destroy();
        }
        settle();
        // The rule the agent tab asked for still lands in Constant.checkcode after its screen was
        // destroyed.
        assertEquals(backend.settings.getProperty("rule"), Constant.checkcode);

        // From here plain http gets empty bodies, and the query result text must stay as it was.
        emptyReplies();
        MainActivity main = main();
        click(main.findViewById(R.id.ll_collection));
        TextView result = (TextView) main.findViewById(R.id.query_result);
        String before = result.getText().toString();
        type(main, R.id.edt_query, "6949428595757");
        click(main.findViewById(R.id.btn_query));
        click(main.findViewById(R.id.ll_setting));
        settle();
        assertEquals(before, result.getText().toString());
    }

    @Test
    public void agentAreaFetchesRuleShowsShipmentAndTilesOpenScreens() throws Exception {
        loggedIn("agent");
        MainActivity main = main();
        click(main.findViewById(R.id.ll_setting));
        // Opening the agent tab fetches the rule and shows the tiles and the logout button; both
        // must be up before the checks.
        until(() -> shown(main, R.id.ll11) != null && shown(main, R.id.btn_reg1) != null);
        assertEquals(backend.settings.getProperty("rule"), Constant.checkcode);

        Class<?>[] opens = {SendActivity.class, WebViewActivity.class, ModpassActivity.class, DealerActivity.class};
        int[] tiles = {R.id.ll11, R.id.ll12, R.id.ll13, R.id.ll14};
        for (int i = 0; i < tiles.length; i++) {
            // Tile ids repeat between tabs, so shown picks the tile in the agent tab.
            click(shown(main, tiles[i]));
            assertEquals(opens[i].getName(), started(main));
        }

        click(shown(main, R.id.btn_reg1));
        assertEquals("已退出当前账号", ShadowToast.getTextOfLatestToast());
        // Logout writes an empty user rather than removing the key; a removed key would return the
        // null default instead.
        assertEquals("", main.getSharedPreferences("appinfo", 0).getString(Constant.userinfo, null));
        until(() -> shown(main, R.id.viewpager1) != null);
    }
}
