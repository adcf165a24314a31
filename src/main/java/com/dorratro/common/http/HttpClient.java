/*
 * Sends service requests through one shared OkHttp client and hands the results back on the main
 * thread. get() builds the query, records the call in CALLS and enqueues it. Both the failure path
 * and the response path go through deliver(), which posts to the main looper and drops the result
 * if cancel() has already removed the call. get() and cancel() must run on the main thread, as
 * deliver does, because CALLS is a plain ArrayList.
 */
package com.dorratro.common.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorratro.common.CommonAppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** GET {HOST}?service=NAME&key=value…; the answer reaches the callback on the main thread unless its tag was cancelled. */
public class HttpClient {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /** Calls whose callbacks are still due, on the main thread. */
    private static final List<Call> CALLS = new ArrayList<>();

    public static void get(String tag, String service, final HttpCallback callback, Object... params) {
        HttpUrl.Builder url = HttpUrl.get(CommonAppConfig.HOST).newBuilder().addQueryParameter("service", service);
        // params are name/value pairs and must have even length: ("mobile", m) adds mobile=m.
        // Values pass through String.valueOf, so a null value is sent as the text null.
        for (int i = 0; i < params.length; i += 2) {
            url.addQueryParameter((String) params[i], String.valueOf(params[i + 1]));
        }
        // The tag on the request is what cancel() matches to find every call of one tag.
        final Call call = CLIENT.newCall(new Request.Builder().url(url.build()).tag(tag).build());
        // Recorded before enqueueing, so that deliver finds the call in the list.
        CALLS.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Both network failure and cancellation arrive here with a null answer, which
                // becomes onError unless the call was already removed.
                deliver(call, callback, null);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                JSONObject answer = null;
                // A body that does not parse as a JSON object leaves answer null, so the callback
                // gets onError.
                try {
                    answer = JSON.parseObject(response.body().string());
                } catch (RuntimeException noJson) {
                }
                deliver(call, callback, answer);
            }
        });
    }

    private static void deliver(final Call call, final HttpCallback callback, final JSONObject answer) {
        HANDLER.post(() -> {
            // remove() returns false when cancel() has already taken the call out, so a cancelled
            // request reaches no callback. Removing the call here also keeps CALLS from growing.
            if (!CALLS.remove(call)) {
                return;
            }
            if (answer == null) {
                callback.onError();
                return;
            }
            JSONArray array = answer.getJSONArray("info");
            // A missing info array gives an empty array instead of null. Each element is taken in
            // its text form.
            String[] info = new String[array == null ? 0 : array.size()];
            for (int i = 0; i < info.length; i++) {
                info[i] = array.getString(i);
            }
            // getIntValue gives 0 when code is absent, and msg is null when it is missing.
            callback.onSuccess(answer.getIntValue("code"), answer.getString("msg"), info);
        });
    }

    public static void cancel(String tag) {
        // Removing through the iterator drops every call with this tag while looping.
        // call.cancel() makes OkHttp report onFailure, which deliver then discards.
        for (Iterator<Call> it = CALLS.iterator(); it.hasNext(); ) {
            Call call = it.next();
            if (tag.equals(call.request().tag())) {
                call.cancel();
                it.remove();
            }
        }
    }
}
