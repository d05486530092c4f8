/*
 * Feedback form screen. The user types into an input, a counter shows how many characters have
 * been typed out of 200, and the submit button hands the trimmed text to FeedBackPresent. The
 * presenter reports back through getFeedBackSuccess or getFeedBackFail. The presenter is created
 * in initView and detached in onDestroy, so both callbacks assume the activity is still attached.
 */
package com.pribevan.www.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.model.FeedBackModel;
import com.pribevan.www.present.FeedBackPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.FeedBackView;

public class FeedbackActivity extends BaseNotImmersiveActivity implements FeedBackView {

    @BindView(R.id.et_feed)
    EditText et_feed;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_num)
    TextView tv_num;

    private FeedBackPresent mvpPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        setActionBarTitle("意见反馈");
        // The presenter takes this activity as its view, so its callbacks come back to the
        // FeedBackView methods below.
        mvpPresenter = new FeedBackPresent(this);
        et_feed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is only rewritten while the length passes EmptyUtil's check, and it
                // is formatted as length over 200, e.g. 15 characters shows "15/200".
                if(EmptyUtil.isNotEmpty(s.length())){
                    tv_num.setText(s.length()+"/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches after the base teardown so the presenter stops calling back into a finished
        // activity.
        mvpPresenter.detachView();
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The check runs on the untrimmed text, while the submitted value below is
                // trimmed.
                if(!EmptyUtil.isNotEmpty(et_feed.getText().toString())){
                    ToastUtil.showShortToast("请输入您的问题或建议");
                    return;
                }
                mvpPresenter.getFeedBack(et_feed.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    // 请求数据失败
    @Override
    public void getFeedBackFail(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getFeedBackSuccess(FeedBackModel feedBackModel, String msg, int code) {
        // Only code 2000 counts as accepted: it toasts and closes the screen. Any other code shows
        // the server message and keeps the input for another try.
        if(code == 2000){
            ToastUtil.showShortToast("提交成功");
            finish();
        }else{
            ToastUtil.showShortToast(msg);
        }
    }

}
