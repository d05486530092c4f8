package com.pribevan.www;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.danikula.videocache.HttpProxyCacheServer;
import com.pribevan.www.event.FirstGoSearchEvent;
import com.pribevan.www.manager.SharedPreferencesManager;
import com.pribevan.www.utils.log.AndroidLogAdapter;
import com.pribevan.www.utils.log.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: logging, the WeChat API, the push channel of this phone and its id there, the installed-app
 * checks and the video cache. Each time the app comes back to the foreground it posts FirstGoSearchEvent, so that
 * MainActivity looks at the clipboard for a copied goods link or share code.
 */
public class FishKingApp extends Application {

    /**
     * WeChat open platform id of the app.
     */
    public static final String WX_APP_ID = "wx_app_id";

    /**
     * Push channel of this phone: "2" Xiaomi, "4" vivo, "0" JPush for the others.
     */
    public static final String CHANNEL = pushChannel(Build.MANUFACTURER);

    public static IWXAPI mWxApi;

    static {
        // The pages' SmartRefreshLayouts bring no header or footer of their own: without these, pull-to-refresh
        // and load-more never start.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    private static FishKingApp instance;
    private HttpProxyCacheServer proxy;
    private int startedActivities;

    public static FishKingApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWxApi.registerApp(WX_APP_ID);
        // this phone's id on its push channel, which MainActivity sends to the server after each login
        if ("0".equals(CHANNEL)) {
            JPushInterface.init(this);
            SharedPreferencesManager.putPhonePushId(JPushInterface.getRegistrationID(this));
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    EventBus.getDefault().post(new FirstGoSearchEvent(1));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    static String pushChannel(String manufacturer) {
        String brand = manufacturer == null ? "" : manufacturer.toLowerCase();
        if (brand.contains("xiaomi")) {
            return "2";
        } else if (brand.contains("vivo")) {
            return "4";
        }
        return "0";
    }

    public static HttpProxyCacheServer getVideoCacheProxy(Context context) {
        FishKingApp app = (FishKingApp) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isTaoBaoClientAvailable(Context context) {
        return isInstalled(context, "com.taobao.taobao");
    }

    public static boolean isPddClientAvailable(Context context) {
        return isInstalled(context, "com.xunmeng.pinduoduo");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
