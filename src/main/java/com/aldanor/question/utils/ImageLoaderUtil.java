/*
 * Loads images into ImageView widgets with Glide through one shared instance created by a holder
 * class. A static helper also plays a GIF a set number of times and reports when one pass should
 * have finished. The load methods differ in scaling (fitCenter or centerCrop), in whether they
 * skip the memory cache and in the lifecycle owner passed to Glide.with. Each one checks its
 * context, activity or fragment first and only logs when that check fails. All of them cache the
 * decoded resource on disk.
 */
package com.aldanor.question.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Description: <图片加载功能><br>
 * Remark:Glide加载 <br>
 */
public class ImageLoaderUtil {

    /**
     * The log tag used by most failure messages below; glideLoad(Context, ...) logs without it.
     */
    private String TAG = "ImageLoader";

    /**
     * The holder class is initialized only on the first getInstance call, so the instance is built
     * lazily and exactly once, with thread safety coming from class initialization.
     */
    private static class GlideLoadUtilsHolder {
        private static final ImageLoaderUtil INSTANCE = new ImageLoaderUtil();
    }

    public static ImageLoaderUtil getInstance() {
        return GlideLoadUtilsHolder.INSTANCE;
    }


    /**
     * Completion is computed rather than observed: once the drawable is ready, the frame delays of
     * one pass are summed and the listener is posted on the view after that many milliseconds. For
     * example, 10 frames of 100 ms each post the callback after 1000 ms. If any reflection step
     * throws, the stack trace is printed and no callback is posted.
     */
    public static void loadOneTimeGif(Context context, Object res, final ImageView imageView, final int loopCount, final GifListener gifListener){
        Glide.with(context).asGif().load(res).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide handle the failure as usual; gifListener is never
                // called on this path.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    // Walks GifDrawable.state, then GifState.frameLoader, then
                    // GifFrameLoader.gifDecoder to reach the decoder. These private names must
                    // exist in the Glide version in use, or a NoSuchFieldException ends the
                    // attempt.
                    final Class<?> StateClas = GifDrawable.class;
                    final Field state = StateClas.getDeclaredField("state");
                    state.setAccessible(true);
                    final Class<?> frameLoaderClas = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                    final Field frameLoader = frameLoaderClas.getDeclaredField("frameLoader");
                    frameLoader.setAccessible(true);
                    final  Class<?> gifFrameLoaderClas = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                    final Field gifDecoder = gifFrameLoaderClas.getDeclaredField("gifDecoder");
                    gifDecoder.setAccessible(true);
                    final Class<?> gifDecoderClas = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                    final Object decoder = gifDecoder.get(frameLoader.get(state.get(resource)));
                    //计算gif播放一次的总时长
                    final Method getDelay = gifDecoderClas.getDeclaredMethod("getDelay",int.class);
                    getDelay.setAccessible(true);
                    // The loop count is applied only after every reflective lookup above has
                    // succeeded, so a failed lookup also leaves the drawable's own loop setting in
                    // place.
                    resource.setLoopCount(loopCount);
                    final int mFrameCount = resource.getFrameCount();
                    int gifDuration = 0;
                    for (int i =0; i< mFrameCount; i++){
                        // GifDecoder.getDelay(i) gives frame i's display time in milliseconds, the
                        // unit postDelayed expects.
                        gifDuration += (int) getDelay.invoke(decoder,i);
                    }
                    // Posted on the view, so the callback runs on the main thread and is tied to
                    // that view's message queue.
                    imageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (gifListener != null)
                                gifListener.gifPlayComplete();
                        }
                    },gifDuration);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                // Returning false lets Glide still put the drawable into the target view.
                return false;
            }
        }).into(imageView);
    }

    /**
     * Callback for loadOneTimeGif, run once after the computed single-pass duration.
     */
    public interface GifListener{
        void gifPlayComplete();
    }



    /**
     * 加载单张图片
     *
     * @param context           上下文
     * @param url               地址
     * @param imageView         imageView控件
     */
    public void glideFitCenterLoad(Context context, String url,
                                   ImageView imageView) {
        // Rounded corners of 15 pixels are applied after fitCenter. Skipping the memory cache
        // means each call decodes again from the disk cache or the network.
        if (context != null) {
            RequestOptions options = new RequestOptions();
            options.fitCenter()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new RoundedCorners(15));
            Glide
                    .with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            LogUtil.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * 加载单张图片
     *
     * @param context           上下文
     * @param url               地址
     * @param imageView         imageView控件
     */
    public void glideLoad(Context context, String url,
                                   ImageView imageView) {
        // Unlike the other loaders, this one keeps the memory cache on, so repeated loads of the
        // same URL can reuse a decoded image.
        if (context != null) {
            RequestOptions options = new RequestOptions();
            options.centerCrop()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            ;
            Glide
                    .with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            // Logged without TAG, unlike the other failure messages.
            LogUtil.i("Picture loading failed,context is null");
        }
    }

    /**
     * 加载单张图片
     *
     * @param activity           上下文
     * @param url               地址
     * @param imageView         imageView控件
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void glideFitCenterLoad(Activity activity, String url, ImageView imageView) {
        // isDestroyed needs API 17, hence the TargetApi mark. A destroyed activity is skipped
        // because Glide.with rejects destroyed activities.
        if (!activity.isDestroyed()) {
            RequestOptions options = new RequestOptions();
            options.fitCenter()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide
                    .with(activity)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            LogUtil.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * 加载单张图片
     *
     * @param activity           上下文
     * @param url               地址
     * @param imageView         imageView控件
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void glideLoad(Activity activity, String url, ImageView imageView) {
        // Same destroyed-activity guard as the Activity fitCenter loader, but with centerCrop
        // scaling.
        if (!activity.isDestroyed()) {
            RequestOptions options = new RequestOptions();
            options.centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide
                    .with(activity)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            LogUtil.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * 加载单张图片
     *
     * @param fragment           上下文
     * @param imageView         imageView控件
     */
    public void glideLoad(Fragment fragment,String url, ImageView imageView) {
        // The fragment must be attached, so getActivity is not null, before Glide.with binds the
        // request to its lifecycle.
        if(fragment != null && fragment.getActivity() != null) {
            RequestOptions options = new RequestOptions();
            options.centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide
                    .with(fragment)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            LogUtil.i(TAG, "Picture loading failed,fragment is null");
        }
    }

    /**
     * 加载单张图片
     *
     * @param fragment           上下文
     * @param imageView         imageView控件
     */
    public void glideLoad(android.app.Fragment fragment, String url, ImageView imageView) {
        // Same checks and options as the androidx fragment loader, for framework fragments.
        if(fragment != null && fragment.getActivity() != null) {
            RequestOptions options = new RequestOptions();
            options.centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide
                    .with(fragment)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            LogUtil.i(TAG, "Picture loading failed,android.app.Fragment is null");
        }
    }


}
