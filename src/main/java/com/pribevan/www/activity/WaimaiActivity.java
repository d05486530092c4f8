/*
 * Shows four food-delivery entry images and a switch for order push messages. initView creates
 * WaiMaiPresent, asks it for the entry URLs and sets the switch from the stored flag.
 * getWaimaiUrlSuccess fills the four URL fields that the click handler later reads. Toggling the
 * switch sends 1 or 0 through the presenter. getUpdateWaiMaiPushSuccess then stores both push
 * flags, syncs the switch and updates tags or topics on the push service chosen by
 * FishKingApp.CHANNEL.
 */
package com.pribevan.www.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.pribevan.www.FishKingApp;
import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.WaimaiModel;
import com.pribevan.www.present.WaiMaiPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Util;
import com.pribevan.www.view.WaiMaiView;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class WaimaiActivity extends BaseNotImmersiveActivity implements WaiMaiView {


    @BindView(R.id.rl_mtsc)
    ImageView rlMtsc;
    @BindView(R.id.rl_elmmc)
    ImageView rlElmmc;
    @BindView(R.id.rl_mt)
    ImageView rlMt;
    @BindView(R.id.rl_elm)
    ImageView rlElm;
    @BindView(R.id.checkbox_wm)
    CheckBox checkboxWm;
    private WaiMaiPresent mvpPresenter;
    /**
     * Log tag used by the AlibcLogger calls in setTaobaoJump.
     */
    private String TAG = "WaimaiActivity";
    /**
     * Set only by getWaimaiUrlSuccess on code 2000 and null until then; onViewClicked passes them
     * on as they are.
     */
    private String meituan, elemo, meituan_maicai, elemo_maicai;

    @Override
    public int getLayoutId() {
        return R.layout.activity_waimai;
    }

    @Override
    public void initView() {
        setActionBarTitle("外卖返现");
        mvpPresenter = new WaiMaiPresent(this);
        mvpPresenter.getWaiMai();

        checkboxWm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked calls made by code, in initView and getUpdateWaiMaiPushSuccess, also
                // fire this listener. Those calls are not pressed, so they return here. Otherwise
                // the server's reply would set the box and send another update request.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Rapid toggles are rejected here, before any request is sent.
                if (StringUtils.isClickQuckily()) {
                    ToastUtil.showShortToast("您点击过快哦~");
                    return;
                }
                boolean isEnabled = NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
                // When notifications are off, the system settings screen is opened. The update
                // request below is still sent.
                if (!isEnabled) {
                    ToastUtil.showShortToast("请您打开应用通知开关哦");
                    Util.gotoNotificationSetting(mActivity);
                }

                // The presenter gets 1 when checked and 0 when unchecked.
                if (isChecked) {
                    mvpPresenter.getUpdateWaiMaiPush(1);
                } else {
                    mvpPresenter.getUpdateWaiMaiPush(0);
                }
            }
        });
        // Restores the switch: "0" unchecks it, any other non-empty value checks it, and an empty
        // value leaves the layout default. The listener is already attached, but these calls are
        // not pressed, so no request goes out.
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getPushWaiMai())) {
            if (SharedPreferencesManager.getPushWaiMai().equals("0")) {
                checkboxWm.setChecked(false);
            } else {
                checkboxWm.setChecked(true);

            }
        }
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        mvpPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }


    /**
     * Each image opens its URL with a page title. The fresh-goods entry uses WebMeiTuanActivity,
     * rl_elmmc goes through setTaobaoJump, and the other two use WebViewTitleBarActivity.
     */
    @OnClick({R.id.rl_mtsc, R.id.rl_elmmc, R.id.rl_mt, R.id.rl_elm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_mtsc:
                Intent intent1 = new Intent(WaimaiActivity.this, WebMeiTuanActivity.class);
                intent1.putExtra("pageType", "美团商超生鲜");
                intent1.putExtra("pageUrl", meituan_maicai);
                startActivity(intent1);
                break;
            case R.id.rl_elmmc:
                setTaobaoJump();
                break;
            case R.id.rl_mt:
                Intent intent2 = new Intent(WaimaiActivity.this, WebViewTitleBarActivity.class);
                intent2.putExtra("pageType", "美团");
                intent2.putExtra("pageUrl", meituan);
                startActivity(intent2);
                break;
            case R.id.rl_elm:
                Intent intent3 = new Intent(WaimaiActivity.this, WebViewTitleBarActivity.class);
                intent3.putExtra("pageType", "饿了么");
                intent3.putExtra("pageUrl", elemo);
                startActivity(intent3);
                break;
        }
    }

    /**
     * Does nothing while elemo_maicai is empty, including before the URLs have loaded. When the
     * stored special id is "0", a separate web activity opens and elemo_maicai is not used.
     * Otherwise the URL opens through AlibcTrade with the show and taoke parameters built below.
     */
    private void setTaobaoJump() {
        if (!EmptyUtil.isNotEmpty(elemo_maicai)) {
            return;
        }
        if (SharedPreferencesManager.getUserSpecialId().equals("0")) {
            startActivity(new Intent(mActivity, WebViewNoTitleBar_TaoBaoActivity.class));
        } else {
            //加载电商详情页面
            AlibcShowParams alibcShowParams = new AlibcShowParams();
            //设置页面打开方式
            alibcShowParams.setOpenType(OpenType.Auto);
            //设置真实淘客产品上报和监控的客户端类型
            alibcShowParams.setClientType("taobao");
            alibcShowParams.setBackUrl("\"alisdk://\""); // 设置返回后跳转，返回App跳转自定义的URL
            alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);//设置未安装手淘时不自动跳webview
            //设置淘客信息
            AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
            alibcTaokeParams.setPid("YOUR_TAOKE_PID");
            alibcTaokeParams.setExtraParams(new HashMap<>());
            alibcTaokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");
            //以上参数设置完成以后，可以利用我们封装的AlibcTrade进行电商页面打开
            Map<String, String> trackParams = new HashMap<>();
            // The callback only logs success. On failure it logs code and message, and shows the
            // message to the user only when the code is -1.
            AlibcTrade.openByUrl(mActivity, "", elemo_maicai, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, trackParams, new AlibcTradeCallback() {

                @Override
                public void onTradeSuccess(AlibcTradeResult tradeResult) {
                    //打开电商组件成功
                    AlibcLogger.i(TAG, "request success");
                }

                @Override
                public void onFailure(int code, String msg) {
                    AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                    if (code == -1) {
                        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * On code 2000 all four URLs are stored. Only the fresh-goods image depends on them: it is
     * shown when its URL is non-empty and removed from layout when empty. The other images stay
     * visible either way.
     */
    @Override
    public void getWaimaiUrlSuccess(WaimaiModel model, String msg, int code) {
        if (code == 2000) {
            meituan = model.getMeituan();
            elemo = model.getElemo();
            meituan_maicai = model.getMeituan_maicai();
            elemo_maicai = model.getElemo_maicai();
            if (EmptyUtil.isNotEmpty(model.getMeituan_maicai())) {
                rlMtsc.setVisibility(View.VISIBLE);
            } else {
                rlMtsc.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getWaimaiUrlFail(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getShareSuccess(WaimaiModel model, String msg, int code) {

    }

    /**
     * On code 2000 both flags from the reply are stored, and the switch follows the ordering flag;
     * that setChecked is not pressed, so the listener ignores it. Channels other than "0", "2" and
     * "4" stop after that.
     */
    @Override
    public void getUpdateWaiMaiPushSuccess(PersionInfoModel model, String msg, int code) {
        if (code == 2000) {

            SharedPreferencesManager.putPushSign(model.getSign_in_message_push());
            SharedPreferencesManager.putPushWaiMai(model.getOrdering_message_push());
            if (model.getOrdering_message_push().equals("0")) {
                checkboxWm.setChecked(false);
            } else {
                checkboxWm.setChecked(true);
            }
            // For channel "0", every flag equal to "1" becomes a tag. For example ordering "1" and
            // sign-in "0" gives {ordering_message_push}, and both "0" gives {nor_message_push}, so
            // the set is never empty. The stored account uid is parsed as the int sequence, and
            // Integer.parseInt throws NumberFormatException if it is not numeric.
            if (FishKingApp.CHANNEL.equals("0")) {
                //看返回的值如果为 1 才开启
                //默认就给一个
                Set<String> set = new HashSet<>();
                if (model.getOrdering_message_push().equals("1")) {
                    set.add("ordering_message_push");
                }
                if (model.getSign_in_message_push().equals("1")) {
                    set.add("sign_in_message_push");
                }
                if (set.size() == 0) {
                    set.add("nor_message_push");
                }
                JPushInterface.setTags(mActivity.getApplicationContext(), Integer.parseInt(SharedPreferencesManager.getAccountUid()), set);
            } else if (FishKingApp.CHANNEL.equals("2")) {
                if (model.getOrdering_message_push().equals("0")) {
                    MiPushClient.unsubscribe(mActivity.getApplicationContext(), "ordering_message_push", null);
                } else {
                    MiPushClient.subscribe(mActivity.getApplicationContext(), "ordering_message_push", null);
                }
            } else if (FishKingApp.CHANNEL.equals("4")) {
                if (model.getOrdering_message_push().equals("0")) {
                    PushClient.getInstance(mActivity.getApplicationContext()).delTopic("ordering_message_push", new IPushActionListener() {
                        @Override
                        public void onStateChanged(int i) {
                        }
                    });
                } else {
                    PushClient.getInstance(mActivity.getApplicationContext()).setTopic("ordering_message_push", new IPushActionListener() {
                        @Override
                        public void onStateChanged(int i) {
                        }
                    });
                }
            }
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }
}
