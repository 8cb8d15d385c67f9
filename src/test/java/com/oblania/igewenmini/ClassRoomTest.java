/*
 * The teacher's side is driven by plain HTTP form posts from the test, while the student uses the
 * real screen. enter logs the student in, puts the teacher in the room, records the teacher's
 * event cursor and only then builds the activity, so teacherReceives later returns just what the
 * student sent. Tests drive the screen's controls and raw touch events, then poll either the
 * screen or the teacher's received events through waitFor. The activity is held by a Robolectric
 * controller so the exit test can run its lifecycle down and check that the student goes offline.
 */
package com.oblania.igewenmini;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.oblania.igewenmini.ui.class_room.ClassRoomActivity;
import com.oblania.igewenmini.utils.SPUtils;
import com.oblania.igewenmini.weight.doodle.DoodleView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The live class room, with the teacher as another client of the server.
 */
@Config(qualifiers = "w640dp-h360dp-land") // the landscape the manifest asks for
public class ClassRoomTest extends AppTestBase {
    /**
     * Account the server uses for the student in events and board data, distinct from the phone
     * number used to log in.
     */
    private static final String STUDENT = "s13900000001";
    /**
     * Kept so the exit test can pause, stop and destroy the activity itself.
     */
    private org.robolectric.android.controller.ActivityController<ClassRoomActivity> controller;
    private ClassRoomActivity room;
    /**
     * Sequence number the teacher has read up to; each receive call sends it as after and replaces
     * it with the reply's seq.
     */
    private int teacherSeen;

