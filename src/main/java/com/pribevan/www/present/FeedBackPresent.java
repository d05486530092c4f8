/*
 * Presenter that sends user feedback. getFeedBack puts the stored uid, token and the given text
 * into a map and posts it through DataRepository. The callback passes the parsed FeedBackModel,
 * message and code to the view, or only the message on failure. The view is reached only when
 * EmptyUtil.isNotEmpty accepts mMvpView.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.FeedBackModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.FeedBackView;

import java.util.HashMap;
import java.util.Map;

public class FeedBackPresent extends BasePresenter<FeedBackView> {

    private final DataRepository mDataRepository = DataRepository.getInstance();

    public FeedBackPresent(FeedBackView mvpView) {
        super(mvpView);
    }


    /**
     * 意见反馈
     */
    public void getFeedBack(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", SharedPreferencesManager.getAccountUid());
        params.put("token", SharedPreferencesManager.getToken());
        // content is sent as given and is not checked here for null or empty text.
        params.put("content",content);
        mDataRepository.post("https://mall.example/v2/auth/Usercenter/feedback", params, new GetDataCallBack<FeedBackModel>() {
            @Override
            public void onResult(FeedBackModel feedBackModel, String s, int i) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getFeedBackSuccess(feedBackModel,s,i);
                }
            }

            @Override
            public void onError(String s, int i) {
                if(EmptyUtil.isNotEmpty(mMvpView)){
                    mMvpView.getFeedBackFail(s);
                }
            }
        });
    }

}
