/*
 * Receives results as PersionInfoModel for info, nick name update, getBindWechatSuccess and avatar
 * upload, and as ActiveUrlModel for the active URL, each with message and code.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.ActiveUrlModel;
import com.pribevan.www.model.PersionInfoModel;

public interface MyInfoView extends BaseMvpView {

    void getMyInfoSuccess(PersionInfoModel data, String msg, int code);
    /**
     * The only failure callback here, taking just the message.
     */
    void getMyInfoFail(String msg);

    void getUpdateNickNameSuccess(PersionInfoModel data, String msg, int code);

    void getBindWechatSuccess(PersionInfoModel data, String msg, int code);

    void getActiveUrlSuccess(ActiveUrlModel data, String msg, int code);

    void getUploadAvatarSuccess(PersionInfoModel data, String msg, int code);
}
