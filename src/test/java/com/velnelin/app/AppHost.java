package com.velnelin.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velnelin.stub.ApiServer;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The host's part of a run: the API stand-in on a free loopback port, the app pointed at it
 * (BuildConfig's domains, Qiniu's upload zone and log switches), and a way to let the main looper
 * and the network settle.
 */
public final class AppHost {

    private static ApiServer server;
    private static int port;

    private AppHost() {
    }

    /**
     * Starts the stand-in once, or brings it back to its seed data; the first call must come
     * before the app first reads BuildConfig.
     */
    public static synchronized ApiServer server() throws Exception {
        if (server != null) {
            server.reset();
        } else {
            server = new ApiServer();
            port = server.start(0);
            System.setProperty("api.domain", "http://127.0.0.1:" + port);
            System.setProperty("res.domain", "http://127.0.0.1:" + port + "/res");
            System.setProperty("app.domain", "http://127.0.0.1:" + port + "/app");
            com.qiniu.android.collect.Config.isRecord = false;
            com.qiniu.android.collect.Config.isUpload = false;
        }
        return server;
    }

    /**
     * Qiniu's uploader asks a remote host where to upload; this tells it, for the access key and
     * bucket of the given upload token, to upload to the stand-in.
     */
    @SuppressWarnings("unchecked")
    public static void seedUploadZone(String uploadToken) throws Exception {
        Class<?> indexClass = Class.forName("com.qiniu.android.common.AutoZone$ZoneIndex");
        java.lang.reflect.Method fromToken = indexClass.getDeclaredMethod("getFromToken", String.class);
        fromToken.setAccessible(true);
        Object index = fromToken.invoke(null, uploadToken);
        Field zones = com.qiniu.android.common.AutoZone.class.getDeclaredField("zones");
        zones.setAccessible(true);
        String hosts = "{\"main\":[\"127.0.0.1:" + port + "\"]}";
        JSONObject json = new JSONObject("{\"ttl\":86400,\"up\":{\"acc\":" + hosts + ",\"src\":" + hosts
                + ",\"old_acc\":" + hosts + ",\"old_src\":" + hosts + "}}");
        ((Map<Object, Object>) zones.get(com.qiniu.android.common.AutoZone.autoZone))
                .put(index, com.qiniu.android.common.ZoneInfo.buildFromJson(json));
    }

    /**
     * Calls the stand-in directly, the way the app does, and returns the response body.
     */
    public static String call(String method, String path, String token, String json) throws Exception {
        Request.Builder builder = new Request.Builder().url("http://127.0.0.1:" + port + path);
        if (token != null) {
            builder.header("Authorization", "Bearer " + token);
        }
        builder.method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        try (Response response = new OkHttpClient().newCall(builder.build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * A token of the seeded user, signed in with the password.
     */
    public static String signIn() throws Exception {
        return new JSONObject("{\"t\":" + call("POST", "/tokens", null, "{\"mobile\":\"13800000000\",\"password\":\"123456\"}") + "}").getString("t");
    }

    /**
     * Signs the seeded user in and hands the token to the app, as a finished sign-in does.
     */
    public static String signInApp() throws Exception {
        String token = signIn();
        App.accessToken.setValue(token);
        return token;
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on other threads).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
