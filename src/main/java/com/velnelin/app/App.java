/*
 * Keeps the access token in a process-wide LiveData, loads it at startup from the private "app"
 * preferences under "access-token", and saves each later change there, so the stored value is only
 * loaded once onCreate has run.
 */
package com.velnelin.app;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class App extends Application {

    public static MutableLiveData<String> accessToken = new MutableLiveData<>();

    @Override
    public void onCreate() {
        super.onCreate();

        final SharedPreferences sp = getSharedPreferences("app", MODE_PRIVATE);

        // Set before the observer is added, so observeForever delivers this value at once and
        // rewrites or removes the same entry.
        accessToken.setValue(sp.getString("access-token", null));

        // Persist every token change; a null token clears the stored one.
        accessToken.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String value) {
                SharedPreferences.Editor editor = sp.edit();
                if (value != null)
                    editor.putString("access-token", value);
                else
                    editor.remove("access-token");
                editor.apply();
            }
        });
    }

}
