/*
 * Loads one page of items for a materialId and passes them to a FirstHighCommissionView.
 * getFirstTypeDate builds the parameters, adds the stored uid when one is present, and posts them
 * through the shared DataRepository. Its callback sends a List of FirstTypeDateNewModel to
 * getFirstTypeDataSuccess, or only the message to getFirstTypeDataFail. Either call happens only
 * when the inherited view reference is not empty.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.FirstTypeDateNewModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.FirstHighCommissionView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstHighCommissionPresent extends BasePresenter<FirstHighCommissionView> {

    private final DataRepository mDataRepository;

    public FirstHighCommissionPresent(FirstHighCommissionView mMvpView) {
        super(mMvpView);

        mDataRepository = DataRepository.getInstance();
    }

    public void getFirstTypeDate(String materialId, int page) {
        Map<String, Object> params = new HashMap<>();
        // materialId is put as given, with no empty check, next to the page number.
        params.put("materialId", materialId);
        params.put("page", page);

        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountUid())) {
            params.put("uid", SharedPreferencesManager.getAccountUid());
        }

        mDataRepository.post("http://api.example/pub/Index/listJinxuan", params, new GetDataCallBack<List<FirstTypeDateNewModel>>() {
            @Override
            public void onResult(List<FirstTypeDateNewModel> model, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getFirstTypeDataSuccess(model, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // The error code is dropped, so the view gets only the message.
                    mMvpView.getFirstTypeDataFail(msg);
                }
            }
        });
    }
}
