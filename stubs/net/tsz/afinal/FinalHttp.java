/*
 * Stand-in for the afinal HTTP library's client (the library is served by no registry): only the
 * members the app calls. Each request runs on its own thread with HttpURLConnection; the callbacks
 * run on the main looper.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void get(String url, AjaxCallBack callBack) {
        send(url, null, callBack);
    }

    public void get(String url, AjaxParams params, AjaxCallBack callBack) {
        send(url + (url.contains("?") ? "&" : "?") + params, null, callBack);
    }

    public void post(String url, AjaxCallBack callBack) {
        send(url, "", callBack);
    }

    public void post(String url, AjaxParams params, AjaxCallBack callBack) {
        send(url, params.toString(), callBack);
    }

    /** body null: GET; otherwise POST of that form body */
    private void send(final String url, final String body, final AjaxCallBack callBack) {
        handler.post(callBack::onStart);
        // Each request gets a new thread of its own here, with no limit on how many run at once,
        // unlike afinal, which queues requests on a fixed pool of a few threads.
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                }
                int status = conn.getResponseCode();
                if (status / 100 != 2) {
                    String message = conn.getResponseMessage();
                    handler.post(() -> callBack.onFailure(new IOException("HTTP " + status), status, message));
                    return;
                }
                String text = read(conn.getInputStream());
                handler.post(() -> callBack.onSuccess(text));
            } catch (IOException e) {
                handler.post(() -> callBack.onFailure(e, 0, e.toString()));
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
