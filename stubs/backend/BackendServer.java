/*
 * Stand-in for the app's backend server, which cannot be had here: a small HTTP server on loopback
 * that answers the app's /ashx/app/<Name>.ashx endpoints, whatever the host name, with the JSON the
 * app reads ({"res": "0" on success else "1", "msg", "data"}), and keeps its data in memory:
 * registered users, their receiving dealers, the product codes it knows (codes.txt) and how often
 * each was queried, and the shipments committed. backend.properties holds its settings (the code
 * rule, the newest app version); the images and the apk it serves lie beside it, under /files/.
 * The app reaches it through the JVM's proxy settings: http.proxyHost=127.0.0.1, http.proxyPort=port,
 * and for https, https.proxyHost=127.0.0.1, https.proxyPort=tunnelPort: each CONNECT tunnel there
 * leads to its https side, which answers the same with the certificate in backend.p12 (made with
 * keytool for the host names the app reaches over https); a client trusts it through ssl.
 * Run: java backend.BackendServer [port]   (0, the default, picks a free port and prints it)
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class BackendServer implements HttpHandler {
    /** Settings, read from backend.properties; tests may change them while it runs. */
    public final Properties settings = new Properties();
    /** Known product codes and how often each was queried. */
    private final Map<String, Integer> codes = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    /** Committed shipments: order number to codes; and each shipped code to its order number. */
    private final Map<String, List<String>> shipments = new HashMap<>();
    private final Map<String, String> shipped = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;
    private HttpsServer secure;
    private ServerSocket tunnel;
    /** Serves backend.p12's key and trusts its certificate. */
    public SSLContext ssl;
    private int nextId = 1000;

    static class User {
        String usercode, password, telephone, realname, sendaddress, liveaddress, wechat, uid, dealerid;
        final List<Dealer> dealers = new ArrayList<>();
    }

    /** Field names are those of the app's DealerBean. */
    static class Dealer {
        String ID, DealerName, Phone;
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer();
        backend.settings.load(new InputStreamReader(resource("backend.properties"), StandardCharsets.UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(resource("codes.txt"), StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                backend.codes.put(line.trim(), 0);
            }
        }
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend);
        backend.server.start();
        try {
            char[] password = backend.settings.getProperty("keystore.password").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(resource("backend.p12"), password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keys);
            backend.ssl = SSLContext.getInstance("TLS");
            backend.ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        backend.secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.secure.setHttpsConfigurator(new HttpsConfigurator(backend.ssl));
        backend.secure.createContext("/", backend);
        backend.secure.start();
        backend.tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(backend::tunnel).start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        server.stop(0);
        secure.stop(0);
        try {
            tunnel.close();
        } catch (IOException e) {
            // already closed
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on 127.0.0.1:" + backend.port() + ", https tunnel on 127.0.0.1:" + backend.tunnelPort());
    }

    /** Takes each CONNECT, answers it, and pipes the tunnel to the https side and back. */
    private void tunnel() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                InputStream in = client.getInputStream();
                for (int head = 0, b; head != 0x0d0a0d0a && (b = in.read()) != -1; ) {
                    head = head << 8 | b;
                }
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                Socket side = new Socket("127.0.0.1", secure.getAddress().getPort());
                pipe(in, side.getOutputStream(), client, side);
                pipe(side.getInputStream(), client.getOutputStream(), client, side);
            } catch (IOException e) {
                // closed by stop(), or a client that went away
            }
        }
    }

    private static void pipe(InputStream in, OutputStream out, Socket client, Socket side) {
        new Thread(() -> {
            byte[] buf = new byte[8192];
            try {
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    out.flush();
                }
            } catch (IOException e) {
                // the other end closed
            }
            try {
                client.close();
                side.close();
            } catch (IOException e) {
                // already closed
            }
        }).start();
    }

    private static InputStream resource(String name) {
        return BackendServer.class.getResourceAsStream("/backend/" + name);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body;
        String type;
        int status = 200;
        if (path.startsWith("/files/")) {
            InputStream in = resource(name);
            body = in == null ? new byte[0] : readAll(in);
            status = in == null ? 404 : 200;
            type = name.endsWith(".png") ? "image/png" : "application/vnd.android.package-archive";
        } else {
            Map<String, String> fields = fields(exchange.getRequestURI().getRawQuery());
            fields.putAll(fields(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            String files = (exchange instanceof HttpsExchange ? "https://" : "http://")
                    + exchange.getRequestHeaders().getFirst("Host") + "/files/";
            Map<String, Object> reply;
            synchronized (this) {
                reply = answer(name.replace(".ashx", "").toLowerCase(), fields, files);
            }
            if (reply == null) {
                status = 404;
                reply = fail("未知的接口", null);
            }
            body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The reply to one endpoint, or null for an unknown one. */
    private Map<String, Object> answer(String endpoint, Map<String, String> f, String files) {
        if (!settings.getProperty("cid").equals(f.get("cid"))) {
            return fail("未知的企业编号", null);
        }
        String rule = settings.getProperty("rule");
        User user;
        switch (endpoint) {
            case "getimage":
                List<String> images = "welcome".equals(f.get("type")) ? Arrays.asList("welcome.png")
                        : "banner".equals(f.get("type")) ? Arrays.asList("banner1.png", "banner2.png") : null;
                if (images == null) {
                    return fail("未知的图片类型", null);
                }
                List<Map<String, String>> list = new ArrayList<>();
                for (String image : images) {
                    list.add(map("img", files + image));
                }
                return ok("", list);
            case "login":
                user = users.get(value(f, "usercode"));
                if (user == null) {
                    return fail("用户不存在", null);
                }
                if (!user.password.equals(f.get("password"))) {
                    return fail("密码错误", null);
                }
                return ok("登录成功", map("uid", user.uid, "dealerid", user.dealerid));
            case "register":
                for (String field : new String[]{"usercode", "password", "telephone", "realname", "sendaddress", "liveaddress", "photo"}) {
                    if (value(f, field).isEmpty()) {
                        return fail("注册资料不完整：" + field, null);
                    }
                }
                if (users.containsKey(f.get("usercode"))) {
                    return fail("用户名已被注册", null);
                }
                try {
                    Base64.getMimeDecoder().decode(f.get("photo"));
                } catch (IllegalArgumentException e) {
                    return fail("照片格式不正确", null);
                }
                user = new User();
                user.usercode = f.get("usercode");
                user.password = f.get("password");
                user.telephone = f.get("telephone");
                user.realname = f.get("realname");
                user.sendaddress = f.get("sendaddress");
                user.liveaddress = f.get("liveaddress");
                user.wechat = value(f, "wechat");
                user.uid = String.valueOf(nextId++);
                user.dealerid = String.valueOf(nextId++);
                users.put(user.usercode, user);
                return ok("注册成功", null);
            case "alertpsw":
                user = find(f.get("uid"), null);
                if (user == null) {
                    return fail("用户不存在", null);
                }
                if (!user.password.equals(f.get("oldp"))) {
                    return fail("原密码错误", null);
                }
                if (value(f, "newp").length() < 6) {
                    return fail("新密码至少6位", null);
                }
                if (!f.get("newp").equals(f.get("newa"))) {
                    return fail("两次输入的新密码不一致", null);
                }
                user.password = f.get("newp");
                return ok("密码修改成功", null);
            case "subdealermanager":
                user = find(null, f.get("dealerid"));
                if (user == null) {
                    return fail("经销商不存在", null);
                }
                if ("getsub".equals(f.get("type"))) {
                    return ok("", user.dealers);
                }
                if (!"add".equals(f.get("type"))) {
                    return fail("未知的操作类型", null);
                }
                if (value(f, "Subdealername").isEmpty()) {
                    return fail("请填写收货人姓名", null);
                }
                if (!value(f, "phone").matches("\\d{11}")) {
                    return fail("手机号码不正确", null);
                }
                Dealer dealer = new Dealer();
                dealer.ID = String.valueOf(nextId++);
                dealer.DealerName = f.get("Subdealername");
                dealer.Phone = f.get("phone");
                user.dealers.add(dealer);
                return ok("添加成功", null);
            case "getcheckcoderegexstr":
                return ok("", map("rule", rule));
            case "commitexpcodes":
                user = find(null, f.get("dealerid"));
                if (user == null) {
                    return fail("经销商不存在", null);
                }
                String billcode = value(f, "billcode");
                if (billcode.length() < 6) {
                    return fail("单号不正确", null);
                }
                if (shipments.containsKey(billcode)) {
                    return fail("该单号已提交", null);
                }
                boolean ownDealer = false;
                for (Dealer d : user.dealers) {
                    ownDealer |= d.ID.equals(f.get("expdealerID"));
                }
                if (!ownDealer) {
                    return fail("收货人不属于该经销商", null);
                }
                List<String> sent = Arrays.asList(value(f, "codes").split(","));
                for (String code : sent) {
                    if (!code.matches(rule) || !codes.containsKey(code)) {
                        return fail("条码不正确：" + code, null);
                    }
                    if (shipped.containsKey(code)) {
                        return fail("条码已发货：" + code, null);
                    }
                }
                for (String code : sent) {
                    shipped.put(code, billcode);
                }
                shipments.put(billcode, sent);
                return ok("提交成功，共" + sent.size() + "条", null);
            case "fwquery":
                String code = value(f, "code");
                Integer times = codes.get(code);
                if (times == null) {
                    return fail("查无此码", "防伪码 " + code + " 不存在，谨防假冒");
                }
                codes.put(code, ++times);
                return ok("正品", "防伪码 " + code + " 为正品，这是第 " + times + " 次查询");
            case "appsoftupdate":
                Map<String, Object> version = new LinkedHashMap<>();
                version.put("versionCode", Integer.parseInt(settings.getProperty("version.code")));
                version.put("versionName", settings.getProperty("version.name"));
                version.put("apkUrl", files + settings.getProperty("version.apk"));
                return ok("", version);
            default:
                return null;
        }
    }

    /** The user with that uid, or with that dealer id. */
    private User find(String uid, String dealerid) {
        for (User user : users.values()) {
            if (user.uid.equals(uid) || user.dealerid.equals(dealerid)) {
                return user;
            }
        }
        return null;
    }

    private static String value(Map<String, String> fields, String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("res", "0");
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> fail(String msg, Object data) {
        Map<String, Object> reply = ok(msg, data);
        reply.put("res", "1");
        return reply;
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Form fields of a UTF-8 url-encoded body or query string. */
    private static Map<String, String> fields(String encoded) throws IOException {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
