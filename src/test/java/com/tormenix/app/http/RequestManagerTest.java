/*
 * RequestManager against a local HTTP server that the JVM's proxy settings point at, as the app is
 * pointed at the server stand-in: GET query, POST form, multipart upload, the token, and failures.
 */
package com.tormenix.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tormenix.app.db.DBSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    /**
     * Bound to port 0, so the system picks a free port, which the proxy settings then point at.
     */
    private HttpServer server;
    /** The last request the server saw. */
    private volatile String method, uri, contentType, tokenHeader, body;
    /** The callback's outcome: "ok:<result>" or "failed:<message>", and whether it ran on the main thread. */
    private volatile String outcome;
    private volatile boolean onMainThread;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        // The proxy settings send the app's plain HTTP requests to this server, whatever host they
        // name, so the request line carries the full URL with the app's base address.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // Saved before any request, so each request can send this token.
        DBSharedPreferences.getPreferences().saveResultString("token", "tk1");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared so the proxy does not stay set in the JVM after the test.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Records the request, reads the body to its end, then answers with a fixed JSON body: status
     * 500 for any URI containing "broken", and 200 for all others.
     */
    private void serve(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        uri = ex.getRequestURI().toString();
        contentType = ex.getRequestHeaders().getFirst("Content-Type");
        tokenHeader = ex.getRequestHeaders().getFirst("token");
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        // Decoded as UTF-8 because the form values may hold Chinese text.
        body = bytes.toString("UTF-8");
        byte[] reply = "{\"ret\":200,\"msg\":\"好\"}".getBytes(StandardCharsets.UTF_8);
        // Asks the client to close the connection after each reply.
        ex.getResponseHeaders().set("Connection", "close");
        // The length is the reply's byte count, not its character count; "好" takes three bytes in
        // UTF-8.
        ex.sendResponseHeaders(uri.contains("broken") ? 500 : 200, reply.length);
        OutputStream out = ex.getResponseBody();
        out.write(reply);
        out.close();
    }

    private ReqCallBack<Object> callBack() {
        // Reset before each request, so await() waits for this request's callback and not an
        // earlier one.
        outcome = null;
        return new ReqCallBack<Object>() {
            @Override
            public void onReqSuccess(Object result) {
                // Saved so await() can check that results reach the callback on the main thread.
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                outcome = "ok:" + result;
            }

            @Override
            public void onReqFailed(String errorMsg) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                outcome = "failed:" + errorMsg;
            }
        };
    }

    /** Runs the main looper until the callback has run, for at most 10 s. */
    private String await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (outcome == null && System.currentTimeMillis() < end) {
            // The callback is expected on the main looper, which only runs here when idled, so the
            // loop idles it and sleeps until the outcome is set or 10 seconds pass.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no callback", outcome);
        assertTrue(onMainThread);
        return outcome;
    }

    private RequestManager manager() {
        return RequestManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void getSendsParamsAsQuery() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("id", 7);
        params.put("name", "任务");
        // The second argument picks the method: 0 gives GET and 1 gives POST, as the method
        // assertions show.
        manager().requestAsyn("api/ListInfo/taskInfo", 0, params, callBack());
        assertEquals("ok:{\"ret\":200,\"msg\":\"好\"}", await());
        assertEquals("GET", method);
        String decoded = URLDecoder.decode(uri, "UTF-8");
        assertTrue(decoded, decoded.startsWith("http://api.server.example/api/ListInfo/taskInfo?"));
        assertTrue(decoded, decoded.contains("id=7") && decoded.contains("name=任务"));
    }

    @Test
    public void postSendsForm() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");
        manager().requestAsyn("api/index/login", 1, params, callBack());
        assertTrue(await().startsWith("ok:"));
        assertEquals("POST", method);
        // The POST URL carries no query; the parameters go in the form body.
        assertEquals("http://api.server.example/api/index/login", uri);
        assertTrue(contentType, contentType.startsWith("application/x-www-form-urlencoded"));
        assertTrue(body, body.contains("phone=13800000000"));
    }

    @Test
    public void uploadSendsFileAsMultipart() throws Exception {
        File file = File.createTempFile("compress", ".jpeg");
        Files.write(file.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        HashMap<String, Object> params = new HashMap<>();
        params.put("file", file);
        params.put("if_water", 0);
        manager().upLoadFile("api/Ft/upload_one", params, callBack());
        // The screens write the next picture to the same path at once: the part keeps the bytes sent for.
        Files.write(file.toPath(), "NEXTPICTURE".getBytes(StandardCharsets.UTF_8));
        assertTrue(await().startsWith("ok:"));
        assertEquals("POST", method);
        assertTrue(contentType, contentType.startsWith("multipart/form-data"));
        assertTrue(body, body.contains("name=\"file\"; filename=\"" + file.getName() + "\""));
        assertTrue(body, body.contains("JPEGDATA") && !body.contains("NEXTPICTURE"));
        // Non-file values go as their own form parts; "if_water" 0 gives a part with
        // Content-Length 1 and the body "0".
        assertTrue(body, body.contains("name=\"if_water\"\r\nContent-Length: 1\r\n\r\n0"));
    }

    @Test
    public void tokenIsSentAsHeaderAndParam() throws Exception {
        manager().requestAsyn("api/user/getUserInfo", 0, new HashMap<String, Object>(), callBack());
        await();
        assertEquals("tk1", tokenHeader);
        // For GET the token is in the query; for POST it is in the form body, and both also send
        // it as a header.
        assertTrue(uri, uri.contains("token=tk1"));
        manager().requestAsyn("api/user/myWallet", 1, new HashMap<String, Object>(), callBack());
        await();
        assertEquals("tk1", tokenHeader);
        assertTrue(body, body.contains("token=tk1"));
    }

    @Test
    public void errorStatusAndServerDownCallOnReqFailed() throws Exception {
        // A 500 status fails the request. After the server is stopped, a failed connection also
        // reaches onReqFailed, still on the main thread.
        manager().requestAsyn("api/broken", 1, new HashMap<String, Object>(), callBack());
        assertTrue(await().startsWith("failed:"));
        server.stop(0);
        manager().requestAsyn("api/index/login", 1, new HashMap<String, Object>(), callBack());
        assertTrue(await().startsWith("failed:"));
    }
}
