/*
 * Replacement for the CacheWebView library (ren.yale.android.cachewebviewlib), which is not
 * served: the set of file extensions whose resources the WebView cache keeps. Empty at first.
 */
package ren.yale.android.cachewebviewlib.config;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CacheExtensionConfig {
    private final Set<String> extensions = new HashSet<>();

    /** Adds an extension such as "html" (a leading dot is dropped; case does not matter). */
    public CacheExtensionConfig addExtension(String extension) {
        extensions.add(normalize(extension));
        return this;
    }

    /** Whether resources with this extension are cached. */
    public boolean contains(String extension) {
        return extension != null && extensions.contains(normalize(extension));
    }

    private static String normalize(String extension) {
        String e = extension.trim().toLowerCase(Locale.ROOT);
        return e.startsWith(".") ? e.substring(1) : e;
    }
}
