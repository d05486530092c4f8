/*
 * Receives results for the Pdd data, the JD data and converted search links, with one message-only
 * failure callback.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.FirstJdListModel;
import com.pribevan.www.model.FirstTaobaoBaoyouModel;
import com.pribevan.www.model.PddDateModel;

public interface FirstJdPddView extends BaseMvpView {

    /**
     * Pdd data arrives as FirstTaobaoBaoyouModel, not a Pdd-named model.
     */
    void getFirstPddDateSuccess(FirstTaobaoBaoyouModel data, String msg, int code);

    void getFirstJDDateSuccess(FirstJdListModel data, String msg, int code);

    void  getSearchGoodsConverLinkSuccess(PddDateModel data, String msg, int code);

    void getFirstPlatDateFail(String msg);
}
