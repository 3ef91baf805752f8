/*
 * Exercises Repository end to end against the local API server, observing its LiveData with a
 * recording ResourceObserver on a BootActivity. The tests check what is sent (token, JSON body,
 * query parameters), when the progress dialog shows, and which toast the user sees for each kind
 * of failure. waitFor drains the main looper until the recorder finishes or the toast count grows.
 */
package com.velnelin.app.api;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.app.ProgressDialog;

import androidx.lifecycle.LiveData;

import com.sun.net.httpserver.HttpServer;
import com.velnelin.app.App;
import com.velnelin.app.AppHost;
import com.velnelin.app.ui.BaseActivity;
import com.velnelin.app.ui.BootActivity;
import com.velnelin.app.vo.Article;
import com.velnelin.app.vo.Comment;
import com.velnelin.app.vo.Page;
import com.velnelin.app.vo.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    private BaseActivity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        // Each test starts signed out; a test that needs a token signs in itself.
        App.accessToken.setValue(null);
        // BootActivity before consent: a real BaseActivity that sends nothing by itself.
        activity = Robolectric.buildActivity(BootActivity.class).setup().get();
    }

    // Job 17: a signed-in POST sends the token and JSON body, shows the progress dialog while loading,
    // and a "null" answer reaches onSuccess(null) with the dialog gone.
    @Test
    public void postSendsTokenAndBodyWithProgress() throws Exception {
        String token = AppHost.signInApp();
        Recorder<Void> result = new Recorder<Void>(activity) {};
        Repository.post("/articles/1/comments", new Comment("说得好")).observe(activity, result);
        // Checked straight after observe and before any answer, so a POST's dialog must appear
        // synchronously.
        assertTrue(progressShowing());
        AppHost.waitFor(() -> result.done);
        assertNull(result.error);
        assertNull(result.data);
        assertFalse(progressShowing());
        // Reads the article back from the server to prove the comment was stored, not just
        // answered.
        assertTrue(AppHost.call("GET", "/articles/1", token, null).contains("\"commentNumber\":1"));
    }

    // Job 17: a String[] becomes a repeated parameter and nulls are dropped; a GET shows no progress dialog.
    @Test
    public void getBuildsQueryWithoutProgress() {
        Map<String, Object> query = new HashMap<>();
        // Two sort values must arrive as two sort parameters, and key, whose value is null, must
        // not appear at all.
        query.put("sort", new String[] {"recommended,desc", "viewNumber,asc"});
        query.put("size", 1);
        query.put("key", null);
        Recorder<Page<Article>> result = new Recorder<Page<Article>>(activity) {};
        Repository.get("/articles", query).observe(activity, result);
        assertFalse(progressShowing());
        AppHost.waitFor(() -> result.done);
        assertNull(result.error);
        // With size 1 only the first article in this order comes back, and the seed data puts id
        // 17 there.
        assertEquals(Long.valueOf(17), result.data.getContent().get(0).getId());
    }

    // Job 17: errors reach the user as toasts: a 4xx body's message, an unparsable answer, an unserialisable
    // body (nothing sent), and a fixed message for codes above 500 or a failure body that is not JSON.
    @Test
    public void errorMessages() throws Exception {
        assertEquals("请先登录", toastOf(Repository.get("/users/self")));
        // The image path answers with a PNG, which cannot be parsed as the expected JSON.
        assertEquals("解析返回数据异常", toastOf(Repository.get("/res/app/logo.png")));

        String token = AppHost.signInApp();
        int toasts = ShadowToast.shownToastCount();
        // The toast count is checked without waiting, because serialising the body fails before
        // any request; so no dialog is left and the praise is never recorded.
        Repository.post("/articles/1/praise", new Object()).observe(activity, new Recorder<Void>(activity) {});
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请求数据解析失败", ShadowToast.getTextOfLatestToast());
        assertFalse(progressShowing());
        assertTrue(AppHost.call("GET", "/articles/1", token, null).contains("\"praised\":false"));

        // Port 0 lets the system pick a free port for this local server.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            byte[] body = "{\"message\":\"服务器忙\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(503, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.createContext("/html", exchange -> {
            byte[] body = "<html>Not Found</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        try {
            // BuildConfig's host is fixed per JVM; a user-info prefix sends these calls to the failing server.
            assertEquals("请求失败", toastOf(Repository.get("@127.0.0.1:" + failing.getAddress().getPort() + "/x")));
            assertEquals("请求失败", toastOf(Repository.get("@127.0.0.1:" + failing.getAddress().getPort() + "/html")));
        } finally {
            failing.stop(0);
        }
    }

    /**
     * Any observer type works here, since only the toast that onError raises matters; this waits
     * for the toast count to grow and returns the latest text.
     */
    private String toastOf(LiveData<Request> call) {
        int before = ShadowToast.shownToastCount();
        call.observe(activity, new Recorder<User>(activity) {});
        AppHost.waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Looks at every dialog shown so far, since the progress dialog need not be the latest one.
     */
    private static boolean progressShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    static class Recorder<T> extends ResourceObserver<T> {
        /**
         * The flag waitFor polls; both outcomes set it, so a failing call still ends the wait.
         */
        volatile boolean done;
        T data;
        String error;

        Recorder(BaseActivity context) {
            super(context);
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(int code, String message) {
            error = message;
            done = true;
            // The base onError still runs so the toast appears, which toastOf depends on.
            super.onError(code, message);
        }
    }
}
