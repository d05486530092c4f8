/*
 * Binds the rows of a selectable image grid: each item's image is loaded by URL through
 * ImageGlideUtil and its selected flag is shown in a checkbox. Checking or unchecking the box
 * writes the new flag back into the list passed to the constructor.
 */
package com.pribevan.www.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.model.ShareFriendImgModel;
import com.pribevan.www.utils.ImageGlideUtil;
import com.pribevan.www.widget.CornerImageView;

import java.util.List;

public class SharePyqImgAdapter extends BaseQuickAdapter<ShareFriendImgModel,BaseViewHolder> {

    private OnItemOnClickListener onItemOnClickListener;

    public SharePyqImgAdapter(List<ShareFriendImgModel> data) {
        super(R.layout.item_sharepyq, data);
        this.mImgSharePyqDate = data;
    }

    @Override
    public void setData(int position, ShareFriendImgModel data) {
        super.setData(position, data);
    }

    /**
     * Reference to the constructor's list; the checkbox callback indexes it by layout position
     * with no offset, so layout position 0 maps to element 0.
     */
    List<ShareFriendImgModel> mImgSharePyqDate;
    @Override
    protected void convert(BaseViewHolder viewHolder, ShareFriendImgModel date) {
        CornerImageView imgShare = viewHolder.getView(R.id.img_share);
        imgShare.setType(1);
        ImageGlideUtil.loadImage(mContext, imgShare, date.getImgUrl());
        CheckBox checkBox = viewHolder.getView(R.id.checkbox_sharepyq);
        checkBox.setChecked(date.isSel());
        // A fresh listener is attached on every bind, and it reads the holder's layout position
        // when it fires, not the position at bind time.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mImgSharePyqDate.get(viewHolder.getLayoutPosition()).setSel(b);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Swaps the rows the base adapter shows through replaceData; mImgSharePyqDate is not
     * reassigned here, so checkbox writes keep targeting the list given to the constructor.
     */
    public void refreshDatas(List<ShareFriendImgModel> mData) {
        super.replaceData(mData);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    public interface OnItemOnClickListener {
        void onItemBuyClick(String objId);
    }
}
