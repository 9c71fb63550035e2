/*
 * Connects each view of CardFragment's layout to its field and later releases them. The
 * constructor looks up every id in the inflated source view, requires the view to exist with the
 * named type, and stores it in the fragment. unbind nulls the same twenty fields and drops the
 * target, so a second unbind throws. The fragment's callbacks check these fields for null to
 * notice that binding has ended.
 */
package com.aldanor.question.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;
import com.aldanor.question.widget.MyRecyclerView;

public class CardFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null means the bindings are already cleared.
     */
    private CardFragment target;

    @UiThread
    public CardFragment_ViewBinding(CardFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name is used in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvShowTime = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tvShowTime'", TextView.class);
        target.llShowTime = Utils.findRequiredViewAsType(source, R.id.ll_show_time, "field 'llShowTime'", LinearLayout.class);
        target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
        target.recyclerViewPublicity = Utils.findRequiredViewAsType(source, R.id.recycler_view_publicity, "field 'recyclerViewPublicity'", MyRecyclerView.class);
        target.llPubicityList = Utils.findRequiredViewAsType(source, R.id.ll_pubicity_list, "field 'llPubicityList'", LinearLayout.class);
        target.toLoadAgain = Utils.findRequiredViewAsType(source, R.id.to_load_again, "field 'toLoadAgain'", TextView.class);
        target.llLoadFail = Utils.findRequiredViewAsType(source, R.id.ll_load_fail, "field 'llLoadFail'", LinearLayout.class);
        target.llLoadSuccess = Utils.findRequiredViewAsType(source, R.id.ll_load_success, "field 'llLoadSuccess'", LinearLayout.class);
        target.flPublicityList = Utils.findRequiredViewAsType(source, R.id.fl_publicity_list, "field 'flPublicityList'", FrameLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
        target.imgBigClick = Utils.findRequiredViewAsType(source, R.id.img_big_click, "field 'imgBigClick'", ImageView.class);
        target.imgCenterClick = Utils.findRequiredViewAsType(source, R.id.img_center_click, "field 'imgCenterClick'", ImageView.class);
        target.imgSmallClick = Utils.findRequiredViewAsType(source, R.id.img_small_click, "field 'imgSmallClick'", ImageView.class);
        target.flFingerClick = Utils.findRequiredViewAsType(source, R.id.fl_finger_click, "field 'flFingerClick'", FrameLayout.class);
        target.iconFloat = Utils.findRequiredViewAsType(source, R.id.icon_float, "field 'iconFloat'", ImageView.class);
        target.llWithDraw = Utils.findRequiredViewAsType(source, R.id.ll_with_draw, "field 'llWithDraw'", LinearLayout.class);
        target.imgWithDraw = Utils.findRequiredViewAsType(source, R.id.img_with_draw, "field 'imgWithDraw'", ImageView.class);
        target.llLuckyList = Utils.findRequiredViewAsType(source, R.id.ll_lucky_list, "field 'llLuckyList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardFragment target = this.target;
        // This guard makes unbind usable only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, fragment callbacks that arrive late return early, for example
        // setCardList when llLoadFail is null.
        target.recyclerView = null;
        target.tvMoney = null;
        target.tvShowTime = null;
        target.llShowTime = null;
        target.tvGold = null;
        target.recyclerViewPublicity = null;
        target.llPubicityList = null;
        target.toLoadAgain = null;
        target.llLoadFail = null;
        target.llLoadSuccess = null;
        target.flPublicityList = null;
        target.rootView = null;
        target.imgBigClick = null;
        target.imgCenterClick = null;
        target.imgSmallClick = null;
        target.flFingerClick = null;
        target.iconFloat = null;
        target.llWithDraw = null;
        target.imgWithDraw = null;
        target.llLuckyList = null;
    }
}
