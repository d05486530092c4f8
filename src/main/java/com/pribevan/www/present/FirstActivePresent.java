/*
 * Fetches product lists and one link-conversion result for a home-page activity screen, and hands
 * each result to a FirstActiveView. Each public method builds a parameter map and adds the stored
 * account uid when one exists. It then posts the map through the shared DataRepository and gets
 * the answer in an anonymous GetDataCallBack. Each success goes to a view method matched to the
 * reply model. Every failure goes to the single getFirstActiveDateFail method with only its
 * message. The callbacks read the view field inherited from BasePresenter when the reply arrives,
 * and skip the call when EmptyUtil reports it empty.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.FirstActiveDaPaiModel;
import com.pribevan.www.model.FirstActiveDaPaiPinPaiModel;
import com.pribevan.www.model.FirstHotSellModel;
import com.pribevan.www.model.FirstJDBaoyouModel;
import com.pribevan.www.model.FirstTaobaoBaoyouModel;
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.FirstActiveView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for FirstActiveView; it keeps no request state of its own, so the view must match each
 * reply to the call that caused it.
 */
public class FirstActivePresent extends BasePresenter<FirstActiveView> {

    /**
     * Set once from DataRepository.getInstance(), so every request from this presenter goes
     * through that one repository.
     */
    private final DataRepository mDataRepository;

    public FirstActivePresent(FirstActiveView mMvpView) {
        // The base class keeps the view; the callbacks below use the inherited mMvpView field, not
        // this constructor parameter, which is out of scope there.
        super(mMvpView);

        mDataRepository = DataRepository.getInstance();
    }

    /**
     * Posts type and minId; minId is put as given, so a null is stored as a null map value because
     * HashMap accepts nulls.
     */
    public void getFirstTaobaoBaoyou(int type, String minId) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("minId", minId);

