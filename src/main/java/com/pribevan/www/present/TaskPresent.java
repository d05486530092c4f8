/*
 * Backs a TaskView with the points-task requests: the sign-in summary, the task list, toggling
 * sign-in push messages, performing the sign-in, the advertisement task, and a click counter. All
 * but the counter read uid and token from SharedPreferencesManager on each call and post through
 * the shared DataRepository. They forward results only while EmptyUtil.isNotEmpty accepts the
 * view. The counter instead takes a map built by the caller and ignores both outcomes. getSign and
 * getVideoTask share getSignFail, so the callback alone does not show which of them failed.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.TaskListModel;
import com.pribevan.www.model.TaskModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.TaskView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskPresent extends BasePresenter<TaskView> {

    private final DataRepository mDataRepository = DataRepository.getInstance();

    public TaskPresent(TaskView view) {
        super(view);
    }

    /**
     * Returns a TaskModel, the same model type getVideoTask uses, but delivers it to
     * getIntegralSignInSuccess.
     */
    public void getIntegralSignIn() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("https://api.shop.example/auth/Integral/integralSignInIndex", map, new GetDataCallBack<TaskModel>() {
            @Override
            public void onResult(TaskModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getIntegralSignInSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getIntegralSignInFail(msg);
                }
            }
        });
    }

    public void getTaskList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        // This is the only request in this class that also sends device_type, as the fixed string
        // "android" alongside uid and token.
        map.put("device_type", "android");
        mDataRepository.post("https://api.shop.example/v3/auth/Integral/integralTaskIndex", map, new GetDataCallBack<List<TaskListModel>>() {
            @Override
            public void onResult(List<TaskListModel> data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getTaskListSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getTaskListFail(msg);
                }
            }
        });
    }

    /**
     * sign_in_message is sent under the key sign_in_message_push. The int is passed as is, so
     * whatever value the server reads as on or off must come from the caller.
     */
    public void getUpdateSignPush(int sign_in_message) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        map.put("sign_in_message_push", sign_in_message);
        mDataRepository.post("https://api.shop.example/v2/auth/Usercenter/updateUserSignInMessagePush", map, new GetDataCallBack<PersionInfoModel>() {
            @Override
            public void onResult(PersionInfoModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getUpdateSignPushSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getUpdateSignPushFail(msg);
                }
            }
        });
    }

    /**
     * Takes no input and sends only uid and token. On success the view gets a PersionInfoModel
     * through getSignSuccess.
     */
    public void getSign() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("https://api.shop.example/v3/auth/Integral/userSignIn", map, new GetDataCallBack<PersionInfoModel>() {
            @Override
            public void onResult(PersionInfoModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getSignSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getSignFail(msg);
                }
            }
        });
    }

    public void getVideoTask() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        mDataRepository.post("https://api.shop.example/v2/auth/Integral/advertisement", map, new GetDataCallBack<TaskModel>() {
            @Override
            public void onResult(TaskModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getVideoTaskSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // Failure is reported through getSignFail, the same callback getSign uses.
                    mMvpView.getSignFail(msg);
                }
            }
        });
    }

    /**
     * The raw Map, with no type arguments, is posted exactly as the caller built it, without any
     * uid or token added. Both callbacks are empty, so neither the view nor the caller learns
     * whether the count was recorded.
     */
    public void getCountClick(Map map) {
        mDataRepository.post("https://api.shop.example/pub/Count/index", map, new GetDataCallBack<Object>() {
            @Override
            public void onResult(Object data, String msg, int code) {
            }

            @Override
            public void onError(String msg, int error_code) {

            }
        });
    }

}
