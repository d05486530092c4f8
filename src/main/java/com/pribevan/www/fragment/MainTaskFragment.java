/*
 * Drives the points and sign-in screen: a task list whose header shows the points balance, a
 * seven-column week of sign-in days, a sign-in button and a push-reminder checkbox. TaskPresent
 * replies arrive through the TaskView callbacks and feed the two adapters and the header views.
 * Pull-to-refresh, onResume for signed-in users and every successful sign-in each request both the
 * sign-in status and the task list. A task tap leads to a shopping jump, a sign-in request or a
 * rewarded video. The fields day_is_gift_bag, isFinishTask and msg carry a server reply forward to
 * a later UI event; initData needs initView to have run first, because it reads pushCheckBox.
 */
package com.pribevan.www.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.bumptech.glide.Glide;
import com.jd.kepler.res.ApkResources;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.FishKingApp;
import com.pribevan.www.R;
import com.pribevan.www.activity.JinDouMallActivity;
import com.pribevan.www.activity.JindouinfoActivity;
import com.pribevan.www.activity.WebViewNoTitleBarNewActivity;
import com.pribevan.www.activity.WebViewNoTitleBar_TaoBaoActivity;
import com.pribevan.www.adapter.TaskDaySignAdapter;
import com.pribevan.www.adapter.TaskListAdapter;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.event.LogoutEvent;
import com.pribevan.www.event.ReadMesEvent;
import com.pribevan.www.event.ReferenChangeEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.TaskListModel;
import com.pribevan.www.model.TaskModel;
import com.pribevan.www.present.TaskPresent;
import com.pribevan.www.utils.DialogFactory;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.StatusBarUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Util;
import com.pribevan.www.view.TaskView;
import com.umeng.analytics.MobclickAgent;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTaskFragment extends BaseFragment implements TaskView, View.OnClickListener {
    private String TAG = "MainTaskFragment";
    private RecyclerView rv_task;
    private RecyclerView rv_sign;
    private TextView tv_integral;
    private SmartRefreshLayout refreshLayout;
    private CheckBox pushCheckBox;
    private TextView tv_signnow;
    private RelativeLayout rl_sign;
    private TextView tv_exchange;
    private ImageView img_choujiang;
    private ImageView img_signnow;
    private TextView tv_signdays;
    /**
     * Copied from the last successful sign-in status reply; getSignSuccess shows a plain toast
     * when it is 0 and the animated overlay otherwise.
     */
    private int day_is_gift_bag;
    private TaskDaySignAdapter taskDaySignAdapter;
    private TaskListAdapter taskListAdapter;
    private TaskPresent mvpPresenter;
    private View headView;
    /**
     * Week sign-in entries, replaced on each successful status reply and handed to
     * taskDaySignAdapter.
     */
    private List<TaskModel.ListBean> list;
    /**
     * Holds whatever the adapter was built with until the first successful task-list reply
     * replaces it.
     */
    private List<TaskListModel> taskList;
    private RelativeLayout.LayoutParams item_bar;
    private LinearLayout llState;
    private TextView tv_integralinfo;
    private RelativeLayout rl_signanim;
    private ImageView img_signanim;
    private TextView tv_signmsg;
    Intent intent;
    /**
     * The same attach parameter object is passed to every JD page open.
     */
    private KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    /**
     * Only checked for emptiness before the JD page is opened.
     */
    private String jumpJDUrl = "https://u.jd.com";
    OpenAppAction mOpenAppAction;
    /**
     * Posts Kepler status callbacks onto the thread that built the fragment. onDestroy sets it to
     * null, so the null check in initJdJump drops late callbacks.
     */
    private Handler mHandler = new Handler();
    /**
     * Runs the delayed hide of the sign-in animation; onDestroy clears its pending runnables.
     */
    private Handler mHandlerSignAnim = new Handler();

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_task;
    }


    @Override
    protected boolean needLazyLoad() {
        return false;
    }


    @Override
    protected void initView() {
        setHasOptionsMenu(false);
        llState = mRootView.findViewById(R.id.ll_state);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        rv_task = mRootView.findViewById(R.id.rv_task);
        rl_signanim = mRootView.findViewById(R.id.rl_signanim);
        tv_integralinfo = mRootView.findViewById(R.id.tv_integralinfo);
        img_signanim = mRootView.findViewById(R.id.img_signanim);
        tv_signmsg = mRootView.findViewById(R.id.tv_signmsg);
        // Needs llState, which was found just above.
        initStateBarHigh();
        // initRecycle inflates the header and assigns img_signnow and tv_exchange, so the click
        // listeners below must come after it.
        initRecycle();
        // Builds rewardVideoADListener before any video task can be tapped, since onItemVideoTask
        // passes that field to each new ad.
        initListener();
        img_signnow.setOnClickListener(this);
        tv_exchange.setOnClickListener(this);
        tv_integralinfo.setOnClickListener(this);
        initJdJump();
    }

    /**
     * Only statuses 3, 4, 2 and -1100 show a toast; status 0 and any other value are silently
     * ignored.
     */
    private void initJdJump() {
        mOpenAppAction = new OpenAppAction() {
            @Override
            public void onStatus(final int status, final String url) {
                if (mHandler == null) {
                    return;
                }
                // The toast is posted through mHandler instead of being shown directly on the
                // thread that reports the status.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == 3) {
                            Toast.makeText(mActivity, "请您下载安装京东app", Toast.LENGTH_SHORT).show();
                        } else if (status == 4) {
                            Toast.makeText(mActivity, "url不在白名单", Toast.LENGTH_SHORT).show();
                        } else if (status == 2) {
                            Toast.makeText(mActivity, "呼起协议异常", Toast.LENGTH_SHORT).show();
                        } else if (status == 0) {

                        } else if (status == -1100) {
                            Toast.makeText(mActivity, ApkResources.getSingleton().getString("网络异常"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        };
    }

    private void initRecycle() {
        // Both requests start together. Each of their success and fail callbacks calls
        // finishRefresh, so the spinner stops on whichever reply comes back first.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mvpPresenter.getIntegralSignIn();
                mvpPresenter.getTaskList();
            }
        });
        //今日任务
        rv_task.setLayoutManager(new LinearLayoutManager(mActivity));//纵向
        // Inflated against rv_task without attaching it, so the adapter owns the header view
        // through addHeaderView.
        headView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_taskhead, rv_task, false);
        rv_sign = headView.findViewById(R.id.rv_sign);
        tv_integral = headView.findViewById(R.id.tv_integral);
        pushCheckBox = headView.findViewById(R.id.checkbox_sign);
        tv_signnow = headView.findViewById(R.id.tv_signnow);
        tv_signdays = headView.findViewById(R.id.tv_signdays);
        rl_sign = headView.findViewById(R.id.rl_sign);
        tv_exchange = headView.findViewById(R.id.tv_exchange);
        img_choujiang = headView.findViewById(R.id.img_choujiang);
        img_signnow = headView.findViewById(R.id.img_signnow);
        img_choujiang.setOnClickListener(this);
        taskListAdapter = new TaskListAdapter(taskList);
        rv_task.setAdapter(taskListAdapter);
        taskListAdapter.addHeaderView(headView);

        //本周签到
        taskDaySignAdapter = new TaskDaySignAdapter(list);
        // Seven columns, so a full week of sign-in entries fits on one row.
        rv_sign.setLayoutManager(new GridLayoutManager(mActivity, 7));//每行7天
        rv_sign.setAdapter(taskDaySignAdapter);

        Glide.with(this).load(R.raw.ic_mygif).into(img_choujiang);

        taskListAdapter.setOnItemGoBuyListener(new TaskListAdapter.OnItemOnClickListener() {
            @Override
            public void onItemBuyClick(String typeId) {
                // typeId is matched as a string: "1" and "12" are Taobao jumps, "2" signs in and
                // "13" opens JD; any other value does nothing. For "12", the client check runs
                // first, then setTaoBaoJump gets a fixed link.
                if (typeId.equals("1")) {
                    //购物
                    if (!FishKingApp.isTaoBaoClientAvailable(mActivity)) {
                        ToastUtil.showShortToast("请下载淘宝客户端");
                        return;
                    }


                    // A special id other than "0" opens the fixed link below through the trade
                    // SDK; "0" opens the in-app Taobao web page instead.
                    if (!SharedPreferencesManager.getUserSpecialId().equals("0")) {
                        //自定义跳转
                        String url = "https://s.click.taobao.com/t?union_lens=lensId%3AMAPI%401607045439%402105453e_07a4_1762b5f60b8_6f7f%4001%3BeventPageId%3A20150318020000462&e=m%3D2%26s%3DJDfXtwFrdkhw4vFB6t2Z2iperVdZeJviPI5Rhak06vZnX1vWUft3ZSdwmXnQ8IijltjDmj%2Fw9Q7HxEd1rq21kydsE3%2BYaAUGzSu2IBCKlvzKNf8aFOBOnp%2FUOPHMbrs6qwgOWsQKa%2FiBN3iHUGXXBt0zE%2BcOPMULdlHg3xH9IGq0GzdAMqThcObrdt45U9MsgzjpXakkZqtEiFenDNcIzk9%2FYFgWEAd0hT5KvtDlrgJ4RX4z5YTqZyf0eQsmvNjE%2FQSvexKoFmGrZbvx1So6ZnRqdy5uQaA4DwHZNdYKZPvIBXCjV0tXIH8Bf8zxks47b%2BscH1qJVyRLp%2BoBSdtsKGohPyXXoZcglJW6fv3t305xKmPmpIKZsA%3D%3D";
                        setTaoBaoJump(url);
                    } else {
                        Intent intent = new Intent(mActivity, WebViewNoTitleBar_TaoBaoActivity.class);
                        startActivity(intent);
                    }

                } else if (typeId.equals("2")) {
                    //签到
                    mvpPresenter.getSign();
                } else if (typeId.equals("12")) {
                    if (!FishKingApp.isTaoBaoClientAvailable(mActivity)) {
                        ToastUtil.showShortToast("请下载淘宝客户端");
                        return;
                    }
                    setTaoBaoJump("https://s.click.taobao.com/t?");
                } else if (typeId.equals("13")) {
                    //京东购物
                    if (EmptyUtil.isNotEmpty(jumpJDUrl)) {
                        // The Kepler SDK reports its outcome through mOpenAppAction, which turns
                        // the known status codes into toasts.
                        KeplerApiManager.getWebViewService().openAppWebViewPage(mActivity,
                                jumpJDUrl, mKeplerAttachParameter, mOpenAppAction);
                    }
                }


            }

            @Override
            public void onItemVideoTask(String typeId, String adSpaceKey) {
                // Only type "8" starts a video. The three flags are reset first so a reward left
                // over from an earlier ad cannot show its message when this ad closes.
                if (typeId.equals("8")) {
                    //看视频领取
                    showLoading();
                    Log.e("typeId", "typeId88");
                    isFinishTask = false;
                    adLoaded = false;
                    videoCached = false;
                    // Each tap builds a new ad object but reuses the one shared listener.
                    rewardVideoAD = new RewardVideoAD(mActivity, adSpaceKey, rewardVideoADListener);
                    rewardVideoAD.loadAD();

                }
            }


        });
    }

    /**
     * Callers pass a full link as bussinessId. The page opens with automatic open type in the
     * Taobao client, with no fallback if the native launch fails. A failure with code -1 shows its
     * message; other failure codes are only logged.
     */
    private void setTaoBaoJump(String bussinessId) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        //设置页面打开方式
        alibcShowParams.setOpenType(OpenType.Auto);//OpenType.Auto
        //指定 Client
        alibcShowParams.setClientType("taobao");
        //设置回跳地址
        alibcShowParams.setBackUrl("\"alisdk://\"");
        //设置原生唤起失败时的降级方式，这里设置为不降级。
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeNONE);

        //淘客参数
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        //绑定联盟 pid
        alibcTaokeParams.setPid("YOUR_PID");
        // A fresh map is installed before the app key is put into the public extraParams field.
        alibcTaokeParams.setExtraParams(new HashMap<String, String>());
        alibcTaokeParams.extraParams.put("taokeAppkey", "YOUR_APP_KEY");
        Map<String, String> exParam = new HashMap<String, String>();
        AlibcTrade.openByUrl(mActivity, "", bussinessId, null,
                new WebViewClient(), new WebChromeClient(),
                alibcShowParams, alibcTaokeParams, exParam, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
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

    private void initStateBarHigh() {
        // The cast requires llState's parent to be a RelativeLayout; the spacer is resized to the
        // status bar height.
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    @Override
    protected void initData() {
        super.initData();
        // Every later call to mvpPresenter (refresh, clicks, onResume, ad reward) depends on this
        // assignment.
        mvpPresenter = new TaskPresent(this);
        pushCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The server callbacks call setChecked, which also fires this listener. The
                // isPressed check ignores those changes, so only a real touch sends an update.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (StringUtils.isClickQuckily()) {
                    ToastUtil.showShortToast("您点击过快哦~");
                    return;
                }
                NotificationManagerCompat manager = NotificationManagerCompat.from(mActivity);
                boolean areNotificationEnable = manager.areNotificationsEnabled();
                // With notifications off, the user is sent to the settings screen, yet the update
                // below is still sent.
                if (!areNotificationEnable) {
                    ToastUtil.showShortToast("请您打开应用通知开关哦");
                    Util.gotoNotificationSetting(mActivity);
                }
                // Checked sends 1 and unchecked sends 0; getUpdateSignPushSuccess later resets the
                // box from the server's value.
                if (isChecked) {
                    mvpPresenter.getUpdateSignPush(1);
                } else {
                    mvpPresenter.getUpdateSignPush(0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_choujiang:
                // img_choujiang and tv_exchange report a click action before navigating;
                // tv_integralinfo and img_signnow do not.
                requestCountClick("draw_button_page");
                intent = new Intent(mActivity, WebViewNoTitleBarNewActivity.class);
                intent.putExtra("pageType", "限时抽奖");
                startActivity(intent);
                break;
            case R.id.tv_integralinfo:
                intent = new Intent(mActivity, JindouinfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_exchange:
                requestCountClick("score_store_click");
                intent = new Intent(mActivity, JinDouMallActivity.class);
                startActivity(intent);
                break;
            case R.id.img_signnow:
                // Same request as the task list's type "2"; the result comes back through
                // getSignSuccess.
                mvpPresenter.getSign();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReferenceEvent(ReferenChangeEvent event) {
        // Shows the event's exchange value as the balance without contacting the server.
        tv_integral.setText(event.getExchange());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(LogoutEvent event) {
        // On logout the balance resets to "0" locally; no request is made.
        tv_integral.setText("0");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must use the same page name as onPageStart in onResume so the analytics start and end
        // calls pair up.
        MobclickAgent.onPageEnd("金豆");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Signed-out users get no refresh, so the header keeps its previous values.
        if (SharedPreferencesManager.isSignIn()) {
            mvpPresenter.getIntegralSignIn();
            mvpPresenter.getTaskList();
        }
        MobclickAgent.onPageStart("金豆");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending runnables are removed before the handlers are set to null, so no queued toast or
        // hide runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        mHandlerSignAnim.removeCallbacksAndMessages(null);
        mHandlerSignAnim = null;
        mvpPresenter.detachView();
    }

    @Override
    public void getIntegralSignInSuccess(TaskModel taskListModel, String message, int code) {
        // Both finish calls come first, so the spinner stops whatever the code turns out to be.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Only code 2000 updates the views; any other code just shows the server message.
        if (code == 2000) {
            list = taskListModel.getList();
            taskDaySignAdapter.refreshDatas(list);
            tv_integral.setText(taskListModel.getMy_integral() + "");
            // An account whose uid equals the unregistered uid always shows a balance of 0,
            // whatever the server returned.
            if (SharedPreferencesManager.getAccountUid().equals(SharedPreferencesManager.getUnregisterUid())) {
                tv_integral.setText("0");

            }
            // integral_sign_in of 1 shows the sign-in block; any other value hides it.
            if (taskListModel.getIntegral_sign_in() == 1) {
                rl_sign.setVisibility(View.VISIBLE);
            } else {
                rl_sign.setVisibility(View.GONE);
            }
            // These setChecked calls send no request, because the checkbox listener ignores
            // changes that are not pressed.
            if (taskListModel.getSign_in_message_push() == 0) {
                pushCheckBox.setChecked(false);
            } else {
                pushCheckBox.setChecked(true);
            }

            // The int flag is stored as text, so 1 becomes "1".
            SharedPreferencesManager.putPushSign(taskListModel.getSign_in_message_push() + "");
            day_is_gift_bag = taskListModel.getDay_is_gift_bag();
            // When check_sign_in is 0, the animated sign button shows and the streak hides.
            // Otherwise the streak text shows sign_in_count, so a count of 5 reads as a five-day
            // streak.
            if (taskListModel.getCheck_sign_in() == 0) {
                //未签到
                img_signnow.setVisibility(View.VISIBLE);
                Glide.with((Activity) mActivity).load(R.raw.ic_signnow).into(img_signnow);
                tv_signdays.setVisibility(View.GONE);
            } else {
                img_signnow.setVisibility(View.GONE);
                tv_signdays.setVisibility(View.VISIBLE);
                tv_signdays.setText("已连续签到" + taskListModel.getSign_in_count() + "天");
            }
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getIntegralSignInFail(String message) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getTaskListSuccess(List<TaskListModel> taskList, String message, int code) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (code == 2000) {
            // The reply's list replaces the field, and the adapter is refreshed with that same
            // list.
            this.taskList = taskList;
            taskListAdapter.refreshDatas(this.taskList);
        } else {
            ToastUtil.showShortToast(message);
        }

    }

    @Override
    public void getTaskListFail(String message) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getUpdateSignPushSuccess(PersionInfoModel persionInfoModel, String message, int code) {
        // On code 2000, both push flags are stored and the checkbox is reset from the server
        // value. Then the push service for the build channel is synced: "0" sets JPush tags, "2"
        // uses a MiPush topic and "4" a vivo topic. Any other channel only stores the flags.
        if (code == 2000) {
            SharedPreferencesManager.putPushSign(persionInfoModel.getSign_in_message_push());
            SharedPreferencesManager.putPushWaiMai(persionInfoModel.getOrdering_message_push());

            Log.e("getPushWaiMai", SharedPreferencesManager.getPushWaiMai() + "==getUpdateSignPushSuccess");
            if (persionInfoModel.getSign_in_message_push().equals("0")) {
                pushCheckBox.setChecked(false);
            } else {
                pushCheckBox.setChecked(true);
            }
            if (FishKingApp.CHANNEL.equals("0")) {
                // Example: ordering "1" and sign-in "0" gives {ordering_message_push}, while both
                // "0" gives {nor_message_push}, so the tag set is never empty.
                Set<String> tags = new HashSet<>();
                if (persionInfoModel.getOrdering_message_push().equals("1")) {
                    tags.add("ordering_message_push");
                }
                if (persionInfoModel.getSign_in_message_push().equals("1")) {
                    tags.add("sign_in_message_push");
                }

                if (tags.size() == 0) {
                    tags.add("nor_message_push");
                }
                // The account uid is parsed as the JPush sequence number; a non-numeric uid throws
                // NumberFormatException here.
                JPushInterface.setTags(mActivity.getApplicationContext(), Integer.parseInt(SharedPreferencesManager.getAccountUid()), tags);

            } else if (FishKingApp.CHANNEL.equals("2")) {
                if (persionInfoModel.getSign_in_message_push().equals("0")) {
                    MiPushClient.unsubscribe(mActivity.getApplicationContext(), "sign_in_message_push", null);
                } else {
                    MiPushClient.subscribe(mActivity.getApplicationContext(), "sign_in_message_push", null);
                }

            } else if (FishKingApp.CHANNEL.equals("4")) {
                if (persionInfoModel.getSign_in_message_push().equals("0")) {

                    // The topic listeners ignore the reported state, so a failed subscription
                    // change is not surfaced.
                    PushClient.getInstance(mActivity.getApplicationContext()).delTopic("sign_in_message_push", new IPushActionListener() {
                        @Override
                        public void onStateChanged(int state) {
                        }
                    });

                } else {
                    PushClient.getInstance(mActivity.getApplicationContext()).setTopic("sign_in_message_push", new IPushActionListener() {
                        @Override
                        public void onStateChanged(int state) {
                        }
                    });
                }
            }

        } else {
            ToastUtil.showShortToast(message);
        }

    }

    @Override
    public void getUpdateSignPushFail(String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getSignSuccess(PersionInfoModel persionInfoModel, String message, int code) {
        // day_is_gift_bag comes from the last status reply, not from this sign-in reply.
        if (code == 2000) {
            if (day_is_gift_bag == 0) {
                ToastUtil.showShortToast(message);
            } else {
                rl_signanim.setVisibility(View.VISIBLE);
                tv_signmsg.setText(message);
                Glide.with(this).load(R.raw.ic_signanim).into(img_signanim);
                // The overlay hides itself 2000 ms after it appears.
                mHandlerSignAnim.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_signanim.setVisibility(View.GONE);
                    }
                }, 2000);
            }

            // The header switches to the streak view at once, before the refetch below returns.
            img_signnow.setVisibility(View.GONE);
            tv_signdays.setVisibility(View.VISIBLE);
            tv_signdays.setText("已连续签到" + persionInfoModel.getSign_in_count() + "天");
            // Both lists are refetched so the week row and the sign-in task reflect the new
            // sign-in.
            mvpPresenter.getIntegralSignIn();
            mvpPresenter.getTaskList();
            //消息读取一条
            EventBus.getDefault().post(new ReadMesEvent(1));
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    /**
     * Set true only by a code-2000 video reward reply; read in onADClose and reset before each new
     * video task.
     */
    private boolean isFinishTask;
    /**
     * Reward text from the server, shown when the ad closes.
     */
    private String msg;

    @Override
    public void getSignFail(String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getVideoTaskSuccess(TaskModel taskModel, String message, int code) {
        // The reward message is kept for onADClose rather than shown while the ad is still on
        // screen.
        if (code == 2000) {
            isFinishTask = true;
            msg = taskModel.getMsg();
        } else {
            ToastUtil.showShortToast(message);
        }
    }


    private RewardVideoAD rewardVideoAD;//广点通广告对象
    private boolean adLoaded;
    private boolean videoCached;
    private RewardVideoADListener rewardVideoADListener;


    @Override
    public void initListener() {
        rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {//广告加载成功
                adLoaded = true;
                Log.i(TAG, "onAdLoaded: " + " VideoDuration "
                        + rewardVideoAD.getVideoDuration() + ", ECPMLevel "
                        + rewardVideoAD.getECPMLevel());
                // adLoaded was just set true, so only the null check can skip this block.
                if (adLoaded && rewardVideoAD != null) {
                    VideoAdValidity validity = rewardVideoAD.checkValidity();
                    switch (validity) {
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onVideoCached() { //视频下载完成
                dismissLoading();
                videoCached = true;
                rewardVideoAD.showAD();//下载完成后展示广告
                Log.i(TAG, "onVideoCached");
            }

            @Override
            public void onADShow() {
                Log.i(TAG, "onADShow");
            }


            @Override
            public void onADExpose() {
                //广告曝光
                Log.i(TAG, "onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                //获得奖励
                Log.e("playvideo", "onReward");
                // The server reply reaches getVideoTaskSuccess. If the ad is closed before that
                // reply arrives, isFinishTask is still false and no message shows.
                mvpPresenter.getVideoTask();
            }

            @Override
            public void onADClick() { // 激励视频广告被点击
                Log.i(TAG, "onADClick");
            }

            @Override
            public void onVideoComplete() {  //视频素材播放完毕
                Log.i(TAG, "onVideoComplete");
            }

            @Override
            public void onADClose() {  //广告被关闭
                // Without a successful reward reply, closing the ad shows nothing.
                if (isFinishTask) {
                    ToastUtil.showShortToast(msg);

                }
            }

            @Override
            public void onError(AdError adError) {  //广告流程出错
                // Also clears the loading dialog if loading fails before the video caches.
                dismissLoading();
                ToastUtil.showShortToast("广告播放失败，请稍后再试~");
                Log.i(TAG, "onError, adError=" + adError.getErrorCode() + "adError" + adError.getErrorMsg());
            }
        };
    }

    /**
     * Created on first use, made non-cancelable, and reused for every later video load.
     */
    private Dialog mLoadingDialog;

    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.createLoadingDialog(mActivity);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        // Safe to call when no dialog exists yet or it is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 客户端点击请求
     *
     * @param action
     */
    private void requestCountClick(String action) {
        // Sends a single-entry map whose "action" key holds the given name.
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        mvpPresenter.getCountClick(map);
    }

}
