/*
 * Shows a goods item's detail pictures as a vertical list, one image per row, each scaled to the
 * full screen width by ImageGlideUtil.showImageWidthRatio. Rows whose item is empty load no image.
 * refreshDatas swaps the whole list.
 */
package com.pribevan.www.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.model.GoodsDetailModel;
import com.pribevan.www.utils.EmptyUtil;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.utils.ScreenUtil;

import java.util.List;

/**
 * Description: 商品详情图片列表
 */
public class GoodsDetailImgTypeAdapter extends BaseQuickAdapter<GoodsDetailModel.DetailPicsBean, BaseViewHolder> {
    private List<String> children;

    private OnItemOnClickListener onClickCancleFocusListener;
    private int selposition;//正在选中的position;

    public GoodsDetailImgTypeAdapter(List<GoodsDetailModel.DetailPicsBean> data) {
        super(R.layout.item_goodsinfo_typeimg, data);
    }

    @Override
    public void setData(int index, @Nullable GoodsDetailModel.DetailPicsBean data) {
        super.setData(index, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final GoodsDetailModel.DetailPicsBean item) {
        ImageView imgShow = helper.getView(R.id.img_goodsshow);
        // An empty item skips the load, so a recycled ImageView may still show its previous
        // picture.
        if (EmptyUtil.isNotEmpty(item)) {
            // The screen width is the target width, and showImageWidthRatio is given the image so
            // it can size the view to match.
            ImageGlideUtil.showImageWidthRatio(mContext, item.getImg(), imgShow, ScreenUtil.getScreenWidth());
        }
    }


    public void refreshDatas(List<GoodsDetailModel.DetailPicsBean> data) {
        // Replaces every picture row with the new list.
        super.replaceData(data);
    }

    public void setItemOnClickListener(OnItemOnClickListener itemOnClickListener) {
        this.onClickCancleFocusListener = itemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemClick(int type, List<GoodsDetailModel.DetailPicsBean> data);
    }

}