        // The uid key is added only when the stored account uid is non-empty, so a request without
        // an account leaves the key out rather than sending an empty value; getAccountUid is read
        // twice, once to test and once to store.
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }

        // The reply is parsed as FirstTaobaoBaoyouModel, the same type used by getFirstPddBaoyou,
        // getBaokuanList and getHaoHuoYouXuan.
        mDataRepository.post("http://api.example/v3/pub/Index/taobaoBaoyou", params, new GetDataCallBack<FirstTaobaoBaoyouModel>() {
            @Override
            public void onResult(FirstTaobaoBaoyouModel model, String msg, int code) {
                // Skips the view call when EmptyUtil reports the view empty, so a late reply does
                // not reach a view that is no longer held.
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // getBaokuanList and getHaoHuoYouXuan also deliver to this method, so the view
                    // cannot tell from the callback which of the three requests answered.
                    mMvpView.getFirstTaobaoBaoyouSuccess(model, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // Only msg reaches the view; the code argument is dropped, so the view cannot
                    // tell failure kinds apart.
                    mMvpView.getFirstActiveDateFail(msg);
                }
            }
        });
    }

    /**
     * 京东包邮
     */
    public void getFirstJDBaoyou(int pageId) {
        // Sends only pageId plus the optional uid, and the reply is parsed as a bare List of
        // FirstJDBaoyouModel rather than a wrapper model.
        Map<String, Object> params = new HashMap<>();
        params.put("pageId", pageId);

        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }

        mDataRepository.post("http://api.example/v3/pub/Index/jdBaoyou", params, new GetDataCallBack<List<FirstJDBaoyouModel>>() {
            @Override
            public void onResult(List<FirstJDBaoyouModel> model, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstJDBaoyouSuccess(model, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstActiveDateFail(msg);
                }
            }
        });
    }

    /**
     * Takes a page number and a minId together, unlike the Taobao call, which pairs type with
     * minId.
     */
    public void getFirstPddBaoyou(int page, String minId) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("minId", minId);

        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }

        mDataRepository.post("http://api.example/v3/pub/Index/pddBaoyou", params, new GetDataCallBack<FirstTaobaoBaoyouModel>() {
            @Override
            public void onResult(FirstTaobaoBaoyouModel model, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // The reply type matches the Taobao list, but it is routed to
                    // getFirstPddBaoyouSuccess, so the view can handle the two sources separately.
                    mMvpView.getFirstPddBaoyouSuccess(model, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstActiveDateFail(msg);
                }
            }
        });
    }

    /**
     * Asks for the conversion of a single goods_sign; the reply is read as PddDateModel and sent
     * to getSearchGoodsConverLinkSuccess.
     */
    public void getSearchGoodsConverLink(String goodsSign) {
        Map<String, Object> params = new HashMap<>();

        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }

        // goodsSign is put without any empty check, so an empty or null sign is still posted.
        params.put("goods_sign", goodsSign);
        mDataRepository.post("http://api.example/v2/pub/Search/goodsConverLink", params, new GetDataCallBack<PddDateModel>() {
            @Override
            public void onResult(PddDateModel model, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getSearchGoodsConverLinkSuccess(model, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // A failed conversion lands in the same getFirstActiveDateFail handler as the
                    // list requests.
                    mMvpView.getFirstActiveDateFail(msg);
                }
            }
        });
    }

    /**
     * Paged list filtered by cateId; its result shares getFirstTaobaoBaoyouSuccess with two other
     * requests.
     */
    public void getBaokuanList(int page, String cateId) {
        Map<String, Object> params = new HashMap<>();

        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }

        params.put("page", page);
        params.put("cateId", cateId);
        mDataRepository.post("http://api.example/v3/pub/Index/baokuanList", params, new GetDataCallBack<FirstTaobaoBaoyouModel>() {
            @Override
            public void onResult(FirstTaobaoBaoyouModel model, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstTaobaoBaoyouSuccess(model, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstActiveDateFail(msg);
                }
            }
        });
    }

    /**
     * Takes minId and cateId but no page number, unlike getBaokuanList.
     */
    public void getHaoHuoYouXuan(String minId, String cateId) {
        Map<String, Object> params = new HashMap<>();

        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }

        params.put("minId", minId);
        params.put("cateId", cateId);

        mDataRepository.post("http://api.example/v3/pub/Index/haohuoYouxuan", params, new GetDataCallBack<FirstTaobaoBaoyouModel>() {
            @Override
            public void onResult(FirstTaobaoBaoyouModel model, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstTaobaoBaoyouSuccess(model, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstActiveDateFail(msg);
                }
            }
        });
    }

    public void getDaPaiTypeDate(String brandCat, String minId) {
        Map<String, Object> params = new HashMap<>();

        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }

        params.put("minId", minId);
        // The brandCat argument is sent under the all-lowercase key brandcat, which differs from
        // the camel-case parameter name.
        params.put("brandcat", brandCat);
        mDataRepository.post("http://api.example/v3/pub/Index/brandList", params, new GetDataCallBack<FirstActiveDaPaiModel>() {
            @Override
            public void onResult(FirstActiveDaPaiModel model, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getDaPaiTypeDateSuccess(model, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstActiveDateFail(msg);
                }
            }
        });
    }

    /**
     * Requests items for one brandId; the reply is read as FirstActiveDaPaiPinPaiModel and sent to
     * getDaPaiTypePinPaiDateSuccess.
     */
    public void getPinPaiDate(String brandId, String minId) {
        Map<String, Object> params = new HashMap<>();

        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }

        params.put("minId", minId);
        params.put("brandId", brandId);
        mDataRepository.post("http://api.example/v3/pub/Index/oneBrandRec", params, new GetDataCallBack<FirstActiveDaPaiPinPaiModel>() {
            @Override
            public void onResult(FirstActiveDaPaiPinPaiModel model, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getDaPaiTypePinPaiDateSuccess(model, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstActiveDateFail(msg);
                }
            }
        });
    }

    /**
     * Combines three filters (type, cateId, minId) in one request, and its reply goes to
     * getHotSellSuccess.
     */
    public void getHotSell(int type, String cateId, String minId) {
        Map<String, Object> params = new HashMap<>();

        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }

        params.put("minId", minId);
        params.put("cateId", cateId);
        params.put("type", type);
        mDataRepository.post("http://api.example/v3/pub/Index/RexiaoList", params, new GetDataCallBack<FirstHotSellModel>() {
            @Override
            public void onResult(FirstHotSellModel model, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getHotSellSuccess(model, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstActiveDateFail(msg);
                }
            }
        });
    }

    /**
     * Pages by type and page number, and delivers its list to getShopRecommendSuccess, a view
     * method whose name differs from this one.
     */
    public void getChaoZhiGou(int type, int page) {
        Map<String, Object> params = new HashMap<>();

        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }

        params.put("page", page);
        params.put("type", type);

        // This path has no version segment, unlike the other paths here; the reply is a List of
        // FirstTypeDateModel.ListBean.
        mDataRepository.post("http://api.example/pub/Index/getGoodsList", params, new GetDataCallBack<List<FirstTypeDateModel.ListBean>>() {
            @Override
            public void onResult(List<FirstTypeDateModel.ListBean> model, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getShopRecommendSuccess(model, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstActiveDateFail(msg);
                }
            }
        });
    }
}
