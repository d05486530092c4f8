/*
 * Shows the gold-bean exchange options in a three-column grid, lets the user pick one, and submits
 * the pick. initView creates the presenter and requests the list, and getChangeListSuccess
 * preselects the first option and fills the adapter. The adapter's check callback updates
 * exchangeId, and the submit click sends it to the presenter. getExchangeMoneySuccess then
 * broadcasts the new integral value and closes the screen.
 */
package com.pribevan.www.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.www.R;
import com.pribevan.www.adapter.ExchangeListAdapter;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.event.ReferenChangeEvent;
import com.pribevan.www.model.ChangeInfoModel;
import com.pribevan.www.model.ChangeModel;
import com.pribevan.www.model.ChangeMoneyInfoModel;
import com.pribevan.www.present.ExchangePresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.ExchangeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 金豆兑换
 */
public class ExchangePriceActivity extends BaseNotImmersiveActivity implements ExchangeView {

    @BindView(R.id.rv_exchange)
    RecyclerView rvExchange;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    private ExchangeListAdapter exchangeListAdapter;
    private ExchangePresent mvpPresenter;
    /**
     * Null until a non-empty list arrives; the adapter is created with this value and receives the
     * real list later through refreshDatas.
     */
    private List<ChangeModel.IntegralMoneyBean> integral_money;
    /**
     * Id of the selected option as a string. It stays null until a non-empty list arrives or an
     * item is checked, and submit passes it on as is.
     */
    private String exchangeId;


    @Override
    public void initView() {
        setActionBarTitle("金豆兑换");
        mvpPresenter = new ExchangePresent(this);
        mvpPresenter.getExChangeList();
        rvExchange.setLayoutManager(new GridLayoutManager(this, 3));
        exchangeListAdapter = new ExchangeListAdapter(integral_money);
        rvExchange.setAdapter(exchangeListAdapter);
        exchangeListAdapter.setOnItemCheckListener(new ExchangeListAdapter.OnItemOnClickListener() {
            @Override
            public void onItemCheck(int position, String id) {
                // Only the id is stored here; notifyDataSetChanged redraws every cell.
                exchangeId = id;
                exchangeListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_priceexchange;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        mvpPresenter.detachView();
        super.onDestroy();
    }


    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                mvpPresenter.getExchangeMoney(exchangeId);
                break;
        }
    }

    @Override
    public void getChangeListSuccess(ChangeModel model, String message, int code) {
        // 2000 is the success code; any other code only shows the server message and leaves the
        // list unchanged.
        if (code == 2000) {
            if (EmptyUtil.isNotEmpty(model.getIntegral_money())) {
                integral_money = model.getIntegral_money();
                // Preselects the first option, e.g. an item with id 5 makes exchangeId "5", so
                // submitting without tapping still sends that id.
                exchangeId = integral_money.get(0).getId() + "";
                integral_money.get(0).setCheck(true);
                exchangeListAdapter.refreshDatas(integral_money);
            }
        } else {
            ToastUtil.showShortToast(message);
        }
    }


    @Override
    public void getChangeListFail(String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getExchangeMoneySuccess(ChangeModel model, String message, int code) {
        if (code == 2000) {
            ToastUtil.showShortToast("兑换成功");
            // Publishes the updated integral to other subscribers before finishing; this activity
            // does not receive it itself, since useEventBus returns false.
            EventBus.getDefault().post(new ReferenChangeEvent(model.getIntegral()));
            finish();
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    /**
     * These detail-list callbacks belong to ExchangeView but do nothing on this screen.
     */
    @Override
    public void getExchangeInfoSuccess(ChangeInfoModel model, String message, int code) {

    }

    @Override
    public void getExchangeMoneyInfoSuccess(ChangeMoneyInfoModel model, String message, int code) {

    }

    @Override
    public void showLoading() {

    }
}
