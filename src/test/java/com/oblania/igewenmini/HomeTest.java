/*
 * Robolectric tests that drive the home screen and nearby screens with real clicks against the
 * test server held by AppTestBase. They cover the course list, the side drawer, the unread badge
 * and message list, the assistant shortcut, a sign-in from elsewhere, the settings screen and the
 * password change form. Each test signs in through a helper, starts an activity and acts on its
 * views. It then checks either the Intent that Robolectric's shadow recorded or the text and
 * visibility of views. List contents arrive asynchronously, so checks on them wait through waitFor
 * before rows are read. Several tests switch accounts partway through to reach the empty-data
 * branch of the same screen.
 */
package com.oblania.igewenmini;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.oblania.igewenmini.ui.chat.ChatActivity;
import com.oblania.igewenmini.ui.class_room.ClassRoomActivity;
import com.oblania.igewenmini.ui.login.LoginActivity;
import com.oblania.igewenmini.ui.main.MainActivity;
import com.oblania.igewenmini.ui.msg.MessageActivity;
import com.oblania.igewenmini.ui.playback.PlaybackActivity;
import com.oblania.igewenmini.ui.set.SettingActivity;
import com.oblania.igewenmini.ui.set.set_pwd.SetPwdActivity;
import com.oblania.igewenmini.ui.user_info.UserInfoActivity;
import com.oblania.igewenmini.ui.welcomePage.WelcomePageActivity;
import com.oblania.igewenmini.utils.Finals;
import com.oblania.igewenmini.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home screen, message list, settings and password change.
 */
public class HomeTest extends AppTestBase {
    /**
     * Account id of the teacher whose conversation the message list shows first. The badge test
     * sends from it, and the chat intents must carry it as the accid extra.
     */
    private static final String TEACHER = "t13800000001t";

