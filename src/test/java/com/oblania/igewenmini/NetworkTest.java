/*
 * Robolectric tests for the two app-wide paths taken when a request fails: the server cannot be
 * reached, or the saved token is refused as stale. The first points Finals.httpUrl at an
 * unreachable address before a login, then expects the network screen, a toast and a re-enabled
 * button. The second saves a stale token before a password commit and expects the login screen
 * started in a new task and the current screen finished.
 */
package com.oblania.igewenmini;

import android.content.Intent;
import android.widget.EditText;

import com.oblania.igewenmini.ui.foget_pwd.NewFogetPwdActivity;
import com.oblania.igewenmini.ui.login.LoginActivity;
import com.oblania.igewenmini.ui.network.NetworkActivity;
import com.oblania.igewenmini.utils.Finals;
import com.oblania.igewenmini.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NetworkTest extends AppTestBase {

    @Test
    public void failedRequestOpensNetworkScreen() throws Exception {
        // The login request goes to an address nothing answers, which sends it down the failure
        // path.
        Finals.httpUrl = "http://127.0.0.1:1/";
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.edtPhone)).setText("13900000001");
        ((EditText) login.findViewById(R.id.edt_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(NetworkActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("网络请求失败,请检查网络链接", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        // The network screen is started here from a blank intent, since Robolectric only records
        // the one the login screen started, and its back image must finish it.
        NetworkActivity network = start(NetworkActivity.class, new Intent());
        network.findViewById(R.id.imageBack).performClick();
        assertTrue(network.isFinishing());
    }

    @Test
    public void expiredTokenOpensLoginAndFinishesOthers() throws Exception {
        // The server does not accept this token, so the password commit fails as expired.
        SPUtils.saveString(SPUtils.token, "stale");
        NewFogetPwdActivity newPwd = start(NewFogetPwdActivity.class, new Intent());
        ((EditText) newPwd.findViewById(R.id.setNewPwd)).setText("abcdef1");
        newPwd.findViewById(R.id.setNewPwdCommit).performClick();
        Intent login = nextStarted(newPwd);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // started from the application context, so it needs a task of its own
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowToast.showedToast("Token过期,请重新登录"));
        assertTrue(newPwd.isFinishing());
    }
}
