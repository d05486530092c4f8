/*
 * Receives the collection list as MyCollectionModel entries and clear and delete results as a
 * Boolean that may be null. Failure gives only a message.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.MyCollectionModel;

import java.util.List;

public interface MyCollectionView extends BaseMvpView {

    void getCollectionListSuccess(List<MyCollectionModel> data, String msg, int code);

    void getCollectionClearSuccess(Boolean data, String msg, int code);

    void getCollectionDeleteSuccess(Boolean data, String msg, int code);

    void getCollectionListFail(String msg);
}
