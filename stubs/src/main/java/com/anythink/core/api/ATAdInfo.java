/*
 * Stand-in for the TopOn/AnyThink ad SDK, which cannot be had here: what a listener learns about
 * the ad it is told about (placement, format, and an id for this showing).
 */
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {
    private final String placementId;
    private final String adFormat;
    private final String showId;

    public ATAdInfo(String placementId, String adFormat) {
        this.placementId = placementId;
        this.adFormat = adFormat;
        this.showId = UUID.randomUUID().toString();
    }

    public String printInfo() {
        return "placementId: " + placementId
                + ", format: " + adFormat
                + ", network: local stand-in"
                + ", showId: " + showId;
    }

    @Override
    public String toString() {
        return printInfo();
    }
}
