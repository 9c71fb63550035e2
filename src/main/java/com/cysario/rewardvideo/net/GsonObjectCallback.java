/*
 * Hands OkHttp answers to the main thread. onResponse reads the whole body and parses it with Gson
 * into the subclass's type argument, then posts onUi. Transport errors and Gson errors both go
 * through onFailure, which posts onFailed on one shared main-looper Handler.
 */
package com.cysario.rewardvideo.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Parses an answer into T with Gson and hands it, or the failure, to the main thread.
 */
public abstract class GsonObjectCallback<T> implements Callback {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void onUi(T t);

    public abstract void onFailed(Call call, IOException e);

    @Override
    public void onFailure(Call call, IOException e) {
        handler.post(() -> onFailed(call, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String json = response.body().string();
        // T must be a plain class written in the direct subclass's declaration, as in new
        // GsonObjectCallback<Foo>() {...}; otherwise this lookup or cast throws.
        Class<?> clazz = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T t;
        try {
            t = new Gson().<T>fromJson(json, clazz);
        } catch (RuntimeException e) {
            // Routed through onFailure so a parse error also reaches onFailed on the main thread.
            onFailure(call, new IOException(e));
            return;
        }
        handler.post(() -> onUi(t));
    }
}
