/*
 * Shows and edits the signed-in user's profile. initView asks MyInfoPresent for the profile, and
 * the presenter's replies come back through the MyInfoView callbacks, which fill the labels and
 * write some values into SharedPreferencesManager. Clicks go through onViewClicked, which opens
 * other screens, shows the sex wheel popup, starts WeChat authorization or opens the image picker.
 * A WeChat result arrives as a WeChatCodebindEvent in loginWechat and is sent on for binding. A
 * picked avatar flows from onActivityResult through upload and uploadImg into uploadSingImg, and
 * the reply lands in getUploadAvatarSuccess.
 */
package com.pribevan.www.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastUtils;
import com.pribevan.www.FishKingApp;
import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.base.activity.BaseNotImmersiveActivity;
import com.pribevan.www.event.WeChatCodebindEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.model.ActiveUrlModel;
import com.pribevan.www.model.PersionInfoModel;
import com.pribevan.www.present.MyInfoPresent;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.FileUtils;
import com.pribevan.www.utils.GlideEngine;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.view.MyInfoView;
import com.pribevan.www.widget.CircleImageView;
import com.pribevan.www.widget.ShopCarPopupWindow;
import com.pribevan.www.widget.WheelPicker;
import com.pribevan.www.wxapi.WXEntryActivity;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 个人资料
 */

public class PersionalInfoActivity extends BaseNotImmersiveActivity implements MyInfoView {

    @BindView(R.id.img_head)
    CircleImageView imgHead;

    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;

    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;

    @BindView(R.id.tv_band)
    TextView tvBand;

    @BindView(R.id.tv_bindwx)
    TextView tvBindwx;

    @BindView(R.id.rl_bindwx)
    RelativeLayout rlBindwx;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;

    @BindView(R.id.tv_zfb)
    TextView tvZfb;

    @BindView(R.id.rl_zfb)
    RelativeLayout rlZfb;

    @BindView(R.id.tv_taobao)
    TextView tvTaobao;

    @BindView(R.id.rl_taobao)
    RelativeLayout rlTaobao;

    /**
     * Shared by the click branches that open another screen; each branch overwrites it just before
     * startActivity.
     */
    Intent intent;

