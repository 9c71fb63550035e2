package com.aldanor.question.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aldanor.question.R;
import com.aldanor.question.bean.response.TaskResponse;
import com.aldanor.question.ui.activity.AdWebViewActivity;
import com.aldanor.question.ui.activity.MainActivity;
import com.aldanor.question.ui.activity.setting.MakeComplaintsActivity;
import com.aldanor.question.ui.activity.setting.SettingActivity;

//页面跳转
public class JumpUtil {

    /**
     * Switches the bottom tab by handing a menu item id, such as R.id.menu_welfare, to
     * MainActivity.jumpPage; the cast throws ClassCastException unless context is a MainActivity
     * instance.
     */
    public static void gotoBottomWhichPage(Context context, int position) {
        MainActivity activity = (MainActivity) context;
        activity.jumpPage(position);
    }

    /**
     * 链接:
     * yyyd://goto/gameSpace  游戏空间
     * yyyd://goto/setting  设置
     * yyyd://goto/feedback 反馈中心
     * 任务:
     * yyyd://goto/scratchCard 刮刮卡
     * yyyd://goto/bindPhone 绑定手机
     * yyyd://goto/playGame 去玩游戏
     * 其他链接用网页打开
     */
    public static void jumpAction(Context context, Object action) {
        // Only String and TasksBean actions are handled; any other type, null included, fails both
        // instanceof checks and nothing happens.
        if ((action instanceof String)) {
            String link = (String) action;
            Bundle bundle = new Bundle();
            switch (link) {
                // The game-space link itself is passed on as the page url, together with a fixed
                // title.
                case "yyyd://goto/gameSpace":
                    bundle.putString("title", "游戏空间");
                    bundle.putString("url", link);
                    jumpActivty(context, AdWebViewActivity.class, bundle);
                    break;
                case "yyyd://goto/setting":
                    // Settings receives the nickname and avatar read from the default preferences
                    // file; keys that are missing arrive as empty strings.
                    bundle.putString("user_name", SharedPreferencesHelper.getInstance(context).getString("nick_name"));
                    bundle.putString("avatar_url", SharedPreferencesHelper.getInstance(context).getString("head_img_url"));
                    jumpActivty(context, SettingActivity.class, bundle);
                    break;
                case "yyyd://goto/feedback":
                    bundle.putString("title", "问题反馈");
                    jumpActivty(context, MakeComplaintsActivity.class, bundle);
                    break;
                // Any unmatched string, such as a web page address, opens in the web view without
                // a title extra.
                default:
                    bundle.putString("url", link);
                    jumpActivty(context, AdWebViewActivity.class, bundle);
                    break;
            }
        } else if ((action instanceof TaskResponse.TaskBean.TasksBean)) {
            Bundle bundle = new Bundle();
            TaskResponse.TaskBean.TasksBean bean = (TaskResponse.TaskBean.TasksBean) action;
            // Switching on a null String throws NullPointerException, so a task bean needs a
            // non-null action.
            switch (bean.getAction()) {
                case "yyyd://goto/scratchCard":
                    gotoBottomWhichPage(context, R.id.menu_welfare);
                    break;
                // Binding a phone only shows a toast here; no screen is opened.
                case "yyyd://goto/bindPhone":
                    ToastUtil.toast(context,"秒验还是验证码绑定");
                    break;
                case "yyyd://goto/playGame":
                    gotoBottomWhichPage(context,R.id.menu_leisure);
                    break;
                default:
                    bundle.putString("url", bean.getAction());
                    jumpActivty(context, AdWebViewActivity.class, bundle);
                    break;

            }
        }
    }

    public static void jumpMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }


    /**
     * A null bundle starts MainActivity with no extras, the same as the one-argument overload.
     */
    public static void jumpMainActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * 常用跳转
     */
    private static void jumpActivty(Context context, Class<?> cls) {
        jumpActivty(context, cls, null);
    }

    /**
     * Shared starter behind jumpAction: builds an explicit intent for cls and attaches the
     * bundle's extras only when a bundle is given.
     */
    private static void jumpActivty(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
