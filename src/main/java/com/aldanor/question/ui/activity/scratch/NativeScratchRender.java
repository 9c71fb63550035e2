/*
 * Renders a native ad into a layout that is inflated anew on each createView call. The content
 * area has an animated background. renderAdView inserts the ad's media view with a margin and
 * starts that animation. If there is no media view, it loads up to three image-list URLs with
 * Glide into rounded image slots. It then shows the title and description only when non-empty,
 * sets the button text, and makes the button the only entry of the click list from getClickView.
 * Each text field and every image URL is also logged.
 */
package com.aldanor.question.ui.activity.scratch;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.aldanor.question.R;
import com.aldanor.question.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class NativeScratchRender  implements ATNativeAdRenderer<CustomNativeAd> {

    Context mContext;
    List<View> mClickView = new ArrayList<View>();

    public NativeScratchRender(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View createView(Context context, int networkType) {
        // A new view from the scratch layout on every call; nothing is cached.
        return LayoutInflater.from(context).inflate(R.layout.nateve_scratch_ads_layout, null);
    }


    /**
     * Returns the field itself, which after each render holds only tvButton.
     */
    public List<View> getClickView() {
        return mClickView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd nativeAd) {

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvButton = view.findViewById(R.id.tv_btn);

        TextView descView = view.findViewById(R.id.native_ad_desc);
        FrameLayout mediaView = view.findViewById(R.id.native_ad_content_image_area);
        SimpleDraweeView mainImg = view.findViewById(R.id.img_main);

        LinearLayout llDesc = view.findViewById(R.id.ll_desc);
        LinearLayout llImg = view.findViewById(R.id.ll_img);

        ImageView img0 = (RoundedImageView) view.findViewById(R.id.img0);
        ImageView img1 = (RoundedImageView) view.findViewById(R.id.img1);
        ImageView img2 = (RoundedImageView) view.findViewById(R.id.img2);
        ImageView img3 = (RoundedImageView) view.findViewById(R.id.img3);



        // Requested before the container is cleared; getWidth is 0 if the container has not been
        // laid out yet.
        View videoView = nativeAd.getAdMediaView(mediaView, mediaView.getWidth());

        // Empties the content area so the previous ad's view is gone before the new one is added.
        mediaView.removeAllViews();
        if (videoView != null) {
            // The media view keeps its own size and gets a 12 pixel margin on each side, which
            // leaves the animated background visible around it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(12, 12, 12, 12);
            // Inserted at index 0, below any later children of the container.
            mediaView.addView(videoView, 0, params);

            // the media container's background is an animation
            AnimationDrawable animationDrawable = (AnimationDrawable) mediaView.getBackground();
            // Requires the container's background to be an AnimationDrawable, or the cast above
            // throws. The running check keeps each render from starting it again.
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }

        } else {

            // This branch never hides llImg. A null list leaves the slots as they were; an empty
            // list shows llImg but changes no slot.
            if (nativeAd.getImageUrlList() != null) {

                llImg.setVisibility(View.VISIBLE);
                if (nativeAd.getImageUrlList().size() == 1) {

                    // A single URL goes into img0 alone. Glide uses the application context, so
                    // the load is not tied to an activity's lifecycle.
                    Glide.with(BaseApplication.getAppContext()).load(nativeAd.getImageUrlList().get(0)).into(img0);

                    img0.setVisibility(View.VISIBLE);
                    img1.setVisibility(View.GONE);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);

                } else  if (nativeAd.getImageUrlList().size() == 2) {

                    // Two URLs fill img1 and img2 in order, and img0 and img3 are hidden.
                    Glide.with(BaseApplication.getAppContext()).load(nativeAd.getImageUrlList().get(0)).into(img1);
                    Glide.with(BaseApplication.getAppContext()).load(nativeAd.getImageUrlList().get(1)).into(img2);

                    img0.setVisibility(View.GONE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.GONE);

                } else if (nativeAd.getImageUrlList().size() >= 3) {

                    // Three or more URLs fill img1 to img3 with the first three. For example, four
                    // URLs leave the fourth unused.
                    Glide.with(BaseApplication.getAppContext()).load(nativeAd.getImageUrlList().get(0)).into(img1);
                    Glide.with(BaseApplication.getAppContext()).load(nativeAd.getImageUrlList().get(1)).into(img2);
                    Glide.with(BaseApplication.getAppContext()).load(nativeAd.getImageUrlList().get(2)).into(img3);

                    img0.setVisibility(View.GONE);
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.VISIBLE);
                    img3.setVisibility(View.VISIBLE);
                }
            }
        }

        // Every text part starts hidden, so fields missing from this ad do not show the previous
        // ad's text.
        tvTitle.setVisibility(View.GONE);
        descView.setVisibility(View.GONE);

        llDesc.setVisibility(View.GONE);
        // The ad title goes into descView, and llDesc shows only when there is a title.
        if (!TextUtils.isEmpty(nativeAd.getTitle())) {

            llDesc.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            descView.setText(nativeAd.getTitle());
        }

        // The description text goes into tvTitle, shown only when non-empty.
        if (!TextUtils.isEmpty(nativeAd.getDescriptionText())) {

            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(nativeAd.getDescriptionText());
        }

        // The button text is set even when the CTA text is empty.
        tvButton.setText(nativeAd.getCallToActionText());

        if (nativeAd.getImageUrlList() != null) {

            for (String images:nativeAd.getImageUrlList()) {

                Log.e("************", "广告列表中的图片：" + images);
            }

        }

        // Cleared first, so tvButton is the only click view after each render.
        mClickView.clear();
        mClickView.add(tvButton);


        // Error-level log lines under a fixed tag report the title, description, main image URL,
        // CTA text and icon URL; none of them change the view.
        Log.e("************", "广告中的标题：" + nativeAd.getTitle());
        Log.e("************", "广告中的描述：" + nativeAd.getDescriptionText());
        Log.e("************", "获取大图Url：" + nativeAd.getMainImageUrl());
        Log.e("************", "获取广告CTA按钮文字：" + nativeAd.getCallToActionText());
        Log.e("************", "获取广告图标的url：" + nativeAd.getIconImageUrl());

        if (!TextUtils.isEmpty(nativeAd.getAdFrom())) {

            Log.e("************", "getAdFrom()：" + nativeAd.getAdFrom());
        }
    }
}