    /**
     * Clicks a view and returns the class name of the activity that click started.
     * getNextStartedActivity consumes the recorded intent, so successive calls in
     * drawerNavigationAndBack each see only their own click. If nothing was started it returns
     * null, and the chained getComponent call throws.
     */
    private String started(android.app.Activity from, int clicked) {
        from.findViewById(clicked).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The first account has two courses. After a refresh the count must settle back at two.
     * Clicking the second row must pass that row's room id and title to ClassRoomActivity.
     */
    @Test
    public void courseListOpensRoomAndEmptyState() throws Exception {
        loginWithNim("13900000001", "123456");
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView list = main.findViewById(R.id.mainRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("六年级数学提高班", text(item(list, 0), R.id.mainClassTitle));
        assertEquals("张老师", text(item(list, 0), R.id.mainClassTeacher));
        main.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        item(list, 1).performClick();
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("room2", room.getStringExtra("classRoomId"));
        assertEquals("六年级英语阅读", room.getStringExtra("title"));
        // Signing in as the second account and starting a fresh MainActivity reaches the branch
        // where the course request returns nothing, so the empty-state layout must become visible.
        loginWithNim("13900000002", "654321");
        MainActivity empty = start(MainActivity.class, new Intent());
        waitFor(() -> empty.findViewById(R.id.mainDataNullLiner).getVisibility() == View.VISIBLE);
    }

    /**
     * Runs the drawer's slide animation (nothing draws frames here, so its scroll is computed by hand).
     */
    private static void settle(DrawerLayout drawer) {
        // Forty steps of 20 ms advance the main looper by 800 ms in all. computeScroll runs after
        // each step so the drawer's scroller actually moves. The isDrawerOpen checks after settle
        // depend on the slide finishing within that span.
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    /**
     * Each drawer entry must open its own screen. The back key first closes an open drawer without
     * finishing the activity, and only a second press finishes it. settle runs after the open and
     * after the close because the drawer's state is read only once the slide has run.
     */
    @Test
    public void drawerNavigationAndBack() throws Exception {
        loginWithNim("13900000001", "123456");
        MainActivity main = start(MainActivity.class, new Intent());
        assertEquals("李小明", text(main, R.id.mainUserName));
        assertEquals(PlaybackActivity.class.getName(), started(main, R.id.mainTextPlayback));
        assertEquals(SettingActivity.class.getName(), started(main, R.id.mainTextSetting));
        assertEquals(UserInfoActivity.class.getName(), started(main, R.id.mainUserPic));
        assertEquals("消息", wordOn(main.findViewById(R.id.mainMsgImage)));
        tap(main.findViewById(R.id.mainMsgImage));
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertEquals("菜单", wordOn(main.findViewById(R.id.navigationViewOpen)));
        tap(main.findViewById(R.id.navigationViewOpen));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * The badge starts at six unread, and one incoming message must raise it to seven. The message
     * list then shows the teacher's session first, with the new text as its latest content, while
     * that row's own unread count reads six.
     */
    @Test
    public void unreadBadgeRisesAndMessageListOpensChat() throws Exception {
        loginWithNim("13900000001", "123456");
        MainActivity main = start(MainActivity.class, new Intent());
        TextView badge = main.findViewById(R.id.mDragView);
        waitFor(() -> "6".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        // say is given the teacher's id, a token, the student's account id and the text. The badge
        // must therefore change from a live incoming message, with no reload of MainActivity.
        say(TEACHER, "nim-token-t1", "s13900000001", "今天的作业");
        waitFor(() -> "7".equals(badge.getText().toString()));

        MessageActivity messages = start(MessageActivity.class, new Intent());
        RecyclerView list = messages.findViewById(R.id.messageRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A row count of two does not guarantee the names are bound yet, so the name in row 0 is
        // awaited as well before the content and unread count are read.
        waitFor(() -> "张老师".equals(text(item(list, 0), R.id.messageName)));
        assertEquals("今天的作业", text(item(list, 0), R.id.messageContent));
        assertEquals("6", text(item(list, 0), R.id.messageUnread));
        item(list, 0).performClick();
        Intent chat = shadowOf(messages).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(TEACHER, chat.getStringExtra("accid"));
    }

    /**
     * The assistant shortcut must open a one-to-one chat. The accid is the second teacher account,
     * and the session type extra must be P2P.
     */
    @Test
    public void contactAssistantOpensChat() throws Exception {
        loginWithNim("13900000001", "123456");
        MainActivity main = start(MainActivity.class, new Intent());
        assertEquals("助教", wordOn(main.findViewById(R.id.mainUserImage)));
        tap(main.findViewById(R.id.mainUserImage));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("t13800000002t", chat.getStringExtra("accid"));
        assertEquals(SessionTypeEnum.P2P, chat.getSerializableExtra("sessionTypeEnum"));
    }

    /**
     * A fresh login for the same student account, posted straight to the server outside the app,
     * stands for a sign-in on another device. The home screen must react by starting LoginActivity
     * and finishing itself.
     */
    @Test
    public void loginElsewhereSendsHomeToLogin() throws Exception {
        loginWithNim("13900000001", "123456");
        MainActivity main = start(MainActivity.class, new Intent());
        okhttp3.Response other = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.url() + "nim/login")
                .post(new okhttp3.FormBody.Builder().add("accid", "s13900000001").add("token", "nim-token-s1").build())
                .build()).execute();
        // Only the side effect on the server matters, so the response is closed unread to release
        // the connection.
        other.close();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /**
     * As in LoginTest, a saved GuidePage value leads past the guide screen, which lets the final
     * restart from WelcomePageActivity expect LoginActivity. Clearing the cache and logging out
     * each ask for confirmation through a dialog whose ok button is pressed. Logging out keeps the
     * phone for the next login but empties the token.
     */
    @Test
    public void settingsVersionCacheAndLogout() throws Exception {
        loginWithNim("13900000001", "123456");
        SPUtils.saveString(SPUtils.GuidePage, "ok");
        SettingActivity settings = start(SettingActivity.class, new Intent());
        assertEquals("V1.0", text(settings, R.id.setVersions));
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.setClearCache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The file made in the cache directory must disappear after the confirmation; its absence
        // is awaited rather than asserted at once.
        waitFor(() -> !cached.exists());
        settings.findViewById(R.id.setOutLogin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertEquals("13900000001", SPUtils.getString(SPUtils.phone));
        assertEquals("", SPUtils.getString(SPUtils.token));
        WelcomePageActivity restart = start(WelcomePageActivity.class, new Intent());
        assertEquals(LoginActivity.class.getName(), nextStarted(restart).getComponent().getClassName());
    }

    /**
     * The form must refuse to submit before a code has been requested. When the request fails, the
     * send button must stay usable. A short code, a short password and a wrong code each get their
     * own toast. Once the right code is given, the screen finishes and the new password signs in.
     */
    @Test
    public void passwordChangeChecksAndWorks() throws Exception {
        loginAs("13900000001", "123456");
        SetPwdActivity setPwd = start(SetPwdActivity.class, new Intent());
        EditText code = setPwd.findViewById(R.id.setPayYZM), password = setPwd.findViewById(R.id.setting_edit_mima);
        setPwd.findViewById(R.id.srtting_text_setpayPwd_next).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        // with no network no code is sent, and it can be asked for again
        String url = Finals.httpUrl;
        // The code request goes to an address it cannot reach. The failure starts an activity
        // whose intent carries FLAG_ACTIVITY_NEW_TASK, and submitting still reports that no code
        // has been requested.
        Finals.httpUrl = "http://127.0.0.1:1/";
        setPwd.findViewById(R.id.send_yzm).performClick();
        assertTrue((nextStarted(setPwd).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(setPwd.findViewById(R.id.send_yzm).isEnabled());
        setPwd.findViewById(R.id.srtting_text_setpayPwd_next).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        // Finals.httpUrl is a static field read by later requests, so the real base URL is put
        // back before the next send.
        Finals.httpUrl = url;
        setPwd.findViewById(R.id.send_yzm).performClick();
        // The server keeps the code it issued for each phone, and waiting for it confirms the
        // request arrived.
        waitFor(() -> server.smsCode("13900000001") != null);
        // Two digits trigger the incomplete-code toast before the password, still empty, is looked
        // at. The code check therefore comes first.
        code.setText("12");
        setPwd.findViewById(R.id.srtting_text_setpayPwd_next).performClick();
        assertEquals("验证码不完整", ShadowToast.getTextOfLatestToast());
        String sent = server.smsCode("13900000001");
        // A four-digit code certain to differ from the one sent: 1111 if 0000 was sent, otherwise
        // 0000. With the five-character password, the length toast appears at once, before any
        // server check.
        code.setText(sent.equals("0000") ? "1111" : "0000");
        password.setText("12345");
        setPwd.findViewById(R.id.srtting_text_setpayPwd_next).performClick();
        assertEquals("密码长度不可低于6位", ShadowToast.getTextOfLatestToast());
        password.setText("newpass1");
        setPwd.findViewById(R.id.srtting_text_setpayPwd_next).performClick();
        // A wrong code is only found by the server after the request, so its toast is awaited.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(sent);
        setPwd.findViewById(R.id.srtting_text_setpayPwd_next).performClick();
        waitFor(setPwd::isFinishing);
        // A fresh sign-in with the new password yields a non-empty token, so the change reached
        // the server.
        loginAs("13900000001", "newpass1");
        assertFalse(SPUtils.getString(SPUtils.token).isEmpty());
    }
}
