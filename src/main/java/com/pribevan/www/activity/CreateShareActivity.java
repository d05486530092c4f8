package com.pribevan.www.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pribevan.www.R;
import com.pribevan.www.adapter.ShareFriendImgAdapter;
import com.pribevan.www.adapter.SharePyqImgAdapter;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.model.GoodsDetailModel;
import com.pribevan.www.model.JumpTaoBaoModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.model.ShareFriendImgModel;
import com.pribevan.www.present.GoodsDetailPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ExecutorManager;
import com.pribevan.www.utils.PosterXQImgCache;
import com.pribevan.www.utils.ShareWechartImgUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Utils;
import com.pribevan.www.view.GoodsDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情--创建分享(分享赚)
 * <p>
 * Builds the share text from the goods' share words and description plus the buy link: for a
 * Taobao goods (pageType "1") the Taobao password fetched through
 * GoodsDetailPresent.getShareCoupUrl, for a JD goods (pageType "2") the converted link passed in
 * as "jdurl". The user picks the pictures on the friends or the moments tab; sharing copies the
 * text, saves the picked pictures to the gallery (PosterXQImgCache) and opens ShareDialogActivity,
 * which hands them to WeChat.
 */
public class CreateShareActivity extends BaseActivity implements GoodsDetailView {

    private static final String TAG = "CreateShareActivity";
    /**
     * Columns of both picture grids.
     */
    private static final int SPAN_COUNT = 3;

    private TextView tvEarn;
    private TextView tvShareContent;
    private TextView tvTabFriend;
    private TextView tvTabPyq;
    private TextView tvShare;
    private TextView tvSelNum;
    private RecyclerView rvShareFriend;
    private RecyclerView rvSharePyq;

    private GoodsDetailPresent mvpPresenter;
    private ShareFriendImgAdapter friendAdapter;
    private SharePyqImgAdapter pyqAdapter;
    //两个页签各自的选图状态
    private List<ShareFriendImgModel> friendImgs = new ArrayList<>();
    private List<ShareFriendImgModel> pyqImgs = new ArrayList<>();

    private String shareTitle;//分享的文案
    private String shareDesc;//分享时的描述
    private String expendget;//赚的钱
    private String goodsId;
    //页面进来的类型：  1：淘宝   2 ：京东
    private String pageType = "1";
    private String shareLink;//淘口令或者下单链接
    private boolean isTaoPwd;//shareLink是否为淘口令
    private boolean requesting;//正在请求淘口令
    private int shareType = 0;//0-微信好友,1-朋友圈
    private boolean saving;//正在保存图片

