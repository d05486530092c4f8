/*
 * Runs a full-screen first-run guide that shows four images in a ViewPager; viewInit builds them
 * as ImageViews before the adapter is created. Tapping any image but the last moves to the next
 * page, using the index stored in the image's tag. Tapping the last image or tv_gojump starts
 * MainActivity and finishes this activity. onResume and onPause report the page start and end to
 * Umeng analytics.
 */
package com.pribevan.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jaeger.library.StatusBarUtil;
import com.pribevan.www.MainActivity;
import com.pribevan.www.R;
import com.pribevan.www.adapter.GuideViewPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements  ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private TextView tv_gojump;
    private int[] imglist = new int[]{
            R.mipmap.ic_guideone,
            R.mipmap.ic_guidetwo,
            R.mipmap.ic_guidethree,
            R.mipmap.ic_guidefour
    };
    private List<View> listview = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature must be called before setContentView, which makes it throw otherwise.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guidepage);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Fills listview before the adapter below is built from it.
        viewInit();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tv_gojump = (TextView) findViewById(R.id.tv_gojump);

        viewPager.setAdapter(new GuideViewPagerAdapter(listview));
        viewPager.setOnPageChangeListener(this);
        // A limit equal to the page count keeps all four views attached, so none is recreated
        // while swiping.
        viewPager.setOffscreenPageLimit(imglist.length);
        tv_gojump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                GuideActivity.this.finish();
            }
        });

    }

    private void viewInit() {
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        PagerOnClick pagerOnClick = new PagerOnClick();//自定义的一个点击切图事件点击
        for (int i = 0; i < imglist.length; i++) {  //添加要显示的引导页面
            ImageView iv = new ImageView(this);
            iv.setImageResource(imglist[i]);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(mParams);
            // PagerOnClick adds 1 to this stored index to find the next page.
            iv.setTag(i);
            iv.setOnClickListener(pagerOnClick); //一定要设置，不设置不能点击到下一页
            listview.add(iv);
        }
        // Replaces the shared PagerOnClick on the last image, so a tap there leaves the guide
        // instead of advancing.
        View vp = listview.get(listview.size() - 1); //最后一页点击直接进入主页
        vp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Making the view unclickable keeps a second tap before finish from starting
                // MainActivity again.
                vp.setClickable(false);
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                GuideActivity.this.finish();  //关闭引导页
            }
        });
    }

    private void setCurrentItem(int position) {
        // Skips negative positions and any above listview.size(); from PagerOnClick the largest
        // value is 2 + 1 = 3, the last page's index.
        if (position < 0 || position > listview.size()) {
            return;
        }
        viewPager.setCurrentItem(position);
    }

    //实现切图事件
    class PagerOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            setCurrentItem((Integer) (v.getTag()) + 1);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {//页面滑动时时事件
    }

    @Override
    public void onPageSelected(int position) {//切页时事件
    }

    @Override
    public void onPageScrollStateChanged(int state) {//滑动状态改变时事件
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page before pausing the session, the reverse of the order used in onResume.
        MobclickAgent.onPageEnd("GuideActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GuideActivity");
        MobclickAgent.onResume(this);
    }

}
