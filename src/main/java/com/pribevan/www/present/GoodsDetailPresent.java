/*
 * Builds request parameters for a goods detail screen, posts each request to its own endpoint
 * through DataRepository, and passes the typed reply to GoodsDetailView. Most methods read the
 * account uid and token from SharedPreferencesManager at call time, so a login change takes effect
 * on the next request without recreating the presenter. A callback hands its result on only while
 * EmptyUtil.isNotEmpty(mMvpView) holds; otherwise the result is dropped. Each request has its own
 * success method on the view. Failures of every request except getCountClick go to the single
 * getGoodsDetailFail. The requests are independent and need no particular order.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.GoodsDetailModel;
import com.pribevan.www.model.JumpTaoBaoModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.GoodsDetailView;

import java.util.HashMap;
import java.util.Map;

/**
 *描述：商品详情
 */

public class GoodsDetailPresent extends BasePresenter<GoodsDetailView> {

    /**
     * Set once in the constructor from DataRepository.getInstance() and reused for every request
     * this presenter sends; being final, it is never replaced.
     */
    private final DataRepository mDataRepository;


    /**
     * The view is handed to BasePresenter, which supplies the mMvpView that every callback below
     * checks before delivering.
     */
    public GoodsDetailPresent(GoodsDetailView mvpView) {
        super(mvpView);
        mDataRepository = DataRepository.getInstance();
    }


    //请求商品详情
    public void getGoodsDetail(String num_iid,String type,String goods_info ){
        // A fresh map is built per call, so parameters from one request never carry into the next;
        // num_iid and type are sent exactly as the caller passes them.
        Map<String,Object> map=new HashMap<>();
        map.put("num_iid",num_iid);
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token",SharedPreferencesManager.getToken());
        map.put("type",type);
        // goods_info is optional here: when EmptyUtil reports it empty the key is left out
        // entirely rather than sent with an empty value.
        if (EmptyUtil.isNotEmpty(goods_info)){
            map.put("goods_info",goods_info);
        }

        mDataRepository.post("https://api.shop.example/v2/auth/Commodity/itemInfoNew",map, new GetDataCallBack<GoodsDetailModel>() {
            @Override
            public void onResult(GoodsDetailModel data, String msg, int code) {
                // data, msg and code are passed through unchanged, so checking the code and a null
                // model is left to the view.
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getGoodsDetailSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                // Only msg reaches the view; the error code is discarded at this point.
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getGoodsDetailFail(msg);
                }
            }
        });
    }

    //商品收藏
    public void getGoodsCollection(String num_iid,String goods_info,int type){
        // Unlike getGoodsDetail, goods_info is put unconditionally here, and type is an int rather
        // than a String; the reply is a Boolean flag for getGoodsCollectionSuccess.
        Map<String,Object> map=new HashMap<>();
        map.put("num_iid",num_iid);
        map.put("goods_info",goods_info);
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token",SharedPreferencesManager.getToken());
        map.put("type",type);
        mDataRepository.post("https://api.shop.example/auth/Usercenter/concern",map, new GetDataCallBack<Boolean>() {
            @Override
            public void onResult(Boolean data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getGoodsCollectionSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    // Collection failures share the detail failure callback, so msg is the only
                    // thing that tells the view which request failed.
                    mMvpView.getGoodsDetailFail(msg);
                }
            }
        });
    }
    //取消商品收藏
    public void getCancleGoodsCollection(String nums,int type){
        Map<String,Object> map=new HashMap<>();
        // The plural key num_iids carries the single nums string as given; any joining of several
        // ids into that string happens before this call.
        map.put("num_iids",nums);
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token",SharedPreferencesManager.getToken());
        map.put("type",type);
        // is_detail is fixed to the string "1" for every cancel sent from this presenter.
        map.put("is_detail","1");
        mDataRepository.post("https://api.shop.example/auth/Usercenter/cancelConcern",map, new GetDataCallBack<Boolean>() {
            @Override
            public void onResult(Boolean data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getGoodsCancleCollectionSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getGoodsDetailFail(msg);
                }
            }
        });
    }

    //获取个人信息
    public void getMyInfo() {
        // The profile request carries only uid and token, and the parsed PersionInfoModel goes to
        // getMyInfoSuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("https://api.shop.example/v2/auth/Usercenter/getUserInfo", map, new GetDataCallBack<PersionInfoModel>() {
            @Override
            public void onResult(PersionInfoModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getMyInfoSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getGoodsDetailFail(msg);
                }
            }
        });

    }

    //转链接
    public void getJumpTaoBaoUrl(String params){
        Map<String,Object> map=new HashMap<>();
        // The single params argument is sent as num_iid, so callers pass a goods id here.
        map.put("num_iid",params);
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token",SharedPreferencesManager.getToken());
        mDataRepository.post("https://api.shop.example/pub/Commodity/getSelfCoupUrl",map, new GetDataCallBack<JumpTaoBaoModel>() {
            @Override
            public void onResult(JumpTaoBaoModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getJumpTaoBaoSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getGoodsDetailFail(msg);
                }
            }
        });
    }
    //转链接
    public void getShareCoupUrl(String numIid) {
        Map<String,Object> map=new HashMap<>();
        // Same three parameters as getJumpTaoBaoUrl but a different endpoint; the reply goes to
        // the same getJumpTaoBaoSuccess, so the view receives both kinds of link in one handler
        // and cannot tell them apart by callback.
        map.put("num_iid",numIid);
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token",SharedPreferencesManager.getToken());
        mDataRepository.post("https://api.shop.example/pub/Commodity/getShareCoupUrl",map, new GetDataCallBack<JumpTaoBaoModel>() {
            @Override
            public void onResult(JumpTaoBaoModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getJumpTaoBaoSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getGoodsDetailFail(msg);
                }
            }
        });
    }

    //店铺转链接
    public void getJumpTaoBaoShop(String params){
        Map<String,Object> map=new HashMap<>();
        // Here params is a shop seller id rather than a goods id, and the reply goes to
        // getJumpTaoBaoShopSuccess instead of the goods link callback.
        map.put("shop_seller_id",params);
        map.put("token",SharedPreferencesManager.getToken());
        map.put("uid", SharedPreferencesManager.getAccountUid());

        mDataRepository.post("https://api.shop.example/v2/auth/Commodity/getShopConvert",map, new GetDataCallBack<JumpTaoBaoModel>() {
            @Override
            public void onResult(JumpTaoBaoModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getJumpTaoBaoShopSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getGoodsDetailFail(msg);
                }
            }
        });
    }

    //京东转链接
    public void getJumpJDUrl(String url,String couponUrl){
        Map<String,Object> map=new HashMap<>();
        // Both links are sent as given, and the converted link comes back as a plain String for
        // getJumpJDSuccess.
        map.put("material_url",url);
        map.put("coupon_click_url",couponUrl);
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token",SharedPreferencesManager.getToken());
        mDataRepository.post("https://api.shop.example/v2/auth/Commodity/getJdGoodsLink",map, new GetDataCallBack<String>() {
            @Override
            public void onResult(String data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getJumpJDSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getGoodsDetailFail(msg);
                }
            }
        });
    }

    //统计商品点击
    public void getCountClick(Map<String,Object> map){
        // The caller's map is posted without uid or token being added, and both callbacks are
        // empty, so the count is fire and forget: neither success nor failure reaches the view.
        mDataRepository.post("https://api.shop.example/pub/Count/index",map, new GetDataCallBack<Object>() {
            @Override
            public void onResult(Object data, String msg, int code) {
            }

            @Override
            public void onError(String msg, int code) {
            }
        });
    }

}
