/*
 * Presenter for profile editing. It fetches the profile, updates nickname and sex, binds an invite
 * code or a WeChat account, uploads an avatar, looks up a user by invite code, resolves an
 * activity url, and posts click statistics. Each call goes through the DataRepository singleton,
 * and the user-center calls add uid and token from SharedPreferencesManager. Every failure that
 * reaches the view lands on getMyInfoFail. Several successes share callbacks: getBindInviteCode
 * reports through getUpdateNickNameSuccess and getUserInfoByInviteCode through getMyInfoSuccess.
 * The two statistics methods ignore every reply.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.ActiveUrlModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.MyInfoView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 个人资料修改
 */
public class MyInfoPresent extends BasePresenter<MyInfoView> {
    private final DataRepository mDataRepository = DataRepository.getInstance();

    public MyInfoPresent(MyInfoView meView) {
        super(meView);
    }

    /**
     * 获取个人信息
     */
    public void getMyInfo() {
        Map map = new HashMap();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        // The reply decodes as a PersionInfoModel and goes to getMyInfoSuccess with msg and code
        // unchecked.
        mDataRepository.post("http://api.shop.example/v2/auth/Usercenter/getUserInfo", map, new GetDataCallBack<PersionInfoModel>() {
            @Override
            public void onResult(PersionInfoModel datas, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyInfoSuccess(datas, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyInfoFail(msg);
                }
            }
        });
    }

    /**
     * 修改昵称
     *
     * @param map
     */
    public void getUpdateNickname(Map<String, Object> map) {
        // uid and token are written into the caller's own map, so the map passed in is changed and
        // must be mutable. All other fields come from the caller.
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("http://api.shop.example/auth/Usercenter/updateUserNameAndSex", map, new GetDataCallBack<PersionInfoModel>() {
            @Override
            public void onResult(PersionInfoModel datas, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getUpdateNickNameSuccess(datas, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyInfoFail(msg);
                }
            }
        });
    }

    /**
     * 绑定inviteCode
     *
     * @param code
     */
    public void getBindInviteCode(String code) {
        Map map = new HashMap();
        map.put("invite_code", code);
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("http://api.shop.example/auth/Usercenter/bindParentCode", map, new GetDataCallBack<PersionInfoModel>() {
            @Override
            public void onResult(PersionInfoModel datas, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // Binding an invite code answers through getUpdateNickNameSuccess, not a
                    // callback of its own.
                    mMvpView.getUpdateNickNameSuccess(datas, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyInfoFail(msg);
                }
            }
        });
    }

    /**
     * 绑定微信
     *
     * @param access_token
     * @param wx_openid
     */
    public void getBindWechat(String access_token, String wx_openid) {
        Map map = new HashMap();
        map.put("access_token", access_token);
        // The WeChat open id goes under wechat_openid here, not open_id as in loginWechat.
        map.put("wechat_openid", wx_openid);
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("http://api.shop.example/v2/auth/Usercenter/bindWecht", map, new GetDataCallBack<PersionInfoModel>() {
            @Override
            public void onResult(PersionInfoModel datas, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getBindWechatSuccess(datas, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyInfoFail(msg);
                }
            }
        });
    }

    /**
     * 获取活动url
     *
     * @param codeLabel
     */
    public void getActiveUrl(String codeLabel) {
        Map map = new HashMap();
        // codeLabel is sent as activityId together with uid only; no token is added.
        map.put("activityId", codeLabel);
        map.put("uid", SharedPreferencesManager.getAccountUid());
        mDataRepository.post("http://api.shop.example/v2/pub/Index/activitGet", map, new GetDataCallBack<ActiveUrlModel>() {
            @Override
            public void onResult(ActiveUrlModel datas, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getActiveUrlSuccess(datas, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyInfoFail(msg);
                }
            }
        });
    }

    public void uploadSingImg(MultipartBody.Part part) {
        // token and uid travel with the multipart part through uploadImg instead of post.
        Map<String, Object> map = new HashMap();
        map.put("token", SharedPreferencesManager.getToken());
        map.put("uid", SharedPreferencesManager.getAccountUid());
        mDataRepository.uploadImg("http://api.shop.example/auth/Usercenter/uploadAvatar", part, map, new GetDataCallBack<PersionInfoModel>() {
            @Override
            public void onResult(PersionInfoModel pathModel, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // A successful upload answers with a PersionInfoModel on
                    // getUploadAvatarSuccess.
                    mMvpView.getUploadAvatarSuccess(pathModel, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyInfoFail(msg);
                }
            }
        });
    }

    public void getUserInfoByInviteCode(String params) {
        // Only inviteCode is sent, with no uid or token added.
        Map map = new HashMap();
        map.put("inviteCode", params);
        mDataRepository.post("http://api.shop.example/v3/auth/Usercenter/getUserInfoByInviteCode", map, new GetDataCallBack<PersionInfoModel>() {
            @Override
            public void onResult(PersionInfoModel activeUrlModel, String s, int i) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // The looked-up user arrives on getMyInfoSuccess, the same callback as
                    // getMyInfo, so the callback alone does not show which request answered.
                    mMvpView.getMyInfoSuccess(activeUrlModel, s, i);
                }
            }

            @Override
            public void onError(String s, int i) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyInfoFail(s);
                }
            }
        });
    }

    /**
     * 点击量统计
     *
     * @param map
     */
    public void getCountClick(Map map) {
        // The caller's map is posted unchanged, and both outcomes are ignored.
        mDataRepository.post("http://api.shop.example/pub/Count/index", map, new GetDataCallBack<Object>() {
            @Override
            public void onResult(Object datas, String msg, int code) {
            }

            @Override
            public void onError(String msg, int code) {
            }
        });
    }

    /**
     * 点击量统计
     *
     * @param map
     */
    public void getCountClickBana(Map map) {
        // token and uid are added only when storage holds a non-empty value, so without them the
        // banner click still posts. In both cases the caller's map is changed in place.
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getToken())) {
            map.put("token", SharedPreferencesManager.getToken());
        }
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            map.put("uid", SharedPreferencesManager.getAccountUid());
        }
        // Both callbacks are empty, so the result is discarded.
        mDataRepository.post("http://api.shop.example/pub/Count/banner", map, new GetDataCallBack<Object>() {
            @Override
            public void onResult(Object datas, String msg, int code) {
            }

            @Override
            public void onError(String msg, int code) {
            }
        });
    }

}
