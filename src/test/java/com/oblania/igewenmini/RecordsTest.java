/*
 * Robolectric tests for record screens: the teacher list, contract cards, lesson-time records by
 * month and by subject, playback groups and videos, and courseware kept on the device. Lists
 * backed by the server are read after loaded waits for their adapter to reach an expected count.
 * Dialogs are answered through confirmDialog. Changes posted outside the app with postAsStudent,
 * followed by a pull on the list, check that a refresh picks up the server's state. Courseware is
 * seeded straight into SPUtils under a key built from the phone, so that test signs in to nothing.
 */
package com.oblania.igewenmini;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.oblania.igewenmini.ui.chat.ChatActivity;
import com.oblania.igewenmini.ui.compact.CompactActivity;
import com.oblania.igewenmini.ui.consume.ConsumeActivity;
import com.oblania.igewenmini.ui.consume.ConsumeDatlesActivity;
import com.oblania.igewenmini.ui.courseware.CoursewareActivity;
import com.oblania.igewenmini.ui.courseware.CoursewareDataActivity;
import com.oblania.igewenmini.ui.playback.PlaybackActivity;
import com.oblania.igewenmini.ui.playback.playback_details.PlayBackDetailsActivity;
import com.oblania.igewenmini.ui.teacher.TeacherActivity;
import com.oblania.igewenmini.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Teachers, contracts, lesson-time records, playbacks and saved courseware.
 */
public class RecordsTest extends AppTestBase {

