/*
 * Receives list, all-read and single-read results, each as a MessageModel with message and code.
 * getMessageListFail is the only failure callback.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.MessageModel;

public interface MessageView extends BaseMvpView {

    void getMessageListSuccess(MessageModel data, String msg, int code);

    void getAllReadMessageSuccess(MessageModel data, String msg, int code);

    void getReadMessageSuccess(MessageModel data, String msg, int code);

    void getMessageListFail(String msg);
}
