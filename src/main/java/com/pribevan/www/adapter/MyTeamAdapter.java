/*
 * Binds team member entries to item_myteam rows showing rank, name, invitation time and a status
 * text. The rank comes from the row's position, not from the data. Positions 0 to 2 get medal
 * images and later rows get a number. Entries of type 1 get red text, a trailing question icon and
 * a tap toast, and other entries have those reset. addDatas appends a page and refreshDatas
 * replaces the list.
 */
package com.pribevan.www.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.model.MyTeamModel;
import com.pribevan.www.utils.ToastUtil;

import java.util.List;

public class MyTeamAdapter extends BaseQuickAdapter<MyTeamModel.DataListBean, BaseViewHolder> {
    private OnItemOnClickListener onItemOnClickListener;

    public MyTeamAdapter(List<MyTeamModel.DataListBean> dataBeans) {
        super(R.layout.item_myteam, dataBeans);
    }

    @Override
    public void setData(int index, MyTeamModel.DataListBean data) {
        super.setData(index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamModel.DataListBean date) {

        ImageView img_sort = helper.getView(R.id.img_sort);
        TextView tv_allpro = helper.getView(R.id.tv_allpro);
        TextView tv_sort = helper.getView(R.id.tv_sort);

        // The rank is the layout position plus one, so it follows the order of the list as
        // supplied. The first row reads "1".
        helper.setText(R.id.tv_sort, "" + (helper.getLayoutPosition() + 1))
                .setText(R.id.tv_fensname, "" + date.getUser_name())
                .setText(R.id.tv_invitetime, "" + date.getInvitation_time())
                .setText(R.id.tv_allpro, date.getText());

        if (date.getType() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_question);
            // setCompoundDrawables draws a drawable at its existing bounds. Without setBounds the
            // icon would have zero size and would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_allpro.setCompoundDrawables(null, null, drawable, null);

            tv_allpro.setTextColor(mContext.getResources().getColor(R.color.c_E4211A));
            tv_allpro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the record captured at bind time, so the toast matches
                    // the entry this view showed when the listener was set.
                    if (date.getType()==1){
                        ToastUtil.showShortToast("该好友未激活，订单完成后即可成功激活获得积分奖励和团队收益哦~");
                    }
                }
            });
        } else {
            // Color, icon and listener are all reset here so a row recycled from a type-1 entry
            // does not keep its red text, icon or toast.
            tv_allpro.setTextColor(mContext.getResources().getColor(R.color.gray_33));
            tv_allpro.setCompoundDrawables(null, null, null, null);
            tv_allpro.setOnClickListener(null);
        }


        // Example: position 0 shows the ic_sortone image and hides the number. Position 3 hides
        // the image and shows the text "4".
        if (helper.getLayoutPosition() == 0) {
            //第一名
            img_sort.setVisibility(View.VISIBLE);
            img_sort.setImageResource(R.drawable.ic_sortone);
            tv_sort.setVisibility(View.GONE);
        } else if (helper.getLayoutPosition() == 1) {
            img_sort.setVisibility(View.VISIBLE);
            img_sort.setImageResource(R.drawable.ic_sorttwo);
            tv_sort.setVisibility(View.GONE);
        } else if (helper.getLayoutPosition() == 2) {
            img_sort.setVisibility(View.VISIBLE);
            img_sort.setImageResource(R.drawable.ic_sortthree);
            tv_sort.setVisibility(View.GONE);
        } else {
            // Every branch sets both visibilities, so a recycled row never shows the image and the
            // number together.
            tv_sort.setVisibility(View.VISIBLE);
            img_sort.setVisibility(View.GONE);
        }

        //点击Item回调
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * 加载更多
     */
    public void addDatas(List<MyTeamModel.DataListBean> dataBeans) {
        super.addData(dataBeans);
    }
    /**
     * 刷新数据
     */
    public void refreshDatas(List<MyTeamModel.DataListBean> dataBeans) {
        // Replaces all rows with the given list and redraws.
        super.replaceData(dataBeans);
    }


    public void setOnItemGoBuyListener(OnItemOnClickListener listener) {
        onItemOnClickListener = listener;
    }

    public interface OnItemOnClickListener {
        void onItemBuyClick(String downPath);

    }
}
