/*
 * Robolectric tests for the profile screen: its fields are loaded from the server, and the avatar
 * can be changed by camera or album. choose taps the avatar, picks an entry in the popup and
 * answers the activity's request for a result. albumPicks installs a MediaStore answer through
 * mediaStore so that the picked content URI resolves to a given file. After an upload, the avatar
 * URL saved in SPUtils is checked, and a fresh login must give back the same URL, so the server
 * stored it.
 */
package com.oblania.igewenmini;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.oblania.igewenmini.ui.user_info.UserInfoActivity;
import com.oblania.igewenmini.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestBase {

    /**
     * Signs in, opens the profile and waits for the name from the server, so callers start with a
     * filled profile.
     */
    private UserInfoActivity profile() throws Exception {
        loginWithNim("13900000001", "123456");
        UserInfoActivity profile = start(UserInfoActivity.class, new Intent());
        waitFor(() -> "李小明".equals(text(profile, R.id.userInfoUserName)));
        return profile;
    }

    /**
     * Taps the avatar, then one of the popup's choices; answers the device's result.
     */
    private static void choose(UserInfoActivity profile, int choice, Intent answer) {
        profile.findViewById(R.id.userInfoUserPic).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
        // The request the activity started for a result is taken back and answered with RESULT_OK
        // and the given intent. This stands in for the camera or album app, which Robolectric does
        // not run.
        ShadowActivity.IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(asked.intent, Activity.RESULT_OK, answer);
    }

    /**
     * The album answers a content URI whose DATA column is this file.
     */
    private static Intent albumPicks(File file) {
        mediaStore(uri -> {
            // The cursor has only the DATA column and one row holding the file's path. The answer
            // ignores the URI it is asked about, so any picked id resolves to this file.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{file.getPath()});
            return cursor;
        });
        return new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"));
    }

    @Test
    public void profileComesFromServer() throws Exception {
        UserInfoActivity profile = profile();
        assertEquals("实验小学", text(profile, R.id.userInfoSchoolName));
        assertEquals("六年级", text(profile, R.id.userInfoGrade));
        RecyclerView subjects = profile.findViewById(R.id.userInfoSubject);
        assertEquals(2, subjects.getAdapter().getItemCount());
        assertEquals("英语", text(item(subjects, 1), R.id.subjectName));
    }

    @Test
    public void cameraPictureBecomesTheAvatarEverywhere() throws Exception {
        UserInfoActivity profile = profile();
        // A 40 by 30 bitmap in the data extra has the shape of a camera result that returns a
        // thumbnail rather than a file.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        choose(profile, R.id.photoSelectByCamera, new Intent().putExtra("data", photo));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = SPUtils.getString(SPUtils.userPic);
        // The URL must lie under the server's head path and begin with the student's account id
        // and an underscore. Fetching it must return 200.
        assertTrue(url.startsWith(server.url() + "igewen/head/s13900000001_"));
        okhttp3.Response served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
        assertEquals(200, served.code());
        served.close();
        // Logging in again reloads the profile from the server, so an equal URL shows the upload
        // was stored there and not only saved locally.
        loginAs("13900000001", "123456");
        assertEquals(url, SPUtils.getString(SPUtils.userPic));
    }

    @Test
    public void albumPictureIsUploadedAndRefusedUploadChangesNothing() throws Exception {
        UserInfoActivity profile = profile();
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        }
        choose(profile, R.id.photoSelectByPhotoAlbum, albumPicks(picture));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = SPUtils.getString(SPUtils.userPic);
        // The saved URL ends with an underscore followed by the picked file's name.
        assertTrue(url.endsWith("_album.jpg"));
        // an album whose provider has no row for the picked picture changes nothing
        mediaStore(uri -> new MatrixCursor(new String[]{MediaStore.Images.Media.DATA}));
        choose(profile, R.id.photoSelectByPhotoAlbum, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "8")));
        assertEquals(url, SPUtils.getString(SPUtils.userPic));

        File notPicture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notPicture)) {
            out.write("not a picture".getBytes());
        }
        // A text file is refused by the upload, and the failure toast appears. The saved avatar
        // stays the same, both locally and after a fresh login.
        choose(profile, R.id.photoSelectByPhotoAlbum, albumPicks(notPicture));
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(url, SPUtils.getString(SPUtils.userPic));
        loginAs("13900000001", "123456");
        assertEquals(url, SPUtils.getString(SPUtils.userPic));
    }
}
