/*
 * Shows a vertically paged, full-screen list of videos passed in by the Intent, auto-plays the
 * clip that comes into view and hands each clip's URL to a preloader. Paging deep enough,
 * pull-to-refresh and load-more all call the presenter's getDouHaohuoList with materialId and
 * min_id. The success callback then replaces or appends adapter data, advances min_id and page,
 * and extends videoCatchList, which autoPlayVideo indexes by position. Share actions download
 * videoUrl on a background thread, and uiHandler turns its progress and result messages into panel
 * updates. clickType and copyType, set in onViewClicked, decide whether text is copied after a
 * download and which rows showSaveRl displays.
 */
package com.pribevan.www.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.jaeger.library.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.pribevan.www.R;
import com.pribevan.www.adapter.DouHaoHuoVideoAdapter;
import com.pribevan.www.base.activity.BaseActivity;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.DouHaoHuoCateModel;
import com.pribevan.www.model.DouHaoHuoListModel;
import com.pribevan.www.present.DouHaoHuoPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ShareWechartImgUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Utils;
import com.pribevan.www.view.DouHaoHuoView;
import com.pribevan.www.widget.tiktokvideo.JzvdStdTikTok;
import com.pribevan.www.widget.tiktokvideo.OnViewPagerListener;
import com.pribevan.www.widget.tiktokvideo.PreLoadManager;
import com.pribevan.www.widget.tiktokvideo.VideoPreLoadFuture;
import com.pribevan.www.widget.tiktokvideo.ViewPagerLayoutManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DouYinVideoListActivity extends BaseActivity implements DouHaoHuoView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.rl_savevideo)
    RelativeLayout rlSavevideo;
    @BindView(R.id.tv_process)
    TextView tvProcess;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_sharepyq)
    RelativeLayout rlSharepyq;
    @BindView(R.id.rl_sharewx)
    RelativeLayout rlSharewx;
    @BindView(R.id.rl_sharesavevideo)
    RelativeLayout rlSharesavevideo;
    @BindView(R.id.rl_sharecopy)
    RelativeLayout rlSharecopy;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Starts as the Intent extra and is overwritten by each share click; a download thread
     * receives the value current when it starts.
     */
    private String videoUrl;
    /**
     * Text copied to the clipboard and stored through putNewPwd; set by both the text click and
     * the share click on an item.
     */
    private String wenan;
    @BindView(R.id.rl_showsave)
    RelativeLayout rlShowsave;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rl_firstview)
    RelativeLayout rlFirstview;
    @BindView(R.id.img_videofirst)
    ImageView imgVideofirst;
    @BindView(R.id.img_videosecond)
    ImageView imgVideosecond;
    @BindView(R.id.tv_sharewx)
    TextView tv_sharewx;
    @BindView(R.id.tv_wenan)
    TextView tvWenan;
    @BindView(R.id.rl_showwenan)
    RelativeLayout rlShowwenan;
    @BindView(R.id.img_closewenan)
    ImageView imgClosewenan;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_shareimg)
    RelativeLayout rl_shareimg;
    @BindView(R.id.rl_sharetext)
    RelativeLayout rl_sharetext;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    private DouHaoHuoVideoAdapter douHaoHuoVideoAdapter;
    private DouHaoHuoPresent mvpPresenter;
    /**
     * Replaced by the Intent's list in initView and by a page-1 reload; the collection callbacks
     * index it with currentPosition to update is_concern.
     */
    private List<DouHaoHuoListModel.ListBean> mdatatype = new ArrayList<>();
    /**
     * Index of the page in view; onPageSelected updates it after starting playback, so inside
     * autoPlayVideo it still holds the previous page.
     */
    private int currentPosition;
    /**
     * The view passed with the latest collection click, kept so the asynchronous result can swap
     * its top icon.
     */
    private TextView tvCollection;
    private String materialId;
    private RelativeLayout.LayoutParams item_bar;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    /**
     * When 1, the next list result replaces the data; any other value appends. It starts at 2, so
     * results fetched before any refresh are appended to the list from the Intent.
     */
    private int page = 2;
    /**
     * Cursor sent with every list request: taken from the Intent, reset to "1" on refresh or on an
     * empty reload, and replaced by getMin_id from each non-empty response.
     */
    private String min_id = "1";
    /**
     * 1 for both share rows, 3 for save, 4 for copy; the handler copies text after a finished
     * download only for 1 or 2.
     */
    private int clickType;
    /**
     * Last downloaded file, written by getFileFromServer on the download thread.
     */
    private File file;
    /**
     * Created on the main thread, so messages sent from the download thread are handled on the UI
     * thread. Message 1 means the download finished, message 2 that it failed; message 100 carries
     * an Integer percentage in obj.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only the share rows (clickType 1) also copy the text once the video is
                    // saved; the save row (3) just opens the result panel.
                    if (clickType == 1 || clickType == 2) {
                        Utils.copy(DouYinVideoListActivity.this, wenan);
                        ToastUtil.showShortToast("下单文案复制成功");
                        SharedPreferencesManager.putNewPwd(wenan);
                    }
                    rlSavevideo.setVisibility(View.GONE);
                    rlShowsave.setVisibility(View.VISIBLE);
                    // copyType was set in onViewClicked right after the thread started, and this
                    // message is handled on the same main thread only after that click handler has
                    // returned, so the value is already in place.
                    showSaveRl();
                    System.out.println("handleMessage thread id " + Thread.currentThread().getId());
                    break;
                case 2:
                    rlSavevideo.setVisibility(View.GONE);
                    ToastUtil.showShortToast("视频保存失败");
                    break;
                case 100:
                    // obj is the Integer boxed from the int percentage computed in
                    // getFileFromServer, so the cast below matches it.
                    Log.e("uiHandler", tvProcess + "===" + msg.obj.toString() + "%");
                    tvProcess.setText(msg.obj.toString() + "%");
                    progressBar.setProgress(((Integer) msg.obj).intValue());
                    break;
            }
        }
    };
    /**
     * 1 for sharing, 2 for saving, 3 for copying; showSaveRl compares it to choose which rows of
     * the result panel appear.
     */
    private double copyType;

    @Override
    public void initView() {
        initStateBarHigh();
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        com.pribevan.www.utils.StatusBarUtil.setLightStatusBar(this, false, true);
        mvpPresenter = new DouHaoHuoPresent(this);
        videoUrl = getIntent().getStringExtra("videoUrl");
        mdatatype = (List<DouHaoHuoListModel.ListBean>) getIntent().getSerializableExtra("dataBeans");
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        materialId = getIntent().getStringExtra("materialId");
        min_id = getIntent().getStringExtra("min_id");
        initRecycle();
        // Created once and tagged with this activity's simple name, the same tag autoPlayVideo
        // passes to currentVideoPlay.
        if (videoPreLoadFuture == null) {
            videoPreLoadFuture = new VideoPreLoadFuture(this, DouYinVideoListActivity.class.getSimpleName());
        }
        for (int i = 0; i < mdatatype.size(); i++) {
            videoCatchList.add(mdatatype.get(i).getVideo_url());
        }
        videoPreLoadFuture.addUrls(videoCatchList);
    }

    private void initStateBarHigh() {
        // Sizes the spacer view to the status bar height so content sits below the transparent
        // status bar.
        item_bar = (RelativeLayout.LayoutParams) llState.getLayoutParams();
        item_bar.height = com.pribevan.www.utils.StatusBarUtil.getStatusBarHeight(mActivity);
        llState.setLayoutParams(item_bar);
    }

    private VideoPreLoadFuture videoPreLoadFuture;

    private void initRecycle() {
        douHaoHuoVideoAdapter = new DouHaoHuoVideoAdapter(mdatatype, currentPosition);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvVideo.setLayoutManager(mViewPagerLayoutManager);
        rvVideo.setAdapter(douHaoHuoVideoAdapter);
        // Opens the pager on the item that was tapped in the previous screen instead of the first
        // one.
        rvVideo.scrollToPosition(currentPosition);
        douHaoHuoVideoAdapter.setOnItemTypeListener(new DouHaoHuoVideoAdapter.OnItemOnClickListener() {
            @Override
            public void onItemCollectionClick(int position, String id, String is_concern, TextView tvCollection) {
                DouYinVideoListActivity.this.tvCollection = tvCollection;
                // "0" means not collected, so the click collects; any other value cancels. The
                // result callbacks update the item at currentPosition.
                if (is_concern.equals("0")) {
                    mvpPresenter.getGoodsCollection(id);
                } else {
                    mvpPresenter.getCancleGoodsCollection(id);
                }
            }

            @Override
            public void onItemWenanClick(String wenan) {
                DouYinVideoListActivity.this.wenan = wenan;
                rlShowwenan.setVisibility(View.VISIBLE);
                tvWenan.setText(wenan);
            }

            @Override
            public void onItemShareClick(String video_url, String toCopyShareText) {
                wenan = toCopyShareText;
                videoUrl = video_url;
                rlShare.setVisibility(View.VISIBLE);
            }
        });

        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Stops playback only when the page being released is the one tracked as current.
                if (currentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // A repeated selection of the same page is ignored, so its video is not restarted.
                if (currentPosition == position) {
                    return;
                }
                autoPlayVideo(position);
                currentPosition = position;
                // Positions that are multiples of 19 fetch more items, e.g. reaching position 19
                // or 38; page is not reset here, so the result is appended unless a refresh left
                // page at 1.
                if (currentPosition % 19 == 0) {
                    mvpPresenter.getDouHaohuoList(materialId, min_id);
                }
            }

            @Override
            public void onInitComplete() {
                // Starts the first attached child once the layout is ready; the URL reported to
                // the preloader is videoCatchList at index 0.
                autoPlayVideo(0);
            }
        });
        rvVideo.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                // When the detached page holds the player that is currently playing, all playback
                // is released unless that player is fullscreen.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the cursor and page makes the next success replace the list instead of
                // appending to it.
                min_id = "1";
                page = 1;
                mvpPresenter.getDouHaohuoList(materialId, min_id);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.e("currentPosition", mdatatype.size() + "大小");
                // Uses the current cursor and leaves page unchanged, so the result is appended
                // while page is not 1.
                mvpPresenter.getDouHaohuoList(materialId, min_id);
            }
        });
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.detachView();
        // Drops queued progress and result messages so the handler does not update views after
        // destroy; the download thread itself is not stopped.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void getDouHaohuoCateSuccess(List<DouHaoHuoCateModel> cateBeans, String msg, int code) {
        // Categories are not used on this screen; only a non-2000 code is reported to the user.
        if (code == 2000) {

        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getDouHaohuoCateFail(String msg) {
        // Both indicators are finished because the failed request may have come from either a
        // refresh or a load-more.
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void getDouHaohuoListSuccess(DouHaoHuoListModel douHaoHuoListModel, String msg, int code) {
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh(true);
        // 2000 is the code treated as success by every callback in this class.
        if (code == 2000) {
            if (page == 1) {
                if (EmptyUtil.isNotEmpty(douHaoHuoListModel.getList())) {
                    refreshLayout.setNoMoreData(false);
                    // Replacing the list also rebuilds videoCatchList from scratch, so its indexes
                    // line up with the new adapter data.
                    mdatatype = douHaoHuoListModel.getList();
                    douHaoHuoVideoAdapter.refreshDatas(mdatatype);
                    min_id = douHaoHuoListModel.getMin_id();
                    page++;

                    videoCatchList.clear();
                    for (int i = 0; i < mdatatype.size(); i++) {
                        videoCatchList.add(mdatatype.get(i).getVideo_url());
                    }
                    videoPreLoadFuture.addUrls(videoCatchList);
                } else {
                    // An empty reload resets the cursor and marks that no more data can be loaded.
                    min_id = "1";
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

            } else {
                if (EmptyUtil.isEmpty(douHaoHuoListModel.getList())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Appended items extend videoCatchList in the same order; addUrls then
                    // receives the whole accumulated list again.
                    douHaoHuoVideoAdapter.addDatas(douHaoHuoListModel.getList());
                    min_id = douHaoHuoListModel.getMin_id();
                    page++;
                    for (int i = 0; i < douHaoHuoListModel.getList().size(); i++) {
                        videoCatchList.add(douHaoHuoListModel.getList().get(i).getVideo_url());
                    }
                    videoPreLoadFuture.addUrls(videoCatchList);
                }

            }
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getGoodsCollectionSuccess(Boolean aBoolean, String msg, int code) {
        if (code == 2000) {
            // The item marked is the one at currentPosition, the page in view when the callback
            // arrives.
            mdatatype.get(currentPosition).setIs_concern("1");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_videoinfo_coll);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollection.setCompoundDrawables(null, drawable, null, null);
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getGoodsCancleCollectionSuccess(Boolean aBoolean, String msg, int code) {
        if (code == 2000) {
            mdatatype.get(currentPosition).setIs_concern("0");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_videoinfo_nocoll);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollection.setCompoundDrawables(null, drawable, null, null);
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    private List<String> videoCatchList = new ArrayList<>();

    /*播放视频*/
    private void autoPlayVideo(int position) {
        // The player comes from the first attached child of rvVideo, while the URL given to
        // PreLoadManager comes from videoCatchList at position, so that list must stay
        // index-aligned with the adapter's data.
        if (rvVideo != null && rvVideo.getChildAt(0) != null) {
            JzvdStdTikTok currVideo = rvVideo.getChildAt(0).findViewById(R.id.videoplayer);
            if (currVideo != null) {
                currVideo.startVideoAfterPreloading();
            }
            // Only logs whether the preloader already holds enough of this URL; playback proceeds
            // either way.
            if (PreLoadManager.getInstance(this).hasEnoughCache(videoCatchList.get(position))) {
                Log.d(PreLoadManager.TAG, videoCatchList.get(position) + " has a cache");
            }
            // Tells the preloader which URL is now playing under this activity's tag.
            PreLoadManager.getInstance(this).currentVideoPlay(DouYinVideoListActivity.class.getSimpleName(), videoCatchList.get(position));

        }
    }

    @OnClick({R.id.iv_back, R.id.tv_cancle, R.id.img_close, R.id.rl_sharepyq, R.id.rl_sharewx, R.id.rl_sharesavevideo, R.id.rl_sharecopy, R.id.rl_share, R.id.img_videofirst, R.id.img_videosecond, R.id.tv_copy, R.id.tv_sharewx, R.id.img_closewenan, R.id.rl_showsave, R.id.rl_showwenan, R.id.rl_firstview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_close:
                rlShowsave.setVisibility(View.GONE);
                break;
            // A two-step guide: the first tap swaps to the second image, the second hides the
            // overlay and stores the flag so the guide is not shown again.
            case R.id.img_videofirst:
                imgVideofirst.setVisibility(View.GONE);
                imgVideosecond.setVisibility(View.VISIBLE);
                break;
            case R.id.img_videosecond:
                rlFirstview.setVisibility(View.GONE);
                SharedPreferencesManager.putIsFirstIntoVideoList(false);
                break;
            case R.id.tv_sharewx:
                getWechatApi();
                break;
            case R.id.rl_share:
            // Tapping the share panel's background or cancel closes it.
            case R.id.tv_cancle:
                rlShare.setVisibility(View.GONE);
                break;
            case R.id.rl_sharepyq: //分享给朋友
            case R.id.rl_sharewx:
                // Both share rows set clickType 1 and copyType 1, so after the download the text
                // is copied and showSaveRl shows both rows.
                clickType = 1;
                rlShare.setVisibility(View.GONE);
                loadNewVersionProgress(videoUrl);
                copyType = 1;
                break;
            case R.id.rl_sharesavevideo://保存视频
                clickType = 3;
                rlShare.setVisibility(View.GONE);
                loadNewVersionProgress(videoUrl);
                copyType = 2;
                break;
            case R.id.rl_sharecopy://复制至粘贴板
                // Copying needs no download, so the result panel opens at once; copyType is set
                // before showSaveRl, which then shows only the text row.
                clickType = 4;
                rlShare.setVisibility(View.GONE);
                Utils.copy(this, wenan);
                ToastUtil.showShortToast("下单文案复制成功");
                rlShowsave.setVisibility(View.VISIBLE);
                copyType = 3;
                showSaveRl();
                SharedPreferencesManager.putNewPwd(wenan);
                break;
            case R.id.tv_copy:
                Utils.copy(this, wenan);
                ToastUtil.showShortToast("文案已复制");
                rlShowwenan.setVisibility(View.GONE);
                SharedPreferencesManager.putNewPwd(wenan);
                break;
            case R.id.img_closewenan:
                rlShowwenan.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_douhaohuovideo;
    }

    @Override
    protected boolean isShowToolBar() {
        return false;
    }


    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, such as leaving
        // fullscreen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses and resumes with the activity's lifecycle.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    /**
     * Millisecond timestamp of the download start, used as the saved file's name.
     */
    private long time;

    /**
     * Runs the download off the main thread. When no file is saved (storage not mounted, or any
     * exception such as a failed connection) message 2 hides the progress panel instead.
     */
    private void loadNewVersionProgress(final String url) {
        rlSavevideo.setVisibility(View.VISIBLE);

        new Thread() {
            public void run() {
                try {
                    // A null result means storage was not mounted, which is reported as a failure.
                    File saved = getFileFromServer(url, progressBar);
                    // Waits one second before reporting the result, after the last progress
                    // message has been sent.
                    sleep(1000);
                    Message message = new Message();
                    message.what = saved != null ? 1 : 2;
                    uiHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    uiHandler.sendEmptyMessage(2);
                }
            }
        }.start();
    }

    /**
     * Blocks the calling thread, so it runs only on the download thread; the ProgressBar parameter
     * is not used, and progress goes through uiHandler.
     */
    public File getFileFromServer(String path, ProgressBar pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Only connecting is limited to 5 seconds; reads have no timeout set.
            conn.setConnectTimeout(5000);
            InputStream is = conn.getInputStream();
            time = System.currentTimeMillis();
            // The file goes in the external storage root as "<millis>.mp4", so repeated saves get
            // different names.
            file = new File(Environment.getExternalStorageDirectory(), time + ".mp4");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            // Each read of up to 1024 bytes posts one progress message; e.g. 512000 of 2048000
            // bytes gives 512000 * 100 / 2048000 = 25.
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                Message message = Message.obtain();
                // percentage of the download, computed in long to avoid overflow on large files
                message.obj = (int) (total * 100L / conn.getContentLength());
                message.what = 100;
                uiHandler.sendMessage(message);
                Log.e("uiHandler", total + "===" + conn.getContentLength());
            }
            fos.close();
            bis.close();
            is.close();
            // The helper receives the finished file before it is returned to the thread that
            // reports success.
            ShareWechartImgUtil.saveVideoFinish(mActivity, file);
            return file;
        } else {
            return null;
        }
    }

    /**
     * Launches the launcher activity named in the ComponentName as a new task; if that app is not
     * installed, startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    public void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * copyType 2 (save) shows only the image row, 3 (copy) only the text row, and any other value,
     * such as 1 for sharing, shows both.
     */
    private void showSaveRl() {
        if (copyType == 2) {
            rl_shareimg.setVisibility(View.VISIBLE);
            rl_sharetext.setVisibility(View.GONE);
        } else if (copyType == 3) {
            rl_sharetext.setVisibility(View.VISIBLE);
            rl_shareimg.setVisibility(View.GONE);
        } else {
            rl_shareimg.setVisibility(View.VISIBLE);
            rl_sharetext.setVisibility(View.VISIBLE);
        }
    }
}
