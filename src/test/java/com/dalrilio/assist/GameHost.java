package com.dalrilio.assist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.cpp.AppActivity;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts AppActivity as Android does, with AppSet's settings served from a small HTTP
 * server on 127.0.0.1, and runs the main looper while other threads work.
 */
public final class GameHost {

    /** What the local server answers, by path; any other path is a 404. */
    public static final Map<String, byte[]> served = new ConcurrentHashMap<>();
    /**
     * Created on first use and shared by every test in the JVM.
     */
    private static HttpServer server;

    public static String url(String path) throws IOException {
        if (server == null) {
            // Port 0 picks a free port, which is read back below.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                byte[] body = served.get(exchange.getRequestURI().getPath());
                // -1 sends no body with the 404.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
                exchange.close();
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public static AppActivity start() throws IOException {
        AppSet appSet = AppSet.GetInstance();
        // Set before the activity is built, because AppActivity.onCreate calls AppSet.onCreate.
        appSet.공지사항주소 = url("/notice");
        appSet.sCrossImgUrl = url("/cross/");
        appSet.크로스설정주소 = appSet.sCrossImgUrl + "cross_setting.txt";
        // Cleared so each test sees only its own calls to the game.
        ShadowG.calls.clear();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        shadowOf(activity).clearNextStartedActivities(); // the storage permission request
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms make the five seconds. The looper runs each round so that posted
        // callbacks are delivered.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the game has received this call. */
    public static void received(String call) throws InterruptedException {
        waitFor(() -> ShadowG.calls.contains(call));
    }
}
