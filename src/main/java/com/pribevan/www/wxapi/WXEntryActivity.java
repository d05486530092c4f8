/*
 * Sends the authorization request and receives WeChat's replies through the shared
 * FishKingApp.mWxApi, which calls back onReq or onResp on this activity. Every reply closes the
 * screen. Only a successful authorization response is passed on, as an EventBus post whose event
 * type is chosen by the static MainActivity.isWechatLogin flag.
 */
package com.pribevan.www.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pribevan.www.FishKingApp;
import com.pribevan.www.MainActivity;
import com.pribevan.www.event.WeChatCodeEvent;
import com.pribevan.www.event.WeChatCodebindEvent;
import com.pribevan.www.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback screen: WeChat opens it with the answer to the authorization that loginWeixin asked for.
 * The code goes to the login screens (WeChatCodeEvent) or, when MainActivity.isWechatLogin is false, to the
 * profile screen that binds WeChat (WeChatCodebindEvent).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Asks WeChat for the user's authorization.
     */
    public static void loginWeixin(Activity activity, IWXAPI api) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = activity.getPackageName();
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads WeChat's data from the intent and calls onReq or onResp on this
        // activity.
        FishKingApp.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest callback when WeChat reopens an existing
        // instance.
        setIntent(intent);
        FishKingApp.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The authorization code is posted with an empty second argument.
                String code = ((SendAuth.Resp) resp).code;
                if (MainActivity.isWechatLogin) {
                    EventBus.getDefault().post(new WeChatCodeEvent(code, ""));
                } else {
                    EventBus.getDefault().post(new WeChatCodebindEvent(code, ""));
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showShortToast("已取消授权");
            } else {
                ToastUtil.showShortToast("授权失败");
            }
        }
        // Finishing after every response, including ones that are not SendAuth responses, keeps
        // this callback screen from staying open.
        finish();
    }
}
