package com.velnelin.app;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    // Job 1: a token set is stored and read back on the next start; null clears it for the next start.
    @Test
    public void tokenSurvivesRestartUntilCleared() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        SharedPreferences sp = app.getSharedPreferences("app", Context.MODE_PRIVATE);
        String token = AppHost.signIn();
        App.accessToken.setValue(token);
        assertEquals(token, sp.getString("access-token", null));

        restart(app);
        assertEquals(token, App.accessToken.getValue());

        App.accessToken.setValue(null);
        assertFalse(sp.contains("access-token"));
        restart(app);
        assertNull(App.accessToken.getValue());
    }

    // A new process: fresh static state, the same preferences, App.onCreate again.
    private static void restart(App app) {
        App.accessToken = new MutableLiveData<>();
        app.onCreate();
    }
}