    /**
     * Waits until the adapter is set and holds exactly count rows. The null check lets the wait
     * start before an adapter is attached, since calling getItemCount on a missing adapter would
     * throw.
     */
    private static RecyclerView loaded(android.app.Activity activity, int listId, int count) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Presses ok on the most recent dialog, so it must follow directly after the action that
     * opened the dialog being answered.
     */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
    }

    /**
     * The third teacher row's chat button must open a chat with that teacher's account; onRefresh
     * is called after the intent has been read. The second account has no teachers and must show
     * the tip image.
     */
    @Test
    public void teachersListOpensChatOrShowsTip() throws Exception {
        loginAs("13900000001", "123456");
        TeacherActivity teachers = start(TeacherActivity.class, new Intent());
        RecyclerView list = loaded(teachers, R.id.teacherRecyclerView, 3);
        assertEquals("聊天", wordOn(item(list, 2).findViewById(R.id.chatImage)));
        tap(item(list, 2).findViewById(R.id.chatImage));
        Intent chat = shadowOf(teachers).getNextStartedActivity();
        teachers.onRefresh();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("t13800000003t", chat.getStringExtra("accid"));
        loginAs("13900000002", "654321");
        TeacherActivity none = start(TeacherActivity.class, new Intent());
        waitFor(() -> none.findViewById(R.id.teacherTipImage).getVisibility() == View.VISIBLE);
    }

    @Test
    public void contractCardsSelectTheirRows() throws Exception {
        loginAs("13900000001", "123456");
        CompactActivity compact = start(CompactActivity.class, new Intent());
        ViewPager cards = compact.findViewById(R.id.viewpager);
        // The pager's adapter is awaited first. The rows below follow the selected card, so
        // setCurrentItem(1) must rebind row 0 to the second contract, with its own title and total
        // price. The second account has no contracts and reaches the tip image.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        RecyclerView rows = compact.findViewById(R.id.compactContentRecycler);
        assertEquals("2026秋季合同", text(item(rows, 0), R.id.classTitle));
        cards.setCurrentItem(1);
        assertEquals("2026寒假合同", text(item(rows, 0), R.id.classTitle));
        assertEquals("1600", text(item(rows, 0), R.id.classTimeTotalPrice));
        loginAs("13900000002", "654321");
        CompactActivity none = start(CompactActivity.class, new Intent());
        waitFor(() -> none.findViewById(R.id.tipImage).getVisibility() == View.VISIBLE);
    }

    @Test
    public void lessonRecordsByMonthAndConfirm() throws Exception {
        loginAs("13900000001", "123456");
        ConsumeActivity consume = start(ConsumeActivity.class, new Intent());
        RecyclerView list = loaded(consume, R.id.consumeRecyclerView, 2);
        // The screen opens on the current month, titled year then month; getMonthValue gives no
        // leading zero, so March shows as 3 and not 03.
        YearMonth now = YearMonth.now();
        assertEquals(now.getYear() + "年" + now.getMonthValue() + "月", text(consume, R.id.textTitle));
        View unconfirmed = item(list, 0);
        // Row 0 is unconfirmed, so its confirm layout is visible. Confirming it shows a success
        // toast and must hide that layout once the server answers.
        assertEquals(View.VISIBLE, unconfirmed.findViewById(R.id.consumeLay).getVisibility());
        unconfirmed.findViewById(R.id.consumeText).performClick();
        waitFor(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> item(list, 0).findViewById(R.id.consumeLay).getVisibility() == View.GONE);
        // OnItemClick is called with ids directly. Id 1 is already confirmed and id 4 does not
        // exist, and each gets its own toast from the server.
        consume.OnItemClick("1");
        waitFor(() -> "已确认过了".equals(ShadowToast.getTextOfLatestToast()));
        consume.OnItemClick("4");
        waitFor(() -> "没有这条课时记录".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("上月", wordOn(consume.findViewById(R.id.consumeLeft)));
        assertEquals("下月", wordOn(consume.findViewById(R.id.consumeRight)));
        // Going back a month retitles the screen and reloads a single row. That row's time must
        // start with the month as YearMonth.toString prints it, four-digit year, a hyphen, then a
        // two-digit month.
        tap(consume.findViewById(R.id.consumeLeft));
        YearMonth before = now.minusMonths(1);
        assertEquals(before.getYear() + "年" + before.getMonthValue() + "月", text(consume, R.id.textTitle));
        waitFor(() -> list.getAdapter().getItemCount() == 1
                && text(item(list, 0), R.id.consumeTime).startsWith(before.toString()));
        // confirmed on another device: pulling the list shows it
        postAsStudent("scoufee/confirmConsume", "coufeeid", "3");
        // The pull refreshes the list, which must now show record 3 as confirmed, with its confirm
        // layout gone.
        pull(list);
        waitFor(() -> item(list, 0).findViewById(R.id.consumeLay).getVisibility() == View.GONE);
        // Two taps forward: the first returns to the current month, and the second is refused with
        // a toast. The title therefore ends on the current month.
        tap(consume.findViewById(R.id.consumeRight));
        tap(consume.findViewById(R.id.consumeRight));
        assertEquals("已是最新时间", ShadowToast.getTextOfLatestToast());
        assertEquals(now.getYear() + "年" + now.getMonthValue() + "月", text(consume, R.id.textTitle));

        // Picking a subject in the popup opens the subject detail screen with that subject as an
        // extra.
        tap(consume.findViewById(R.id.consumeSubject));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.shuxue));
        Intent detail = shadowOf(consume).getNextStartedActivity();
        assertEquals(ConsumeDatlesActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("数学", detail.getStringExtra("subject"));
    }

    /**
     * Both header totals follow the subject and the month. For the first subject they read 4 and
     * 2, with one row of 2 lessons. Switching subject sets the first total to 1. Moving back a
     * month gives 0 for the second total and no rows.
     */
    @Test
    public void subjectTotalsFollowSubjectAndMonth() throws Exception {
        loginAs("13900000001", "123456");
        ConsumeDatlesActivity detail = start(ConsumeDatlesActivity.class,
                new Intent().putExtra("subject", "数学"));
        waitFor(() -> "4".equals(text(detail, R.id.consumeDatlesTexZs)));
        assertEquals("2", text(detail, R.id.consumeDatlesTexDy));
        RecyclerView rows = loaded(detail, R.id.consumeDatlesRecyclerView, 1);
        assertEquals("2课时", text(item(rows, 0), R.id.consumeDatlesSum));
        detail.findViewById(R.id.consumeSubject).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.yingyu).performClick();
        waitFor(() -> "1".equals(text(detail, R.id.consumeDatlesTexZs)));
        detail.findViewById(R.id.consumeLeft).performClick();
        waitFor(() -> "0".equals(text(detail, R.id.consumeDatlesTexDy)) && rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void playbackGroupsEditAndDelete() throws Exception {
        loginAs("13900000001", "123456");
        PlaybackActivity playback = start(PlaybackActivity.class, new Intent());
        RecyclerView list = loaded(playback, R.id.playBackSwipeRecyclerView, 2);
        // a row bound again, as after scrolling, keeps its colours
        int second = ((TextView) item(list, 1).findViewById(R.id.tUserName)).getCurrentTextColor();
        list.getAdapter().notifyItemChanged(1);
        assertEquals(second, ((TextView) item(list, 1).findViewById(R.id.tUserName)).getCurrentTextColor());
        tap(item(list, 0).findViewById(R.id.playBackLay));
        Intent group = shadowOf(playback).getNextStartedActivity();
        assertEquals("101", group.getStringExtra("userid"));
        assertEquals("数学", group.getStringExtra("subject"));
        // After palybackEdit, tapping a row's layout marks it for the delete that follows.
        playback.findViewById(R.id.palybackEdit).performClick();
        playback.findViewById(R.id.palybackDel).performClick();
        assertEquals("请选择删除的课程", ShadowToast.getTextOfLatestToast());
        item(list, 1).findViewById(R.id.playBackLay).performClick();
        playback.findViewById(R.id.palybackDel).performClick();
        confirmDialog();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // deleted on another device: pulling the list shows none left
        postAsStudent("splayback/delPlaybackAll", "lists", "[{\"grade\":\"六年级\",\"userid\":\"101\"}]");
        pull(list);
        waitFor(() -> playback.findViewById(R.id.playBackTipImage).getVisibility() == View.VISIBLE);
    }

    @Test
    public void playbackVideosPlaySwitchAndDelete() throws Exception {
        loginAs("13900000001", "123456");
        PlayBackDetailsActivity detail = start(PlayBackDetailsActivity.class, new Intent()
                .putExtra("grade", "六年级").putExtra("subject", "数学").putExtra("userid", "101"));
        RecyclerView list = loaded(detail, R.id.playbackDetailRecyclerView, 2);
        // The video view is the player container's first child. The URI read from its shadow shows
        // which recording plays: the first when the screen opens, the second after row 1 is
        // tapped.
        VideoView video = (VideoView) ((android.view.ViewGroup) detail.findViewById(R.id.exo_play_context_id)).getChildAt(0);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("playback1.mp4"));
        tap(item(list, 1).findViewById(R.id.playBackDetailsLay));
        assertTrue(shadowOf(video).getVideoURIString().endsWith("playback2.mp4"));
        // In edit mode both rows are selected and deleted. With none left, the screen finishes
        // with the no-playback toast.
        detail.findViewById(R.id.playBackEdit).performClick();
        item(list, 0).findViewById(R.id.playBackDetailsLay).performClick();
        item(list, 1).findViewById(R.id.playBackDetailsLay).performClick();
        detail.findViewById(R.id.playBackDel).performClick();
        confirmDialog();
        waitFor(detail::isFinishing);
        assertEquals("暂无视频回放数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedCoursewareOpensAndDeletes() throws Exception {
        // The saved list lives under the courseware key plus the phone, so the phone is saved
        // first. The JSON holds two entries, and the first has two image paths, which become the
        // two items on the page screen.
        SPUtils.saveString(SPUtils.phone, "13900000001");
        SPUtils.saveString(SPUtils.courseware + "13900000001", "[{\"time\":\"1765000000000\",\"id\":\"k1\",\"name\":\"分数\","
                + "\"imagePath\":[\"a.png\",\"b.png\"]},{\"time\":\"1765000000000\",\"id\":\"k2\",\"name\":\"阅读\",\"imagePath\":[\"c.png\"]}]");
        CoursewareActivity courseware = start(CoursewareActivity.class, new Intent());
        RecyclerView list = courseware.findViewById(R.id.coursewareRecyclerView);
        assertEquals("分数", text(item(list, 0), R.id.coursewareName));
        tap(item(list, 0).findViewById(R.id.coursewareItemLay));
        CoursewareDataActivity pages = start(CoursewareDataActivity.class, shadowOf(courseware).getNextStartedActivity());
        assertEquals(2, ((RecyclerView) pages.findViewById(R.id.coursewareData)).getAdapter().getItemCount());
        // A long press asks to delete instead of opening, so no activity is started. Confirming
        // removes the first entry, and a second long press and confirm removes the other, which
        // leaves the tip image showing.
        longPress(item(list, 0).findViewById(R.id.coursewareItemLay));
        assertNull(shadowOf(courseware).getNextStartedActivity());
        confirmDialog();
        item(list, 0).findViewById(R.id.coursewareItemLay).performLongClick();
        confirmDialog();
        assertEquals(View.VISIBLE, courseware.findViewById(R.id.coursewareTipImage).getVisibility());
        // A newly started activity also shows the tip, so the deletions reached the stored list
        // and not only the adapter.
        CoursewareActivity reopened = start(CoursewareActivity.class, new Intent());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.coursewareTipImage).getVisibility());
    }
}
