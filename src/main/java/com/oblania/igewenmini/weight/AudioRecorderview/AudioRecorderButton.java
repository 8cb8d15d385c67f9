package com.oblania.igewenmini.weight.AudioRecorderview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// TODO(issue 5): press and hold records with MediaRecorder.
public class AudioRecorderButton extends TextView {
    private AudioFinishRecorderListener listener;

    public AudioRecorderButton(Context context) {
        super(context);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }
}
