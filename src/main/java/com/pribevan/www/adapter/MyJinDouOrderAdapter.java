/*
 * Binds each exchange record in JinDouOrderModel.ListBean to a row with image, title, exchange
 * time and bean count. The title and type icon depend on order_type. A tap hands the record's
 * tlj_send_url to the listener registered through setOnItemClickListener. clearDatas, refreshDatas
 * and addDatas change the rows through the base adapter.
 */
package com.pribevan.www.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.model.JinDouOrderModel;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.StringUtils;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

public class MyJinDouOrderAdapter extends BaseQuickAdapter<JinDouOrderModel.ListBean, BaseViewHolder> {

    private OnItemOnClickListener onItemOnClickListener;
    private List<JinDouOrderModel.ListBean> dataBeans;

    public MyJinDouOrderAdapter(List<JinDouOrderModel.ListBean> dataBeans) {
        super(R.layout.item_jindouorder, dataBeans);
        this.dataBeans = dataBeans;
    }

    @Override
    public void setData(int position, JinDouOrderModel.ListBean data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final JinDouOrderModel.ListBean date) {
        CornerImageView img_pic = viewHolder.getView(R.id.img_goods);
        ImageView img_itemType = viewHolder.getView(R.id.img_type);

        img_pic.setType(1);
        // Order type "1" shows the type icon and pads the title with tabs and spaces. Type "2"
        // hides the icon and shows the plain title. Any other value sets neither, so a recycled
        // row keeps the previous title and icon state.
        if(date.getOrder_type().equals("1")) {
            viewHolder.setText(R.id.tv_title, "\t  \t" + date.getGoods_title());
            img_itemType.setVisibility(View.VISIBLE);
        } else if(date.getOrder_type().equals("2")){
            viewHolder.setText(R.id.tv_title, date.getGoods_title());
            img_itemType.setVisibility(View.GONE);
        }
        // The integral is parsed as a double before two-decimal formatting, so a null or
        // non-numeric value throws here.
        viewHolder.setText(R.id.tv_ordertime, "兑换时间: " + date.getExchange_time())
                .setText(R.id.tv_jindounum, "金豆数量: " + StringUtils.doubleDecimalTwo(Double.parseDouble(date.getIntegral())));

        ImageGlideUtil.loadGoodsImg(mContext, img_pic, date.getGoods_image());

        //监听方法
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the URL is passed on, and it may be null if the record has none. The
                // listener must be registered before the first tap.
                onItemOnClickListener.onItemClick(date.getTlj_send_url());
            }
        });
    }


    /**
     * Empties the backing list in place and redraws. dataBeans is not touched.
     */
    public void clearDatas() {
        super.mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps dataBeans on the new list before the base adapter swaps in the rows.
     */
    public void refreshDatas(List<JinDouOrderModel.ListBean> newdataBean) {
        this.dataBeans = newdataBean;
        super.replaceData(newdataBean);
    }

    /**
     * Appends through the base adapter. dataBeans is not reassigned.
     */
    public void addDatas(List<JinDouOrderModel.ListBean> dataBeen) {
        super.addData(dataBeen);
    }

    public void setOnItemClickListener(OnItemOnClickListener listener) {
        onItemOnClickListener = listener;
    }

    /**
     * Receives the tapped record's tlj_send_url.
     */
    public interface OnItemOnClickListener {
        void onItemClick(String url);
    }
}