    /**
     * Every post carries the teacher's account, token and room. Extra arguments are read as
     * key/value pairs, so an odd count throws ArrayIndexOutOfBoundsException on the last key. The
     * reply body is parsed as one JSON object.
     */
    private static JSONObject teacher(String path, String... keysAndValues) throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder().add("accid", "t13800000001t").add("token", "nim-token-t1").add("roomId", "room1");
        for (int i = 0; i < keysAndValues.length; i += 2) form.add(keysAndValues[i], keysAndValues[i + 1]);
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "nim/" + path).post(form.build()).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * What the student sent to the room since the teacher last looked, as one text.
     */
    private String teacherReceives() throws Exception {
        // Advancing teacherSeen means a later call does not return the same events, so a waitFor
        // polling this sees each event once.
        JSONObject reply = teacher("room/receive", "after", String.valueOf(teacherSeen));
        teacherSeen = reply.getInt("seq");
        return reply.getJSONArray("events").toString();
    }

    private void enter() throws Exception {
        loginWithNim("13900000001", "123456");
        // The teacher enters before the screen starts, and the cursor taken right after skips the
        // teacher's own entry events.
        teacher("room/enter");
        teacherSeen = teacher("room/receive", "after", "0").getInt("seq");
        // setup runs create, start and resume. The wait on the title confirms the room data has
        // arrived.
        controller = org.robolectric.Robolectric.buildActivity(ClassRoomActivity.class, new Intent().putExtra("classRoomId", "room1")).setup();
        room = controller.get();
        waitFor(() -> "六年级数学提高班".equals(text(room, R.id.classRoomTitle)));
    }

    /**
     * Each control over a placeholder shows its word, in whichever of the two layouts is on.
     */
    private void wordsShown() {
        // Parallel arrays: controls[i] must show words[i], so both must keep the same length and
        // order. The two zanwei controls show the same word.
        int[] controls = {R.id.roomBack, R.id.coursewareDownload, R.id.cameraRotate, R.id.cameraOffImage, R.id.roomSet,
                R.id.screenSwitchImage, R.id.showSendImage, R.id.black_color_withdraw, R.id.room02ChatImage, R.id.zanwei01, R.id.zanwei02};
        String[] words = {"返回", "课件", "翻转", "摄像头", "设置", "切换", "聊天", "撤销", "消息", "放大", "放大"};
        for (int i = 0; i < controls.length; i++) assertEquals(words[i], wordOn(room.findViewById(controls[i])));
    }

    private void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, so a gesture is built from separate calls, one
        // event each.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void membersAndRoomChat() throws Exception {
        enter();
        // Two online means the teacher plus the student, and the member list holds the same count.
        waitFor(() -> "2人在线".equals(text(room, R.id.onlineNumText)));
        assertEquals(2, ((RecyclerView) room.findViewById(R.id.userList)).getAdapter().getItemCount());
        tap(room.findViewById(R.id.showSendImage));
        room.findViewById(R.id.sendMsg).performClick();
        assertEquals("消息不可为空", ShadowToast.getTextOfLatestToast());
        ((EditText) room.findViewById(R.id.snedText)).setText("老师好");
        room.findViewById(R.id.sendMsg).performClick();
        waitFor(() -> room.findViewById(R.id.msgType).getVisibility() == View.GONE);
        assertTrue(teacherReceives().contains("老师好"));
        // two messages sent together arrive in one batch, and both are kept
        teacher("room/send", "type", "text", "content", "同学们好");
        teacher("room/send", "type", "text", "content", "请打开课本");
        RecyclerView chat = room.findViewById(R.id.roomChatRecyclerView);
        // The two teacher messages join the student's own for 3 rows, and the room's
        // latest-message line shows the second.
        waitFor(() -> chat.getAdapter().getItemCount() == 3 && "请打开课本".equals(text(room, R.id.roomChatMsg)));
        assertEquals("张老师:", text(item(chat, 1), R.id.roomMsgSender));
        assertEquals("同学们好", text(item(chat, 1), R.id.roomMsgContent));
        teacher("room/exit");
        // When the teacher leaves, the count drops back to one.
        waitFor(() -> "1人在线".equals(text(room, R.id.onlineNumText)));
    }

    @Test
    public void whiteboardStrokesBothWaysAndAcrossTheSwitch() throws Exception {
        enter();
        // Waits for the student's event whose content starts with 6: before drawing, so later
        // prefix checks see only newer events.
        waitFor(() -> teacherReceives().contains("\"content\":\"6:"));
        room.findViewById(R.id.black_color_bi).performClick();
        room.findViewById(R.id.red_color_image).performClick();
        assertEquals(View.GONE, room.findViewById(R.id.palette_layout).getVisibility());
        DoodleView board = room.findViewById(R.id.doodle_view);
        // One stroke of down, move and up stores three points for the student.
        touch(board, MotionEvent.ACTION_DOWN, 10, 10);
        touch(board, MotionEvent.ACTION_MOVE, 100, 100);
        touch(board, MotionEvent.ACTION_UP, 120, 120);
        assertEquals(3, board.getUserData().get(STUDENT).size());
        waitFor(() -> {
            String sent = teacherReceives();
            // The sent content must start with 3: and carry the colour int picked from the
            // palette, between a comma and a semicolon.
            return sent.contains("\"content\":\"3:") && sent.contains("," + 0xFFF35757 + ";");
        });
        // The teacher's points come as semicolon-separated entries of the same form; three entries
        // give three stored points under the teacher account.
        teacher("room/board", "to", STUDENT, "content", "1:0.1,0.1,-16777216;2:0.5,0.5,-16777216;3:0.6,0.6,-16777216;");
        waitFor(() -> board.getUserData().containsKey("t13800000001t") && board.getUserData().get("t13800000001t").size() == 3);
        wordsShown();
        // Withdraw clears only the student's stroke and is passed on as an event starting with 4:.
        tap(room.findViewById(R.id.black_color_withdraw));
        assertTrue(board.getUserData().get(STUDENT).isEmpty());
        waitFor(() -> teacherReceives().contains("\"content\":\"4:"));
        // The switch replaces the board with a new view instance. The teacher's three points carry
        // over, and the controls keep their words in the other layout.
        tap(room.findViewById(R.id.screenSwitchImage));
        DoodleView portraitBoard = room.findViewById(R.id.doodle_view);
        wordsShown();
        assertFalse(portraitBoard == board);
        assertEquals(3, portraitBoard.getUserData().get("t13800000001t").size());
        waitFor(() -> teacherReceives().contains("\"content\":\"6:"));
        // a tap on the board whose finger slips a little hides the title and bottom bars once
        touch(portraitBoard, MotionEvent.ACTION_DOWN, 200, 200);
        touch(portraitBoard, MotionEvent.ACTION_MOVE, 203, 203);
        touch(portraitBoard, MotionEvent.ACTION_UP, 203, 203);
        assertEquals(View.GONE, room.findViewById(R.id.roomTitleLay).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.roomBottomLay).getVisibility());
    }

    @Test
    public void coursewarePageShownAndSaved() throws Exception {
        enter();
        // The attachment is a JSON object of type 4 with one image page; the page indicator reads
        // 1/1 once it is shown.
        JSONObject courseware = new JSONObject().put("type", 4).put("data", new JSONObject().put("id", "k1").put("name", "分数")
                .put("images", new JSONArray().put(server.url() + "files/seed/picture.png")).put("page", 0));
        teacher("room/send", "type", "custom", "attach", courseware.toString());
        waitFor(() -> "1/1".equals(text(room, R.id.kejainPage)));
        tap(room.findViewById(R.id.coursewareDownload));
        // Saved under the courseware key followed by the login phone number, as a string holding
        // the id and name.
        String saved = SPUtils.getString(SPUtils.courseware + "13900000001");
        assertTrue(saved.contains("\"id\":\"k1\"") && saved.contains("分数"));
    }

    @Test
    public void videoControlsAndExit() throws Exception {
        enter();
        View mine = room.findViewById(R.id.myAVChatSurfaceViewRenderer);
        // The camera toggle makes the own preview invisible, not gone, and a second tap restores
        // it.
        tap(room.findViewById(R.id.cameraOffImage));
        assertEquals(View.INVISIBLE, mine.getVisibility());
        tap(room.findViewById(R.id.cameraOffImage));
        assertEquals(View.VISIBLE, mine.getVisibility());
        // Enlarging shows the big renderer in place of the board, and clicking the big view
        // reverses that.
        tap(room.findViewById(R.id.zanwei02));
        View big = room.findViewById(R.id.myAVChatSurfaceViewRendererBig);
        assertEquals(View.VISIBLE, big.getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.doodle_view).getVisibility());
        big.performClick();
        assertEquals(View.GONE, big.getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.doodle_view).getVisibility());
        // Clicking the small own preview hides the teacher's renderer until the big view is
        // clicked again.
        mine.performClick();
        assertEquals(View.GONE, room.findViewById(R.id.tAVChatSurfaceViewRenderer).getVisibility());
        big.performClick();
        assertEquals(View.VISIBLE, mine.getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.tAVChatSurfaceViewRenderer).getVisibility());
        // Back asks for confirmation, and only the dialog's ok finishes the room.
        tap(room.findViewById(R.id.roomBack));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(room.isFinishing());
        controller.pause().stop().destroy();
        // Polls the teacher's member list until the student's entry reports offline. A missing
        // entry returns false and keeps the wait going.
        waitFor(() -> {
            JSONArray members = teacher("room/members").getJSONArray("members");
            for (int i = 0; i < members.length(); i++) {
                if (members.getJSONObject(i).getString("account").equals(STUDENT)) return !members.getJSONObject(i).getBoolean("online");
            }
            return false;
        });
    }
}