    @Override
    protected boolean useEventBus() {
        return false;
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
    protected int getLayoutId() {
        return R.layout.activity_createshare;
    }

    @Override
    protected void initView() {
        setActionBarTitle("创建分享");
        mvpPresenter = new GoodsDetailPresent(this);
        tvEarn = findViewById(R.id.tv_earn);
        tvShareContent = findViewById(R.id.tv_sharecontent);
        tvTabFriend = findViewById(R.id.tv_tabfriend);
        tvTabPyq = findViewById(R.id.tv_tabpyq);
        tvShare = findViewById(R.id.tv_share);
        rvShareFriend = findViewById(R.id.rv_sharefriend);
        rvSharePyq = findViewById(R.id.rv_sharepyq);

        Intent intent = getIntent();
        shareTitle = intent.getStringExtra("shareTitle");
        shareDesc = intent.getStringExtra("share_desc");
        expendget = intent.getStringExtra("expendget");
        goodsId = intent.getStringExtra("goodsId");
        if (EmptyUtil.isNotEmpty(intent.getStringExtra("pageType"))) {
            pageType = intent.getStringExtra("pageType");
        }
        if ("2".equals(pageType)) {
            //京东的链接由详情页带过来
            shareLink = intent.getStringExtra("jdurl");
        }
        // The first picture is picked on both tabs; the two tabs keep their own choice.
        List<String> shareImgs = intent.getStringArrayListExtra("shareImgs");
        if (shareImgs != null) {
            for (int i = 0; i < shareImgs.size(); i++) {
                friendImgs.add(new ShareFriendImgModel(shareImgs.get(i), i == 0));
                pyqImgs.add(new ShareFriendImgModel(shareImgs.get(i), i == 0));
            }
        }

        if (EmptyUtil.isNotEmpty(expendget)) {
            tvEarn.setText("分享后预计可赚 ¥" + expendget);
        } else {
            tvEarn.setVisibility(View.GONE);
        }
        initRecycle();
        showShareText();
        selectTab(0);
    }

    /**
     * The friends grid has a header row (the picked count) above the pictures, which is the one
     * row ShareFriendImgAdapter subtracts from its positions; the moments grid has none.
     */
    private void initRecycle() {
        friendAdapter = new ShareFriendImgAdapter(friendImgs);
        GridLayoutManager friendManager = new GridLayoutManager(this, SPAN_COUNT);
        friendManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return friendAdapter.getItemViewType(position) == BaseQuickAdapter.HEADER_VIEW ? SPAN_COUNT : 1;
            }
        });
        // The header takes its layout parameters from the grid, so the grid's manager comes first.
        rvShareFriend.setLayoutManager(friendManager);
        View head = LayoutInflater.from(this).inflate(R.layout.activity_createshare_head, rvShareFriend, false);
        tvSelNum = head.findViewById(R.id.tv_selnum);
        friendAdapter.addHeaderView(head);
        friendAdapter.setOnItemClickListener(new ShareFriendImgAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(int position) {
                updateSelNum();
            }
        });
        rvShareFriend.setAdapter(friendAdapter);
        updateSelNum();

        pyqAdapter = new SharePyqImgAdapter(pyqImgs);
        rvSharePyq.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        rvSharePyq.setAdapter(pyqAdapter);
    }

    @Override
    protected void initListener() {
        tvTabFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(0);
            }
        });
        tvTabPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(1);
            }
        });
        findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkShareLink()) {
                    return;
                }
                Utils.copy(CreateShareActivity.this, buildShareText());
                ToastUtil.showShortToast("文案已复制");
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
    }

    @Override
    protected void initData() {
        //淘宝的要先请求分享用的淘口令
        if ("1".equals(pageType)) {
            requestShareLink();
        }
    }

    private void requestShareLink() {
        requesting = true;
        mvpPresenter.getShareCoupUrl(goodsId);
    }

    /**
     * The text and the share need the link. While a Taobao password is missing, a failed request
     * is started again.
     *
     * @return true when the link is there
     */
    private boolean checkShareLink() {
        if (EmptyUtil.isNotEmpty(shareLink)) {
            return true;
        }
        if ("1".equals(pageType)) {
            ToastUtil.showShortToast("分享内容生成中，请稍候");
            if (!requesting) {
                requestShareLink();
            }
        } else {
            ToastUtil.showShortToast("未获取到商品链接");
        }
        return false;
    }

    /**
     * @param tab 0-微信好友,1-朋友圈
     */
    private void selectTab(int tab) {
        shareType = tab;
        tvTabFriend.setTextColor(getResources().getColor(tab == 0 ? R.color.c_E4211A : R.color.text_66));
        tvTabPyq.setTextColor(getResources().getColor(tab == 1 ? R.color.c_E4211A : R.color.text_66));
        rvShareFriend.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        rvSharePyq.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        tvShare.setText(tab == 0 ? "分享给微信好友" : "分享到朋友圈");
    }

    private void updateSelNum() {
        tvSelNum.setText("已选" + getSelUrls(friendImgs).size() + "张图片");
    }

    private static List<String> getSelUrls(List<ShareFriendImgModel> imgs) {
        List<String> urls = new ArrayList<>();
        for (ShareFriendImgModel img : imgs) {
            if (img.isSel()) {
                urls.add(img.getImgUrl());
            }
        }
        return urls;
    }

    /**
     * Title, description and, once known, the Taobao password or the buy link, one per line.
     */
    private String buildShareText() {
        StringBuilder text = new StringBuilder();
        if (EmptyUtil.isNotEmpty(shareTitle)) {
            text.append(shareTitle);
        }
        if (EmptyUtil.isNotEmpty(shareDesc)) {
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(shareDesc);
        }
        if (EmptyUtil.isNotEmpty(shareLink)) {
            if (text.length() > 0) {
                text.append("\n");
            }
            if (isTaoPwd) {
                text.append("复制这条信息").append(shareLink).append("，打开【手机淘宝】即可查看");
            } else {
                text.append("下单链接：").append(shareLink);
            }
        }
        return text.toString();
    }

    private void showShareText() {
        tvShareContent.setText(buildShareText());
    }

    /**
     * Copies the text, then saves the pictures picked on the current tab and opens the share
     * dialog. Friends may get the text alone; moments need at least one picture.
     */
    private void share() {
        if (saving || !checkShareLink()) {
            return;
        }
        final int mode = shareType;
        List<String> urls = getSelUrls(mode == 0 ? friendImgs : pyqImgs);
        if (mode == 1 && urls.isEmpty()) {
            ToastUtil.showShortToast("请选择要分享的图片");
            return;
        }
        Utils.copy(this, buildShareText());
        PosterXQImgCache.getInstance().removeImgCache();
        if (urls.isEmpty()) {
            openShareDialog(1, mode);
            return;
        }
        saveImages(urls, mode);
    }

    /**
     * Downloads and saves the pictures one after another off the main thread, in the order
     * picked; a picture that fails to load is left out.
     */
    private void saveImages(final List<String> urls, final int mode) {
        saving = true;
        showLoading();
        final String name = StringUtils.setDateTime();
        ExecutorManager.run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < urls.size(); i++) {
                    try {
                        Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(urls.get(i)).submit().get();
                        ShareWechartImgUtil.saveBitmapSize(CreateShareActivity.this, bitmap, name + "_" + i, 1);
                    } catch (Exception e) {
                        Log.e(TAG, "save " + urls.get(i) + " failed", e);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saving = false;
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        dismissLoading();
                        if (PosterXQImgCache.getInstance().getImgCache().isEmpty()) {
                            ToastUtil.showShortToast("图片保存失败");
                            if (mode == 1) {
                                return;
                            }
                            //好友的只分享文案
                            openShareDialog(1, mode);
                            return;
                        }
                        openShareDialog(0, mode);
                    }
                });
            }
        });
    }

    /**
     * @param copyType  0-文本和图片,1-只有文本
     * @param shareMode 0-微信好友,1-朋友圈
     */
    private void openShareDialog(int copyType, int shareMode) {
        Intent intent = new Intent(this, ShareDialogActivity.class);
        intent.putExtra("copyType", copyType);
        intent.putExtra("shareType", shareMode);
        startActivity(intent);
    }

    @Override
    public void getJumpTaoBaoSuccess(JumpTaoBaoModel data, String msg, int code) {
        requesting = false;
        if (code == 2000 && data != null) {
            // The password is preferred; without one the plain link is shared.
            if (EmptyUtil.isNotEmpty(data.getTbk_pwd())) {
                shareLink = data.getTbk_pwd();
                isTaoPwd = true;
            } else if (EmptyUtil.isNotEmpty(data.getUrl())) {
                shareLink = data.getUrl();
                isTaoPwd = false;
            }
            showShareText();
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getGoodsDetailFail(String msg) {
        requesting = false;
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getGoodsDetailSuccess(GoodsDetailModel data, String msg, int code) {
    }

    @Override
    public void getJumpTaoBaoShopSuccess(JumpTaoBaoModel data, String msg, int code) {
    }

    @Override
    public void getMyInfoSuccess(PersionInfoModel data, String msg, int code) {
    }

    @Override
    public void getGoodsCollectionSuccess(Boolean data, String msg, int code) {
    }

    @Override
    public void getGoodsCancleCollectionSuccess(Boolean data, String msg, int code) {
    }

    @Override
    public void getJumpJDSuccess(String data, String msg, int code) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
    }
}
