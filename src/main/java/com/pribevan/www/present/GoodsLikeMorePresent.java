/*
 * Fetches a list of recommended goods for GoodsLikeMoreView: the caller supplies the query map,
 * token and uid are added to it, and the parsed list or the failure message goes to the view while
 * it is present.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.GoodsLikeMoreModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.GoodsLikeMoreView;

import java.util.List;
import java.util.Map;

public class GoodsLikeMorePresent extends BasePresenter<GoodsLikeMoreView> {

    private final DataRepository mDataRepository;


    public GoodsLikeMorePresent(GoodsLikeMoreView mvpView) {
        super(mvpView);
        mDataRepository = DataRepository.getInstance();
    }

    //获取猜你喜欢更多的商品
    public void getGoodsLikeMore(Map map){
        // The caller's raw Map is changed in place, so afterwards it also holds token and uid;
        // reusing it for the next page simply overwrites those two keys with the currently stored
        // values.
        map.put("token",SharedPreferencesManager.getToken());
        map.put("uid",SharedPreferencesManager.getAccountUid());
        mDataRepository.post("https://api.shop.example/v2/auth/Commodity/getRecommand",map, new GetDataCallBack<List<GoodsLikeMoreModel>>() {
            @Override
            public void onResult(List<GoodsLikeMoreModel> data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getGoodsLikeMoreSuccess(data,msg,code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getGoodsLikeMoreFail(msg);
                }
            }

        });
    }
}
