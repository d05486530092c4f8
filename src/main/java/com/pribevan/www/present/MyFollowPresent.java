/*
 * Presenter for a history list. It pages through history entries, deletes all of them, or deletes
 * chosen ones by num_iids, using the v2 user-center paths. Each request is signed with the stored
 * uid and token. Entries decode as MyCollectionModel, the same model the collection screen uses.
 * Each failure in this class, including a failed clear or delete, goes to getFollowListFail.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.MyCollectionModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.MyFollowView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 足迹
 */
public class MyFollowPresent extends BasePresenter<MyFollowView> {
    private final DataRepository mDataRepository = DataRepository.getInstance();

    public MyFollowPresent(MyFollowView meView) {
        super(meView);
    }

    /**
     * 足迹列表
     */
    public void getFollowList(int page) {
        Map map = new HashMap();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        // Only page is sent; unlike getCollectionList, there is no type filter.
        map.put("page", page);
        mDataRepository.post("http://api.shop.example/v2/auth/Usercenter/getHistory", map, new GetDataCallBack<List<MyCollectionModel>>() {
            @Override
            public void onResult(List<MyCollectionModel> collectionModels, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // The list and code are forwarded without checks, so the view decides how to
                    // treat an empty page.
                    mMvpView.getFollowListSuccess(collectionModels, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFollowListFail(msg);
                }
            }
        });
    }

    /**
     * 清空足迹列表
     */
    public void getFollowClear() {
        Map map = new HashMap();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("http://api.shop.example/v2/auth/Usercenter/delHistory", map, new GetDataCallBack<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // The Boolean is passed to the view unchanged. The presenter does not refresh
                    // the list after clearing it.
                    mMvpView.getFollowClearSuccess(aBoolean, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFollowListFail(msg);
                }
            }
        });
    }

    /**
     * 取消足迹列表
     *
     * @param ids
     */
    public void getCancleFollow(String ids) {
        Map map = new HashMap();
        // This uses the same num_iids key as the collection delete, but with no type field.
        map.put("num_iids", ids);
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("http://api.shop.example/v2/auth/Usercenter/delNumiidsHistory", map, new GetDataCallBack<Boolean>() {
            @Override
            public void onResult(Boolean collectionModels, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFollowDeleteSuccess(collectionModels, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // A failed delete is reported through the list failure callback.
                    mMvpView.getFollowListFail(msg);
                }
            }
        });
    }
}
