/*
 * Mirrors MyCollectionView, reusing MyCollectionModel for the list and Boolean results for clear
 * and delete, with a message-only failure callback.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.MyCollectionModel;

import java.util.List;

public interface MyFollowView extends BaseMvpView {

    void getFollowListSuccess(List<MyCollectionModel> data, String msg, int code);

    void getFollowClearSuccess(Boolean data, String msg, int code);

    void getFollowDeleteSuccess(Boolean data, String msg, int code);

    void getFollowListFail(String msg);
}
