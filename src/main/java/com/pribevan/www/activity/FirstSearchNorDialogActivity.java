/*
 * Shows a dialog-style notice whose text and layout come from the intent extras "searchDate" and
 * "searchType". It either offers a jump to HomeSearchNewActivity carrying the same text or only
 * lets the user dismiss it. onCreate builds a FirstPresent bound to this activity before initView
 * wires the clicks, since one click handler reports through it. Each click handler here ends with
 * finish, and the FirstView callbacks are left empty, so nothing the presenter returns changes
 * this screen.
 */
package com.pribevan.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribevan.www.R;
import com.pribevan.www.model.ActiveUrlModel;
import com.pribevan.www.model.FirstCommonDateModel;
import com.pribevan.www.model.FirstMarqueeModel;
import com.pribevan.www.model.FirstSearchGoodsDateModel;
import com.pribevan.www.model.FirstTypeDateModel;
import com.pribevan.www.model.PddDateModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.TaskModel;
import com.pribevan.www.model.VersionInfoModel;
import com.pribevan.www.present.FirstPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.view.FirstView;

import java.util.HashMap;
import java.util.Map;

public class FirstSearchNorDialogActivity extends Activity implements FirstView {
    // 1 and 2 offer a search and pass on as pageType; 22 shows only the plain notice
    private int searchType;
    /**
     * Taken from the "searchDate" extra and forwarded unchanged as "searchContent", so it can be
     * null if the caller sent no text.
     */
    private String searchContent;
    private RelativeLayout ll_jdnor;
    /**
     * Assigned in onCreate; requestCountClick relies on it being set before any click can arrive.
     */
    private FirstPresent mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_firstnosearch);
        mvpPresenter = new FirstPresent(this);
        initView();
    }

    private void initView() {
        searchContent = getIntent().getStringExtra("searchDate");
        // A missing extra falls back to 1, so a caller that sends only text still gets the search
        // layout.
        searchType = getIntent().getIntExtra("searchType", 1);
        ll_jdnor = findViewById(R.id.ll_jdnor);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_gosearch = findViewById(R.id.tv_gosearch);

        RelativeLayout rl_gosearch = findViewById(R.id.rl_gosearch);
        ImageView img_close = findViewById(R.id.img_close);
        // When the extra is null or empty, the text already set in the layout is kept.
        if (EmptyUtil.isNotEmpty(searchContent)) {
            tv_content.setText(searchContent);
        }

        // A type outside 1, 2 and 22, such as 3, matches no branch, so every view keeps the
        // visibility the layout gives it.
        if (searchType == 1 || searchType == 2) {
            img_close.setVisibility(View.VISIBLE);
            rl_gosearch.setVisibility(View.VISIBLE);
            ll_jdnor.setVisibility(View.GONE);
        } else if (searchType == 22) {
            img_close.setVisibility(View.GONE);
            rl_gosearch.setVisibility(View.GONE);
            ll_jdnor.setVisibility(View.VISIBLE);
        }
        // This and rl_gosearch open the same search, but only this one also logs the click with
        // the action "compare_prices_search".
        tv_gosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCountClick("compare_prices_search");
                Intent intent = new Intent(FirstSearchNorDialogActivity.this, HomeSearchNewActivity.class);
                intent.putExtra("searchContent", searchContent);
                // With searchType 1 the extra is pageType 1; any type other than 1 or 2 starts the
                // search with no pageType extra at all.
                if (searchType == 1) {
                    intent.putExtra("pageType", 1);
                } else if (searchType == 2) {
                    intent.putExtra("pageType", 2);
                }
                startActivity(intent);
                // Finishing here removes the dialog, so going back from the search screen does not
                // land on it again.
                finish();
            }
        });
        rl_gosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FirstSearchNorDialogActivity.this, HomeSearchNewActivity.class);
                intent.putExtra("searchContent", searchContent);
                if (searchType == 1) {
                    intent.putExtra("pageType", 1);
                } else if (searchType == 2) {
                    intent.putExtra("pageType", 2);
                }
                startActivity(intent);
                finish();
            }
        });

        // In type 22 the close icon is hidden, so tapping this notice is the on-screen way to
        // dismiss it.
        ll_jdnor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends a one-entry map, for example {"action": "compare_prices_search"}, to the presenter. No
     * callback in this class reads a reply.
     */
    private void requestCountClick(String action) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        mvpPresenter.getCountClick(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * This and the following overrides exist only to satisfy FirstView. Their empty bodies mean
     * loaded data and failures are both ignored by this dialog.
     */
    @Override
    public void getDataSuccess(FirstCommonDateModel model, String msg, int code) {

    }

    @Override
    public void getFirstActiveDataSuccess(FirstCommonDateModel model, String msg, int code, boolean isCheck) {

    }

    @Override
    public void getFirstSearchSuccess(FirstSearchGoodsDateModel model, String msg, int code) {

    }

    @Override
    public void getFirstSearchFail(String errmsg) {

    }

    @Override
    public void getFirstTypeDataSuccess(FirstTypeDateModel model, String msg, int code) {

    }

    @Override
    public void getShouQuanSuccess(String data, String msg, int code) {

    }

    @Override
    public void getUpdatePushTokenSuccess(String data, String msg, int code) {

    }

    @Override
    public void getDataFail(String message) {

    }

    @Override
    public void getFirstTypeDataFail(String err) {

    }

    @Override
    public void getMyInfoSuccess(PersionInfoModel model, String msg, int code) {

    }

    @Override
    public void getClipboardCodeSuccess(String data, String msg, int code) {

    }

    @Override
    public void getPddUrlSuccess(PddDateModel model, String msg, int code) {

    }

    @Override
    public void getJDUrlSuccess(String data, String msg, int code) {

    }

    @Override
    public void getActiveUrlSuccess(ActiveUrlModel model, String msg, int code) {

    }

    @Override
    public void getMarqueeDateSuccess(FirstMarqueeModel model, String msg, int code) {

    }

    @Override
    public void getVideoTaskSuccess(TaskModel taskModel, String msg, int code) {

    }

    @Override
    public void getVersionInfoSuccess(VersionInfoModel model, String msg, int code) {

    }
}
