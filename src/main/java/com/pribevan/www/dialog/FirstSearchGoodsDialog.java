/*
 * Shows a centered, full-width card for one discounted goods item, built from a
 * FirstSearchGoodsDateModel: the title, a struck-through original price, the after-coupon price, a
 * savings line, a coupon badge, the commission amount, the main image and a type icon. The
 * constructor and onCreate each run init, which inflates the layout, fills it from the model and
 * sets the window size, so the model must be set before either runs. Only the close icon dismisses
 * it from inside the layout; a touch outside does not close it, but the back key does.
 */
package com.pribevan.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.www.R;
import com.pribevan.www.model.FirstSearchGoodsDateModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.widget.CornerImageView;

/**
 * 首次搜索优惠券商品提示
 */
public class FirstSearchGoodsDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private FirstSearchGoodsDateModel dateModel;

    /**
     * The model is stored before init is called at the end, because init reads it at once.
     */
    public FirstSearchGoodsDialog(Context context, FirstSearchGoodsDateModel dateModel) {
        super(context, R.style.CustomDialog_Translucent);
        this.context = context;
        this.dateModel = dateModel;
        //点击Dialog外部区域不关闭Dialog
        setCanceledOnTouchOutside(false);
        //true点击返回键可退出dialog，false不可使用返回键退dialog
        setCancelable(true);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first show this runs init a second time, inflating a fresh layout that replaces the
        // one set in the constructor, so text, image and listeners are bound again on the new
        // views.
        init();
    }

    public void init() {
        // 获取dialog布局
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_firstsearch, null);
        setContentView(view);

        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_oldPrice = view.findViewById(R.id.tv_oldprice);//原价
        TextView tv_newPrice = view.findViewById(R.id.tv_newprice);//商品券后价
        TextView tv_sales = view.findViewById(R.id.tv_monthsell);//月销量
        // The monthly sales view is always hidden, whatever the model holds.
        tv_sales.setVisibility(View.GONE);
        TextView tv_coupon = view.findViewById(R.id.tv_coupon);//商品优惠券
        TextView tv_expend = view.findViewById(R.id.tv_expendget);//预计赚钱
        CornerImageView cd_img = view.findViewById(R.id.img_goods);//商品主图
        ImageView img_type = view.findViewById(R.id.img_type);//商品类型
        cd_img.setType(1);
        LinearLayout ll_item = view.findViewById(R.id.ll_item);
        ImageView imageView = view.findViewById(R.id.img_close);
        TextView tv_order = view.findViewById(R.id.tv_order);
        //获得Window对象
        Window window = getWindow();
        //获得window的LayoutParams属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置Gravity
        window.setGravity(Gravity.CENTER);
        context.getResources().getDisplayMetrics();
        // The dialog spans the screen width and takes the height of its content; the changed
        // params only take effect through setAttributes below.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        tv_title.setText("\t  \t" + dateModel.getTitle());
        // The price string from StringUtil is parsed as HTML, so any markup it contains is
        // rendered as styling.
        tv_oldPrice.setText(Html.fromHtml(StringUtil.initPriceGray(dateModel.getZk_final_price())));
        // The strike-through is added to the paint's existing flags, which are kept.
        tv_oldPrice.getPaint().setFlags(tv_oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_newPrice.setText(Html.fromHtml(StringUtil.initPrice(dateModel.getCoupon_price())));
        tv_order.setText("下单立省" + dateModel.getTotal_save() + "元");
        // The coupon badge shows only for a non-empty amount other than exactly "0", e.g. "5"
        // becomes "5元券", while "0" or empty hides it. This is a plain string compare, so "0.00"
        // would still show as "0.00元券".
        if (EmptyUtil.isNotEmpty(dateModel.getCoupon_amount())) {
            if ("0".equals(dateModel.getCoupon_amount())) {
                tv_coupon.setVisibility(View.GONE);
            } else {
                tv_coupon.setText(dateModel.getCoupon_amount() + "元券");
            }
        } else {
            tv_coupon.setVisibility(View.GONE);
        }
        tv_expend.setText("¥" + dateModel.getCommission_amount());
        ImageGlideUtil.loadGoodsImg(context, cd_img, dateModel.getPict_url());
        // Type 1 and type 2 pick two different small icons; any other type keeps whatever image
        // the layout defines.
        if (dateModel.getType() == 1) {
            img_type.setImageResource(R.drawable.ic_taobaosmall);
        } else if (dateModel.getType() == 2) {
            img_type.setImageResource(R.drawable.ic_jingdongsmall);
        }
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
        // Any view routed to this handler dismisses the dialog, since the switch has no cases.
        dismiss();
    }


    //回调事件接口
    private setChoseTypeListener choseTypeListener;

    /**
     * Replaces any listener stored earlier; passing null clears it.
     */
    public void setChoseTypeListener(setChoseTypeListener choseTypeListener) {
        this.choseTypeListener = choseTypeListener;
    }

    //选择类型的回调接口
    public interface setChoseTypeListener {
        void onChoseType(int type);
    }

}
