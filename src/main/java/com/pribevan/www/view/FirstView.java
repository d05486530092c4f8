/*
 * Receives the First screen's results: profile info, marquee, common and active data, search, type
 * data, video task, link lookups, push token update, active URL and version info. Success methods
 * carry data, message and code. getDataFail, getFirstTypeDataFail and getFirstSearchFail are the
 * only failure callbacks and take just the message.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.ActiveUrlModel;
import com.pribevan.www.model.FirstCommonDateModel;
import com.pribevan.www.model.FirstMarqueeModel;
import com.pribevan.www.model.FirstSearchGoodsDateModel;
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.TaskModel;
import com.pribevan.www.model.VersionInfoModel;

public interface FirstView extends BaseMvpView {

    void getMyInfoSuccess(PersionInfoModel data, String msg, int code);

    void getMarqueeDateSuccess(FirstMarqueeModel data, String msg, int code);

    void getDataSuccess(FirstCommonDateModel data, String msg, int code);

    void getFirstSearchSuccess(FirstSearchGoodsDateModel data, String msg, int code);

    /**
     * The only callback here with an extra isRefresh flag next to the result.
     */
    void getFirstActiveDataSuccess(FirstCommonDateModel data, String msg, int code,boolean isRefresh);

    void getDataFail(String msg);

    void getFirstTypeDataSuccess(FirstTypeDateModel data, String msg, int code);

    void getFirstTypeDataFail(String msg);

    void getVideoTaskSuccess(TaskModel data, String msg, int code);

    /**
     * getShouQuanSuccess, getClipboardCodeSuccess, getJDUrlSuccess and getUpdatePushTokenSuccess
     * deliver a plain String instead of a model.
     */
    void getShouQuanSuccess(String data, String msg, int code);

    void getClipboardCodeSuccess(String data, String msg, int code);

    void getJDUrlSuccess(String data, String msg, int code);

    void getPddUrlSuccess(PddDateModel data, String msg, int code);

    void getFirstSearchFail(String msg);

    void getUpdatePushTokenSuccess(String data, String msg, int code);

    void getActiveUrlSuccess(ActiveUrlModel data, String msg, int code);

    void getVersionInfoSuccess(VersionInfoModel data, String msg, int code);
}
