/*
 * Presenter that fetches a category list and a paged item list, and adds goods to or removes them
 * from the user's collection. Each request builds a parameter map and posts it through the shared
 * DataRepository. Every request is asynchronous: an anonymous GetDataCallBack forwards the parsed
 * model, message and code to the matching view method. Every failure, whatever the request, goes
 * to getDouHaohuoCateFail, and each callback calls the view only if EmptyUtil.isNotEmpty accepts
 * mMvpView. The two collection calls also read the uid and token from SharedPreferencesManager at
 * call time.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.DouHaoHuoCateModel;
import com.pribevan.www.model.DouHaoHuoListModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.DouHaoHuoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DouHaoHuoPresent extends BasePresenter<DouHaoHuoView> {

    /**
     * The repository is obtained once per presenter from DataRepository.getInstance and used by
     * all four requests.
     */
    private final DataRepository mDataRepository = DataRepository.getInstance();

    public DouHaoHuoPresent(DouHaoHuoView mvpView) {
        super(mvpView);
    }


    public void getDouHaohuoCate() {
        // The category request sends an empty parameter map.
        Map<String, String> params = new HashMap<>();
        mDataRepository.post("http://mall.example/v3/pub/DouHaohuo/cate", params, new GetDataCallBack<List<DouHaoHuoCateModel>>() {
            @Override
            public void onResult(List<DouHaoHuoCateModel> cateModelList, String msg, int code) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getDouHaohuoCateSuccess(cateModelList,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getDouHaohuoCateFail(msg);
                }
            }
        });
    }


    public void getDouHaohuoList(String cateId, String minId) {
        Map<String, String> params = new HashMap<>();
        // Both arguments go to the server unchanged as cate_id and min_id. Neither is checked for
        // null or empty here.
        params.put("cate_id", cateId);
        params.put("min_id", minId);
        mDataRepository.post("http://mall.example/v3/pub/DouHaohuo/list", params, new GetDataCallBack<DouHaoHuoListModel>() {
            @Override
            public void onResult(DouHaoHuoListModel douHaoHuoListModel, String msg, int code) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getDouHaohuoListSuccess(douHaoHuoListModel,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    // Failure goes through the same view method as the category request, with only
                    // the message passed on and the code dropped.
                    mMvpView.getDouHaohuoCateFail(msg);
                }
            }
        });
    }


    /**
     * 收藏商品
     */
    public void getGoodsCollection(String num_iid) {
        Map<String, String> params = new HashMap<>();
        params.put("num_iid", num_iid);
        // The uid and token are read each time the method runs, so a login change between calls is
        // picked up.
        params.put("uid", SharedPreferencesManager.getAccountUid());
        params.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("https://mall.example/auth/Usercenter/concern", params, new GetDataCallBack<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean, String msg, int code) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getGoodsCollectionSuccess(aBoolean,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getDouHaohuoCateFail(msg);
                }
            }
        });
    }


    /**
     * 取消收藏商品
     */
    public void getCancleGoodsCollection(String num_iid) {
        Map<String, String> params = new HashMap<>();
        // Removal sends the id under num_iids, while getGoodsCollection sends it under num_iid.
        params.put("num_iids", num_iid);
        params.put("uid", SharedPreferencesManager.getAccountUid());
        params.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("https://mall.example/auth/Usercenter/cancelConcern", params, new GetDataCallBack<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean, String msg, int code) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getGoodsCancleCollectionSuccess(aBoolean,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getDouHaohuoCateFail(msg);
                }
            }
        });
    }

}
