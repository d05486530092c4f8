/*
 * Binds order records to rows of the item_myorder layout through BaseQuickAdapter, which calls
 * convert once for each row with that row's record. Each row shows the goods title, image, paid
 * price, order time, trade number and a commission text. The order type picks a platform icon, and
 * the order status picks a tag image. The caller drives paging: clearDatas empties the rows,
 * refreshDatas swaps in a new list and addDatas appends a page.
 */
package com.pribevan.www.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.model.MyOrderModel;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtil;
import com.pribevan.www.utils.ToastUtil;
import com.pribevan.www.utils.Utils;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderModel, BaseViewHolder> {

    /**
     * Keeps the list last given to the constructor or to refreshDatas. Rows are drawn from the
     * base class's mData.
     */
    private List<MyOrderModel> dataBeans;
    private OnItemOnClickListener onItemOnClickListener;

    public MyOrderAdapter(List<MyOrderModel> dataBeans) {
        super(R.layout.item_myorder, dataBeans);
        this.dataBeans = dataBeans;
    }

    @Override
    public void setData(int index, MyOrderModel data) {
        super.setData(index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderModel date) {

        // Views are fetched on every bind because row holders are recycled. Each visual property
        // below is set on every path, so a reused row never keeps an earlier order's icon or tag.
        CornerImageView img_goods = helper.getView(R.id.img_goods);
        ImageView img_type = helper.getView(R.id.img_type);
        ImageView img_tag = helper.getView(R.id.img_tag);
        TextView tv_copycode = helper.getView(R.id.tv_copycode);


        img_goods.setType(1);

        // The price goes through StringUtil.initPrice and then Html.fromHtml, so the markup
        // initPrice returns shows as styled text rather than raw tags.
        helper.setText(R.id.tv_title, "\t  \t" + date.getOrder_goods_name())
                .setText(R.id.tv_payprice, Html.fromHtml(StringUtil.initPrice(date.getOrder_price())))
                .setText(R.id.tv_ordertime, "下单时间: " + date.getOrder_create_time())
                .setText(R.id.tv_ordernum, "订单编号: " + date.getTrade_id())
                .setText(R.id.tv_expendget, date.getEstimate_commisson_text());


        ImageGlideUtil.loadGoodsImg(mContext, img_goods, date.getOrder_goods_img());

        // Codes 1, 6 and 7 share one icon. A code outside 1 to 7 shows no icon.
        if (date.getOrder_type() == 1 || date.getOrder_type() == 6 || date.getOrder_type() == 7) {
            //淘宝
            img_type.setImageResource(R.drawable.ic_taobaosmall);
        } else if (date.getOrder_type() == 2) {
            //京东
            img_type.setImageResource(R.drawable.ic_jingdongsmall);
        } else if (date.getOrder_type() == 3) {
            //美团
            img_type.setImageResource(R.drawable.ic_ordermt);
        } else if (date.getOrder_type() == 4) {
            //饿了么
            img_type.setImageResource(R.drawable.ic_orderelm);
        } else if (date.getOrder_type() == 5) {
            //拼多多
            img_type.setImageResource(R.drawable.ic_pddsmall);

        } else {
            // Clearing the drawable stops a recycled row from still showing the icon of the order
            // it held before.
            img_type.setImageDrawable(null);
        }

        // The tag is made visible before the branches run. A row whose previous status hid the tag
        // shows it again, and the final else hides it for any status other than 12, 13, 14 or 3.
        img_tag.setVisibility(View.VISIBLE);
        if (date.getOrder_status() == 12) {
            //订单状态付款
            img_tag.setImageResource(R.drawable.ic_tagruzhang);
        } else if (date.getOrder_status() == 13) {
            //订单状态失效
            img_tag.setImageResource(R.drawable.ic_tagshixiao);
        } else if (date.getOrder_status() == 14 || date.getOrder_status() == 3) {
            //订单状态结算
            img_tag.setImageResource(R.drawable.ic_tagdaozhang);
        } else {
            img_tag.setVisibility(View.GONE);
        }
        //复制编号
        tv_copycode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the trade id of the record bound on this pass. The listener is replaced
                // on each bind, so a reused view copies its current row's id.
                Utils.copy(mContext, date.getTrade_id());
                ToastUtil.showShortToast("已复制");
            }
        });

        //点击Item回调
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * 清空数据
     */
    public void clearDatas() {
        // Empties the backing rows and redraws the whole list.
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     */
    public void refreshDatas(List<MyOrderModel> dataBeans) {
        this.dataBeans = dataBeans;
        // The field is updated first so that it matches the rows replaceData now shows.
        super.replaceData(dataBeans);
    }

    /**
     * 加载更多
     */
    public void addDatas(List<MyOrderModel> dataBeans) {
        // Appends the page after the rows already shown.
        super.addData(dataBeans);
    }


    public void setOnItemGoBuyListener(OnItemOnClickListener listener) {
        onItemOnClickListener = listener;
    }

    public interface OnItemOnClickListener {
        void onItemBuyClick(String downPath);

    }
}
