/*
 * Presenter for the message screen. It sends three requests, each carrying the stored uid and
 * token: fetch a page of messages, mark one message read, or mark all messages read. Each decodes
 * a MessageModel and hands it to the MessageView. Each request has its own success callback, but
 * all three failures go to getMessageListFail, so the view handles their errors in one place.
 */
package com.pribevan.www.present;

import com.pribevan.www.base.presenter.BasePresenter;
import com.pribevan.www.data.DataRepository;
import com.pribevan.www.data.net.GetDataCallBack;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.MessageModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.MessageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息
 */
public class MessagePresent extends BasePresenter<MessageView> {
    private final DataRepository mDataRepository = DataRepository.getInstance();

    public MessagePresent(MessageView meView) {
        super(meView);
    }

    /**
     * 消息列表
     */
    public void getMessageList(int page) {
        Map map = new HashMap();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        // page is stored as a boxed int next to the String uid and token. The raw Map type allows
        // these mixed value types.
        map.put("page", page);
        mDataRepository.post("http://api.shop.example/auth/Message/messageList", map, new GetDataCallBack<MessageModel>() {
            @Override
            public void onResult(MessageModel datas, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // code is not checked here, so any reply the repository delivers as a result
                    // reaches the success callback unchanged.
                    mMvpView.getMessageListSuccess(datas, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMessageListFail(msg);
                }
            }
        });
    }

    /**
     * 已读消息
     *
     * @param id
     */
    public void getReadMessage(String id) {
        Map map = new HashMap();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        // The message id is sent under the key msg_id.
        map.put("msg_id", id);
        mDataRepository.post("http://api.shop.example/auth/Message/readMessage", map, new GetDataCallBack<MessageModel>() {
            @Override
            public void onResult(MessageModel datas, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getReadMessageSuccess(datas, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    // A failed read is reported through the list failure callback, not a callback
                    // of its own.
                    mMvpView.getMessageListFail(msg);
                }
            }
        });
    }
    /**
     * 全部已读消息
     *
     */
    public void getAllReadMessage() {
        Map map = new HashMap();
        map.put("uid", SharedPreferencesManager.getAccountUid());
        map.put("token", SharedPreferencesManager.getToken());
        // Only uid and token are sent, with no message id or page.
        mDataRepository.post("http://api.shop.example/auth/Message/allReadMessage", map, new GetDataCallBack<MessageModel>() {
            @Override
            public void onResult(MessageModel datas, String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getAllReadMessageSuccess(datas, msg, code);
                }
            }

            @Override
            public void onError(String msg, int code) {
                if (EmptyUtil.isNotEmpty(mMvpView)) {
                    mMvpView.getMessageListFail(msg);
                }
            }
        });
    }
}
