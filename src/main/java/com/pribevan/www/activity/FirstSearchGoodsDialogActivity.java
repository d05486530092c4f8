/*
 * Pops up a single searched product in a dialog-styled activity. The Serializable searchDate extra
 * supplies the model, and initView fills the prices, coupon, earnings, image and platform badge
 * from it. Tapping the card opens GoodsDetailActivity when the user is signed in, or the WeChat
 * login screen otherwise. The copy button puts tpwd_jdurl on the clipboard, and close dismisses
 * the dialog. Every action except the login branch reports a named click event through the
 * presenter, and copying is the only action that leaves the dialog open.
 */
package com.pribevan.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jd.kepler.res.ApkResources;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.pribevan.www.R;
import com.pribevan.www.manager.SharedPreferencesManager;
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
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Utils;
import com.pribevan.www.view.FirstView;
import com.pribevan.www.widget.CornerImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页搜索商品弹窗
 */

public class FirstSearchGoodsDialogActivity extends Activity implements FirstView {
    private TextView tv_title;
    private TextView tv_oldprice;     //原价
    private TextView tv_newprice;        //券后价格
    private TextView tv_monthsell;        //月销量
    private TextView tv_coupon;        //优惠券
    private TextView tv_expendget;   //自消费能赚
    private CornerImageView img_goods;
    private ImageView img_type;
    private ImageView img_close;
    private LinearLayout ll_item;
    private TextView tv_order;
    private TextView tv_copycode;       //复制口令

    /**
     * Set once from the intent in initView and read by all three click handlers. It must be
     * present in the intent, since initView dereferences it straight away.
     */
    private FirstSearchGoodsDateModel dateModel;

