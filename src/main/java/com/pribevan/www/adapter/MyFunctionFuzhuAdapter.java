/*
 * Shows a second list of menu labels, picking each row's icon and click target from its text. A
 * first switch maps the five known labels to type codes 0 to 4 and a second maps the codes to
 * drawables. Unknown labels get -1 and no icon, so a recycled row keeps its earlier image. A tap
 * matches the label again and starts a web page or a plain activity, passing a pageType extra to
 * the web-page screens.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.activity.BusinessActivity;
import com.pribevan.www.activity.FeedbackActivity;
import com.pribevan.www.activity.WebViewNoTitleBarActivity;
import com.pribevan.www.activity.WebViewNoTitleBarNewActivity;
import com.pribevan.www.activity.WebViewTitleBarActivity;

import java.util.List;

public class MyFunctionFuzhuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnItemOnClickListener onItemOnClickListener;

    public MyFunctionFuzhuAdapter( List<String> data) {
        super(R.layout.item_myfunction, data);
    }

    @Override
    public void setData(int position, String data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final String date) {
        ImageView img_pic = viewHolder.getView(R.id.img_function);
        viewHolder.setText(R.id.tv_title, date);


        // Example: "商务合作" gives type 3, which selects ic_myhezuo. Adding a label needs a case
        // here, below and in the click switch.
        int type;
        switch (date) {
            case "邀请好友":
                type = 0;
                break;
            case "新手教程":
                type = 1;
                break;
            case "在线客服":
                type = 2;
                break;
            case "商务合作":
                type = 3;
                break;
            case "意见反馈":
                type = 4;
                break;
            default:
                type = -1;
                break;
        }
        switch (type) {
            case 0:
               img_pic.setImageResource(R.drawable.ic_myinvite);
               break;
            case 1:
               img_pic.setImageResource(R.drawable.ic_mynewsteach);
               break;
            case 2:
               img_pic.setImageResource(R.drawable.ic_myonlinecustomer);
               break;
            case 3:
               img_pic.setImageResource(R.drawable.ic_myhezuo);
               break;
            case 4:
               img_pic.setImageResource(R.drawable.ic_feedback);
               break;
           // No image is set, so a recycled view keeps its previous icon.
           default:
               break;
        }


        //监听方法
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The three web-page entries use three different activities. "在线客服" passes "客服帮助中心"
               // as pageType, not its own label.
               switch (date) {
                   case "邀请好友":
                       Intent intent = new Intent(mContext, WebViewNoTitleBarNewActivity.class);
                       intent.putExtra("pageType", "邀请好友");
                       mContext.startActivity(intent);
                        break;
                   case "新手教程":
                       Intent intent2 = new Intent(mContext, WebViewNoTitleBarActivity.class);
                       intent2.putExtra("pageType", "新手教程");
                       mContext.startActivity(intent2);
                       break;
                   case "在线客服":
                       Intent intent21 = new Intent(mContext, WebViewTitleBarActivity.class);
                       intent21.putExtra("pageType", "客服帮助中心");
                       mContext.startActivity(intent21);
                       break;
                   case "商务合作":
                       // "商务合作" and "意见反馈" open their own activities without extras.
                       Intent intent22 = new Intent(mContext, BusinessActivity.class);
                       mContext.startActivity(intent22);
                       break;
                   case "意见反馈":
                       Intent intent3 = new Intent(mContext, FeedbackActivity.class);
                       mContext.startActivity(intent3);
                       break;
                   default:
                       break;
               }
            }
        });
    }

    /**
     * Replaces the labels through the base adapter, which redraws the list.
     */
    public void refreshDatas(List<String> dataBean) {
        super.replaceData(dataBean);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener listener) {
        onItemOnClickListener = listener;
    }

    /**
     * Callback type accepted by setOnItemGoBuyListener.
     */
    public interface OnItemOnClickListener {
        void onItemBuyClick(String bean);
    }
}
