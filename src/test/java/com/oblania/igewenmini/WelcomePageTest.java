/*
 * Checks where the splash screen sends the user: a saved login opens the guide until its flag is
 * set, then main. No login, a refused login or an unreachable server opens login instead.
 */
package com.oblania.igewenmini;

import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.oblania.igewenmini.ui.login.LoginActivity;
import com.oblania.igewenmini.ui.main.MainActivity;
import com.oblania.igewenmini.ui.network.NetworkActivity;
import com.oblania.igewenmini.ui.welcomePage.GuidePageActivity;
import com.oblania.igewenmini.ui.welcomePage.WelcomePageActivity;
import com.oblania.igewenmini.utils.Finals;
import com.oblania.igewenmini.utils.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WelcomePageTest extends AppTestBase {

    /**
     * Starts the splash screen and answers the class of the next activity it starts, skipping a
     * first NetworkActivity start.
     */
    private String splashGoesTo() throws Exception {
        WelcomePageActivity splash = start(WelcomePageActivity.class, new Intent());
        Intent next = nextStarted(splash);
        if (next.getComponent().getClassName().equals(NetworkActivity.class.getName())) next = nextStarted(splash);
        return next.getComponent().getClassName();
    }

    @Test
    public void savedLoginOpensGuideThenMain() throws Exception {
        saveLogin("13900000001", "123456");
        assertEquals(GuidePageActivity.class.getName(), splashGoesTo());
        // After phone 13900000001 logs in, the messaging account asserted here is s13900000001.
        assertEquals("s13900000001", NIMClient.getAccount());
        assertEquals("13800000002", SPUtils.getString(SPUtils.teachPhone));
        // With the guide marked as seen, the second splash run goes straight to main.
        SPUtils.saveString(SPUtils.GuidePage, "ok");
        assertEquals(MainActivity.class.getName(), splashGoesTo());
    }

    @Test
    public void nothingSavedOrRefusedOrFailedOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), splashGoesTo());
        saveLogin("13900000001", "wrong1");
        assertEquals(LoginActivity.class.getName(), splashGoesTo());
        // Port 1 on the local host makes the login request fail to connect, and that failure must
        // also end at login.
        Finals.httpUrl = "http://127.0.0.1:1/";
        assertEquals(LoginActivity.class.getName(), splashGoesTo());
    }
}
