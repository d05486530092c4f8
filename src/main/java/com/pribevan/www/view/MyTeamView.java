/*
 * Reports a team request's result: the model with message and code, or a failure message.
 */
package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.MyTeamModel;

/**
 * Callbacks for the team listing.
 */
public interface MyTeamView extends BaseMvpView {

    void getMyTeamSuccess(MyTeamModel data, String msg, int code);

    void getMyTeamFail(String msg);
}
