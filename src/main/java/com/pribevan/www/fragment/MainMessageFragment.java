package com.pribevan.www.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.R;
import com.pribevan.www.activity.WebViewTitleBarActivity;
import com.pribevan.www.adapter.MessageListAdapter;
import com.pribevan.www.base.fragment.BaseFragment;
import com.pribevan.www.event.LogoutEvent;
import com.pribevan.www.event.MainClickEvent;
import com.pribevan.www.event.ReadMesCustomerEvent;
import com.pribevan.www.event.ReadMesEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.MessageModel;
import com.pribevan.www.present.MessagePresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.StatusBarUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.MessageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message tab that lists messages page by page, keeps the bottom unread dot in sync through
 * ReadMesEvent, and supports marking one or all messages as read.
 */
public class MainMessageFragment extends BaseFragment implements View.OnClickListener, MessageView {

    private MessagePresent mvpPresenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_message;
    private MessageListAdapter messageListAdapter;
    private View emptyView;
    private TextView emptyTitle, tv_gorequest, tv_allread, tv_newcustomer;
    private ImageView emptyImage;
    /**
     * Next page to request; reset to 1 for a reload and advanced only after a non-empty page has
     * been shown.
     */
    private int page = 1;
    private List<MessageModel.MessageListBean> message_list;
    private LinearLayout llState;
    private RelativeLayout.LayoutParams item_bar;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_message;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean needLazyLoad() {
        return false;
    }

    @Override
    protected void initView() {
        setHasOptionsMenu(false);
        mvpPresenter = new MessagePresent(this);
        llState = (LinearLayout) mRootView.findViewById(R.id.ll_state);
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.refreshLayout);
        rv_message = (RecyclerView) mRootView.findViewById(R.id.rv_message);
        tv_gorequest = (TextView) mRootView.findViewById(R.id.tv_gorequest);
        tv_allread = (TextView) mRootView.findViewById(R.id.tv_allread);
        tv_newcustomer = (TextView) mRootView.findViewById(R.id.tv_newcustomer);

        tv_gorequest.setOnClickListener(this);
        tv_allread.setOnClickListener(this);
        initStateBarHigh();
        initEmptyView();
        initRecycle();
    }

    private void initStateBarHigh() {
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    private void initEmptyView() {
        emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyTitle = (TextView) emptyView.findViewById(R.id.textView);
        emptyImage = (ImageView) emptyView.findViewById(R.id.im_empty);
        emptyTitle.setText("您还未收到任何消息哦~");
        emptyImage.setImageResource(R.drawable.ic_nomessage);
    }

    private void initRecycle() {
        rv_message.setLayoutManager(new LinearLayoutManager(mActivity));
        messageListAdapter = new MessageListAdapter(message_list);
        rv_message.setAdapter(messageListAdapter);
        messageListAdapter.setEmptyView(emptyView);
        // Tapping a message sends its id to be marked read, and the reply decides whether the
        // unread dot is cleared.
        messageListAdapter.setOnItemGoBuyListener(new MessageListAdapter.OnItemOnClickListener() {
            @Override
            public void onItemBuyClick(String mess) {
                //             标为已读   判断 底部 消息小红点
                page = 1;
                mvpPresenter.getReadMessage(mess);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                page = 1;
                request();
            }
        });

        // Load more does not change page here; it requests whatever page the last successful
        // response left.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                request();
            }
        });
    }

    /**
     * No request is sent while the stored account uid equals the unregistered uid, and page is
     * left unchanged.
     */
    private void request() {
        if (SharedPreferencesManager.getAccountUid().equals(SharedPreferencesManager.getUnregisterUid())) {
            return;
        }
        mvpPresenter.getMessageList(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainClickEvent event) {
        // Only a click on tab position 2 reloads, and only when signed in.
        switch (event.getCurrentPosition()) {
            case 2:
                if (SharedPreferencesManager.isSignIn()) {
                    page = 1;
                    request();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ReadMesCustomerEvent event) {
        // Only an unread count of exactly 1 shows the new-customer tag; 0 or any larger value
        // hides it.
        switch (event.getUnReadCount()) {
            case 1:
                tv_newcustomer.setVisibility(View.VISIBLE);
                break;
            default:
                tv_newcustomer.setVisibility(View.GONE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(LogoutEvent logoutEvent) {
        // Clears only the adapter rows; the message_list field keeps its reference.
        messageListAdapter.clearDatas();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_gorequest:
                // 去售后
                Intent intent1 = new Intent(mActivity, WebViewTitleBarActivity.class);
                intent1.putExtra("pageType", "客服帮助中心");
                startActivity(intent1);
                break;
            case R.id.tv_allread:
                // 全部已读
                mvpPresenter.getAllReadMessage();
                break;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd here pairs with onPageStart in onResume, so the "消息" names must stay
        // identical.
        MobclickAgent.onPageEnd("消息");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume while signed in reloads from page 1, discarding earlier paging.
        if (SharedPreferencesManager.isSignIn()) {
            page = 1;
            request();
        }
        MobclickAgent.onPageStart("消息");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
    }

    @Override
    public void getMessageListSuccess(MessageModel messageModel, String message, int code) {
        // One callback serves both refresh and load more, so both indicators are finished.
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh(true);
        // Only code 2000 updates the list and the dot; any other code just shows the server
        // message.
        if (code == 2000) {
            // The dot flag is 0 or 1, not the count; an unread_count of 5 still posts 1.
            if (messageModel.getUnread_count() == 0) {
                //关闭红点
                EventBus.getDefault().post(new ReadMesEvent(0));
            } else {
                EventBus.getDefault().post(new ReadMesEvent(1));
            }

            if (page == 1) {
                //第一页
                if (EmptyUtil.isNotEmpty(messageModel.getMessage_list())) {
                    // Re-enables load more after an earlier page reported no more data.
                    refreshLayout.setNoMoreData(false);
                    message_list = messageModel.getMessage_list();
                    messageListAdapter.refreshDatas(message_list);
                    page++;
                } else {
                    // An empty first page clears the adapter and message_list.
                    message_list = new ArrayList<>();
                    messageListAdapter.refreshDatas(message_list);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                //page++
                if (EmptyUtil.isEmpty(messageModel.getMessage_list())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Later pages are appended both to the field and to the adapter, and page
                    // moves on only here.
                    message_list.addAll(messageModel.getMessage_list());
                    messageListAdapter.addDatas(messageModel.getMessage_list());
                    page++;
                }
            }
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getMessageListFail(String message) {
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh(true);
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getReadMessageSuccess(MessageModel messageModel, String message, int code) {
        if (code == 2000) {
            // Marking one message clears the dot only once the server reports 0 unread; the list
            // itself is not redrawn.
            if (messageModel.getUnread_count() == 0) {
                //关闭红点
                EventBus.getDefault().post(new ReadMesEvent(0));
            }
        } else {
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void getAllReadMessageSuccess(MessageModel messageModel, String message, int code) {
        if (code == 2000) {
            if (messageModel.getUnread_count() == 0) {
                //关闭红点
                EventBus.getDefault().post(new ReadMesEvent(0));
                // Also posts 0 for the new-customer tag, which the subscriber above hides.
                EventBus.getDefault().post(new ReadMesCustomerEvent(0));
                // the list stays null until a non-empty first page has loaded
                if (message_list != null) {
                    for (int i = 0; i < message_list.size(); i++) {
                        // Every loaded item gets status 1 and the whole list is redrawn.
                        message_list.get(i).setStatus(1);
                    }
                    messageListAdapter.refreshDatas(message_list);
                }
            }
        } else {
            ToastUtil.showShortToast(message);
        }
    }
}
