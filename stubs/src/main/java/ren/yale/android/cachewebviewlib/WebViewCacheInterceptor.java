/*
 * Replacement for the CacheWebView library (ren.yale.android.cachewebviewlib), which is not
 * served: the disk cache behind WebViewCacheInterceptorInst. A GET for an http(s) URL whose path
 * ends in a configured extension is served from a folder under the app's cache dir, the file named
 * by the SHA-256 of the URL; on a miss the resource is downloaded with OkHttp into the cache first.
 * Anything else, or any failure, gives null so the WebView loads the resource itself. Called on the
 * WebView's background thread, so the download may block.
 */
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

public class WebViewCacheInterceptor {
    private static final String CACHE_FOLDER = "cachewebview";
    /** Beside each cached file, a file holding the Content-Type it was served with. */
    private static final String TYPE_SUFFIX = ".type";

    private final File cacheDir;
    private final CacheExtensionConfig extensions;
    private final OkHttpClient client = new OkHttpClient();

    WebViewCacheInterceptor(Builder builder) {
        this.cacheDir = new File(builder.context.getCacheDir(), CACHE_FOLDER);
        this.extensions = builder.extensions;
    }

    WebResourceResponse interceptRequest(WebResourceRequest request) {
        if (request == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        Map<String, String> headers = request.getRequestHeaders();
        return intercept(request.getUrl().toString(), headers != null ? headers : Collections.emptyMap());
    }

    WebResourceResponse interceptRequest(String url) {
        return intercept(url, Collections.emptyMap());
    }

    private WebResourceResponse intercept(String url, Map<String, String> headers) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return null;
        }
        String extension = extensionOf(uri.getPath());
        if (!extensions.contains(extension)) {
            return null;
        }
        File file = new File(cacheDir, sha256(url));
        File typeFile = new File(cacheDir, file.getName() + TYPE_SUFFIX);
        try {
            // Once a file exists it is served as is for every later request: this stub never
            // revalidates, expires or evicts entries and applies no size limit, unlike the real
            // library, which caches through OkHttp's HTTP cache.
            if (!file.isFile() && !download(url, headers, file, typeFile)) {
                return null;
            }
            MediaType type = typeFile.isFile() ? MediaType.parse(readText(typeFile)) : null;
            String mimeType = type != null
                    ? type.type() + "/" + type.subtype()
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Charset charset = type != null ? type.charset() : null;
            return new WebResourceResponse(mimeType, charset != null ? charset.name() : null, new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    private boolean download(String url, Map<String, String> headers, File file, File typeFile) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        try (Response response = client.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
                return false;
            }
            // Written aside first and renamed, so a half-written file is never served.
            File part = File.createTempFile(file.getName(), ".part", cacheDir);
            try (BufferedSink sink = Okio.buffer(Okio.sink(part))) {
                sink.writeAll(body.source());
            }
            MediaType type = body.contentType();
            if (type != null) {
                try (BufferedSink sink = Okio.buffer(Okio.sink(typeFile))) {
                    sink.writeUtf8(type.toString());
                }
            }
            if (part.renameTo(file)) {
                return true;
            }
            part.delete();
            return false;
        }
    }

    private static String extensionOf(String path) {
        if (path == null) {
            return null;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static String readText(File file) throws IOException {
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            return source.readUtf8().trim();
        }
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * The default CacheExtensionConfig in this stub starts empty, so nothing is cached until
         * extensions are added, unlike the real library, whose default config already lists common
         * static types such as html, js, css and images.
         */
        private CacheExtensionConfig extensions = new CacheExtensionConfig();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCacheExtensionConfig(CacheExtensionConfig config) {
            this.extensions = config;
            return this;
        }
    }
}
