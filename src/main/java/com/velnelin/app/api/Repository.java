/*
 * Sends JSON HTTP requests to the API host and reports each one through a MutableLiveData of
 * Request. Each public get, post, put and delete helper hands off to execute. execute builds the
 * URL and headers, serializes the body, sets a loading Request at once, and then posts one final
 * success or failure Request from the OkHttp callback. Every call reuses the static client and the
 * shared ObjectMapper, and ResourceObserver reads that mapper back through getObjectMapper to
 * decode response bodies.
 */
package com.velnelin.app.api;

import androidx.lifecycle.MutableLiveData;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velnelin.app.App;
import com.velnelin.app.BuildConfig;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

public class Repository {

    /**
     * Shared by every request; a connection or a read that stalls past 10 seconds ends in
     * onFailure with a status -1 result.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private static ObjectMapper objectMapper = new ObjectMapper();

    static {
        // Lets response JSON carry fields the target class lacks, such as keys beside message in
        // an error body, without failing deserialization.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static MutableLiveData<Request> get(String url) {
        return get(url, null);
    }

    public static MutableLiveData<Request> get(String url, Map<String, Object> params) {
        return execute("GET", url, params, null);
    }

    public static MutableLiveData<Request> post(String url) {
        return execute("POST", url, null, null);
    }

    public static MutableLiveData<Request> post(String url, Object body) {
        return execute("POST", url, null, body);
    }

    public static MutableLiveData<Request> put(String url, Object body) {
        return execute("PUT", url, null, body);
    }

    public static MutableLiveData<Request> delete(String url) {
        return execute("DELETE", url, null, null);
    }

    /**
     * The first value is set with setValue, which LiveData allows only on the main thread, so this
     * must be called there. The final value uses postValue because OkHttp runs the callback on its
     * own thread. Observers see the loading Request and then one final Request, except when body
     * serialization fails, which gives only the failure.
     */
    private static MutableLiveData<Request> execute(final String method, String url, Map<String, Object> params, Object data) {
        final MutableLiveData<Request> liveData = new MutableLiveData<>();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        // url is a path joined to the API host. If the joined string is not a valid URL,
        // HttpUrl.get throws before the LiveData gets any value.
        HttpUrl.Builder urlBuilder = HttpUrl.get(BuildConfig.API_DOMAIN + url).newBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                // An array value becomes one query pair per element, so tag mapped to {a, b} gives
                // ?tag=a&tag=b; null values are dropped, and any other value is sent through
                // toString.
                if (value instanceof String[]) {
                    for (String v : (String[]) value) {
                        urlBuilder.addQueryParameter(key, v);
                    }
                } else if (value != null) {
                    urlBuilder.addQueryParameter(key, value.toString());
                }
            }
        }
        builder.url(urlBuilder.build());

        builder.addHeader("Client-Platform", "android");
        builder.addHeader("Client-Version", BuildConfig.VERSION_NAME);

        // The bearer header is added only while App.accessToken holds a value at the moment the
        // request is built.
        if (App.accessToken.getValue() != null) {
            builder.addHeader("Authorization", "Bearer " + App.accessToken.getValue());
        }

        RequestBody body = null;
        if (data != null) {
            try {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), objectMapper.writeValueAsString(data));
            } catch (Exception e) {
                e.printStackTrace();
                // The request is never sent; observers get a status -1 failure with no loading
                // state before it.
                liveData.setValue(new Request(method, -1, "请求数据解析失败"));
                return liveData;
            }
        } else if (HttpMethod.requiresRequestBody(method)) {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        }
        builder.method(method, body);

        // Marks the call as in flight before it is queued, so the loading state reaches observers
        // ahead of any result.
        liveData.setValue(new Request(method));

        httpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    String result = responseBody.string();
                    if (response.isSuccessful()) {
                        // Any 2xx code is reported as status 200 with the raw body text, which
                        // ResourceObserver decodes later.
                        liveData.postValue(new Request(method, result));
                    } else {
                        // Codes above 500 get a fixed message. Other failures are parsed as an
                        // Error JSON object and its message is passed on; a body that is not one
                        // gets the fixed message too.
                        if (response.code() > 500) {
                            liveData.postValue(new Request(method, response.code(), "请求失败"));
                        } else {
                            try {
                                Error error = objectMapper.readValue(result, Error.class);
                                // If the error JSON has no message field, the message passed on is
                                // null.
                                liveData.postValue(new Request(method, response.code(), error.getMessage()));
                            } catch (IOException e) {
                                liveData.postValue(new Request(method, response.code(), "请求失败"));
                            }
                        }
                    }
                } else {
                    if (response.isSuccessful()) {
                        liveData.postValue(new Request(method, null));
                    } else {
                        // With no body, the HTTP reason phrase stands in for the message.
                        liveData.postValue(new Request(method, response.code(), response.message()));
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Network errors, timeouts and cancelled calls all end here with status -1 and a
                // fixed message.
                liveData.postValue(new Request(method, -1, "请求失败，请稍候再试"));
            }
        });

        return liveData;
    }

    public static ObjectMapper getObjectMapper() {
        return objectMapper;
    }

    /**
     * Holds the message field of a failure body; Jackson fills it through the public setter.
     */
    static class Error {

        private String message;

        String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
