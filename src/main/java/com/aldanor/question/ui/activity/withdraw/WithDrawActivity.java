/*
 * Runs the withdrawal screen: initView starts the cash-rule and balance requests, the grid picks
 * an amount, and the withdraw button asks whether Alipay is bound. A bound account goes straight
 * to withDraw; otherwise a dialog collects the account, and a successful bind then withdraws the
 * same amount. Every answer comes back through the WithDrawConstract.View methods, and a
 * successful withdrawal reloads the balance and the amounts.
 */
package com.aldanor.question.ui.activity.withdraw;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.question.R;
import com.aldanor.question.base.baseview.BaseActivity;
import com.aldanor.question.bean.BaseResponse;
import com.aldanor.question.bean.request.BindAlipayBean;
import com.aldanor.question.bean.response.AccountBean;
import com.aldanor.question.bean.response.CashRuleBean;
import com.aldanor.question.bean.response.CheckAlipayBindedBean;
import com.aldanor.question.bean.response.WithdrawSuccesBean;
import com.aldanor.question.ui.adapter.withdraw.WithDrawAdapter;
import com.aldanor.question.ui.constract.WithDrawConstract;
import com.aldanor.question.ui.model.WithDrawModel;
import com.aldanor.question.ui.presenter.WithDrawPresenter;
import com.aldanor.question.utils.BigDecimalUtils;
import com.aldanor.question.utils.LogUtil;
import com.aldanor.question.utils.NoDoubleClickListener;
import com.aldanor.question.utils.SharedPreferencesHelper;
import com.aldanor.question.utils.StatusBarUtils;
import com.aldanor.question.utils.ToastUtil;
import com.aldanor.question.utils.ToponManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdrawal to the bound Alipay account: the cash rule's amounts, the balance, the binding check
 * (binding first when needed) and the withdraw request, whose answer is shown.
 */
public class WithDrawActivity extends BaseActivity<WithDrawPresenter, WithDrawModel> implements WithDrawConstract.View {
    private TextView tvReward;
    private WithDrawAdapter adapter;
    /**
     * Given to the adapter when it is built; withDraw reads the chosen amount's id from this list
     * at currentPosition.
     */
    private List<CashRuleBean.MoneyBean> list = new ArrayList<>();
    /**
     * Index of the chosen amount in the grid. It starts at the first entry and changes only when
     * the user taps a cell.
     */
    private int currentPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw_layout;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setLightStatusBar(this, true);
        tvReward = findViewById(R.id.tv_reward);
        // Alipay is shown as already selected, since it is the only method offered.
        findViewById(R.id.fl_ali_pay).setSelected(true);
        findViewById(R.id.img_ali_pay).setVisibility(View.VISIBLE);
        // The withdrawal contract knows only Alipay.
        findViewById(R.id.fl_wechat).setVisibility(View.GONE);

        RecyclerView recyclerView = findViewById(R.id.recycler_view_money);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new WithDrawAdapter(list, mContext);
        recyclerView.setAdapter(adapter);
        // Marks the first entry before any data arrives, so the default choice is position 0.
        adapter.setSeclection(currentPosition);
        adapter.setOnItemClickListener((view, position) -> {
            currentPosition = position;
            adapter.setSeclection(position);
            // Redraws every cell, so the old selection is cleared as well as the new one shown.
            adapter.notifyDataSetChanged();
        });

        findViewById(R.id.icon_back).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_withdraw_record).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                startActivity(WithDrawRecordActivity.class);
            }
        });
        findViewById(R.id.tv_with_draw).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Keeps list.get in withDraw from reading past the end, for example while list has
                // no entries; in that case a tap does nothing.
                if (currentPosition < list.size()) {
                    mPresenter.checkAlipayBinded("alipay");
                }
            }
        });
        ToponManager.getInstance().initATBannerAd(this, findViewById(R.id.fl_banner_ad), null);
        ToponManager.getInstance().showAtBannerAd();
        // The two requests are independent; each answer goes to setCashRule or setAccount in
        // whatever order it arrives.
        mPresenter.getCashRule();
        mPresenter.getAccount();
    }

    private void withDraw() {
        // Sends the stored token and the id of the chosen amount. For example, if the second cell
        // was tapped, currentPosition 1 selects list.get(1).
        mPresenter.withDrawCash(SharedPreferencesHelper.getInstance(mContext).getString("token"), list.get(currentPosition).getId());
    }

    /**
     * The tips from the binding check become the dialog's message. Account and name are trimmed of
     * surrounding spaces before the bind request, and Cancel only closes the dialog.
     */
    private void showBindDialog(String tips) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bind_alipay_layout, null);
        EditText etAccount = view.findViewById(R.id.et_account);
        EditText etName = view.findViewById(R.id.et_name);
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.withdraw_bind_ali_pay)
                .setMessage(tips)
                .setView(view)
                .setNegativeButton(R.string.withdraw_cancel, null)
                .setPositiveButton(R.string.withdraw_bind_ali_pay, (dialog, which) -> mPresenter.alipayBind(
                        new BindAlipayBean(etAccount.getText().toString().trim(), etName.getText().toString().trim())))
                .show();
    }

    @Override
    public void setCashRule(CashRuleBean cashRule) {
        // Only the adapter gets the new amounts; currentPosition keeps its old value.
        adapter.updateData(cashRule.getMoney());
    }

    @Override
    public void checkAlipayBinded(CheckAlipayBindedBean checkAlipayBindedBean) {
        // An unbound account gets the bind dialog instead of a withdrawal; the withdrawal then
        // follows from setBindSuccess.
        if (checkAlipayBindedBean.isBind()) {
            withDraw();
        } else {
            showBindDialog(checkAlipayBindedBean.getTips());
        }
    }

    @Override
    public void setBindSuccess(BaseResponse baseResponse) {
        // After a successful bind the withdrawal goes ahead at once, so the user does not need to
        // tap again.
        if (baseResponse.isSuccess()) {
            ToastUtil.toast(mContext, "支付宝绑定成功");
            withDraw();
        } else {
            ToastUtil.toast(mContext, baseResponse.getMessage());
        }
    }

    @Override
    public void withDrawCash(BaseResponse<WithdrawSuccesBean> result) {
        if (result.isSuccess()) {
            ToastUtil.toast(mContext, "提现申请已提交，请等待审核");
            // RESULT_OK tells a screen that started this one for a result that the withdrawal
            // request went through.
            setResult(Activity.RESULT_OK);
            // Reloads the balance and the amounts so the screen shows the state after the
            // withdrawal.
            mPresenter.getAccount();
            mPresenter.getCashRule();
        } else {
            ToastUtil.toast(mContext, result.getMessage());
        }
    }

    @Override
    public void setAccount(AccountBean accountBean) {
        tvReward.setText(BigDecimalUtils.backTwo(accountBean.getBalance()));
    }

    @Override
    public void requestFail(String code, String message) {
        // Logs the code and the message together, then shows only the message to the user.
        LogUtil.e(code + ":" + message);
        ToastUtil.toast(mContext, message);
    }
}
