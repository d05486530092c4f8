/*
 * Serves a search screen: hot words, keyword search, link conversion for a single search result,
 * and a like-more list, each posted through DataRepository and handed to HomeSearchView. No token
 * is sent by any of these requests. uid is added only when the stored account uid is not empty, so
 * a request still goes out without an account, just without that key. Hot-word failures have their
 * own callback, while every other request reports failure through getSearchDataFail.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.HomeSearchModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.HomeSearchView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSearchPresent extends BasePresenter<HomeSearchView> {


    private final DataRepository mDataRepository;

    public HomeSearchPresent(HomeSearchView mvpView) {
        super(mvpView);
        mDataRepository = DataRepository.getInstance();
    }

    //获取热搜
    public void getHotSearch(){
        // The hot-word request posts an empty map, so nothing about the user is included.
        Map<String,Object> map=new HashMap<>();
        mDataRepository.post("https://api.shop.example/pub/Search/hotwords",map, new GetDataCallBack<List<String>>() {
            @Override
            public void onResult(List<String> data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getHotSearchSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getHotSearchFail(msg);
                }
            }
        });
    }

    //请求搜索数据
    public void getSearch(Map<String,Object> map){
        // The caller's map is changed in place; when the stored uid is empty, a uid key already
        // present in a reused map is left as it was.
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())){
            map.put("uid",SharedPreferencesManager.getAccountUid());

        }
        mDataRepository.post("https://api.shop.example/v2/pub/Search/taobao",map, new GetDataCallBack<HomeSearchModel>() {
            @Override
            public void onResult(HomeSearchModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getSearchDataSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getSearchDataFail(msg);
                }
            }
        });
    }

    //请求拼多多搜索数据转链接
    public void getSearchGoodsConverLink(String goods_sign){
        Map<String,Object> map=new HashMap<>();
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())){
            map.put("uid",SharedPreferencesManager.getAccountUid());

        }
        // goods_sign is put after the uid check, so it is sent whether or not an account uid is
        // stored; the reply is parsed as PddDateModel for getSearchGoodsConverLinkSuccess.
        map.put("goods_sign",goods_sign);
        mDataRepository.post("https://api.shop.example/v2/pub/Search/goodsConverLink",map, new GetDataCallBack<PddDateModel>() {
            @Override
            public void onResult(PddDateModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getSearchGoodsConverLinkSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getSearchDataFail(msg);
                }
            }
        });
    }

    //请求京东搜索数据转链接
    public void getSearchJDGoodsConverLink(String goods_sign){
        Map<String,Object> map=new HashMap<>();
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())){
            map.put("uid",SharedPreferencesManager.getAccountUid());

        }
        // Same parameters and same success callback as getSearchGoodsConverLink; only the endpoint
        // differs. GoodsDetailPresent.getJumpJDUrl posts to this endpoint too, but with
        // material_url and coupon_click_url, and it parses the reply as a String rather than
        // PddDateModel.
        map.put("goods_sign",goods_sign);
        mDataRepository.post("https://api.shop.example/v2/auth/Commodity/getJdGoodsLink",map, new GetDataCallBack<PddDateModel>() {
            @Override
            public void onResult(PddDateModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getSearchGoodsConverLinkSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getSearchDataFail(msg);
                }
            }
        });
    }

    //搜索页猜你喜欢
    public void getSearchLikeMore(Map<String,Object> map){
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())){
            map.put("uid",SharedPreferencesManager.getAccountUid());

        }
        // Reuses the HomeSearchModel type of the keyword search but reports through
        // getSearchDataMoreLikeSuccess, so the view can keep this list apart from search results;
        // failures still share getSearchDataFail.
        mDataRepository.post("https://api.shop.example/v3/auth/Index/goodsLikeUser",map, new GetDataCallBack<HomeSearchModel>() {
            @Override
            public void onResult(HomeSearchModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getSearchDataMoreLikeSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getSearchDataFail(msg);
                }
            }
        });
    }

}
