/*
 * Plays a cached reward video full screen with a countdown, a sound toggle and an ad bar, then
 * swaps to a backup ad panel once the video completes. onCreate reads the launch extras, binds
 * views and click handlers, and calls playVideo, which points the VideoView at the cached file and
 * wires the prepared, completion, error and info callbacks. The info callback starts a
 * CountDownTimer when rendering begins and cancels it when buffering starts; onPause and the
 * bottom-bar and backup-panel clicks also cancel it, and onResume restarts playback at
 * currentPosition. Progress goes to the static listener and, on first preparation and on
 * completion, is posted to the server.
 */
package com.cysario.rewardvideo;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Property;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.cysario.rewardvideo.net.GsonObjectCallback;
import com.cysario.rewardvideo.net.OkhttpUtils;
import com.cysario.rewardvideo.utils.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class NiceRewardVideoActivity extends AppCompatActivity {

    /**
     * Last known playback offset in milliseconds, stored before pauses, buffering and the
     * bottom-bar click, and used by onResume and buffering end to seek back.
     */
    public int currentPosition =0;
    public ImageView nice_reward_details_img,nice_ad_details_img;
    public TextView nice_reward_details_desc;
    public TextView tt_reward_ad_download;
    public RewardVideoBean rewardVideoBean;
    public ImageView icon_sound;
    public VideoView nice_video_view;
    public RelativeLayout rel_ad,rel_main;


    /**
     * playSound is true while muted, as the toggle shows. playVideoFinish is set on completion so
     * onPause and onResume stop driving the player; the prepared and info callbacks clear it
     * again.
     */
    public boolean playSound,playVideoFinish;

    /**
     * Static so RewardVideoAd can set it before the activity exists; every instance of this
     * activity reports to this one listener.
     */
    public static RewardVideoListener rewardVideoListener;
    public ProgressBar tt_video_loading_progress;
    public RelativeLayout rel_video_ad_backup;
    public TextView tt_reward_ad_countdown;
    public RelativeLayout top_layout;
    public RelativeLayout rel_ad_click;
    public TextView nice_reward_details_title;
    public WebView nice_ad_click_web;
    public TextView nice_ad_click_finish,nice_ad_details_finish;
    public TextView nice_reward_details_download;
    public Context context;
    public boolean  mPrepared ;
    /**
     * Set in onVideoPrepared and null until then, so the sound toggle does nothing before the
     * first preparation.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Created on rendering start; onPause and buffering start cancel and null it, so the next
     * rendering start builds a fresh one from the remaining time.
     */
    public CountDownTimer timer;
    public RelativeLayout tt_video_reward_container;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        rewardVideoBean = intent.getParcelableExtra("reward_video_info");
        // "type" must be non-null. Only "2" inflates the layout whose views the rest of this class
        // uses, so "1" reports a play failure and finishes before playVideo.
        if(type.equals("1")){
            if(rewardVideoListener !=null){
                rewardVideoListener.onRewardedVideoAdPlayFailed();
            }
            finish();
            return;
        }else if(type.equals("2")){
            setContentView(R.layout.nice_full_video_layout);
            rel_main = findViewById(R.id.rel_main);
            icon_sound = findViewById(R.id.icon_sound);
            tt_reward_ad_countdown = findViewById(R.id.tt_reward_ad_countdown);
            nice_video_view = findViewById(R.id.nice_video_view);
            tt_video_loading_progress = findViewById(R.id.tt_video_loading_progress);
            ImageView nice_ad_icon = findViewById(R.id.nice_ad_icon);
            TextView nice_ad_title = findViewById(R.id.nice_ad_title);
            TextView nice_ad_desc = findViewById(R.id.nice_ad_desc);
            TextView nice_button_details = findViewById(R.id.nice_button_details);
            LinearLayout ll_ad_view_backup = findViewById(R.id.ll_ad_view_backup);
            LinearLayout ll_ad_view_bottom = findViewById(R.id.ll_ad_view_bottom);

            rel_video_ad_backup = findViewById(R.id.rel_video_ad_backup);
            ImageView nice_banner_ad_backup = findViewById(R.id.nice_banner_ad_backup);
            ImageView nice_ad_close_backup = findViewById(R.id.nice_ad_close_backup);
            ImageView nice_ad_logo = findViewById(R.id.nice_ad_logo);
            TextView nice_reward_ad_name_backup = findViewById(R.id.nice_reward_ad_name_backup);
            TextView tt_reward_ad_content_backup = findViewById(R.id.tt_reward_ad_content_backup);
            TextView tt_reward_ad_button_backup = findViewById(R.id.tt_reward_ad_button_backup);
            // Starts unmuted, so onVideoPrepared applies full volume.
            playSound = false;

            // A bean with a non-zero code closes the screen, but only when a listener is
            // registered; finish() only schedules the close, so the rest of onCreate, including
            // playVideo, still runs.
            if(rewardVideoListener !=null){
                if(rewardVideoBean !=null){
                    if(rewardVideoBean.getCode()!=0){
                        finish();
                    }
                }
            }

            if (rewardVideoBean != null) {
                // TextUtils.isEmpty is true for null as well as "", so a missing title, content or
                // button text is shown as an empty string. getData() must be non-null here.
                nice_ad_title.setText(TextUtils.isEmpty(rewardVideoBean.getData().getTitle())?"": rewardVideoBean.getData().getTitle());
                nice_reward_ad_name_backup.setText(TextUtils.isEmpty(rewardVideoBean.getData().getTitle())?"": rewardVideoBean.getData().getTitle());
                nice_ad_desc.setText(TextUtils.isEmpty(rewardVideoBean.getData().getContent())?"": rewardVideoBean.getData().getContent());
                tt_reward_ad_content_backup.setText(TextUtils.isEmpty(rewardVideoBean.getData().getContent())?"": rewardVideoBean.getData().getContent());
                nice_button_details.setText(TextUtils.isEmpty(rewardVideoBean.getData().getButtonContent())?"": rewardVideoBean.getData().getButtonContent());
                tt_reward_ad_button_backup.setText(TextUtils.isEmpty(rewardVideoBean.getData().getButtonContent())?"": rewardVideoBean.getData().getButtonContent());

                Glide.with(this).load(rewardVideoBean.getData().getLogoUrl()).into(nice_ad_icon);
                Glide.with(this).load(rewardVideoBean.getData().getLogoUrl()).into(nice_ad_logo);
                Glide.with(this).load(rewardVideoBean.getData().getBannerUrl()).into(nice_banner_ad_backup);

                // The countdown is cancelled and the position stored before the landing page
                // opens; when this screen is covered, onPause nulls the timer, and onResume later
                // seeks back to the stored position.
                ll_ad_view_bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(timer !=null){
                            timer.cancel();
                        }
                        currentPosition = nice_video_view.getCurrentPosition();
                        Intent intent = new Intent();
                        intent.setClass(NiceRewardVideoActivity.this,NiceAdWebviewActivity.class);
                        intent.putExtra("url",rewardVideoBean.getData().getUrl());
                        startActivityForResult(intent,10000);
                    }
                });
            }

            // Starts the button shake and the bottom-bar slide-in whether or not a bean was
            // passed.
            animtion(ll_ad_view_bottom,tt_reward_ad_button_backup );

            // Unlike the bottom bar, this click stores no playback position and opens the page
            // with startActivity, without a request code.
            ll_ad_view_backup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(timer !=null){
                        timer.cancel();
                    }
                    Intent intent = new Intent();
                    intent.setClass(NiceRewardVideoActivity.this,NiceAdWebviewActivity.class);
                    intent.putExtra("url",rewardVideoBean.getData().getUrl());
                    startActivity(intent);

                }
            });
            // Reports the close, or logs when no listener is set, then finishes; back presses do
            // not close this screen, see onKeyDown.
            nice_ad_close_backup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(rewardVideoListener != null){
                        rewardVideoListener.onRewardedVideoAdClosed();
                    }else{
                        LogUtil.e("no setting RewardVideoListener");
                    }
                    finish();
                }
            });

            // The volume is set from the old flag before it flips: unmuted (false) goes to 0 and
            // then becomes true, muted (true) goes back to 1 and becomes false; the icon then
            // shows the new state.
            icon_sound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mediaPlayer !=null){
                        mediaPlayer.setVolume(playSound?1.f:0.f, playSound?1.f:0.f);
                        playSound= !playSound;
                        icon_sound.setImageResource(playSound ? R.drawable.nice_sound_close : R.drawable.nice_sound);
                    }
                }
            });

        }

        context = this;
        playVideo();
    }
    /**
     * Shakes the button forever, with the one-second keyframe set stretched to 3 s per pass and
     * reversed on each repeat, and slides the bottom bar in once.
     */
    private void animtion(LinearLayout ll_ad_view_bottom,TextView tt_reward_ad_button_backup) {
        ObjectAnimator oAnim = buttonAnimation(tt_reward_ad_button_backup, 2.0f);
        oAnim.setDuration(3000);
        oAnim.setRepeatCount(ValueAnimator.INFINITE);
        oAnim.setRepeatMode(ValueAnimator.REVERSE);
        oAnim.start();

        // Absolute pixel deltas: the bar starts 300 px right of its place and moves to 0 over one
        // second.
        TranslateAnimation slideIn = new TranslateAnimation(300.0f, 0.0f, 0.0f, 0.0f);
        slideIn.setDuration(1000);
        slideIn.setRepeatCount(0);
        ll_ad_view_bottom.startAnimation(slideIn);
    }



    /**
     * Only a cached copy is played: a URL missing from the cache is logged and leaves the view
     * without a source, while an empty URL reports 10005 and finishes. The listeners are attached
     * in every case, since finish() does not stop this method.
     */
    private void playVideo(){
        nice_video_view = findViewById(R.id.nice_video_view);
        // Reset so each new load starts from the beginning and the countdown uses the full
        // duration.
        currentPosition =0;
        if(!TextUtils.isEmpty(rewardVideoBean.getData().getVideoUrl())){
            // An empty result leaves the view without a source; only the log records it.
            String playVideo = CacheFileAd.getPlayVideo(this, rewardVideoBean.getData().getVideoUrl());
            if(!TextUtils.isEmpty(playVideo)){
                nice_video_view.setVideoURI(Uri.parse(playVideo));
            }else{
                LogUtil.e("This video can't find in your cache , please try again !");
            }
        }else{
            if(rewardVideoListener !=null){
                rewardVideoListener.onRewardedVideoAdFailed(10005);
            }
            finish();
        }
        nice_video_view.setOnPreparedListener(mp -> onVideoPrepared(mp));

        nice_video_view.setOnCompletionListener(mp -> onVideoCompletion(mp));

        nice_video_view.setOnErrorListener((mp,what,extra)-> onVideoError(mp, what, extra));
        // Every info event first clears playVideoFinish and reads the duration, which the
        // countdown uses if rendering starts. Subtitle, interleaving and unknown events report a
        // play failure and close the screen.
        nice_video_view.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                playVideoFinish = false;
                final int duration = nice_video_view.getDuration();
                switch(what){
                    // MEDIA_ERROR_UNKNOWN has the value 1, the same as MEDIA_INFO_UNKNOWN, so this
                    // case catches the unknown info event.
                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        LogUtil.e("媒体信息未知");
                        if(rewardVideoListener !=null){
                            rewardVideoListener.onRewardedVideoAdPlayFailed();
                        }
                        finish();
                        break;
                    case MediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                        LogUtil.e("媒体信息不支持字幕");
                        if(rewardVideoListener !=null){
                            rewardVideoListener.onRewardedVideoAdPlayFailed();
                        }
                        finish();
                        break;
                    case MediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                        LogUtil.e("媒体信息字幕超时");
                        if(rewardVideoListener !=null){
                            rewardVideoListener.onRewardedVideoAdPlayFailed();
                        }
                        finish();
                        break;
                    // Playback goes on while lagging, so the countdown keeps running.
                    case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                        LogUtil.e("媒体信息视频跟踪滞后");
                        if(nice_video_view !=null){
                            currentPosition = nice_video_view.getCurrentPosition();
                        }
                        break;
                    // The countdown stops during a stall: the timer is cancelled and dropped, and
                    // the position is stored for buffering end.
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        LogUtil.e("媒体信息缓冲启动");
                        if(timer !=null){
                            timer.cancel();
                            timer = null;
                        }
                        if(nice_video_view !=null){
                            currentPosition = nice_video_view.getCurrentPosition();
                        }
                        break;
                    // Seeks back to the stored offset; a new timer is built only when a rendering
                    // start arrives again.
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        LogUtil.e("媒体信息缓冲结束");
                        if(nice_video_view !=null) {
                            nice_video_view.seekTo(currentPosition);
                        }
                        break;
                    // network bandwidth info (hidden MediaPlayer constant)
                    case 703:
                        LogUtil.e("媒体信息网络带宽（703）");
                        break;
                    // Starts the countdown only while playback is not finished, measured from the
                    // current offset.
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        LogUtil.e("媒体信息\\视频渲染\\开始");
                        if(!playVideoFinish){
                            currentPosition = nice_video_view.getCurrentPosition();

                            // A non-null timer is already counting, so repeated rendering starts
                            // do not stack timers.
                            if(timer == null){
                                // Counts the remaining time, for example a duration of 30000 ms at
                                // offset 12000 gives 18000 ms, ticking each second and showing
                                // whole seconds left, rounded down by the integer division.
                                timer = new CountDownTimer(duration-currentPosition, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        tt_reward_ad_countdown.setText(String.valueOf(millisUntilFinished/1000));
                                    }
                                    @Override
                                    public void onFinish() {
                                    }
                                };
                                timer.start();
                            }
                        }
                        break;
                    case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                        LogUtil.e("媒体-信息-坏-交错");
                        if(rewardVideoListener !=null){
                            rewardVideoListener.onRewardedVideoAdPlayFailed();
                        }
                        finish();
                        break;
                    // Not seekable and a metadata update are only information; playback goes on.
                    case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                        LogUtil.e("媒体信息找不到");
                        break;
                    case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                        LogUtil.e("媒体信息元数据更新");
                        break;
                }
                // Returning false reports the event as not handled by this listener.
                return false;
            }
        });



    }

    /**
     * Hides and clears the video area, shows the backup panel, and sets the finished flag so
     * onPause and onResume leave the player alone, then reports the end and posts completion to
     * the server.
     */
    private void onVideoCompletion(MediaPlayer mediaPlayer) {
        rel_main.setVisibility(View.INVISIBLE);
        rel_main.removeAllViews();
        rel_video_ad_backup.setVisibility(View.VISIBLE);
        playVideoFinish = true;
        if(rewardVideoListener !=null){
            rewardVideoListener.onRewardedVideoAdPlayEnd();
        }
        postFinishVideo();
    }



    /**
     * Builds a one-second rotation wobble from 11 keyframes at steps of 0.1, swinging between
     * -3×distance and +3×distance degrees and ending at 0; with distance 2.0 the swings reach ±6°.
     * Also static, so it holds no activity state.
     */
    public static ObjectAnimator buttonAnimation(View targetView, float distance) {
        final Property<View, Float> property = View.ROTATION;
        float step = 0.1f;

        Keyframe k0 = Keyframe.ofFloat(0.0f, 0f);
        Keyframe k1 = Keyframe.ofFloat(step, -3.0f * distance);
        Keyframe k2 = Keyframe.ofFloat(step * 2, -3.0f * distance);
        Keyframe k3 = Keyframe.ofFloat(step * 3, 3.0f * distance);
        Keyframe k4 = Keyframe.ofFloat(step * 4, -3.0f * distance);
        Keyframe k5 = Keyframe.ofFloat(step * 5, 3.0f * distance);
        Keyframe k6 = Keyframe.ofFloat(step * 6, -3.0f * distance);
        Keyframe k7 = Keyframe.ofFloat(step * 7, 3.0f * distance);
        Keyframe k8 = Keyframe.ofFloat(step * 8, -3.0f * distance);
        Keyframe k9 = Keyframe.ofFloat(step * 9, 3.0f * distance);
        Keyframe k10 = Keyframe.ofFloat(step * 10, 0f);
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(property, k0, k1, k2, k3, k4, k5, k6, k7, k8, k9, k10);

        float shockDuration = 1000;
        return ObjectAnimator.ofPropertyValuesHolder(targetView, holder).setDuration((long) shockDuration);
    }


    /**
     * Reports the player's what code as the failure code and closes; returning true marks the
     * error handled, so VideoView shows no default error dialog.
     */
    private boolean onVideoError(MediaPlayer mp, int what, int extra) {
        LogUtil.e("视频加载错误回调："+what);
        if(rewardVideoListener !=null){
            rewardVideoListener.onRewardedVideoAdFailed(what);
        }
        finish();
        return true;
    }

    /**
     * The player is kept for the sound toggle. The volume follows playSound, which is true while
     * muted, so a second preparation keeps the user's choice.
     */
    private void onVideoPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
        mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        mp.setVolume(playSound?0.f:1.f, playSound?0.f:1.f);
        // The show request is posted only on the first preparation of this instance; later
        // preparations only log.
        if (_isFirst) {
            LogUtil.e("第一次播放了");
            videoShow();
            _isFirst = false;
        }else{
            LogUtil.e("不是第一次播放了");
        }
        playVideoFinish = false;

    }

    /**
     * Cleared after the first videoShow, so the show request goes out once per activity instance.
     */
    public  boolean _isFirst = true;

    /**
     * Also read by RewardVideoAd, which calls this before launching the activity.
     */
    public static void setRewardVideoListener(RewardVideoListener rewardVideoListener) {
        NiceRewardVideoActivity.rewardVideoListener = rewardVideoListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are not passed to super, so the default back handling is skipped on this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        // The offset is stored and playback paused only while the video is still playing and not
        // finished; after completion the video area has been cleared.
        if(!playVideoFinish && nice_video_view.isPlaying()){
            currentPosition = nice_video_view.getCurrentPosition();
            nice_video_view.pause();
        }

        // Nulled so a rendering start after resuming builds a timer from the new remaining time.
        if(timer !=null){
            timer.cancel();
            timer = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(playVideoFinish){
            if(rel_main !=null){
                rel_main.removeAllViews();
            }
        }else{
            // Playback restarts at the stored offset and the spinner hides. onResume also runs
            // right after onCreate, so play start is reported on first show and on every return to
            // this screen.
            nice_video_view.start();
            nice_video_view.seekTo(currentPosition);
            tt_video_loading_progress.setVisibility(View.INVISIBLE);
            nice_video_view.requestFocus();
            if(rewardVideoListener !=null){
                rewardVideoListener.onRewardedVideoAdPlayStart();
            }
        }


    }

    /**
     * Sends the serial number to the completion endpoint; the response is ignored, and a failure
     * only cancels the call and logs.
     */
    private void postFinishVideo(){
        Map<String,String> param = new HashMap<>();
        param.put("serialNumber",rewardVideoBean.getData().getSerialNumber());
        OkhttpUtils.doPost(this, RewardVideoAd.HOST+ "adapi/video/videoComplete", param, new GsonObjectCallback<RewardVideoRecordBean>() {
            @Override
            public void onUi(RewardVideoRecordBean rewardVideoRecordBean) {
            }

            @Override
            public void onFailed(Call call, IOException e) {
                call.cancel();
                LogUtil.e("视频播放完成的回调");
            }
        });

    }
    /**
     * Same as postFinishVideo, but for the show endpoint; it is called only from the first
     * preparation.
     */
    private void videoShow(){
        Map<String,String> param = new HashMap<>();
        param.put("serialNumber",rewardVideoBean.getData().getSerialNumber());
        OkhttpUtils.doPost(this, RewardVideoAd.HOST+ "adapi/video/videoShow", param, new GsonObjectCallback<RewardVideoRecordBean>() {
            @Override
            public void onUi(RewardVideoRecordBean rewardVideoRecordBean) {
            }

            @Override
            public void onFailed(Call call, IOException e) {
                call.cancel();
                LogUtil.e("视频开始的回调");
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
