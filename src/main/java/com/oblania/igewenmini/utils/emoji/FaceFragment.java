package com.oblania.igewenmini.utils.emoji;

import android.support.v4.app.Fragment;

// TODO(issue 5): a grid of emoji and a delete key.
public class FaceFragment extends Fragment {

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);
    }
}
