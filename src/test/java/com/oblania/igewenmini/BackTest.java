/*
 * Drives eighteen screens through one check: start the screen with the extras it reads, confirm
 * its back control carries the expected word, tap it, and require the activity to be finishing.
 * goesBack holds that sequence. The single test logs in once before any screen starts, so every
 * screen runs under the same signed-in session.
 */
package com.oblania.igewenmini;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.oblania.igewenmini.bean.CoursewareBean;
import com.oblania.igewenmini.ui.chat.ChatActivity;
import com.oblania.igewenmini.ui.chat.tools.ChooseImageVideoActivity;
import com.oblania.igewenmini.ui.compact.CompactActivity;
import com.oblania.igewenmini.ui.consume.ConsumeActivity;
import com.oblania.igewenmini.ui.consume.ConsumeDatlesActivity;
import com.oblania.igewenmini.ui.courseware.CoursewareActivity;
import com.oblania.igewenmini.ui.courseware.CoursewareDataActivity;
import com.oblania.igewenmini.ui.foget_pwd.NewFogetPwdActivity;
import com.oblania.igewenmini.ui.login_code.InputCodeActivity;
import com.oblania.igewenmini.ui.login_code.LoginByCodeActivity;
import com.oblania.igewenmini.ui.msg.MessageActivity;
import com.oblania.igewenmini.ui.network.NetworkActivity;
import com.oblania.igewenmini.ui.playback.PlaybackActivity;
import com.oblania.igewenmini.ui.playback.playback_details.PlayBackDetailsActivity;
import com.oblania.igewenmini.ui.set.SettingActivity;
import com.oblania.igewenmini.ui.set.set_pwd.SetPwdActivity;
import com.oblania.igewenmini.ui.teacher.TeacherActivity;
import com.oblania.igewenmini.ui.user_info.UserInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BackTest extends AppTestBase {

    /**
     * The simple class name is the assertion message, so a failure names the screen. isFinishing
     * is read straight after the tap with no waiting, so the back control must call finish inside
     * its click handler.
     */
    private static void goesBack(Class<? extends Activity> screen, Intent intent, int back) throws Exception {
        Activity activity = start(screen, intent);
        assertEquals(screen.getSimpleName(), "返回", wordOn(activity.findViewById(back)));
        tap(activity.findViewById(back));
        assertTrue(screen.getSimpleName(), activity.isFinishing());
    }

    @Test
    public void everyScreenGoesBackByTheWordOnItsBackButton() throws Exception {
        loginWithNim("13900000001", "123456");
        // Screens that read extras get them here. The screens started with an empty Intent need
        // none for this check.
        goesBack(ChatActivity.class, new Intent().putExtra("accid", "t13800000001t").putExtra("sessionTypeEnum", SessionTypeEnum.P2P), R.id.imageBack);
        goesBack(CompactActivity.class, new Intent(), R.id.imageBack);
        goesBack(ConsumeActivity.class, new Intent(), R.id.imageBack);
        goesBack(ConsumeDatlesActivity.class, new Intent().putExtra("subject", "数学"), R.id.imageBack);
        goesBack(CoursewareActivity.class, new Intent(), R.id.imageBack);
        goesBack(CoursewareDataActivity.class, new Intent().putExtra("data", new CoursewareBean()), R.id.imageBack);
        goesBack(MessageActivity.class, new Intent(), R.id.imageBack);
        goesBack(NetworkActivity.class, new Intent(), R.id.imageBack);
        goesBack(NewFogetPwdActivity.class, new Intent().putExtra("phone", "13900000001"), R.id.imageBack);
        goesBack(PlaybackActivity.class, new Intent(), R.id.imageBack);
        goesBack(PlayBackDetailsActivity.class, new Intent().putExtra("grade", "六年级").putExtra("subject", "数学").putExtra("userid", "101"), R.id.imageBack);
        goesBack(SettingActivity.class, new Intent(), R.id.imageBack);
        goesBack(TeacherActivity.class, new Intent(), R.id.imageBack);
        goesBack(UserInfoActivity.class, new Intent(), R.id.imageBack);
        // The last four screens use their own back control ids instead of imageBack, which is why
        // the id is passed for each screen.
        goesBack(ChooseImageVideoActivity.class, new Intent(), R.id.chooseImageBack);
        goesBack(InputCodeActivity.class, new Intent().putExtra("phone", "13900000001").putExtra("isLogin", "1"), R.id.textLoginYZBack);
        goesBack(LoginByCodeActivity.class, new Intent().putExtra("phone", "13900000001").putExtra("isLogin", "1"), R.id.textLoginBack);
        goesBack(SetPwdActivity.class, new Intent(), R.id.setPwdBack);
    }
}
