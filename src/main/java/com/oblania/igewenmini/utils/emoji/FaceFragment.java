/*
 * Provides an emoji picker grid and reports taps to the hosting activity. onAttach takes the host
 * as the OnEmojiClickListener, and onCreateView builds the grid from the fixed emoji list plus a
 * delete cell. A tap on delete calls onEmojiDelete; any other tap wraps the cell's text in an
 * Emoji and calls onEmojiClick.
 */
package com.oblania.igewenmini.utils.emoji;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表情面板: 表情网格, 最后一格是删除键; 点击交给宿主页面的 OnEmojiClickListener
 */
public class FaceFragment extends Fragment {
    static final String[] EMOJIS = {"[微笑]", "[大笑]", "[害羞]", "[流泪]", "[惊讶]", "[生气]", "[疑问]",
            "[点赞]", "[鼓掌]", "[加油]", "[握手]", "[爱心]", "[玫瑰]", "[再见]"};
    static final String DELETE = "删除";
    private OnEmojiClickListener listener;

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnEmojiClickListener; otherwise this cast throws
        // ClassCastException on attach.
        listener = (OnEmojiClickListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<String> items = new ArrayList<>(Arrays.asList(EMOJIS));
        items.add(DELETE);
        GridView gridView = new GridView(getContext());
        // Fourteen emojis plus delete make 15 cells, so seven columns give rows of 7, 7 and 1,
        // with delete alone on the last row.
        gridView.setNumColumns(7);
        gridView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Delete is recognised by its text, so no emoji may carry the same text as DELETE.
                if (items.get(position).equals(DELETE)) {
                    listener.onEmojiDelete();
                } else {
                    listener.onEmojiClick(new Emoji(items.get(position)));
                }
            }
        });
        return gridView;
    }

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);
    }
}
