/*
 * ButterKnife binding for GuideScratchActivity. The constructors look up each view by its id under
 * a root view and assign it straight into the activity's package-private fields, and unbind clears
 * them again. When only the activity is given, the root is its window's decor view. Each lookup
 * fails at bind time if the id is missing or the view has another type, and the quoted field name
 * is what that error reports. The fields assigned here must match the activity's @BindView fields.
 */
package com.aldanor.question.ui.activity.guide;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldanor.question.R;
import com.aldanor.question.widget.ScratchView;

public class GuideScratchActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. The constructor sets it and unbind nulls it, which is how a second
     * unbind is detected.
     */
    private GuideScratchActivity target;

    /**
     * Searches the whole window from its decor view, so the activity's layout must already be set
     * or the required lookups fail.
     */
    @UiThread
    public GuideScratchActivity_ViewBinding(GuideScratchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideScratchActivity_ViewBinding(GuideScratchActivity target, View source) {
        this.target = target;

        // Lookups run in field order; the first missing or mistyped view throws and leaves the
        // later fields unassigned.
        target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
        target.scratchView = Utils.findRequiredViewAsType(source, R.id.scratch_main, "field 'scratchView'", ScratchView.class);
        target.imgFinger = Utils.findRequiredViewAsType(source, R.id.img_finger, "field 'imgFinger'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
        target.imgMoneyType = Utils.findRequiredViewAsType(source, R.id.img_money_type, "field 'imgMoneyType'", ImageView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.imgWinScratch = Utils.findRequiredViewAsType(source, R.id.img_win_scratch, "field 'imgWinScratch'", ImageView.class);
        target.llScratchWin = Utils.findRequiredViewAsType(source, R.id.ll_scratch_win, "field 'llScratchWin'", LinearLayout.class);
        target.llGold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'llGold'", LinearLayout.class);
        target.imgNormalNine = Utils.findRequiredViewAsType(source, R.id.img_normal_nine, "field 'imgNormalNine'", ImageView.class);
        target.flScratch = Utils.findRequiredViewAsType(source, R.id.fl_scratch, "field 'flScratch'", FrameLayout.class);
        target.ffLoading = Utils.findRequiredViewAsType(source, R.id.ff_loading, "field 'ffLoading'", FrameLayout.class);
        target.iconClose = Utils.findRequiredViewAsType(source, R.id.icon_close, "field 'iconClose'", ImageView.class);
        target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
        target.dialogRootView = Utils.findRequiredViewAsType(source, R.id.dialog_root_view, "field 'dialogRootView'", RelativeLayout.class);
        target.imgBaozha = Utils.findRequiredViewAsType(source, R.id.img_baozha, "field 'imgBaozha'", ImageView.class);
        target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
        target.tvWan = Utils.findRequiredViewAsType(source, R.id.tv_wan, "field 'tvWan'", TextView.class);
        target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
        target.flRootView = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'flRootView'", FrameLayout.class);
        target.tvDialogMoney = Utils.findRequiredViewAsType(source, R.id.tv_dialog_money, "field 'tvDialogMoney'", TextView.class);
        target.tvDialogGold = Utils.findRequiredViewAsType(source, R.id.tv_dialog_gold, "field 'tvDialogGold'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideScratchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconBack = null;
        target.scratchView = null;
        target.imgFinger = null;
        target.recyclerView = null;
        target.tvMoney = null;
        target.tvGold = null;
        target.imgMoneyType = null;
        target.tvIncome = null;
        target.imgWinScratch = null;
        target.llScratchWin = null;
        target.llGold = null;
        target.imgNormalNine = null;
        target.flScratch = null;
        target.ffLoading = null;
        target.iconClose = null;
        target.tvButton = null;
        target.dialogRootView = null;
        target.imgBaozha = null;
        target.llMoney = null;
        target.tvWan = null;
        target.relTitle = null;
        target.flRootView = null;
        target.tvDialogMoney = null;
        target.tvDialogGold = null;
    }
}
