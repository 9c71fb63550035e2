package com.cysario.rewardvideo;

import android.content.Context;

import com.cysario.rewardvideo.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The ad videos cached on the device: the player plays only a video that is here.
 */
public class CacheFileAd {
    private static final OkHttpClient client = new OkHttpClient();

    private static File cacheFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), "reward_video");
        dir.mkdirs();
        return new File(dir, Integer.toHexString(url.hashCode()) + ".mp4");
    }

    /**
     * Downloads the video into the cache unless it is there already. Only a successful download is
     * kept: an error page is not a video.
     */
    public static void downLoadVideo(Context context, String url) {
        File file = cacheFile(context, url);
        if (file.exists()) {
            return;
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("video download failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    LogUtil.e("video download failed: " + response.code());
                    response.close();
                    return;
                }
                File part = new File(file.getPath() + ".part");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                part.renameTo(file);
            }
        });
    }

    /**
     * The cached video's path, or "" when it is not cached.
     */
    public static String getPlayVideo(Context context, String url) {
        File file = cacheFile(context, url);
        return file.exists() ? file.getAbsolutePath() : "";
    }
}
