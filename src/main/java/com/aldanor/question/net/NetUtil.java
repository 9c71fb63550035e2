/*
 * Builds and holds the single Retrofit instance the API interfaces are created from, along with
 * its OkHttp client, disk cache and interceptors. initialize must run before createApi,
 * getApiSevice or getQuestionSevice, which call into the static retrofit field and throw a
 * NullPointerException while it is null. initObservable runs a request on the io scheduler and
 * delivers results on the Android main thread, and unSubscribe tears down the static subscription
 * holder.
 */
package com.aldanor.question.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.aldanor.question.base.BaseApplication;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.NetWorkUtils;
import com.aldanor.question.utils.SharedPreferencesHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetUtil {

    //超时时间
    public static final int CONNECT_TIME_OUT = 10000;
    public static final int READ_TIME_OUT = 10000;
    // 请求头部代码
    private static final String CACHE_CONTROL_AGE = "max-age=0";
    /**
     * CACHE_STALE_SEC is declared below, but the qualified name still makes this a compile-time
     * constant: only-if-cached, max-stale=172800.
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + NetUtil.CACHE_STALE_SEC;
    /**
     * 60 * 60 * 24 * 2 = 172800 seconds, or two days of allowed staleness.
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;
    /**
     * 获取Retrofit实例
     */
    private static volatile Retrofit retrofit;
    private static CompositeSubscription mCompositeSubscription;
    private static final Interceptor mRewriteCacheControlInterceptor = chain -> {
        //检查是否联网
        Request request = chain.request();
        String cacheControl = request.cacheControl().toString();
        if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
            request = request.newBuilder()
                    .cacheControl(TextUtils.isEmpty(cacheControl) ?
                            CacheControl.FORCE_NETWORK : CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed(request);
        if (NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
            return response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_STALE_SEC)
                    .removeHeader("Pragma")
                    .build();
        }
    };

    /**
     * @return 返回请求头参数
     */
    @NonNull
    public static String getCacheControl() {
        return NetWorkUtils.isNetConnected(BaseApplication.getAppContext()) ?
                CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }

    /**
     * Each call asks Retrofit for a new proxy of the interface, so callers may keep the result
     * instead of calling again.
     */
    public static <T> T createApi(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public static QuestionSevice getQuestionSevice() {
        return createApi(QuestionSevice.class);
    }

    public static ApiService getApiSevice() {
        return createApi(ApiService.class);
    }

    /**
     * 实例化Retrofit对象
     */
    private static void initRetrofit() {
        // Later calls leave the first instance in place, so changing the question.server property
        // after initialize has no effect.
        if (retrofit == null) {
            // serializeNulls writes null fields of request bodies as JSON null, and
            // disableHtmlEscaping sends characters such as < and = unescaped.
            Gson gson = new GsonBuilder().
                    setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .setLenient()
                    .enableComplexMapKeySerialization()
                    .serializeNulls()
                    .setPrettyPrinting()
                    .disableHtmlEscaping().create();
            retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(System.getProperty("question.server", "https://api.question.example/"))
                    .build();
        }
    }

    private static OkHttpClient getOkHttpClient() {
        //是否打印日志
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new LoggingInterceptor()).setLevel(HttpLoggingInterceptor.Level.BODY);
        //设置缓存
        File httpCacheDirectory = new File(BaseApplication.getAppContext().getCacheDir(), "cache");
        // 100 * 1024 * 1024 = 104857600 bytes of disk cache under the app cache directory.
        Cache cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);//100M
        // 为每个请求添加 Content-Type 和 token 请求头
        Interceptor addHeaderInterceptor = chain -> {
            Request original = chain.request();
            // The token is fetched through SharedPreferencesHelper on every request, so a new
            // token applies to the next call without rebuilding the client.
            Request.Builder requestBuilder = original.newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("token", SharedPreferencesHelper.getInstance(BaseApplication.getAppContext()).getString("token"));
            return chain.proceed(requestBuilder.build());
        };
        // Application interceptors run in the order added, so logging sees the headers added by
        // addHeaderInterceptor. The cache rewrite is also a network interceptor, which runs only
        // when a request reaches the network and not for cache hits.
        return new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(mRewriteCacheControlInterceptor)
                .addNetworkInterceptor(mRewriteCacheControlInterceptor)
                .addInterceptor(addHeaderInterceptor)
                .addInterceptor(logging)
                .cache(cache)
                .build();
    }

    public static void unSubscribe() {
        // The holder is nulled after unsubscribing because an unsubscribed CompositeSubscription
        // immediately unsubscribes anything added later. A second call finds null and does
        // nothing.
        if (mCompositeSubscription != null) {
            LogUtil.e("取消接口请求");
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    /**
     * 初始化
     */
    public static void initialize() {
        initRetrofit();
    }

    /**
     * 网络数据回调信息在主线程中执行
     */
    public static Observable initObservable(Observable publisher) {
        // unsubscribeOn(io) makes cancelling the underlying HTTP call happen off the main thread.
        return publisher.subscribeOn(Schedulers.io()) // 子线程访问网络
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()); // 回调到主线程
    }
}
