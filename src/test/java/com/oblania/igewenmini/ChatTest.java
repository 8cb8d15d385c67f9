/*
 * Exercises the one-to-one chat screen against the test server: paging history, text with emoji,
 * recording and playing voice, picking pictures and videos, taking a photo, opening received media
 * and invites, live arrival of a message, and the read-only system account. Most tests enter
 * through openChat, which logs in, starts the screen for one peer and waits until the list holds
 * the expected count. The chat and list fields then point at that screen for last, waitSent and
 * the assertions. A send counts as done by list size plus the row's sending and failed indicators.
 * Results from other activities are fed back with Robolectric's receiveResult.
 */
package com.oblania.igewenmini;

import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.oblania.igewenmini.ui.chat.ChatActivity;
import com.oblania.igewenmini.ui.chat.tools.ChooseImageVideoActivity;
import com.oblania.igewenmini.ui.chat.tools.PlayVideoActivity;
import com.oblania.igewenmini.ui.chat.tools.ShortVideoActivity;
import com.oblania.igewenmini.ui.class_room.ClassRoomActivity;
import com.oblania.igewenmini.weight.photoview.view.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends AppTestBase {
    /**
     * Peer account used by most tests; its conversation already holds five messages, which is why
     * openChat is called with 5.
     */
    private static final String TEACHER = "t13800000001t";

    /**
     * Replaced on every openChat call, so after a second call the helpers read the newest screen,
     * not the first.
     */
    private ChatActivity chat;
    private RecyclerView list;

    /**
     * With messages at zero nothing is awaited; otherwise it polls until the adapter count equals
     * exactly that number.
     */
    private void openChat(String accid, int messages) throws Exception {
        loginWithNim("13900000001", "123456");
        chat = start(ChatActivity.class, new Intent().putExtra("accid", accid).putExtra("sessionTypeEnum", SessionTypeEnum.P2P));
        list = chat.findViewById(R.id.chatRecyclerView);
        if (messages > 0) waitFor(() -> list.getAdapter().getItemCount() == messages);
    }

    /**
     * Asks for position count minus one, which would be -1 on an empty list, so callers use it
     * only after a wait has made the list non-empty.
     */
    private View last() {
        return item(list, list.getAdapter().getItemCount() - 1);
    }

    /**
     * Done means the list has reached count and the newest row's sending indicator is gone. The
     * failure indicator is then checked once, so a failed send stops the test here instead of
     * passing as finished.
     */
    private void waitSent(int count) throws Exception {
        waitFor(() -> list.getAdapter().getItemCount() == count
                && last().findViewById(R.id.msgSendType).getVisibility() == View.GONE);
        assertEquals(View.GONE, last().findViewById(R.id.msgSendTypeFail).getVisibility());
    }

    /**
     * Writes size zero bytes into the JVM temp directory under a fixed name, overwriting any
     * earlier copy, so the media cursors point at real files of known length.
     */
    private static File file(String name, int size) throws Exception {
        File file = new File(System.getProperty("java.io.tmpdir"), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void historyPagesBackAndEmptyChat() throws Exception {
        // The 25 messages are added before the screen opens; openChat then logs in and expects a
        // first page of 20.
        loginAs("13900000001", "123456");
        for (int i = 0; i < 25; i++) say(TEACHER, "nim-token-t1", "s13900000001", "第" + i + "条");
        openChat(TEACHER, 20);
        assertEquals("第24条", text(last(), R.id.msgContent));
        // Calling onRefresh directly loads the older page. 30 is the 25 sent above plus the five
        // the conversation starts with, so position 0 is then the oldest seeded message.
        chat.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        assertEquals("李小明你好，我是张老师", text(item(list, 0), R.id.msgContent));
        start(ChatActivity.class, new Intent().putExtra("accid", "t13800000003t").putExtra("sessionTypeEnum", SessionTypeEnum.P2P));
        waitFor(() -> "暂无聊天信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void textWithEmojiIsSentAndKept() throws Exception {
        openChat(TEACHER, 5);
        // Sending with an empty box must be refused with a toast before any row is added.
        chat.findViewById(R.id.sendText).performClick();
        assertEquals("消息不可为空", ShadowToast.getTextOfLatestToast());
        assertEquals("表情", wordOn(chat.findViewById(R.id.showEmojiImage)));
        tap(chat.findViewById(R.id.showEmojiImage));
        GridView faces = (GridView) ((android.view.ViewGroup) chat.findViewById(R.id.chatEmojicons)).getChildAt(0);
        // Positions 0 and 7 each insert a bracketed tag. The last grid position acts as delete and
        // removes the whole last tag, not one character, as the drop from two tags to one shows.
        faces.performItemClick(null, 0, 0);
        faces.performItemClick(null, 7, 7);
        EditText input = chat.findViewById(R.id.textMsgEdit);
        assertEquals("[微笑][点赞]", input.getText().toString());
        faces.performItemClick(null, faces.getCount() - 1, 0);
        assertEquals("[微笑]", input.getText().toString());
        input.append("你好");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.sendText).getVisibility());
        chat.findViewById(R.id.sendText).performClick();
        waitSent(6);
        // Reopening and expecting 6 shows the message was stored, not only drawn.
        openChat(TEACHER, 6);
        assertEquals("[微笑]你好", text(last(), R.id.msgContent));
    }

    @Test
    public void voiceIsRecordedSentAndPlayed() throws Exception {
        openChat(TEACHER, 5);
        assertEquals("语音", wordOn(chat.findViewById(R.id.showAudioImage)));
        tap(chat.findViewById(R.id.showAudioImage));
        View button = chat.findViewById(R.id.sendAudioText);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("键盘", wordOn(chat.findViewById(R.id.showTextImage)));
        assertFalse(onScreen(chat, "语音"));
        long now = SystemClock.uptimeMillis();
        // The same down time is reused and the up event comes 1500 ms later, so the screen sees a
        // press of that length.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The recorder is a shadow and captures no audio, so 2048 bytes are written to its output
        // path to give the send a non-empty file.
        ShadowMediaRecorder recorder = Shadow.extract(findRecorder(button));
        try (FileOutputStream out = new FileOutputStream(recorder.getOutputPath())) {
            out.write(new byte[2048]);
        }
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 1500, MotionEvent.ACTION_UP, 1, 1, 0));
        waitSent(6);
        // Every media source now reports 500 ms, so idling the looper for one second lets playback
        // complete and the animation stop.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        last().findViewById(R.id.item_msg_audio_in_text).performClick();
        AnimationDrawable animation = (AnimationDrawable) ((ImageView) last().findViewById(R.id.item_msg_audio_in_image)).getDrawable();
        assertTrue(animation.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(animation.isRunning());
        // A second press held 800 ms, with no bytes written, yields a seventh row that shows the
        // failed indicator.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(() -> list.getAdapter().getItemCount() == 7 && last().findViewById(R.id.msgSendTypeFail).getVisibility() == View.VISIBLE);
    }

    /**
     * getDeclaredField looks only at the button's own class, so a field named recorder must be
     * declared there, not inherited; otherwise NoSuchFieldException ends the test.
     */
    private static Object findRecorder(View button) throws Exception {
        java.lang.reflect.Field field = button.getClass().getDeclaredField("recorder");
        field.setAccessible(true);
        return field.get(button);
    }

    @Test
    public void picturesAndVideosArePickedAndSent() throws Exception {
        // Three real temp files back the cursor rows. Both videos are 3000 bytes, but their
        // durations are 8000 and 12000 ms.
        File picture = file("picked.jpg", 1000), shortVideo = file("short.mp4", 3000), longVideo = file("long.mp4", 3000);
        // Answers the video URI with the two videos and any other URI with ten rows of the same
        // picture, so the chooser lists 12 items.
        java.util.function.Function<android.net.Uri, android.database.Cursor> pictures = uri -> {
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE});
                cursor.addRow(new Object[]{shortVideo.getPath(), 8000, 3000});
                cursor.addRow(new Object[]{longVideo.getPath(), 12000, 3000});
                return cursor;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (int i = 0; i < 10; i++) cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        };
        openChat(TEACHER, 5);
        // without a media store cursor for videos the pictures still show
        mediaStore(uri -> uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) ? null : pictures.apply(uri));
        assertEquals(10, ((RecyclerView) start(ChooseImageVideoActivity.class, new Intent())
                .findViewById(R.id.chossImageRecyclerView)).getAdapter().getItemCount());
        mediaStore(pictures);
        assertEquals("更多", wordOn(chat.findViewById(R.id.showMoreImage)));
        tap(chat.findViewById(R.id.showMoreImage));
        tap(chat.findViewById(R.id.msgPicture));
        // The chooser is started by hand with the exact Intent the chat asked for, so any extras
        // the chat set reach it.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ChooseImageVideoActivity chooser = start(ChooseImageVideoActivity.class, pick);
        RecyclerView grid = chooser.findViewById(R.id.chossImageRecyclerView);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(0, Glide.with(chooser).load(picture).getPlaceholderId());
        // Position 1 is the 12000 ms video, refused by duration. Position 0 is the 8000 ms one and
        // becomes the first pick.
        tap(item(grid, 1).findViewById(R.id.imageVideoLay));
        assertEquals("视频时长最长10s", ShadowToast.getTextOfLatestToast());
        tap(item(grid, 0).findViewById(R.id.imageVideoLay));
        assertEquals("发送(1/9)", text(chooser, R.id.chossImageSend));
        // Positions 2 to 9 fill the nine slots, so position 10 is refused. Tapping 9 again then
        // clears it, leaving eight picks.
        for (int i : new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10}) item(grid, i).findViewById(R.id.imageVideoLay).performClick();
        assertEquals("最多选择9张", ShadowToast.getTextOfLatestToast());
        item(grid, 9).findViewById(R.id.imageVideoLay).performClick();
        chooser.findViewById(R.id.chossImageSend).performClick();
        shadowOf(chat).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // 13 is the five existing rows plus the eight picks, one video and seven pictures.
        waitFor(() -> list.getAdapter().getItemCount() == 13
                && item(list, 12).findViewById(R.id.msgSendType).getVisibility() == View.GONE);
        // View type 7 at position 5 shows the video is sent first. Type 5 marks a picture, as it
        // does for the photo in the next test.
        assertEquals(7, list.getAdapter().getItemViewType(5));
        assertEquals(5, list.getAdapter().getItemViewType(12));
    }

    @Test
    public void photoIsTakenAndSent() throws Exception {
        openChat(TEACHER, 5);
        chat.findViewById(R.id.msgPhoto).performClick();
        // The camera screen is requested for a result, then started by hand with that same Intent.
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        ShortVideoActivity shortVideo = start(ShortVideoActivity.class, camera);
        android.view.ViewGroup cameraView = shortVideo.findViewById(R.id.jcameraview);
        // Clicking the camera view's first child sets a result whose type extra is "0", and the
        // chat then receives that result as a picture row.
        cameraView.getChildAt(0).performClick();
        Intent photo = shadowOf(shortVideo).getResultIntent();
        assertEquals("0", photo.getStringExtra("type"));
        shadowOf(chat).receiveResult(camera, android.app.Activity.RESULT_OK, photo);
        waitSent(6);
        assertEquals(5, list.getAdapter().getItemViewType(5));
    }

    @Test
    public void receivedPictureVideoAndInviteOpen() throws Exception {
        // Positions 1 to 4 of the seeded rows hold a picture, a voice message, a video and a class
        // invite, and each is opened below.
        openChat(TEACHER, 5);
        // the video row's crop stays on its own thumbnail, not on the screen's later loads
        assertFalse(Glide.with(chat).load("later.png").isTransformationSet());
        item(list, 1).findViewById(R.id.msgImage).performClick();
        Intent pager = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        ImagePagerActivity pictures = start(ImagePagerActivity.class, pager);
        assertEquals("1/1", text(pictures, R.id.imageIndicator));
        item(list, 3).findViewById(R.id.msgIVideo).performClick();
        Intent video = shadowOf(chat).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        PlayVideoActivity player = start(PlayVideoActivity.class, video);
        // The player's URI is downloaded with a plain OkHttp client and its byte count compared,
        // so the player must point at a real server file.
        String videoUrl = shadowOf((android.widget.VideoView) player.findViewById(R.id.playVideoView)).getVideoURIString();
        assertEquals(2186, download(videoUrl));
        java.util.List<org.robolectric.shadows.util.DataSource> played = new java.util.ArrayList<>();
        // Records every data source handed to a media player, so the voice row's click can be
        // checked for the exact URL it played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        item(list, 2).findViewById(R.id.item_msg_audio_in_text).performClick();
        String voiceUrl = server.url() + "files/seed/voice.aac";
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(voiceUrl), played.get(0));
        assertEquals(7338, download(voiceUrl));
        assertEquals("“《六年级数学提高班》”", text(item(list, 4), R.id.msg_class_conten));
        // The invite opens the class room carrying the room id from the message.
        item(list, 4).findViewById(R.id.msg_class_conten).performClick();
        Intent room = shadowOf(chat).getNextStartedActivity();
        assertEquals(ClassRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("room1", room.getStringExtra("classRoomId"));
    }

    /**
     * Blocks on the call and returns the body's length in bytes. The body is read fully into
     * memory, so only small files belong here.
     */
    private static int download(String url) throws Exception {
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return response.body().bytes().length;
        }
    }

    @Test
    public void teacherMessageArrivesWhileOpen() throws Exception {
        openChat(TEACHER, 5);
        // The teacher sends after the screen is open, so the new row can only come from live
        // delivery.
        say(TEACHER, "nim-token-t1", "s13900000001", "明天上课别迟到");
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("明天上课别迟到", text(last(), R.id.msgContent));
    }

    @Test
    public void systemAccountHidesInput() throws Exception {
        // The system account's conversation holds one message, and its screen hides the whole
        // input row.
        openChat("t13800000000t", 1);
        assertEquals(View.GONE, chat.findViewById(R.id.chatSendMsgLay).getVisibility());
    }
}
