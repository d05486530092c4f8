package com.pribevan.www.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;

/**
 * 录音工具类
 * <p>
 * Records the microphone with MediaRecorder into the file given to init. While recording, the
 * current level in decibels is reported to the listener on the main thread every
 * {@link #LEVEL_INTERVAL} ms. MediaRecorder cannot write raw PCM, so the file holds an AAC (ADTS)
 * stream whatever its name says.
 */
public class AudioRecordingUtils {

    private static final String TAG = "AudioRecordingUtils";
    /**
     * 分贝刷新间隔(毫秒)
     */
    private static final int LEVEL_INTERVAL = 100;

    private String mFilePath;
    private OnAudioRecordingListener mListener;
    private MediaRecorder mMediaRecorder;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mLevelTask = new Runnable() {
        @Override
        public void run() {
            updateLevel();
        }
    };

    /**
     * 初始化
     *
     * @param filePath 录音文件的路径, overwritten by every recording
     * @param listener 分贝回调, may be null
     */
    public void init(String filePath, OnAudioRecordingListener listener) {
        mFilePath = filePath;
        mListener = listener;
    }

    /**
     * 开始录音. Does nothing while a recording is running or before init. A recorder that fails
     * to start (for example without the RECORD_AUDIO permission) is released again and only
     * logged.
     */
    public synchronized void startRecording() {
        if (mMediaRecorder != null || mFilePath == null) {
            return;
        }
        File file = new File(mFilePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "startRecording failed", e);
            recorder.release();
            return;
        }
        mMediaRecorder = recorder;
        mHandler.post(mLevelTask);
    }

    /**
     * 停止录音. The file keeps what was recorded so far. Does nothing when not recording.
     */
    public synchronized void stopRecording() {
        mHandler.removeCallbacks(mLevelTask);
        if (mMediaRecorder == null) {
            return;
        }
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop right after start (no data yet) throws; the recording is unusable then
            Log.e(TAG, "stopRecording failed", e);
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
    }

    /**
     * 读取当前音量并换算成分贝: 20 * log10(maxAmplitude), 0 for silence.
     */
    private synchronized void updateLevel() {
        if (mMediaRecorder == null) {
            return;
        }
        double amplitude = mMediaRecorder.getMaxAmplitude();
        double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
        if (mListener != null) {
            mListener.onChange(db);
        }
        mHandler.postDelayed(mLevelTask, LEVEL_INTERVAL);
    }

    /**
     * 录音音量回调
     */
    public interface OnAudioRecordingListener {
        /**
         * @param decibels 当前分贝
         */
        void onChange(double decibels);
    }
}
