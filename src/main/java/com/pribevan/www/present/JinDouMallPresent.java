/*
 * Drives a points mall screen through JinDouMallView. There are two lists, each fetched by page
 * number: zero-price goods and money exchange items. Each list has a detail fetch and an exchange
 * action, both taking an id, and every request is posted through DataRepository. The request maps
 * carry only page or id, and no uid or token is added here. Each success has its own view method.
 * Failures from every data request go to getFreeGoodsDateFail with the message only, and
 * getCountClick posts the caller's map and ignores the outcome.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.model.GoodsDetailModel;
import com.pribevan.www.model.JinDouChangeMoneyModel;
import com.pribevan.www.model.JinDouFreeGoodsModel;
import com.pribevan.www.model.JinDouGoodsChangeModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.JinDouMallView;

import java.util.HashMap;
import java.util.Map;

public class JinDouMallPresent extends BasePresenter<JinDouMallView> {

    /**
     * Set once in the constructor from DataRepository.getInstance() and used by every request
     * below.
     */
    private final DataRepository mDataRepository;

    public JinDouMallPresent(JinDouMallView mvpView) {
        super(mvpView);
        mDataRepository = DataRepository.getInstance();
    }

    //获取0元的商品数据
    public void getFreeGoods(int page){
        Map<String,Object> map=new HashMap<>();
        // The page number is passed through unchanged; zero or negative values are not checked
        // here, so the accepted range is whatever the endpoint allows.
        map.put("page",page);
        mDataRepository.post("https://api.shop.example/v3/auth/Integral/integralTljGoodsList",map, new GetDataCallBack<JinDouFreeGoodsModel>() {
            @Override
            public void onResult(JinDouFreeGoodsModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getFreeGoodsDateSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getFreeGoodsDateFail(msg);
                }
            }
        });
    }

    //获取积分兑换
    public void getChangeMoney(int page){
        Map<String,Object> map=new HashMap<>();
        map.put("page",page);
        mDataRepository.post("https://api.shop.example/v3/auth/Integral/integralExchangeMoneyList",map, new GetDataCallBack<JinDouChangeMoneyModel>() {
            @Override
            public void onResult(JinDouChangeMoneyModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getChangeMoneyDateSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    // The money exchange list reports failures through the same
                    // getFreeGoodsDateFail as the free goods list, so a view showing both cannot
                    // tell from the callback which list failed.
                    mMvpView.getFreeGoodsDateFail(msg);
                }
            }
        });
    }

    //获取商品详情
    public void getGoodsDetail(String id){
        Map<String,Object> map=new HashMap<>();
        // The id travels as a String under the key id. getGoodsDetail and getMoneyChangeDetail
        // both parse the reply into GoodsDetailModel but report through different view methods.
        map.put("id",id);
        mDataRepository.post("https://api.shop.example/v3/auth/Integral/integralTljGoodsInfo",map, new GetDataCallBack<GoodsDetailModel>() {
            @Override
            public void onResult(GoodsDetailModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getGoodsDetailSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getFreeGoodsDateFail(msg);
                }
            }
        });
    }

    //积分兑换详情
    public void getMoneyChangeDetail(String id){
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        mDataRepository.post("https://api.shop.example/v3/auth/Integral/integralExchangeMoneyInfo",map, new GetDataCallBack<GoodsDetailModel>() {
            @Override
            public void onResult(GoodsDetailModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    // The money exchange detail is delivered to getMoneyChangeDetailSuccess even
                    // though its model type matches getGoodsDetail.
                    mMvpView.getMoneyChangeDetailSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getFreeGoodsDateFail(msg);
                }
            }
        });
    }

    //兑换0元的商品
    public void getFreeGoodsChange(String id){
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        // Both exchange actions, this one and getMoneyChange, get a JinDouGoodsChangeModel back;
        // only the view method differs, getFreeGoodsChangeSuccess here.
        mDataRepository.post("https://api.shop.example/v3/auth/Integral/integralTljGoods",map, new GetDataCallBack<JinDouGoodsChangeModel>() {
            @Override
            public void onResult(JinDouGoodsChangeModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getFreeGoodsChangeSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getFreeGoodsDateFail(msg);
                }
            }
        });
    }

    //兑换金豆
    public void getMoneyChange(String id){
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        mDataRepository.post("https://api.shop.example/v3/auth/Integral/integralExchangeMoney",map, new GetDataCallBack<JinDouGoodsChangeModel>() {
            @Override
            public void onResult(JinDouGoodsChangeModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    // The money exchange result goes to getMoneyChangeSuccess, while its failure
                    // joins every other failure in getFreeGoodsDateFail.
                    mMvpView.getMoneyChangeSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getFreeGoodsDateFail(msg);
                }
            }
        });
    }

    //点击统计
    public void getCountClick(Map map) {
        // The raw Map is posted exactly as the caller built it, and both callbacks do nothing, so
        // neither a result nor a failure message reaches the view.
        mDataRepository.post("https://api.shop.example/pub/Count/index", map, new GetDataCallBack<Object>() {
            @Override
            public void onResult(Object data, String msg, int code) {
            }

            @Override
            public void onError(String msg, int code) {
            }
        });
    }
}