    private FirstPresent mvpPresenter;
    private KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    OpenAppAction mOpenAppAction;
    /**
     * This is created when the activity is instantiated on the main thread, so runnables posted to
     * it run where a Toast can be shown.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_firstsearch);
        initView();
    }

    private void initView() {
        // The presenter is given this activity as its view. Only getCountClick is called on it
        // here.
        mvpPresenter = new FirstPresent(this);

        dateModel = (FirstSearchGoodsDateModel) getIntent().getSerializableExtra("searchDate");

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_oldprice = (TextView) findViewById(R.id.tv_oldprice);
        tv_newprice = (TextView) findViewById(R.id.tv_newprice);
        tv_monthsell = (TextView) findViewById(R.id.tv_monthsell);
        tv_monthsell.setVisibility(View.GONE);
        tv_coupon = (TextView) findViewById(R.id.tv_coupon);
        tv_expendget = (TextView) findViewById(R.id.tv_expendget);
        img_goods = (CornerImageView) findViewById(R.id.img_goods);
        img_type = (ImageView) findViewById(R.id.img_type);
        img_goods.setType(1);

        ll_item = (LinearLayout) findViewById(R.id.ll_item);
        img_close = (ImageView) findViewById(R.id.img_close);

        tv_order = (TextView) findViewById(R.id.tv_order);

        tv_copycode = (TextView) findViewById(R.id.tv_copycode);
        // The title is prefixed with tab and space characters to indent its first line.
        tv_title.setText("\t  \t" + dateModel.getTitle());
        tv_oldprice.setText(Html.fromHtml(StringUtil.initPriceGray(dateModel.getZk_final_price())));
        // The strike-through is added to the paint's existing flags, which are kept.
        tv_oldprice.getPaint().setFlags(tv_oldprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tv_newprice.setText(Html.fromHtml(StringUtil.initPrice(dateModel.getCoupon_price())));

        tv_order.setText("下单立省" + dateModel.getTotal_save() + "元");
        // The copy button's label depends on type: 1 gets the password wording and 2 gets the link
        // wording. Any other type keeps the layout's text. With no tpwd_jdurl the button is
        // hidden.
        if (EmptyUtil.isNotEmpty(dateModel.getTpwd_jdurl())) {
            if (dateModel.getType() == 1) {    //淘宝
                tv_copycode.setText("复制口令");
            } else if (dateModel.getType() == 2) {    //京东
                tv_copycode.setText("复制链接");
            }

        } else {
            tv_copycode.setVisibility(View.GONE);
        }

        mOpenAppAction = new OpenAppAction() {
            @Override
            public void onStatus(final int i, String s) {
                // Posting to mHandler moves the toast onto the main thread, whatever thread
                // onStatus is called on. Status 0 and any code not listed show nothing.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (i == 3) {
                            Toast.makeText(FirstSearchGoodsDialogActivity.this, "请您下载安装京东app", Toast.LENGTH_SHORT).show();
                        } else if (i == 4) {
                            Toast.makeText(FirstSearchGoodsDialogActivity.this, "url不在白名单", Toast.LENGTH_SHORT).show();
                        } else if (i == 2) {
                            Toast.makeText(FirstSearchGoodsDialogActivity.this, "呼起协议异常", Toast.LENGTH_SHORT).show();

                        } else if (i == 0) {
                        } else if (i == -1100) {
                            Toast.makeText(FirstSearchGoodsDialogActivity.this, ApkResources.getSingleton().getString("网络异常"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        };

        // The coupon tag is hidden when the amount is empty or exactly "0". Otherwise, for
        // example, "5" is shown as "5元券". A value such as "0.00" is not equal to "0" and is shown.
        if (EmptyUtil.isNotEmpty(dateModel.getCoupon_amount())) {
            if ("0".equals(dateModel.getCoupon_amount())) {
                tv_coupon.setVisibility(View.GONE);
            } else {
                tv_coupon.setText(dateModel.getCoupon_amount() + "元券");
            }
        } else {
            tv_coupon.setVisibility(View.GONE);
        }

        // Appending "" turns the amount into text. If the amount is numeric, this avoids setText's
        // int resource-id overload.
        tv_expendget.setText(dateModel.getCommission_amount() + "");

        ImageGlideUtil.loadGoodsImg(this, img_goods, dateModel.getPict_url());

        // Only types 1, 2, 6 and 7 get a badge. Any other type leaves the layout's default image.
        if (dateModel.getType() == 1) {    //淘宝
            img_type.setImageResource(R.drawable.ic_taobaosmall);
        } else if (dateModel.getType() == 2) {    //京东
            img_type.setImageResource(R.drawable.ic_jingdongsmall);
        } else if (dateModel.getType() == 6  ||dateModel.getType() == 7) { //天猫
            img_type.setImageResource(R.drawable.ic_tianmao);
        }

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPreferencesManager.isSignIn()) {
                    // Types 1, 6 and 7 share the pageType "1" detail route. Type 2 uses "2" and
                    // also passes goods_info serialized to JSON with Gson. Any other type starts
                    // nothing but still reports the click and finishes.
                    if (dateModel.getType() == 1|| dateModel.getType() == 6  ||dateModel.getType() == 7) {
                        Intent intent = new Intent(FirstSearchGoodsDialogActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", dateModel.getNum_iid());
                        intent.putExtra("pageType", "1");
                        startActivity(intent);
                    } else if (dateModel.getType() == 2) {
                        Intent intent = new Intent(FirstSearchGoodsDialogActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", dateModel.getNum_iid());
                        intent.putExtra("pageType", "2");
                        intent.putExtra("goods_info", new Gson().toJson(dateModel.getGoods_info()));
                        startActivity(intent);
                    }

                    requestCountClick("place_an_order_btn");

                    finish();
                } else {
                    // When the user is not signed in, the login screen opens and the dialog
                    // finishes without reporting a click.
                    Intent intent = new Intent(FirstSearchGoodsDialogActivity.this, LoginWechatActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCountClick("close_btn_click");
                finish();
            }
        });

        tv_copycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 is reported as copy_link_click with the link toast. Every other type,
                // including 6 and 7, is reported as copy_password_click with the password toast.
                // The dialog stays open after copying.
                if (EmptyUtil.isNotEmpty(dateModel.getTpwd_jdurl())) {
                    //京东
                    if (dateModel.getType() == 2) {
                        Utils.copy(FirstSearchGoodsDialogActivity.this, dateModel.getTpwd_jdurl());
                        requestCountClick("copy_link_click");
                        ToastUtil.showShortToast("链接复制成功");
                    } else {
                        Utils.copy(FirstSearchGoodsDialogActivity.this, dateModel.getTpwd_jdurl());
                        requestCountClick("copy_password_click");
                        ToastUtil.showShortToast("口令复制成功");
                    }

                }
            }
        });
    }

    /**
     * Builds a one-entry map with the action name under the key "action" and passes it to the
     * presenter. Nothing in this class waits on or reads a response to it.
     */
    private void requestCountClick(String action) {

        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        mvpPresenter.getCountClick(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getDataSuccess(FirstCommonDateModel model, String msg, int code) {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void getFirstActiveDataSuccess(FirstCommonDateModel model, String msg, int code, boolean isRefresh) {

    }

    @Override
    public void getFirstTypeDataSuccess(FirstTypeDateModel dateModel, String msg, int code) {

    }

    @Override
    public void getFirstTypeDataFail(String msg) {

    }

    @Override
    public void getFirstSearchSuccess(FirstSearchGoodsDateModel date, String msg, int code) {

    }

    @Override
    public void getFirstSearchFail(String msg) {


    }

    @Override
    public void getVersionInfoSuccess(VersionInfoModel versionInfoModel, String msg, int code) {


    }

    @Override
    public void getShouQuanSuccess(String authUrl, String msg, int code) {

    }

    @Override
    public void getMyInfoSuccess(PersionInfoModel dateModel, String msg, int code) {

    }

    @Override
    public void getJDUrlSuccess(String jdUrl, String msg, int code) {

    }

    @Override
    public void getPddUrlSuccess(PddDateModel kouLingModel, String msg, int code) {

    }

    @Override
    public void getVideoTaskSuccess(TaskModel taskModel, String msg, int code) {

    }

    @Override
    public void getActiveUrlSuccess(ActiveUrlModel date, String msg, int code) {

    }

    @Override
    public void getMarqueeDateSuccess(FirstMarqueeModel model, String msg, int code) {

    }

    @Override
    public void getUpdatePushTokenSuccess(String data, String msg, int code) {

    }


    @Override
    public void getClipboardCodeSuccess(String date, String msg, int code) {

    }

    protected void initData() {
    }

}
