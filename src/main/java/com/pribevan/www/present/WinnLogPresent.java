/*
 * Loads one page of the user's prize log for a WinnLogView. It sends the stored uid and token with
 * the page and hands either a list of WinnLogModel or an error message to the view.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.WinnLogModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.WinnLogView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WinnLogPresent extends BasePresenter<WinnLogView> {
    private final DataRepository mDataRepository = DataRepository.getInstance();

    public WinnLogPresent(WinnLogView view) {
        super(view);
    }


    /**
     * Each call fetches only the page given, and no page counter or accumulated list is kept here,
     * so any joining of pages happens outside this class.
     */
    public void getWinnLog(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        map.put("page", page);
        mDataRepository.post("https://api.shop.example/v2/auth/Prize/prizeLogList", map, new GetDataCallBack<List<WinnLogModel>>() {
            @Override
            public void onResult(List<WinnLogModel> data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getWinnLogSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                // The view is touched only if EmptyUtil.isNotEmpty accepts it, and error_code is
                // not forwarded.
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getWinnLogFail(msg);
                }
            }
        });
    }
}
