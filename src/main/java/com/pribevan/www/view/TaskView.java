package com.pribevan.www.view;

import com.pribevan.www.base.view.BaseMvpView;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.TaskListModel;
import com.pribevan.www.model.TaskModel;

import java.util.List;

/**
 * Callbacks for the sign-in page, the task list and the ad-video task. The video task has no
 * failure of its own and reports through getSignFail.
 */
public interface TaskView extends BaseMvpView {

    void getIntegralSignInSuccess(TaskModel data, String msg, int code);

    void getIntegralSignInFail(String msg);

    void getTaskListSuccess(List<TaskListModel> data, String msg, int code);

    void getTaskListFail(String msg);

    void getUpdateSignPushSuccess(PersionInfoModel data, String msg, int code);

    void getUpdateSignPushFail(String msg);

    void getSignSuccess(PersionInfoModel data, String msg, int code);

    void getSignFail(String msg);

    void getVideoTaskSuccess(TaskModel data, String msg, int code);
}
