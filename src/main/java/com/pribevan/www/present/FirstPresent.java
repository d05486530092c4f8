/*
 * Home screen presenter that turns each view request into one POST through the shared
 * DataRepository and hands the parsed model back to the FirstView. Every public method builds a
 * fresh parameter map, often adding the stored account uid and token from
 * SharedPreferencesManager, and posts it with an anonymous GetDataCallBack typed to the expected
 * model. The callbacks forward to mMvpView, which is inherited from BasePresenter. Each forward is
 * preceded by an EmptyUtil.isNotEmpty check on that view. No state is kept beyond the repository
 * and the view, so the methods can be called in any order.
 */
package com.pribevan.www.present;

import com.pribevan.www.FishKingApp;
import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.ActiveUrlModel;
import com.pribevan.www.model.FirstCommonDateModel;
import com.pribevan.www.model.FirstMarqueeModel;
import com.pribevan.www.model.FirstSearchGoodsDateModel;
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.TaskModel;
import com.pribevan.www.model.VersionInfoModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.FirstView;

import java.util.HashMap;
import java.util.Map;

public class FirstPresent extends BasePresenter<FirstView> {
    /**
     * Obtained once in the constructor from DataRepository.getInstance(). Every request this
     * presenter makes is posted through it.
     */
    private final DataRepository mDataRepository;

    /**
     * mMvpView, which every callback below reads, is not declared in this class; it comes from
     * BasePresenter, which receives the view here.
     */
    public FirstPresent(FirstView view) {
        super(view);
        mDataRepository = DataRepository.getInstance();
    }

