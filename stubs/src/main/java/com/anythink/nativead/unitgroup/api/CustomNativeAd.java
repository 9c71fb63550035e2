/*
 * Stand-in for the TopOn/AnyThink ad SDK, which cannot be had here: the content of a native ad,
 * which the app's renderers read. A plain ad: a title, a description, a call to action, and image
 * URLs on the app's server, whose base is the system property "question.server" (default
 * "https://api.question.example/"): static/ad.png (main image), static/icon.png (icon), and
 * static/ad.png, static/banner.png and static/logo.png (image list). No video, no ad-choice icon.
 */
package com.anythink.nativead.unitgroup.api;

import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CustomNativeAd {
    private static final String DEFAULT_SERVER = "https://api.question.example/";

    private final String mainImageUrl;
    private final String iconImageUrl;
    private final List<String> imageUrlList;

    public CustomNativeAd() {
        String server = System.getProperty("question.server", DEFAULT_SERVER);
        if (!server.endsWith("/")) {
            server = server + "/";
        }
        mainImageUrl = server + "static/ad.png";
        iconImageUrl = server + "static/icon.png";
        imageUrlList = Collections.unmodifiableList(Arrays.asList(
                server + "static/ad.png",
                server + "static/banner.png",
                server + "static/logo.png"));
    }

    public String getTitle() {
        return "Sample ad";
    }

    public String getDescriptionText() {
        return "A placeholder ad from the local ad stand-in.";
    }

    public String getCallToActionText() {
        return "Learn more";
    }

    public String getAdFrom() {
        return "Sample advertiser";
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    /** This ad has no video, so there is no media view; renderers then show the images. */
    public View getAdMediaView(Object... params) {
        return null;
    }

    /** No ready-made icon view; renderers load getIconImageUrl() themselves. */
    public View getAdIconView() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public boolean isNativeExpress() {
        return false;
    }
}
