/*
 * Presenter for exchanging gold beans. It loads the exchange summary, submits an exchange by item
 * id, and pages through two logs, one of money entries and one of bean entries. Each method puts
 * the stored uid and token into a map and posts it through DataRepository. An anonymous
 * GetDataCallBack then hands the model, message and code to the matching ExchangeView method. All
 * four failures go to getChangeListFail with only the message, and the view is called only when
 * EmptyUtil.isNotEmpty accepts mMvpView.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.ChangeInfoModel;
import com.pribevan.www.model.ChangeModel;
import com.pribevan.www.model.ChangeMoneyInfoModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.ExchangeView;

import java.util.HashMap;
import java.util.Map;

public class ExchangePresent extends BasePresenter<ExchangeView> {

    /**
     * The repository is obtained once from DataRepository.getInstance and used by every request
     * below.
     */
    private final DataRepository mDataRepository = DataRepository.getInstance();

    public ExchangePresent(ExchangeView mvpView) {
        super(mvpView);
    }


    /**
     * 兑换金豆信息
     */
    public void getExChangeList() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SharedPreferencesManager.getAccountUid());
        params.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("https://mall.example/auth/Integral/integralExchangeMoneyIndex", params, new GetDataCallBack<ChangeModel>() {
            @Override
            public void onResult(ChangeModel changeModel, String msg, int code) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getChangeListSuccess(changeModel,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    // The message is forwarded and the code dropped, so on failure the view sees
                    // only text.
                    mMvpView.getChangeListFail(msg);
                }
            }
        });
    }


    /**
     * 金豆兑换金额
     */
    public void getExchangeMoney(String pid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SharedPreferencesManager.getAccountUid());
        params.put("token", SharedPreferencesManager.getToken());
        // pid is sent under the key id. The reply is parsed as a ChangeModel, the same type as the
        // summary, and goes to getExchangeMoneySuccess.
        params.put("id", pid);
        mDataRepository.post("https://mall.example/auth/Integral/integralExchangeMoney", params, new GetDataCallBack<ChangeModel>() {
            @Override
            public void onResult(ChangeModel changeModel, String msg, int code) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getExchangeMoneySuccess(changeModel,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getChangeListFail(msg);
                }
            }
        });
    }


    /**
     * 兑换金额信息列表
     */
    public void getExchangeInfoList(int p) {
        // The map is raw, so the int page can be stored beside String values. How that int is
        // encoded is left to DataRepository.post.
        Map params = new HashMap<>();
        params.put("uid", SharedPreferencesManager.getAccountUid());
        params.put("token", SharedPreferencesManager.getToken());
        // p is sent unchanged, and the caller keeps track of which page comes next.
        params.put("page", p);
        mDataRepository.post("https://mall.example/auth/Integral/integralMoneyLogIndex", params, new GetDataCallBack<ChangeMoneyInfoModel>() {
            @Override
            public void onResult(ChangeMoneyInfoModel changeMoneyInfoModel, String msg, int code) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getExchangeMoneyInfoSuccess(changeMoneyInfoModel,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getChangeListFail(msg);
                }
            }
        });
    }


    /**
     * 兑换金豆信息列表
     */
    public void getJindouInfoList(int p) {
        Map params = new HashMap<>();
        params.put("uid", SharedPreferencesManager.getAccountUid());
        params.put("token", SharedPreferencesManager.getToken());
        params.put("page", p);
        // The reply is parsed as a ChangeInfoModel and reported through getExchangeInfoSuccess,
        // while the money log above uses getExchangeMoneyInfoSuccess.
        mDataRepository.post("https://mall.example/auth/Integral/integralLogIndex", params, new GetDataCallBack<ChangeInfoModel>() {
            @Override
            public void onResult(ChangeInfoModel changeInfoModel, String msg, int code) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getExchangeInfoSuccess(changeInfoModel,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getChangeListFail(msg);
                }
            }
        });
    }
}
