/*
 * Renders the task list. Each row shows a task's title, reward, description and button text, with
 * an icon and button background chosen by the task type and its completion flags, and the first
 * and last rows get rounded backgrounds. Tapping a row dispatches on the same type: some types
 * open an activity directly, two post a MainEvent on the default EventBus, and the rest report a
 * code through the OnItemOnClickListener set by setOnItemGoBuyListener. Layout positions are taken
 * to start at 1, one past the list index.
 */
package com.pribevan.www.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribevan.www.R;
import com.pribevan.www.activity.BindMobileActivity;
import com.pribevan.www.activity.TxActivity;
import com.pribevan.www.activity.WebViewNoTitleBarNewActivity;
import com.pribevan.www.activity.WebViewTitleBarActivity;
import com.pribevan.www.constant.MainEnum;
import com.pribevan.www.event.MainEvent;
import com.pribevan.www.model.TaskListModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskListAdapter extends BaseQuickAdapter<TaskListModel,BaseViewHolder> {

    /**
     * Tracks the list most recently passed to the constructor or to refreshDatas; convert reads
     * items and the row count from the base adapter's mData instead.
     */
    private List<TaskListModel> taskList;
    private OnItemOnClickListener onItemOnClickListener;

    public TaskListAdapter(List<TaskListModel> data) {
        super(R.layout.item_task, data);
        this.taskList = data;
    }

    @Override
    public void setData(int position, TaskListModel data) {
        super.setData(position, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, TaskListModel date) {
        View viewline = viewHolder.getView(R.id.viewline);
        // Rows are counted from layout position 1. With five tasks, position 1 gets the
        // top-rounded shape and no divider, position 5 gets the bottom-rounded shape, and
        // positions 2 to 4 are plain white. With a single task, position 1 also equals
        // mData.size(), but the first branch wins, so that row gets only the top shape.
        if (viewHolder.getLayoutPosition() == 1){
            viewline.setVisibility(View.GONE);
            viewHolder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white5top));
        }else if (viewHolder.getLayoutPosition() == mData.size()){
            viewline.setVisibility(View.VISIBLE);
            viewHolder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white5bottom));
        }else {
            viewline.setVisibility(View.VISIBLE);
            viewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        ImageView img = viewHolder.getView(R.id.img_task);
        TextView text = viewHolder.getView(R.id.tv_signnow);
        // The reward is prefixed with an empty string so setText receives text, not a bare int
        // that could select the overload reading it as a string resource id.
        viewHolder.setText(R.id.tv_title, date.getTitle())
                .setText(R.id.tv_getintegrel, ""+date.getIntegral_money())
                .setText(R.id.tv_taskcontent, date.getText());
        // Task type decides the icon; completed tasks get the grey button background
        switch (date.getType()){
            case 1:
                img.setImageResource(R.drawable.ic_tasksign);
                // The sign-in task uses check_sign_in to pick the grey background, types 7 to 13
                // use is_complete, and types 2 to 6 always get the active background.
                if (date.getCheck_sign_in() == 0){
                    text.setBackground(mContext.getDrawable(R.drawable.text_color_yzmbtn));
                }else {
                    text.setBackground(mContext.getDrawable(R.drawable.shape_c1c1c122));
                }
                break;
            case 2:
                img.setImageResource(R.drawable.ic_taskinvite);
                text.setBackground(mContext.getDrawable(R.drawable.text_color_yzmbtn));
                break;
            case 3:
                img.setImageResource(R.drawable.ic_taskbindphone);
                text.setBackground(mContext.getDrawable(R.drawable.text_color_yzmbtn));
                break;
            case 4:
                img.setImageResource(R.drawable.ic_taskfirsttx);
                text.setBackground(mContext.getDrawable(R.drawable.text_color_yzmbtn));
                break;
            case 5:
                img.setImageResource(R.drawable.ic_taskfirstorder);
                text.setBackground(mContext.getDrawable(R.drawable.text_color_yzmbtn));
                break;
            case 6:
                img.setImageResource(R.drawable.ic_taskfirstsearch);
                text.setBackground(mContext.getDrawable(R.drawable.text_color_yzmbtn));
                break;
            case 7:
                img.setImageResource(R.drawable.ic_taskdayshare);
                if (date.getIs_complete() == 0){
                    text.setBackground(mContext.getDrawable(R.drawable.text_color_yzmbtn));
                }else {
                    text.setBackground(mContext.getDrawable(R.drawable.shape_c1c1c122));
                }
                break;
            case 8:
                img.setImageResource(R.drawable.ic_taskdayhappy);
                if (date.getIs_complete() == 0){
                    text.setBackground(mContext.getDrawable(R.drawable.text_color_yzmbtn));
                }else {
                    text.setBackground(mContext.getDrawable(R.drawable.shape_c1c1c122));
                }
                break;
            case 9:
                img.setImageResource(R.drawable.ic_taskdaybuy);
                if (date.getIs_complete() == 0){
                    text.setBackground(mContext.getDrawable(R.drawable.text_color_yzmbtn));
                }else {
                    text.setBackground(mContext.getDrawable(R.drawable.shape_c1c1c122));
                }
                break;
            case 10:
                img.setImageResource(R.drawable.ic_taskdaymt);
                if (date.getIs_complete() == 0){
                    text.setBackground(mContext.getDrawable(R.drawable.text_color_yzmbtn));
                }else {
                    text.setBackground(mContext.getDrawable(R.drawable.shape_c1c1c122));
                }
                break;
            case 11:
                img.setImageResource(R.drawable.ic_taskdayelm);
                if (date.getIs_complete() == 0){
                    text.setBackground(mContext.getDrawable(R.drawable.text_color_yzmbtn));
                }else {
                    text.setBackground(mContext.getDrawable(R.drawable.shape_c1c1c122));
                }
                break;
            case 12:
                img.setImageResource(R.drawable.ic_taskdaytb);
                if (date.getIs_complete() == 0){
                    text.setBackground(mContext.getDrawable(R.drawable.text_color_yzmbtn));
                }else {
                    text.setBackground(mContext.getDrawable(R.drawable.shape_c1c1c122));
                }
                break;
            case 13:
                img.setImageResource(R.drawable.ic_taskdayjd);
                if (date.getIs_complete() == 0){
                    text.setBackground(mContext.getDrawable(R.drawable.text_color_yzmbtn));
                }else {
                    text.setBackground(mContext.getDrawable(R.drawable.shape_c1c1c122));
                }
                break;
        }
        // A type outside 1 to 13 matches no case, so a recycled row keeps the icon and button
        // background it last showed; only this button text is always refreshed.
        text.setText(date.getBtn_text());
        // A new listener is set on every bind and captures this row's model, so a tap always
        // dispatches on the item currently shown.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               switch (date.getType()){
                   case 1:
                       // Only a day not yet signed reacts, and it sends code 2, not its type
                       // number 1. The listener must have been set before taps on types 1, 6, 8,
                       // 12 or 13, since it is called without a null check.
                       if (date.getCheck_sign_in() == 0){
                           onItemOnClickListener.onItemBuyClick("2");
                       }
                       break;
                   case 2:
                       // Opens the no-title-bar web activity with a pageType label; type 7 below
                       // opens the same page with the same label, but only while it is incomplete.
                       Intent intent = new Intent(mContext, WebViewNoTitleBarNewActivity.class);
                       intent.putExtra("pageType","邀请好友");
                       mContext.startActivity(intent);
                       break;
                   case 3:
                       Intent intent1 = new Intent(mContext, BindMobileActivity.class);
                       mContext.startActivity(intent1);
                       break;
                   case 4:
                       Intent intent2 = new Intent(mContext, TxActivity.class);
                       mContext.startActivity(intent2);
                       break;
                   // Types 5 and 9 both post MainEvent(MainEnum.ONE) to subscribers on the default
                   // bus. Type 9 posts even when it is complete, although its button is then drawn
                   // grey.
                   case 5:
                   case 9:
                       MainEvent mainEvent = new MainEvent(MainEnum.ONE);
                       EventBus.getDefault().post(mainEvent);
                       break;
                   case 6:
                       // Sends code 1 on every tap, with no completion check.
                       onItemOnClickListener.onItemBuyClick("1");
                       break;
                   case 7:
                       if (date.getIs_complete() == 0){
                           Intent intent3 = new Intent(mContext, WebViewNoTitleBarNewActivity.class);
                           intent3.putExtra("pageType","邀请好友");
                           mContext.startActivity(intent3);
                       }
                       break;
                   case 8:
                       if (date.getIs_complete() == 0){
                           // Passes the task's advertisement id along with code 8, only while the
                           // task is incomplete.
                           onItemOnClickListener.onItemVideoTask("8",date.getAdvertisement_id());
                       }
                       break;
                   case 10:
                       // Types 10 and 11 open the title-bar web activity, each with its own
                       // pageType label and an empty pageUrl extra, whatever their completion
                       // state.
                       Intent intent4 = new Intent(mContext, WebViewTitleBarActivity.class);
                       intent4.putExtra("pageType","美团");
                       intent4.putExtra("pageUrl","");
                       mContext.startActivity(intent4);
                       break;
                   case 11:
                       Intent intent5 = new Intent(mContext, WebViewTitleBarActivity.class);
                       intent5.putExtra("pageType","饿了么");
                       intent5.putExtra("pageUrl","");
                       mContext.startActivity(intent5);
                       break;
                   case 12:
                       // Types 12 and 13 forward their own type number as the code, only while
                       // incomplete.
                       if (date.getIs_complete() == 0){
                           onItemOnClickListener.onItemBuyClick("12");
                       }
                       break;
                   case 13:
                       if (date.getIs_complete() == 0){
                           onItemOnClickListener.onItemBuyClick("13");
                       }
                       break;
               }
            }
        });
    }

    /**
     * Empties the base adapter's list in place, then redraws the whole list with
     * notifyDataSetChanged.
     */
    public void clearDatas() {
        this.mData.clear();
        notifyDataSetChanged();
    }
    /**
     * Repoints taskList at the new list before replaceData updates the rows shown.
     */
    public void refreshDatas(List<TaskListModel> mData) {
        this.taskList = mData;
       super.replaceData(mData);
    }
    /**
     * Appends tasks through the base adapter's addData; taskList is left unchanged.
     */
    public void addDatas(List<TaskListModel> mData) {
        super.addData(mData);
    }

    public void setOnItemGoBuyListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    /**
     * onItemBuyClick receives code 2 for type 1, code 1 for type 6, and codes 12 and 13 for their
     * own types; onItemVideoTask receives code 8 with the advertisement id.
     */
    public interface OnItemOnClickListener {
        void onItemBuyClick(String objId);
        void onItemVideoTask(String objId,String adId);
    }

}
