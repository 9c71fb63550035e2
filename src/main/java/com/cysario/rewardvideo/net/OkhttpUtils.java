/*
 * Sends form-encoded POSTs asynchronously on one shared client with 10-second connect and read
 * timeouts. GsonObjectCallback parses each answer on OkHttp's thread and delivers it on the main
 * thread.
 */
package com.cysario.rewardvideo.net;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Form posts to the ad server.
 */
public class OkhttpUtils {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static <T> void doPost(Context context, String url, Map<String, String> params, GsonObjectCallback<T> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value goes out as an empty field rather than reaching the builder.
            body.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(callback);
    }
}
