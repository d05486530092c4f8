/*
 * Requests one page of the signed-in user's team for a MyTeamView. It sends the stored uid and
 * token with the page number and forwards either a MyTeamModel or an error message to the view.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.MyTeamModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.MyTeamView;

import java.util.HashMap;
import java.util.Map;

public class MyTeamPresent extends BasePresenter<MyTeamView> {

    private final DataRepository mDataRepository = DataRepository.getInstance();

    public MyTeamPresent(MyTeamView view) {
        super(view);
    }

    /**
     * Each call asks for a single page and the presenter keeps no paging state, so the caller
     * tracks which page to request next.
     */
    public void getMyTeam(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        map.put("page", page);
        mDataRepository.post("https://api.shop.example/auth/Usercenter/getUserTeam", map, new GetDataCallBack<MyTeamModel>() {
            @Override
            public void onResult(MyTeamModel data, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyTeamSuccess(data, msg, code);
                }
            }

            @Override
            public void onError(String msg, int error_code) {
                // Only msg reaches the view, and error_code is dropped here.
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMyTeamFail(msg);
                }
            }
        });
    }
}
