/*
 * Stand-in for the TopOn/AnyThink ad SDK, which cannot be had here: the frame a native ad is
 * rendered into. A plain FrameLayout, usable from code and from XML.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }

    public ATNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
