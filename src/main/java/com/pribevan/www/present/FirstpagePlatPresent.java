/*
 * Presenter for two platform product lists and their buy-link conversion. Each method builds a
 * parameter map, posts it through the shared DataRepository and forwards the parsed model to
 * FirstJdPddView. All three failures land on the single getFirstPlatDateFail callback, so the view
 * gets only the message to tell them apart. The stored uid is attached only when non-empty, and no
 * method here sends a token.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.FirstJdListModel;
import com.pribevan.www.model.FirstTaobaoBaoyouModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.FirstJdPddView;

import java.util.HashMap;
import java.util.Map;

/**
 * 京东，拼多多列表
 */

public class FirstpagePlatPresent extends BasePresenter<FirstJdPddView> {
    /**
     * Obtained once from DataRepository.getInstance(); all three requests go through it.
     */
    private final DataRepository mDataRepository;

    public FirstpagePlatPresent(FirstJdPddView view) {
        super(view);
        mDataRepository = DataRepository.getInstance();
    }

    /**
     * 首页Pdd获取好单列表
     */
    public void getFirstPddList(int page, String cateId) {
        Map<String, Object> params = new HashMap<>();
        // This list pages by an int page number, unlike getFirstJdList, which pages by the string
        // min_id.
        params.put("cateId", cateId);
        params.put("page", page);
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }
        mDataRepository.post("http://api.shop.example/v3/auth/Index/pddRecommendList", params, new GetDataCallBack<FirstTaobaoBaoyouModel>() {
            @Override
            public void onResult(FirstTaobaoBaoyouModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstPddDateSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // The view's shared failure callback; the same one is used by the other two
                    // methods.
                    mMvpView.getFirstPlatDateFail(msg);
                }
            }
        });
    }

    /**
     * 首页Jd获取好单列表
     */
    public void getFirstJdList(String minId, String cateId) {
        Map<String, Object> params = new HashMap<>();
        params.put("cateId", cateId);
        // minId is forwarded unchanged as min_id in place of a page number.
        params.put("min_id", minId);
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }
        mDataRepository.post("http://api.shop.example/v3/auth/Index/jdRecommendList", params, new GetDataCallBack<FirstJdListModel>() {
            @Override
            public void onResult(FirstJdListModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstJDDateSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstPlatDateFail(msg);
                }
            }
        });
    }

    /**
     * 京东，拼多多点击预览购买
     */
    public void getSearchGoodsConverLink(String goods_sign) {
        Map<String, Object> params = new HashMap<>();
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }
        // goods_sign is put without a check, even when null or empty. The result is parsed into
        // PddDateModel, the same model the home presenter uses for its jump link.
        params.put("goods_sign", goods_sign);
        mDataRepository.post("http://api.shop.example/v2/pub/Search/goodsConverLink", params, new GetDataCallBack<PddDateModel>() {
            @Override
            public void onResult(PddDateModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getSearchGoodsConverLinkSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstPlatDateFail(msg);
                }
            }
        });
    }

}
