package com.pribevan.www.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时器
 * <p>
 * Repeats until stopWork: every tick calls onWork on the timer thread and then posts onWorkMain to
 * the main thread, so only onWorkMain may touch views.
 */
public class SendValidateTimerUtil {

    private Timer mTimer;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 开始计时. A running timer is stopped first, so there is never more than one.
     *
     * @param delay    第一次执行前的延迟(毫秒)
     * @param period   执行间隔(毫秒)
     * @param listener 回调
     */
    public synchronized void startWork(long delay, long period, final SDTimerListener listener) {
        stopWork();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onWork();
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onWorkMain();
                    }
                });
            }
        }, delay, period);
    }

    /**
     * 停止计时. Ticks already posted to the main thread still run once.
     */
    public synchronized void stopWork() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 计时回调
     */
    public interface SDTimerListener {
        /**
         * 在计时线程执行
         */
        void onWork();

        /**
         * 在主线程执行
         */
        void onWorkMain();
    }
}
