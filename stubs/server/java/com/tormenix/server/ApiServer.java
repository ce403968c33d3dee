package com.tormenix.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tormenix.app.http.ReqConstants;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's HTTP API server, which can't be had: the JDK's HttpServer on 127.0.0.1
 * with its data in memory. The app's own address (ReqConstants.BASE_URL) stays; the JVM's proxy
 * settings (http.proxyHost/http.proxyPort) point its HTTP here, so requests arrive with absolute
 * URIs and are routed by path, case-insensitively. A user is found by the token RequestManager
 * sends. Replies take the shapes the app parses: {"ret":200,"msg":..,"data":..} and, for lists,
 * a "count" beside the data; a refused request answers another ret with its message.
 */
public class ApiServer {

    /** One endpoint: answers a call with the whole reply. */
    public interface Route {
        JSONObject handle(Call call);
    }

    /** Thrown by a route to refuse the request with a ret other than 200 and a message. */
    public static class Refused extends RuntimeException {
        final int ret;

        public Refused(int ret, String msg) {
            super(msg);
            this.ret = ret;
        }

        public Refused(String msg) {
            this(400, msg);
        }
    }

    /** One request: its params (query, form or multipart fields), uploaded files and token. */
    public class Call {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public String token = "";

        public String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public int i(String key, int def) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double d(String key) {
            try {
                return Double.parseDouble(p(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** A param that must not be blank; refused with the message otherwise. */
        public String need(String key, String msg) {
            String v = p(key).trim();
            if (v.isEmpty()) {
                throw new Refused(msg);
            }
            return v;
        }

        /** The signed-in user, found by the token; refused when there is none. */
        public JSONObject me() {
            JSONObject u = data.findOne("user", "token", token);
            if (token.isEmpty() || u == null) {
                throw new Refused(401, "请先登录");
            }
            return u;
        }
    }

    public final Data data = new Data();
    public final JSONArray settings;
    private final Map<String, Route> routes = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private HttpServer http;

    public ApiServer() throws IOException {
        settings = JSON.parseArray(new String(Files.readAllBytes(Paths.get("stubs/server/settings.json")), StandardCharsets.UTF_8));
        AccountApi.register(this);
        HomeApi.register(this);
        TaskApi.register(this);
        PublishApi.register(this);
        ReviewApi.register(this);
        MineApi.register(this);
        ShareApi.register(this);
        // The platform's own pictures that the settings (16, 17), the banner and new users' profiles
        // name: plain placeholders.
        data.files.put("poster.png", picture(75, 133, 0xFF5900));
        data.files.put("avatar.png", picture(96, 96, 0xBDBDBD));
        data.files.put("customer_qr.png", picture(120, 120, 0x1E88E5));
        data.files.put("banner1.png", picture(360, 150, 0x43A047));
        route("api/Ft/upload_one", c -> {
            byte[] file = c.files.get("file");
            if (file == null) {
                throw new Refused("请选择文件");
            }
            String name = newId() + ".png";
            data.files.put(name, file);
            JSONObject reply = new JSONObject(true);
            reply.put("status", 1);
            reply.put("pic", fileUrl(name));
            return reply;
        });
    }

    /** Starts a server on a free port and points the JVM's HTTP proxy settings at it. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        server.pointHere();
        return server;
    }

    /** Points the JVM's HTTP proxy settings, and so the app's HTTP, at this server. */
    public void pointHere() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public void route(String path, Route route) {
        routes.put(path.toLowerCase(), route);
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The value of a system setting (the getSys list) by its id. */
    public String setting(String id) {
        for (int k = 0; k < settings.size(); k++) {
            if (id.equals(settings.getJSONObject(k).getString("id"))) {
                return settings.getJSONObject(k).getString("value");
            }
        }
        return "";
    }

    /** The address under which an uploaded or stored file is served back. */
    public String fileUrl(String name) {
        return ReqConstants.BASE_URL + "/uploads/" + name;
    }

    /** A plain picture of one colour, as PNG bytes. */
    static byte[] picture(int width, int height, int rgb) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, width, height);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Seconds since the epoch, the form the app's dates take. */
    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String money(double amount) {
        return String.format(java.util.Locale.US, "%.2f", amount);
    }

    /**
     * Moves money into (or, negative, out of) one of a user's wallets ("recharge_wallet",
     * "task_wallet", ...) and writes the line of that wallet's ledger (table "ledger_" + wallet).
     * Refused when the wallet would go below zero.
     */
    public JSONObject move(JSONObject user, String wallet, double amount, String title) {
        double balance = user.getDoubleValue(wallet) + amount;
        if (balance < -0.001) {
            throw new Refused("余额不足");
        }
        user.put(wallet, money(balance));
        if (amount > 0) {
            user.put("total_" + wallet, money(user.getDoubleValue("total_" + wallet) + amount));
        }
        JSONObject line = new JSONObject(true);
        line.put("id", newId());
        line.put("user_id", user.getString("id"));
        line.put("title", title);
        line.put("fee", (amount > 0 ? "+" : "") + money(amount));
        line.put("create_date", now());
        return data.add("ledger_" + wallet, line);
    }

    public static JSONObject ok(Object data) {
        return ok("成功", data);
    }

    public static JSONObject ok(String msg, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("ret", 200);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    /** A web page (an article's) as the reply, in place of JSON. */
    public static JSONObject html(String page) {
        JSONObject reply = new JSONObject();
        reply.put("html", page);
        return reply;
    }

    /** A list reply: all rows, or the page that "ship"/"take" (or "page"/"pagesize") ask for. */
    public static JSONObject page(Call call, List<?> rows) {
        int take = call.i("take", call.i("pagesize", call.i("limit", 0)));
        int ship = call.i("ship", take > 0 && call.params.containsKey("page") ? (call.i("page", 1) - 1) * take : 0);
        List<Object> out = new ArrayList<>();
        for (int k = Math.max(ship, 0); k < rows.size() && (take <= 0 || out.size() < take); k++) {
            out.add(rows.get(k));
        }
        JSONObject reply = ok(out);
        reply.put("count", String.valueOf(rows.size()));
        return reply;
    }

    private void serve(HttpExchange ex) throws IOException {
        JSONObject reply;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] in = readAll(ex.getRequestBody());
            if (path.startsWith("uploads/") && data.files.containsKey(path.substring(8))) {
                send(ex, 200, "image/png", data.files.get(path.substring(8)));
                return;
            }
            Call call = new Call();
            parseQuery(ex.getRequestURI().getRawQuery(), call.params);
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (contentType.startsWith("multipart/form-data")) {
                parseMultipart(in, contentType.substring(contentType.indexOf("boundary=") + 9), call);
            } else {
                parseQuery(new String(in, StandardCharsets.UTF_8), call.params);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            call.token = token != null ? token : call.p("token");
            Route route = routes.get(path.toLowerCase());
            // Params after the action in the path: api/article/infoView/id/5 is infoView with id=5.
            String[] parts = path.split("/");
            if (route == null && parts.length > 3 && parts.length % 2 == 1) {
                route = routes.get(String.join("/", Arrays.copyOf(parts, 3)).toLowerCase());
                for (int k = 3; k + 1 < parts.length; k += 2) {
                    call.params.put(parts[k], parts[k + 1]);
                }
            }
            if (route == null) {
                send(ex, 404, type, ("{\"ret\":404,\"msg\":\"no such path: " + path + "\"}").getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (data) {
                reply = route.handle(call);
            }
        } catch (Refused r) {
            reply = new JSONObject(true);
            reply.put("ret", r.ret);
            reply.put("msg", r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new JSONObject(true);
            reply.put("ret", 500);
            reply.put("msg", "服务器错误");
        }
        if (reply.size() == 1 && reply.containsKey("html")) {
            send(ex, 200, "text/html; charset=utf-8", reply.getString("html").getBytes(StandardCharsets.UTF_8));
            return;
        }
        body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        send(ex, 200, type, body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: a client's pool never holds one to a server that has gone.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body into fields (params) and files, stored under their field name. */
    private static void parseMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            int n = head.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            if (head.contains("filename=\"")) {
                call.files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                call.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
