package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.WaimaiModel;

/**
 * Callbacks for the waimai page. The link lookup, the daily share and the push setting all report
 * their failure through getWaimaiUrlFail.
 */
public interface WaiMaiView extends BaseMvpView {

    void getWaimaiUrlSuccess(WaimaiModel data, String msg, int code);

    void getShareSuccess(WaimaiModel data, String msg, int code);

    void getUpdateWaiMaiPushSuccess(PersionInfoModel data, String msg, int code);

    void getWaimaiUrlFail(String msg);
}
