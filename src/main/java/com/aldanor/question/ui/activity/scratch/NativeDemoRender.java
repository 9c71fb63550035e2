/*
 * Renders a native ad into one layout view that the renderer inflates once and then reuses.
 * createView hands out that view, detached from any earlier parent. renderAdView fills it from a
 * CustomNativeAd: icon, ad-choice logo, media view or main image, text, CTA and advertiser line.
 * It then stores the CTA view in the click list that getClickView returns. Because the same view
 * and list serve each ad, every render resets the visibilities and children an earlier ad may have
 * changed.
 */
package com.aldanor.question.ui.activity.scratch;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.cmcm.cmgame.utils.DensityUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.aldanor.question.R;

import java.util.ArrayList;
import java.util.List;

public class NativeDemoRender implements ATNativeAdRenderer<CustomNativeAd> {

    /**
     * Used to build the drawee views for the icon and the main image; createView inflates with the
     * context passed to it instead.
     */
    Context mContext;


    View mDevelopView;


    int mNetworkType;

    List<View> mClickView = new ArrayList<View>();

    public NativeDemoRender(Context thisContext) {
        this.mContext = thisContext;
    }

    @Override
    public View createView(Context context, int networkType) {

        // Inflation happens only on the first call, and later calls return the same view, so one
        // renderer holds one ad on screen at a time.
        if (mDevelopView == null) {
            mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
        }

        // Overwritten on every createView call with the latest network type.
        this.mNetworkType = networkType;

        // A view can have only one parent, so it is taken out of the container that held it before
        // it is returned to be added again.
        if (mDevelopView.getParent() != null) {
            ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;
    }


    /**
     * Returns the field itself; after each renderAdView it holds only the CTA view.
     */
    public List<View> getClickView() {
        return mClickView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd nativeAd) {

        // Ad Material
        TextView titleView = view.findViewById(R.id.native_ad_title);
        TextView descView = view.findViewById(R.id.native_ad_desc);
        TextView ctaView = view.findViewById(R.id.native_ad_install_btn);

        // Ad Choice Area
        TextView advertiserView = view.findViewById(R.id.native_ad_from);

        // Ad Content Image
        FrameLayout mediaView = view.findViewById(R.id.native_ad_content_image_area);

        // Requested before the container is cleared; getWidth is 0 if the container has not been
        // laid out yet.
        View videoView = nativeAd.getAdMediaView(mediaView, mediaView.getWidth());
        View iconViewContainer = null;
        View iconAdView = nativeAd.getAdIconView();
        FrameLayout iconView = view.findViewById(R.id.native_ad_image);
        // A new drawee is made per render. It becomes the icon only when the ad supplies no icon
        // view of its own. The frame is emptied first, as the view is reused for every ad.
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(mContext);
        simpleDraweeView.setImageDrawable(null);
        iconView.removeAllViews();
        // When the ad has no icon view, the new drawee is added and loads getIconImageUrl.
        if (iconAdView == null) {

            iconViewContainer = simpleDraweeView;
            iconView.addView(iconViewContainer);
            simpleDraweeView.setImageURI(nativeAd.getIconImageUrl());

        } else {

            iconViewContainer = iconAdView;
            // The ad's own icon view may still sit in an earlier parent, so it is detached before
            // it goes into the frame.
            if (iconAdView.getParent() != null) {
                ((ViewGroup) iconAdView.getParent()).removeView(iconAdView);
            }
            iconView.addView(iconViewContainer);
        }

        SimpleDraweeView logoView = view.findViewById(R.id.native_ad_logo);

        // The logo shows only for a non-empty ad-choice URL and is otherwise gone, so an earlier
        // ad's logo does not remain.
        if (!TextUtils.isEmpty(nativeAd.getAdChoiceIconUrl())) {
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageURI(nativeAd.getAdChoiceIconUrl());
        } else {
            logoView.setVisibility(View.GONE);
        }

        mediaView.removeAllViews();
        // Made visible every time because an earlier express ad may have hidden these views.
        titleView.setVisibility(View.VISIBLE);
        descView.setVisibility(View.VISIBLE);
        ctaView.setVisibility(View.VISIBLE);
        if (videoView != null) {
            // For express ads with a media view, the text, CTA, logo and drawee icon are hidden,
            // and only the media view remains; the next ad shows the text and CTA again.
            if (nativeAd.isNativeExpress()) {
                titleView.setVisibility(View.GONE);
                descView.setVisibility(View.GONE);
                ctaView.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);
                simpleDraweeView.setVisibility(View.GONE);
            }
            mediaView.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        } else {

            // With no media view, a new drawee shows the main image URL stretched to full width at
            // a height of 100 dp.
            SimpleDraweeView scaleImageView = new SimpleDraweeView(mContext);

            scaleImageView.setImageURI(nativeAd.getMainImageUrl());
            scaleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 100));
            scaleImageView.setLayoutParams(layoutParams);
            mediaView.addView(scaleImageView, layoutParams);
        }

        titleView.setText(nativeAd.getTitle());
        descView.setText(nativeAd.getDescriptionText());
        ctaView.setText(nativeAd.getCallToActionText());
        // The advertiser line shows only for a non-empty getAdFrom, and is hidden otherwise.
        if (!TextUtils.isEmpty(nativeAd.getAdFrom())) {

            advertiserView.setText(nativeAd.getAdFrom() != null ? nativeAd.getAdFrom() : "");
            advertiserView.setVisibility(View.VISIBLE);
        } else {
            advertiserView.setVisibility(View.GONE);
        }

        // Cleared first so views from earlier ads do not pile up; only the CTA is registered.
        mClickView.clear();
        mClickView.add(ctaView);
    }
}
