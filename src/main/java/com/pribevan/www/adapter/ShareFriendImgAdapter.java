/*
 * Binds share-image rows for a list whose items each carry an image URL and a selected flag.
 * convert loads the image through ImageGlideUtil and mirrors the flag into a checkbox. Toggling
 * the checkbox writes the new flag back into the list given to the constructor, then reports the
 * item index to the listener set by setOnItemClickListener. Each data row is taken to sit one
 * layout position after its list index.
 */
package com.pribevan.www.adapter;

import android.util.Log;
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

public class ShareFriendImgAdapter extends BaseQuickAdapter<ShareFriendImgModel,BaseViewHolder> {

    /**
     * Same list the constructor handed to the base adapter; the checkbox callback writes selection
     * changes into it by index.
     */
    private List<ShareFriendImgModel> mImgData;
    private OnItemOnClickListener onItemOnClickListener;

    public ShareFriendImgAdapter(List<ShareFriendImgModel> imgData) {
        super(R.layout.item_sharefriend, imgData);
        this.mImgData = imgData;
    }

    @Override
    public void setData(int position, ShareFriendImgModel data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ShareFriendImgModel date) {
        Log.e("viewHolder",viewHolder.getLayoutPosition() + "==");
        CornerImageView imgShareFriendHead = viewHolder.getView(R.id.img_shareFriendHead);
        imgShareFriendHead.setType(0);
        CornerImageView imgShare = viewHolder.getView(R.id.img_share);
        imgShare.setType(1);
        ImageGlideUtil.loadImage(mContext, imgShare, date.getImgUrl());
        CheckBox checkBox = viewHolder.getView(R.id.checkbox_sharefriend);
        // The old listener is detached first because setChecked on a recycled row would otherwise
        // fire the previous item's callback and overwrite that item's flag.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(date.isSel());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Layout position minus one gives the list index, so the row at layout position 1
                // updates element 0. setOnItemClickListener must have been called before any
                // toggle, since the listener is invoked without a null check.
                mImgData.get(viewHolder.getLayoutPosition()-1).setSel(b);
                onItemOnClickListener.onItemClick(viewHolder.getLayoutPosition()-1);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    public void refreshDatas(List<ShareFriendImgModel> mData) {
        super.replaceData(mData);
    }

    public void setOnItemClickListener(OnItemOnClickListener onItemOnClickListener){
        this.onItemOnClickListener = onItemOnClickListener;
    }
    public interface OnItemOnClickListener {
        void onItemClick(int position);
    }

}
