/*
 * Binds a CustomNativeAd onto an inflated native-ad layout. createView inflates the layout, then
 * renderAdView fills it: it shows either the ad's media view or up to three image URLs loaded with
 * Glide, and shows each text view only when its text is non-empty. renderAdView also refills the
 * shared click-view list with the call-to-action button, which callers read through getClickView
 * after rendering.
 */
package com.aldanor.question.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.bumptech.glide.Glide;
import com.aldanor.question.R;
import com.aldanor.question.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class NativeAdRender implements ATNativeAdRenderer<CustomNativeAd> {

  Context mContext;
  /**
   * Views that should register ad clicks; renderAdView rebuilds it on every call, and getClickView
   * hands out this same list instance rather than a copy.
   */
  List<View> mClickView = new ArrayList<>();

  public NativeAdRender(Context context) {
    mContext = context;
  }

  @Override
  public View createView(Context context, int networkType) {
    // Inflated with a null parent, so the root's XML layout params are not applied until the view
    // is attached elsewhere; networkType does not change which layout is used.
    return LayoutInflater.from(context)
        .inflate(R.layout.nateve_ad_layout, null);
  }

  public List<View> getClickView() {
    return mClickView;
  }

  @Override
  public void renderAdView(View view, CustomNativeAd nativeAd) {


    TextView titleView = view.findViewById(R.id.tv_title);
    TextView ctaView = view.findViewById(R.id.tv_btn);
    TextView contentView = view.findViewById(R.id.native_ad_desc);
    FrameLayout native_ad_media = view.findViewById(R.id.native_ad_content_image_area);
    com.facebook.drawee.view.SimpleDraweeView img_main = view.findViewById(R.id.img_main);
    LinearLayout ll_desc = view.findViewById(R.id.ll_desc);
    LinearLayout ll_img = view.findViewById(R.id.ll_img);
    com.makeramen.roundedimageview.RoundedImageView img0 = view.findViewById(R.id.img0);
    com.makeramen.roundedimageview.RoundedImageView img1 = view.findViewById(R.id.img1);
    com.makeramen.roundedimageview.RoundedImageView img2 = view.findViewById(R.id.img2);
    com.makeramen.roundedimageview.RoundedImageView img3 = view.findViewById(R.id.img3);
    // Asked for at the container's current width, which is 0 if the container has not been laid
    // out yet.
    View mediaView = nativeAd.getAdMediaView(native_ad_media, native_ad_media.getWidth());

    // Clears views left from an earlier render before anything is added, so a reused layout never
    // stacks two media views.
    native_ad_media.removeAllViews();

    if (mediaView != null) {
      int h;
      // Height is half the width, e.g. a 1080-pixel-wide container gives 540; a width of 0 means
      // no layout pass has happened yet, so the media view sizes its own height instead.
      if (native_ad_media.getWidth() == 0) {
        h = ViewGroup.LayoutParams.WRAP_CONTENT;
      } else {
        h = native_ad_media.getWidth() / 2;
      }
      FrameLayout.LayoutParams layoutParams =
              new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h);
      layoutParams.gravity = Gravity.CENTER;
      native_ad_media.addView(mediaView, layoutParams);
      // The media view and the image row are exclusive: the row is hidden whenever a media view is
      // shown.
      ll_img.setVisibility(View.GONE);
    } else {

      // With no media view, images are placed by count: one image uses img0 alone, two use img1
      // and img2, and three or more fill img1 to img3 with the first three URLs and ignore the
      // rest; an empty list shows the row without changing any image view's visibility.
      if(nativeAd.getImageUrlList()!=null) {
        ll_img.setVisibility(View.VISIBLE);
        if (nativeAd.getImageUrlList().size() == 1) {
          Glide.with(BaseApplication.getAppContext()).load(nativeAd.getImageUrlList().get(0)).into(img0);
          img0.setVisibility(View.VISIBLE);
          img1.setVisibility(View.GONE);
          img2.setVisibility(View.GONE);
          img3.setVisibility(View.GONE);
        } else if (nativeAd.getImageUrlList().size() == 2) {
          Glide.with(BaseApplication.getAppContext()).load(nativeAd.getImageUrlList().get(0)).into(img1);
          Glide.with(BaseApplication.getAppContext()).load(nativeAd.getImageUrlList().get(1)).into(img2);
          img0.setVisibility(View.GONE);
          img1.setVisibility(View.VISIBLE);
          img2.setVisibility(View.VISIBLE);
          img3.setVisibility(View.GONE);
        } else if (nativeAd.getImageUrlList().size() >= 3) {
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

    String title = nativeAd.getTitle();
    String content = nativeAd.getDescriptionText();
    // All text views are hidden first, so a field whose text is null or empty stays hidden even
    // when the view is reused.
    titleView.setVisibility(View.GONE);
    contentView.setVisibility(View.GONE);
    ll_desc.setVisibility(View.GONE);
    // The ad title goes into the description view, the description into the title view
    if (!TextUtils.isEmpty(title)) {
      ll_desc.setVisibility(View.VISIBLE);
      contentView.setVisibility(View.VISIBLE);
      contentView.setText(nativeAd.getTitle());
    }
    if (!TextUtils.isEmpty(content)) {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(nativeAd.getDescriptionText());
    }

    // No empty check here, so a null CTA text just leaves the button with empty text.
    ctaView.setText(nativeAd.getCallToActionText());

    // Diagnostic logging only; nothing below this point changes the rendered view except the
    // click-view list.
    if(nativeAd.getImageUrlList()!=null){
      for (String item : nativeAd.getImageUrlList()){
        Log.e("************", "广告列表中的图片：" + item);
      }
    }

    // Cleared before adding, so repeated renders leave exactly one entry, the CTA button.
    mClickView.clear();
    mClickView.add(ctaView);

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
