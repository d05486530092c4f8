package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.CheckWithdrawalModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.TxLogListModel;

/**
 * Callbacks for withdrawals. The eligibility check fails through getBindAlipayFail and the log
 * fails through getTxFail.
 */
public interface RequestTxView extends BaseMvpView {

    void getCheckWithdrawalSuccess(CheckWithdrawalModel data, String msg, int code);

    void getBindAlipaySuccess(PersionInfoModel data, String msg, int code);

    void getBindAlipayFail(String msg);

    void getTxSuccess(PersionInfoModel data, String msg, int code);

    void getTxLogSuccess(TxLogListModel data, String msg, int code);

    void getTxFail(String msg);
}