    /**
     * materialId and min_id are forwarded unchanged and page is sent as an int. uid is added only
     * when the stored account uid is non-empty, so a signed-out user still sends a request.
     */
    public void getFirstTypeDate(String materialId, int page, String min_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("materialId", materialId);
        params.put("page", page);
        params.put("min_id", min_id);
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }
        mDataRepository.post("http://api.shop.example/pub/Index/listHaoDanAndroid", params,
                new GetDataCallBack<FirstTypeDateModel>() {
                    @Override
                    public void onResult(FirstTypeDateModel data, String msg, int code) {
                        // Every callback in this class checks the view before calling it, so a
                        // result that arrives when the check fails is dropped.
                        if (EmptyUtil.isNotEmpty(mMvpView)) {
                            mMvpView.getFirstTypeDataSuccess(data, msg, code);
                        }
                    }

                    @Override
                    public void onError(String msg, int code) {
                        if (EmptyUtil.isNotEmpty(mMvpView)) {
                            // Failure goes to getFirstTypeDataFail rather than the getDataFail
                            // that many other methods here share.
                            mMvpView.getFirstTypeDataFail(msg);
                        }
                    }
                });
    }

    /**
     * 首页分类数据
     */
    public void getFirstDate() {
        // The map stays empty, so no account data is attached to this request.
        Map<String, Object> params = new HashMap<>();
        mDataRepository.post("http://api.shop.example/v3/pub/Index/haodanCate", params, new GetDataCallBack<FirstCommonDateModel>() {
            @Override
            public void onResult(FirstCommonDateModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getDataSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // Many methods in this class report failure through the same getDataFail, so
                    // the view gets only the message to tell those failures apart.
                    mMvpView.getDataFail(msg);
                }
            }
        });
    }

    /**
     * 获取首页好单和活动数据
     */
    public void getFirstActiveData(boolean isReferenceDay) {
        // isReferenceDay is never sent to the server. The callback captures it and passes it back
        // unchanged on success, so the view knows which call the data answers; on failure it is
        // not passed back.
        Map<String, Object> params = new HashMap<>();
        mDataRepository.post("http://api.shop.example/v3/pub/Index/haodanData", params, new GetDataCallBack<FirstCommonDateModel>() {
            @Override
            public void onResult(FirstCommonDateModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstActiveDataSuccess(data, msg, code, isReferenceDay);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getDataFail(msg);
                }
            }
        });
    }

    /**
     * 搜索比价
     */
    public void getSearchBiJia(String link) {
        Map<String, Object> params = new HashMap<>();
        // link is always put. uid and token are each added on their own non-empty check, so either
        // one can be sent without the other.
        params.put("link", link);
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getToken())) {
            params.put("token", SharedPreferencesManager.getToken());
        }
        mDataRepository.post("http://api.shop.example/v3/pub/Search/bijia", params, new GetDataCallBack<FirstSearchGoodsDateModel>() {
            @Override
            public void onResult(FirstSearchGoodsDateModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstSearchSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
            }
        });
    }

    /**
     * 获取口令
     */
    public void getClipboardCode(String clipBoard, String equipment_id) {
        Map<String, Object> params = new HashMap<>();
        // clipBoard and equipment_id are forwarded unchanged and no account fields are attached.
        // Because the callback is typed to String, the view receives the result as a plain string.
        params.put("clipBoard", clipBoard);
        params.put("equipment_id", equipment_id);
        mDataRepository.post("http://api.shop.example/pub/Index/clipboardCode", params, new GetDataCallBack<String>() {
            @Override
            public void onResult(String data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getClipboardCodeSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {

            }
        });
    }

    /**
     * 获取版本信息
     */
    public void getVersionInfo() {
        Map<String, Object> param = new HashMap<>();
        // The parameter map is empty and the response is parsed into VersionInfoModel.
        mDataRepository.post("http://api.shop.example/pub/Appversion/androidAppversion", param, new GetDataCallBack<VersionInfoModel>() {
            @Override
            public void onResult(VersionInfoModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getVersionInfoSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {

            }
        });
    }

    /**
     * 获取个人信息
     */
    public void getMyInfo() {
        Map<String, Object> param = new HashMap<>();
        // Unlike most methods here, uid and token are put without an emptiness check, so whatever
        // SharedPreferencesManager returns is sent as it is.
        param.put("uid", SharedPreferencesManager.getAccountUid());
        param.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("http://api.shop.example/v2/auth/Usercenter/getUserInfo", param, new GetDataCallBack<PersionInfoModel>() {
            @Override
            public void onResult(PersionInfoModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyInfoSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getDataFail(msg);
                }
            }
        });
    }

    /**
     * 获取授权链接
     */
    public void getShouQuanlink() {
        Map<String, Object> param = new HashMap<>();
        // Only uid is sent, again without an emptiness check, and the result is handed to
        // getShouQuanSuccess as a plain String.
        param.put("uid", SharedPreferencesManager.getAccountUid());
        mDataRepository.post("http://api.shop.example/pub/Callback/getLoginUrl", param, new GetDataCallBack<String>() {
            @Override
            public void onResult(String data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getShouQuanSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getDataFail(msg);
                }
            }
        });
    }

    /**
     * 首页跑马灯数据
     */
    public void getMarqueeDate() {
        Map<String, Object> params = new HashMap<>();
        // uid is optional here; without a stored uid, the request is sent with no account fields.
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }
        mDataRepository.post("http://api.shop.example/v2/pub/Index/getRotationContent", params, new GetDataCallBack<FirstMarqueeModel>() {
            @Override
            public void onResult(FirstMarqueeModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMarqueeDateSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getDataFail(msg);
                }
            }
        });
    }

    /**
     * 获取跳转京东链接
     */
    public void getJumpJDUrl() {
        Map<String, Object> params = new HashMap<>();
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            // token is added only inside the uid check and is not checked itself. A stored uid
            // therefore always brings the token along, empty or not, and without a uid neither
            // field is sent.
            params.put("uid", SharedPreferencesManager.getAccountUid());
            params.put("token", SharedPreferencesManager.getToken());
        }
        mDataRepository.post("http://api.shop.example/v2/auth/Commodity/getJdLink", params, new GetDataCallBack<String>() {
            @Override
            public void onResult(String data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getJDUrlSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getDataFail(msg);
                }
            }
        });
    }

    /**
     * 获取跳转拼多多url
     */
    public void getJumpPddUrl() {
        Map<String, Object> params = new HashMap<>();
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            // This uses the same uid-gated pair as getJumpJDUrl, but the response is parsed into
            // PddDateModel rather than a plain String.
            params.put("uid", SharedPreferencesManager.getAccountUid());
            params.put("token", SharedPreferencesManager.getToken());
        }
        mDataRepository.post("http://api.shop.example/v2/pub/Search/pinduoduoJumpLink", params, new GetDataCallBack<PddDateModel>() {
            @Override
            public void onResult(PddDateModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getPddUrlSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getDataFail(msg);
                }
            }
        });
    }

    /**
     * 更新推送Token
     */
    public void getUpdatePushToken(String token, String huan_xin_token) {
        Map<String, Object> params = new HashMap<>();
        // The account fields are gated on uid, as in the jump-link methods.
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
            params.put("token", SharedPreferencesManager.getToken());
        }
        // push_token is always put, even when empty. huan_xin_token becomes chat_push_token only
        // when it is non-empty, and channel is always taken from FishKingApp.CHANNEL.
        params.put("push_token", token);
        if (EmptyUtil.isNotEmpty(huan_xin_token)) {
            params.put("chat_push_token", huan_xin_token);
        }
        params.put("channel", FishKingApp.CHANNEL);
        mDataRepository.post("http://api.shop.example/v2/auth/Usercenter/userPushToken", params, new GetDataCallBack<String>() {
            @Override
            public void onResult(String data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getUpdatePushTokenSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getDataFail(msg);
                }
            }
        });
    }

    /**
     * 获取活动链接
     */
    public void getActiveUrl(String id) {
        Map<String, Object> param = new HashMap<>();
        // activityId carries the id argument, and uid is sent without an emptiness check.
        param.put("activityId", id);
        param.put("uid", SharedPreferencesManager.getAccountUid());
        mDataRepository.post("http://api.shop.example/v2/pub/Index/activitGet", param, new GetDataCallBack<ActiveUrlModel>() {
            @Override
            public void onResult(ActiveUrlModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getActiveUrlSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getDataFail(msg);
                }
            }
        });
    }

    /**
     * 获取视频广告任务
     */
    public void getVideoTask() {
        Map<String, Object> param = new HashMap<>();
        // uid and token are both put unconditionally, as in getMyInfo.
        param.put("uid", SharedPreferencesManager.getAccountUid());
        param.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("http://api.shop.example/v2/auth/Integral/advertisement", param, new GetDataCallBack<TaskModel>() {
            @Override
            public void onResult(TaskModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getVideoTaskSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getDataFail(msg);
                }
            }
        });
    }

    /**
     * 好单，活动点击计数
     */
    public void getCountClick(Map param) {
        // param is posted as given with no account fields added. Both callbacks do nothing, so the
        // caller receives no signal of success or failure.
        mDataRepository.post("http://api.shop.example/pub/Count/index", param, new GetDataCallBack<Object>() {
            @Override
            public void onResult(Object data, String msg, int code) {

            }

            @Override
            public void onError(String msg, int code) {

            }
        });
    }

    /**
     * 首页banner点击计数
     */
    public void getCountClickBana(Map param) {
        // token and uid are written into the caller's own map, so afterwards the map passed in
        // holds them too. Each is added only when non-empty and replaces any entry with the same
        // key. The map must be non-null and mutable, otherwise put throws.
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getToken())) {
            param.put("token", SharedPreferencesManager.getToken());
        }
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            param.put("uid", SharedPreferencesManager.getAccountUid());
        }
        // As in getCountClick, the outcome is not reported anywhere.
        mDataRepository.post("http://api.shop.example/pub/Count/banner", param, new GetDataCallBack<Object>() {
            @Override
            public void onResult(Object data, String msg, int code) {

            }

            @Override
            public void onError(String msg, int code) {

            }
        });
    }
}
