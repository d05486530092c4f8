/*
 * Presenter for the collection screen. It loads a page of collected items filtered by type, clears
 * all of them, or removes chosen items by id. Each request is signed with the stored uid and token
 * and answered on the MyCollectionView. The list call decodes a List<MyCollectionModel> and the
 * two removals decode a Boolean. All three share getCollectionListFail on error, so a failed clear
 * or delete shows up as a list failure.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.MyCollectionModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.MyCollectionView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏
 */
public class MyCollectionPresent extends BasePresenter<MyCollectionView> {
    private final DataRepository mDataRepository = DataRepository.getInstance();

    public MyCollectionPresent(MyCollectionView meView) {
        super(meView);
    }

    /**
     * 收藏列表
     */
    public void getCollectionList(int page, int type) {
        Map map = new HashMap();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        map.put("page", page);
        // type is forwarded unchanged, the same way getCancleGoodsCollection forwards its own type
        // argument.
        map.put("type", type);
        mDataRepository.post("http://api.shop.example/auth/Usercenter/myConcernList", map, new GetDataCallBack<List<MyCollectionModel>>() {
            @Override
            public void onResult(List<MyCollectionModel> collectionModels, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // The list is passed on without a null or size check, and code is left for the
                    // view to inspect.
                    mMvpView.getCollectionListSuccess(collectionModels, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getCollectionListFail(msg);
                }
            }
        });
    }

    /**
     * 清空收藏列表
     */
    public void getCollectionClear() {
        Map map = new HashMap();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        // Only uid and token are posted. The Boolean result and code are forwarded as they arrive.
        mDataRepository.post("http://api.shop.example/auth/Usercenter/allCancelConcern", map, new GetDataCallBack<Boolean>() {
            @Override
            public void onResult(Boolean collectionModels, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getCollectionClearSuccess(collectionModels, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getCollectionListFail(msg);
                }
            }
        });
    }

    /**
     * 取消商品收藏列表
     *
     * @param ids
     */
    public void getCancleGoodsCollection(String ids, int type) {
        Map map = new HashMap();
        // ids goes as a single num_iids string, so any joining of several ids has to happen before
        // this call.
        map.put("num_iids", ids);
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        map.put("type", type);
        mDataRepository.post("http://api.shop.example/auth/Usercenter/cancelConcern", map, new GetDataCallBack<Boolean>() {
            @Override
            public void onResult(Boolean collectionModels, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // A successful removal goes to getCollectionDeleteSuccess. The presenter does
                    // not reload the list itself.
                    mMvpView.getCollectionDeleteSuccess(collectionModels, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getCollectionListFail(msg);
                }
            }
        });
    }
}
