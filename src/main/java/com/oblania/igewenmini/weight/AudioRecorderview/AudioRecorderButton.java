/*
 * Records from the microphone while the button is held. A press builds a MediaRecorder that writes
 * an AAC file under the cache directory and starts it. A release stops the recorder and, only if
 * stopping succeeded, reports the elapsed seconds and the file path to the listener. A cancel
 * stops the recorder without reporting. The press and release handlers share the recorder, path
 * and start time fields, so each release pairs with the latest press.
 */
package com.oblania.igewenmini.weight.AudioRecorderview;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import java.io.File;

/**
 * 按住录音, 松开结束: 录到文件, 把时长(秒)和文件路径交给监听者
 */
public class AudioRecorderButton extends TextView {
    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;

    public AudioRecorderButton(Context context) {
        super(context);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                return true;
            case MotionEvent.ACTION_UP:
                if (stopRecord() && listener != null) {
                    // The length is wall-clock time since recording started, as a float: 2500 ms
                    // gives 2.5 seconds.
                    listener.onFinish((System.currentTimeMillis() - startTime) / 1000f, filePath);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopRecord();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startRecord() {
        File dir = new File(getContext().getCacheDir(), "audio");
        dir.mkdirs();
        // The file is named after the current millisecond, so each press writes a new file.
        filePath = new File(dir, System.currentTimeMillis() + ".aac").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            // startTime is set only after start() succeeds, so setup time is not counted in the
            // length.
            startTime = System.currentTimeMillis();
            setText("松开 结束");
        } catch (Exception e) {
            // Any setup failure releases and nulls the recorder, so the following stopRecord
            // returns false and the listener is not called.
            recorder.release();
            recorder = null;
        }
    }

    /**
     * @return 是否录到了声音
     */
    private boolean stopRecord() {
        setText("按住 说话");
        // A null recorder means recording never started or has already stopped.
        if (recorder == null) {
            return false;
        }
        try {
            // MediaRecorder.stop() throws a RuntimeException when no valid data was recorded, for
            // example after a very short press, and that counts as nothing recorded.
            recorder.stop();
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // Runs on both outcomes, so the recorder is always released and a second stop returns
            // false.
            recorder.release();
            recorder = null;
        }
    }

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }
}
