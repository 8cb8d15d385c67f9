/*
 * Shows the student's profile and lets them replace the avatar. initView builds the presenter and
 * a six-span subject grid, and initData then asks the presenter to load the profile. The profile
 * comes back through getUserInfo, which fills the views. Tapping the avatar opens a photo-source
 * popup; its camera or album choice starts a system activity. onActivityResult then shows the
 * chosen image and hands a file to the presenter for upload. initData uses the presenter that
 * initView creates, so initView must run first.
 */
package com.oblania.igewenmini.ui.user_info;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;
import com.oblania.igewenmini.utils.BitmapUtil;
import com.oblania.igewenmini.weight.CircleImageView;
import com.oblania.igewenmini.weight.PhotoSelectPopView;

import java.io.File;

/**
 * Acts as the presenter's view, its own click listener and the popup's listener, so every callback
 * lands on this one instance.
 */
public class UserInfoActivity extends BaseActivity implements IuserInfo, View.OnClickListener, PhotoSelectPopView.OnTextClickListener {


    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.userInfoUserPic)
    CircleImageView userInfoUserPic;
    @BindView(R.id.userInfoUserName)
    TextView userInfoUserName;
    @BindView(R.id.userInfoSchoolName)
    TextView userInfoSchoolName;
    @BindView(R.id.userInfoGrade)
    TextView userInfoGrade;
    @BindView(R.id.userInfoSubject)
    RecyclerView userInfoSubject;
    @BindView(R.id.imageBack)
    ImageView imageBack;
    UserInfoPresenter userInfoPresenter;
    GridLayoutManager gridLayoutManager;
    SubjectListAdapter subjectListAdapter;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setListener() {
        imageBack.setOnClickListener(this);
        userInfoUserPic.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        userInfoPresenter = new UserInfoPresenter(this, this);
        // Each row of the subject grid has six spans.
        gridLayoutManager = new GridLayoutManager(this, 6);
        userInfoSubject.setLayoutManager(gridLayoutManager);
        subjectListAdapter = new SubjectListAdapter(this);
        userInfoSubject.setAdapter(subjectListAdapter);


    }

    @Override
    protected void initData() {
        userInfoPresenter.getUserInfo();
        textTitle.setText("个人资料");
    }

    @Override
    public void getUserInfo(UserInfoBea userInfoBea) {

        // If the avatar URL fails to load, Glide shows the userpic drawable instead; the URL comes
        // straight from data.sheadimg.
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions().error(R.drawable.userpic)).load(userInfoBea.data.sheadimg).into(userInfoUserPic);
        userInfoUserName.setText(userInfoBea.data.stuname);
        userInfoSchoolName.setText(userInfoBea.data.school);
        userInfoGrade.setText(userInfoBea.data.grade);
        // The weak subjects arrive as one string, which is passed whole to the adapter.
        subjectListAdapter.setData(userInfoBea.data.weaksubjects);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;

            case R.id.userInfoUserPic:
                PhotoSelectPopView photoSelectPopView = new PhotoSelectPopView(this);
                // The popup is anchored below the back button, at the top of the screen, rather
                // than at the avatar that was tapped.
                photoSelectPopView.showAsDropDown(imageBack);
                photoSelectPopView.setOnTextClickListener(this);

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result is ignored, so the current avatar stays.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // 10010 and 10011 are the request codes that cameraClick and albumClick start
                // with.
                case 10010:

                    // A capture intent with no output URI returns a small thumbnail bitmap in the
                    // "data" extra. It is shown at once, written to a file by BitmapUtil, and that
                    // file is uploaded.
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    userInfoUserPic.setImageBitmap(bm);
                    userInfoPresenter.setUserPic(BitmapUtil.saveBitmapFile(bm));

                    break;
                case 10011:

                    // The album returns a content URI, and its MediaStore DATA column is queried
                    // to get a file path for the upload.
                    Uri selectedImage = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    // A provider with no cursor, no row or no file path leaves the avatar as it is.
                    if (c == null) break;
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    // An empty cursor makes moveToFirst false, so the path becomes null and the
                    // pick is dropped.
                    String imagePath = c.moveToFirst() ? c.getString(columnIndex) : null;
                    c.close();
                    if (imagePath == null) break;
                    // The same path feeds both the upload and the local preview.
                    userInfoPresenter.setUserPic(new File(imagePath));
                    Glide.with(this).load(imagePath).into(userInfoUserPic);


                    break;
            }

        }

    }

    @Override
    public void cameraClick() {
        // The result returns to onActivityResult under code 10010.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 10010);
    }

    @Override
    public void albumClick() {
        // The result returns to onActivityResult under code 10011.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 10011);
    }
}
