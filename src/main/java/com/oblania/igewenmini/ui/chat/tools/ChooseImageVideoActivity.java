/*
 * Lets the user pick up to nine videos and images from the device's external media store and hands
 * the chosen items back to the screen that started it. initView builds a three-column grid and the
 * adapter, setListener wires clicks onto both, and initData loads videos and then images into
 * mapList, which the adapter receives by reference rather than as a copy. The adapter reports the
 * current selection as a list of position strings through OnItemClick. On send, those positions
 * index mapList, and the matching beans are returned as the "listData" extra with RESULT_OK.
 */
package com.oblania.igewenmini.ui.chat.tools;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.bean.ImageVideoBean;
import com.oblania.igewenmini.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseImageVideoActivity extends BaseActivity implements View.OnClickListener, ChossImageRecyclerViewAdapter.OnItemOnClickListener {
    @BindView(R.id.chooseImageTitle)
    TextView chooseImageTitle;
    @BindView(R.id.chossImageSend)
    TextView chossImageSend;
    @BindView(R.id.chossImageRecyclerView)
    RecyclerView chossImageRecyclerView;
    @BindView(R.id.chooseImageBack)
    ImageView chooseImageBack;
    ChossImageRecyclerViewAdapter chossImageRecyclerViewAdapter;
    //图片视频的list
    List<ImageVideoBean> mapList;
    /**
     * Positions of the selected items as decimal strings, taken from the adapter. It stays null
     * until the first item click, and onClick checks for that.
     */
    List<String> isChackItem;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_choose_image_video;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        chooseImageBack.setOnClickListener(this);
        chooseImageTitle.setOnClickListener(this);
        chossImageSend.setOnClickListener(this);
        // This dereferences the adapter, so initView must have run before setListener.
        chossImageRecyclerViewAdapter.setOnItemOnClickListener(this);
    }

    @Override
    protected void initView() {
        mapList = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        chossImageRecyclerView.setLayoutManager(gridLayoutManager);
        chossImageRecyclerViewAdapter = new ChossImageRecyclerViewAdapter(this);
        chossImageRecyclerView.setAdapter(chossImageRecyclerViewAdapter);
    }

    @Override
    protected void initData() {
        // Videos are loaded first, so they take the low positions in mapList and images follow
        // them. The stored selection positions depend on this order.
        getVideo();
        getImage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chooseImageBack:
                finish();
                break;
            case R.id.chossImageSend:
                // Null means no item was ever clicked. An empty list means items were selected and
                // then all deselected.
                if (isChackItem == null || isChackItem.size() == 0) {
                    ToastUtils.showToast("请选择图片或视频");
                } else {
                    ArrayList<ImageVideoBean> imageVideoBeen = new ArrayList<>();
                    for (int i = 0; i < isChackItem.size(); i++) {
                        // Each string is a position in mapList; for example, "4" picks the fifth
                        // bean. The result keeps the order in which items were clicked.
                        imageVideoBeen.add(mapList.get(Integer.parseInt(isChackItem.get(i))));
                    }
                    Intent intent = new Intent();
                    // The caller reads the picked beans back from the "listData" extra.
                    intent.putExtra("listData", imageVideoBeen);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void OnItemClick(List<String> isChackItem) {
        // This keeps the adapter's own list, not a copy, so later clicks change it in place.
        this.isChackItem = isChackItem;
        // The label shows the count against the cap of nine; three picks give 发送(3/9).
        chossImageSend.setText("发送(" + isChackItem.size() + "/9)");
    }

    private void getVideo() {
        // All columns are requested, and rows are sorted by video title.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.TITLE);
        try {
            // On an empty result the cursor ends up after the last row, so the loop body never
            // runs. Any exception, including a null cursor, is printed and leaves the loaded items
            // as they are.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ImageVideoBean imageVideoBean = new ImageVideoBean();
                imageVideoBean.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                // MediaStore gives the duration in milliseconds. It is kept as a string in time,
                // which the adapter parses for display and for the ten-second limit, and also as
                // an int.
                imageVideoBean.setTime(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)) + "");
                imageVideoBean.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                imageVideoBean.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
                imageVideoBean.setType("video");
                // Every item starts unselected ("0"), and the adapter flips it to "1" when the
                // item is picked.
                imageVideoBean.setIschack("0");
                mapList.add(imageVideoBean);
                cursor.moveToNext();
            }
            // Shows the videos before the image query runs.
            chossImageRecyclerViewAdapter.mNotifyDataSetChanged(mapList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally, so it is released even when reading fails.
            if (cursor != null) cursor.close();
        }
    }

    private void getImage() {
        // Images are sorted by bucket display name.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ImageVideoBean imageVideoBean = new ImageVideoBean();
                imageVideoBean.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                // Images get an empty time because the adapter reads time only for video items.
                imageVideoBean.setTime("");
                imageVideoBean.setType("image");
                imageVideoBean.setIschack("0");
                mapList.add(imageVideoBean);
                cursor.moveToNext();
            }
            Log.e("getImage", mapList.toString());
            // Refreshes again now that the images have been appended after the videos.
            chossImageRecyclerViewAdapter.mNotifyDataSetChanged(mapList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
    }
}