    /**
     * Created in initView and detached in onDestroy; every request on this screen goes through it,
     * and results return through the MyInfoView callbacks below.
     */
    private MyInfoPresent mvpPresenter;
    /**
     * Built once in popupWindow and shown from the rl_sex click; cleared in onDestroy.
     */
    private ShopCarPopupWindow unitPopupWindow;
    private WheelPicker wheelPicker;
    /**
     * Last wheel position confirmed in the sex picker, where 0 is the first entry of sexList.
     */
    private int type_position;
    private boolean isCollection_taobao;
    /**
     * Order matters: when confirmed, index 0 sends sex code 2 and any other index sends 1, which
     * matches how the success callbacks turn 2 and 1 back into labels.
     */
    private List<String> sexList = new ArrayList<>();
    /**
     * Passed to the picker as the preselected media, then replaced by the picker's result in
     * onActivityResult before upload reads it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();


    @Override
    public void initView() {
        setActionBarTitle("个人资料");
        mvpPresenter = new MyInfoPresent(this);
        // The reply arrives in getMyInfoSuccess or getMyInfoFail.
        mvpPresenter.getMyInfo();
        popupWindow();
    }

    /**
     * Meant to run once per activity; a second call would append the two labels to sexList again.
     */
    private void popupWindow() {
        unitPopupWindow = new ShopCarPopupWindow(this, R.layout.pw_unit);
        wheelPicker = unitPopupWindow.getRootView().findViewById(R.id.up_unit);
        sexList.add("女");
        sexList.add("男");
        wheelPicker.setDataList(sexList);
        unitPopupWindow.getRootView().findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unitPopupWindow.shareClose();
            }
        });
        unitPopupWindow.getRootView().findViewById(R.id.tv_queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first entry gives position 0 and sends sex 2, and the second gives
                // 1 and sends sex 1. The stored nickname goes in the same map, and the reply is
                // handled by getUpdateNickNameSuccess.
                type_position = wheelPicker.getCurrentPosition();
                Map<String, Object> map = new HashMap<>();
                if (type_position == 0) {
                    map.put("sex", 2);
                } else {
                    map.put("sex", 1);
                }
                map.put("nickname", SharedPreferencesManager.getAccountNickName());
                mvpPresenter.getUpdateNickname(map);
                unitPopupWindow.shareClose();
            }
        });
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    /**
     * Nickname and phone are read from SharedPreferencesManager rather than the server, so the
     * labels show the locally stored values each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tvNickname.setText(SharedPreferencesManager.getAccountNickName());
        if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getAccountPhone())) {
            tvPhone.setText(SharedPreferencesManager.getAccountPhone());
        } else {
            tvPhone.setText("未绑定");
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter, the popup reference and the UMShareAPI instance are released before the
        // base class teardown runs.
        mvpPresenter.detachView();
        unitPopupWindow = null;
        UMShareAPI.get(this).release();
        super.onDestroy();
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_persionalinfo;
    }

    @Override
    protected boolean isShowToolBar() {
        return true;
    }

    /**
     * Ids in this list that have no case in the switch do nothing when clicked.
     */
    @OnClick({R.id.img_head, R.id.tv_nickname, R.id.rl_nickname, R.id.tv_sex, R.id.rl_sex, R.id.rl_bindwx, R.id.rl_phone, R.id.rl_zfb, R.id.rl_taobao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_head:
                showPublishDialog();
                break;
            case R.id.rl_nickname:
            case R.id.tv_nickname:
                intent = new Intent(this, UpdateNickNameActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_sex:
                unitPopupWindow.showPopupWindow();
                break;
            case R.id.rl_bindwx:
                // A stored WeChat name means an account is already bound, so the click is ignored.
                if (EmptyUtil.isNotEmpty(SharedPreferencesManager.getUserWechatName())) {
                    return;
                }
                // Reset on MainActivity before WeChat authorization starts; the result for this
                // screen comes back in loginWechat.
                MainActivity.isWechatLogin = false;
                if (FishKingApp.isWeixinAvilible(this)) {
                    WXEntryActivity.loginWeixin(this, FishKingApp.mWxApi);
                } else {
                    Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_phone:
                intent = new Intent(this, BindMobileActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_taobao:
                // The Taobao web page opens only when the stored special id is exactly "0"; any
                // other value returns without action.
                if (!SharedPreferencesManager.getUserSpecialId().equals("0")){
                  return;
                }
                startActivity(new Intent(mActivity, WebViewNoTitleBar_TaoBaoActivity.class));
                break;
        }
    }

    /**
     * POSTING mode runs this on the thread that posted the event. An empty code shows a failure
     * toast and sends nothing. Otherwise the code and open id go to getBindWechat, and the answer
     * arrives in getBindWechatSuccess.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void loginWechat(WeChatCodebindEvent weChatCodeEvent) {
        if (EmptyUtil.isEmpty(weChatCodeEvent.getCode())) {
            ToastUtil.showShortToast("授权失败");
            return;
        }
        mvpPresenter.getBindWechat(weChatCodeEvent.getCode(), weChatCodeEvent.getOpen_id());
        Log.e("weChatCodeEvent", weChatCodeEvent.getCode() + "----getBindWechat===");
    }

    /**
     * 获取个人资料信息
     *
     * @param model
     * @param msg
     * @param code
     */
    @Override
    public void getMyInfoSuccess(PersionInfoModel model, String msg, int code) {
        // 2000 is the only code treated as success. Any other code shows msg as the
        // message.
        if (code == 2000) {
            tvNickname.setText(model.getNickname());
            ImageGlideUtil.loadAvatar(mActivity, imgHead, model.getAvatar());
            // Only 1 and 2 change the label. Any other value leaves tvSex as it was, but it is
            // still stored as text; for example, 0 is stored as "0".
            if (model.getSex() == 1) {
                tvSex.setText("男");
            } else if (model.getSex() == 2) {
                tvSex.setText("女");
            }
            SharedPreferencesManager.putAccountSex(model.getSex() + "");
            // An empty openid means WeChat is not bound. With an openid, the label reads "已绑定"
            // unless a WeChat name is present; the name replaces it and is cached, which makes
            // later rl_bindwx clicks return early.
            if (EmptyUtil.isEmpty(model.getWechat_openid())) {
                tvBindwx.setText("未绑定");
            } else {
                tvBindwx.setText("已绑定");
                if (EmptyUtil.isNotEmpty(model.getWechat_name())) {
                    tvBindwx.setText(model.getWechat_name());
                    SharedPreferencesManager.putUserWechatName(model.getWechat_name());
                }
            }
            if (EmptyUtil.isNotEmpty(model.getPhone())) {
                tvPhone.setText(model.getPhone());
            } else {
                tvPhone.setText("未绑定");
            }
            if (EmptyUtil.isNotEmpty(model.getTaobao_nick())) {
                tvTaobao.setText(model.getTaobao_nick());
            } else {
                tvTaobao.setText("未关联");
            }
        } else {
            ToastUtil.showShortToast(msg);
        }

    }

    /**
     * 获取个人资料错误信息
     *
     * @param message
     */
    @Override
    public void getMyInfoFail(String message) {
        ToastUtil.showShortToast(message);
        dismissLoading();
    }

    /**
     * 获取修改昵称信息
     *
     * @param model
     * @param msg
     * @param code
     */
    @Override
    public void getUpdateNickNameSuccess(PersionInfoModel model, String msg, int code) {
        // Only the sex label and the stored sex are refreshed from this reply.
        if (code == 2000) {
            ToastUtil.showShortToast("修改成功");
            if (model.getSex() == 1) {
                tvSex.setText("男");
            } else if (model.getSex() == 2) {
                tvSex.setText("女");
            }
            SharedPreferencesManager.putAccountSex(model.getSex() + "");
        } else {
            ToastUtil.showShortToast(msg);
        }

    }

    /**
     * 获取绑定微信信息
     *
     * @param model
     * @param msg
     * @param code
     */
    @Override
    public void getBindWechatSuccess(PersionInfoModel model, String msg, int code) {
        if (code == 2000) {
            ToastUtil.showShortToast("绑定成功");
            // The returned WeChat name is preferred, with "已绑定" as the fallback.
            if (EmptyUtil.isNotEmpty(model.getWechat_name())) {
                tvBindwx.setText(model.getWechat_name());
            } else {
                tvBindwx.setText("已绑定");
            }
        } else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this screen into the event bus that delivers WeChatCodebindEvent to
        // loginWechat.
        return true;
    }


    @Override
    protected boolean doubleBackExitApp() {
        return false;
    }

    /**
     * 更改头像
     *
     * @param model
     * @param msg
     * @param code
     */
    @Override
    public void getUploadAvatarSuccess(PersionInfoModel model, String msg, int code) {
        // The loading state is cleared and the server message is shown for every code. The avatar
        // is stored and reloaded only on 2000 with a non-empty URL.
        dismissLoading();
        ToastUtil.showShortToast(msg);
        if (code == 2000 && EmptyUtil.isNotEmpty(model.getAvatar())) {
            SharedPreferencesManager.putAccountAvatar(model.getAvatar());
            ImageGlideUtil.loadAvatar(mActivity, imgHead, model.getAvatar());
        }
    }

    /**
     * 申请权限后选择头像图片
     */
    public void showPublishDialog() {
        // Runtime permission checks apply from API 23. The first missing permission in a group
        // requests that whole group and returns without opening the picker. The camera and storage
        // group is checked before the network group, and both use request code 101.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (String mPermission : mPermissionList) {
                int mRequestCode = 101;
                if (checkSelfPermission(mPermission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(mPermissionList, mRequestCode);
                    return;
                }
            }
            String[] mPermissionLis = new String[]{Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE};
            for (String mPermission : mPermissionLis) {
                int mRequestCode = 101;
                if (checkSelfPermission(mPermission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(mPermissionLis, mRequestCode);
                    return;
                }
            }
        }
        // This is reached directly below API 23, or once every listed permission is granted.
        getBitmapFromGallery();
    }

    /**
     * Opens the picker for exactly one image, with a camera option, no cropping and compression at
     * quality 90; the result goes to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void getBitmapFromGallery(){
        /**
         * 拍照录制图片
         */
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .compressQuality(90)
                .glideOverride(130, 130)
                .withAspectRatio(3, 4)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 相机/相册返回结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, and selectList is left as it was.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);

            for (LocalMedia media : selectList) {
                Log.i("图片-----》", media.getPath());
            }

            upload();
        }
    }

    /**
     * Each selected item that has a compressed path is decoded to a bitmap, written out by
     * FileUtils.getFile and passed to uploadImg; items without a compressed path are skipped. With
     * single selection, the loop normally runs once.
     */
    private void upload() {
        for (LocalMedia media : selectList) {
            Log.i("图片-----》", media.getPath() + "-----" + media.position);

            if (EmptyUtil.isNotEmpty(media.getCompressPath())) {
                //文件转换图片Bitmap转File
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(media.getCompressPath());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Names carry the media position; for example, position 0 gives
                        // afterserviceImg0 for the written file and avatarImg0 for the upload
                        // name.
                        File file = FileUtils.getFile(BitmapFactory.decodeStream(fis), "afterserviceImg" + media.position);
                        Log.e("filelengh", media.position + "==" + file.length() + "图片大小");

                        uploadImg(file, "avatarImg" + media.position);
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //上传图片
    private void uploadImg(File file, String s) {
        // The part is sent under form field avatar, named s plus ".jpg" (for example,
        // avatarImg0.jpg). The loading indicator is shown after the request is handed to the
        // presenter and is cleared in getUploadAvatarSuccess.
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
            MultipartBody.Part part = MultipartBody.Part.createFormData("avatar", s + ".jpg", RequestBody.create(MediaType.parse("image/jpg"), file));
            mvpPresenter.uploadSingImg(part);
            showLoading();
        } catch (Exception e) {
            // If building or sending the part throws, this toast is shown and showLoading is not
            // reached.
            ToastUtils.s(PersionalInfoActivity.this, "当前网络状态不佳，上传失败，请稍后再试");
        }
    }

    /**
     * Active-URL results are not used on this screen.
     */
    @Override
    public void getActiveUrlSuccess(ActiveUrlModel model, String msg, int code) {

    }

}
