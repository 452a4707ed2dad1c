package com.product.source_yss;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;

import com.product.source_yss.util.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;

import static org.robolectric.Shadows.shadowOf;

/** Test base: a fresh backend stand-in per test, reached through the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class Backend {
    /**
     * Replaced in every test; BackendServer.start(0) binds a free port.
     */
    protected BackendServer backend;
    /**
     * Set only by emptyReplies(); null otherwise.
     */
    private HttpServer empty;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // The app reaches the backend through the JVM proxy properties: cleartext goes to port(),
        // https to tunnelPort().
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.tunnelPort()));
        // Makes https connections accept the backend's certificate.
        HttpsURLConnection.setDefaultSSLSocketFactory(backend.ssl.getSocketFactory());
        // Constant holds static state that would otherwise carry over from one test to the next in
        // the same JVM.
        Constant.codelist.clear();
        Constant.checkcode = "";
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Only tests that called emptyReplies() started this server.
        if (empty != null) {
            empty.stop(0);
        }
    }

    /** From now on every request gets an empty reply body, in place of the backend's. */
    public void emptyReplies() throws IOException {
        empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            // A length of -1 sends the 200 response with no body at all.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        // Only the http proxy is redirected, so https requests still reach the backend.
        System.setProperty("http.proxyPort", String.valueOf(empty.getAddress().getPort()));
    }

    /** From now on cleartext http requests find no server; https ones still reach the backend. */
    public static void noCleartext() throws IOException {
        // Port 0 picks a free port; closing the socket right away leaves nothing listening there,
        // so connections are refused.
        ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        free.close();
        System.setProperty("http.proxyPort", String.valueOf(free.getLocalPort()));
    }

    /** Runs the main looper for two seconds, for replies that nothing on screen waits for. */
    public static void settle() throws Exception {
        final long end = System.currentTimeMillis() + 2000;
        until(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void until(Callable<Boolean> condition) throws Exception {
        // Fails after 15 seconds; idle() runs the work posted to the main thread, and the short
        // sleep lets the network threads progress.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    /** Waits for a toast with that text. */
    public static void toast(final String text) throws Exception {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Posts form fields (name, value, ...) straight to the backend and returns its reply. */
    public String call(String endpoint, String... fields) throws Exception {
        // Every body starts with the cid field. Names are sent as given and values are UTF-8 form
        // encoded; fields must come in pairs, or the loop reads past the end.
        StringBuilder body = new StringBuilder("cid=2302");
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        // Goes straight to the backend's port. The JDK's default non-proxy hosts cover 127.*, so
        // this still works after noCleartext() or emptyReplies().
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port()
                + "/ashx/app/" + endpoint + ".ashx").openConnection();
        conn.setDoOutput(true);
        OutputStream out = conn.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) {
            reply.write(b);
        }
        return reply.toString("UTF-8");
    }

    /** Registers a user with the backend and stores its login as LoginActivity does. */
    public void loggedIn(String usercode) throws Exception {
        call("Register", "usercode", usercode, "password", "secret1", "telephone", "13800000000",
                "realname", "张三", "sendaddress", "上海", "liveaddress", "上海", "photo", "aGk=");
        String login = call("Login", "usercode", usercode, "password", "secret1");
        // If the reply has no such field, replaceAll leaves the whole reply unchanged and that is
        // what gets stored.
        String uid = login.replaceAll(".*\"uid\":\"(\\d+)\".*", "$1");
        String dealerid = login.replaceAll(".*\"dealerid\":\"(\\d+)\".*", "$1");
        RuntimeEnvironment.getApplication().getSharedPreferences("appinfo", Context.MODE_PRIVATE)
                .edit().putString("userinfo", uid).putString("dealerinfo", dealerid).commit();
    }

    /** Clicks, then lets ButterKnife's debouncing listener take the next click. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types each text into the EditText of that id, in order. */
    public static void type(Activity activity, Object... idsAndTexts) {
        // Arguments alternate id and text; an odd count fails on the last id.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** The view of that id that is on screen, of the fragment showing. */
    public static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    private static View shown(View view, int id) {
        // isShown() is false when any ancestor is hidden, so views of fragments that are not
        // showing are skipped; the first match in depth-first order wins, and the result is null
        // when none is found.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
