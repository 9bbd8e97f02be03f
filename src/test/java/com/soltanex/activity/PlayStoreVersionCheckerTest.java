/*
 * Starts a small HTTP server on a free loopback port that serves two fixed HTML pages. It then
 * calls PlayStoreVersionChecker.getPlayStoreVersionCode against them and waits for the callback on
 * the Robolectric main looper. A page with a versionCode meta tag must yield that tag's content, a
 * page without it must yield an empty string, and an unserved path must yield null. A new server
 * is built before each test and stopped after it, so every test gets its own port.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PlayStoreVersionCheckerTest {

    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system choose any free port, and a backlog of 0 asks for the default
        // queue length.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        page("/app", "<html><head><meta name=\"versionCode\" content=\"46\"></head><body>app</body></html>");
        page("/plain", "<html><head><title>no tag</title></head><body>app</body></html>");
        server.start();
        // The URL prefix uses the port the server was actually bound to, which is only known after
        // binding.
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void readsTheVersionCodeOfTheServedPage() throws Exception {
        assertEquals("46", check(base + "/app"));
    }

    @Test
    public void emptyWithoutTheTagAndNullWhenTheFetchFails() throws Exception {
        assertEquals("", check(base + "/plain"));
        assertNull(check(base + "/missing"));
    }

    private void page(String path, String html) {
        final byte[] body = html.getBytes(StandardCharsets.UTF_8);
        server.createContext(path, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // The Content-Length is the exact byte count of the UTF-8 body written below.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** Runs the checker and waits for its callback on the main looper. */
    private static String check(String url) throws Exception {
        // The "unset" marker tells a callback that never ran apart from one that delivered null,
        // and the one-element arrays let the lambda write results back.
        final String[] got = {"unset"};
        final boolean[] done = {false};
        PlayStoreVersionChecker.getPlayStoreVersionCode(url, versionCode -> {
            got[0] = versionCode;
            done[0] = true;
        });
        // Polls at most 500 times, 20 ms apart (about ten seconds). Each pass idles the main
        // looper so a callback posted there can run.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here if the checker never called back, rather than returning the "unset" marker.
        assertEquals("callback", true, done[0]);
        return got[0];
    }
}
