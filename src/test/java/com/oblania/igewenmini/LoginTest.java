/*
 * Robolectric tests for signing in by password and by SMS code, and for resetting a forgotten
 * password, against the test server from AppTestBase. typeLogin fills the login form and taps the
 * button. codeScreen walks from the login screen through the code-request screen to the code entry
 * screen, starting each next activity with the intent the previous one produced. type presses the
 * on-screen digit keys. Results are read from the next started intent, from toasts and from values
 * saved through SPUtils.
 */
package com.oblania.igewenmini;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblania.igewenmini.ui.foget_pwd.NewFogetPwdActivity;
import com.oblania.igewenmini.ui.login.LoginActivity;
import com.oblania.igewenmini.ui.login_code.InputCodeActivity;
import com.oblania.igewenmini.ui.login_code.LoginByCodeActivity;
import com.oblania.igewenmini.ui.main.MainActivity;
import com.oblania.igewenmini.ui.welcomePage.GuidePageActivity;
import com.oblania.igewenmini.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    /**
     * Starts a fresh LoginActivity so no earlier attempt leaves text behind. It returns the
     * activity so callers can read the intent or button state that the tap produced.
     */
    private LoginActivity typeLogin(String phone, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.edtPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        tap(login.findViewById(R.id.btn_login));
        return login;
    }

    /**
     * With no GuidePage value saved, a successful login leads to the guide screen. The password,
     * the chat account id and a non-empty token must all be saved.
     */
    @Test
    public void passwordLoginSavesAndOpensGuide() throws Exception {
        LoginActivity login = typeLogin("13900000001", "123456");
        assertEquals(GuidePageActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("123456", SPUtils.getString(SPUtils.password));
        assertEquals("s13900000001", SPUtils.getString(SPUtils.accid));
        assertFalse(SPUtils.getString(SPUtils.token).isEmpty());
    }

    /**
     * A wrong password gets the server's message as a toast. The button must then be enabled again
     * with its original label so the user can retry.
     */
    @Test
    public void wrongPasswordShowsServerMessageAndFreesButton() throws Exception {
        LoginActivity login = typeLogin("13900000001", "1234567");
        TextView button = login.findViewById(R.id.btn_login);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isEnabled());
        assertEquals("登录", button.getText().toString());
    }

    /**
     * A phone one digit short, and an empty password, both give the empty-field toast. A
     * three-character password with a full phone gives the invalid-credentials toast. After each
     * attempt the button stays enabled and keeps its label.
     */
    @Test
    public void badInputToastsWithoutRequest() throws Exception {
        LoginActivity login = typeLogin("1390000000", "123456");
        assertEquals("账号密码不可为空", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        ((EditText) login.findViewById(R.id.edtPhone)).setText("13900000001");
        ((EditText) login.findViewById(R.id.edt_password)).setText("");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("账号密码不可为空", ShadowToast.getTextOfLatestToast());
        assertEquals("登录", ((TextView) login.findViewById(R.id.btn_login)).getText().toString());
        ((EditText) login.findViewById(R.id.edt_password)).setText("123");
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请输入正确的账号和密码", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertEquals("登录", ((TextView) login.findViewById(R.id.btn_login)).getText().toString());
    }

    /**
     * The clear and show controls appear only once the fields hold text. Show toggles the password
     * field between plain text and the password variation of the text input type. Clearing both
     * fields empties them and hides the show control again.
     */
    @Test
    public void showHideAndClearButtons() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        EditText phone = login.findViewById(R.id.edtPhone);
        EditText password = login.findViewById(R.id.edt_password);
        assertFalse(onScreen(login, "清除") || onScreen(login, "显示"));
        phone.setText("139");
        password.setText("secret");
        assertEquals("显示", wordOn(login.findViewById(R.id.loginShowPwd)));
        tap(login.findViewById(R.id.loginShowPwd));
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
        tap(login.findViewById(R.id.loginShowPwd));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertEquals("清除", wordOn(login.findViewById(R.id.loginClearPhone)));
        tap(login.findViewById(R.id.loginClearPhone));
        assertEquals("清除", wordOn(login.findViewById(R.id.loginClearPwd)));
        tap(login.findViewById(R.id.loginClearPwd));
        assertEquals("", phone.getText().toString());
        assertEquals("", password.getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.loginShowPwd).getVisibility());
        assertFalse(onScreen(login, "清除") || onScreen(login, "显示"));
    }

    /**
     * From the login screen's link to the code screen, with the code the server sent.
     */
    private InputCodeActivity codeScreen(String isLogin) throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.edtPhone)).setText("13900000002");
        // isLogin "1" takes the code-login link, and any other value takes the forgotten-password
        // link. The value must come back as the isLogin extra, which decides whether a correct
        // code signs in or leads to the new-password screen.
        login.findViewById(isLogin.equals("1") ? R.id.tvTextLogin : R.id.tv_forget_pwd).performClick();
        // Robolectric only records started intents, so each next screen is started here from the
        // intent its predecessor produced.
        LoginByCodeActivity byCode = start(LoginByCodeActivity.class, nextStarted(login));
        byCode.findViewById(R.id.textLoginPhoneYzm).performClick();
        Intent intent = nextStarted(byCode);
        assertEquals(isLogin, intent.getStringExtra("isLogin"));
        InputCodeActivity input = start(InputCodeActivity.class, intent);
        // The screen is handed back only once the server holds a code for the phone, so callers
        // can read it through smsCode.
        waitFor(() -> server.smsCode("13900000002") != null);
        return input;
    }

    /**
     * Each digit character is mapped to its key by c - '0'; for example, '7' taps keys[7], which
     * is pay_num07. A non-digit character gives an index outside 0 to 9, and the array access
     * throws.
     */
    private static void type(InputCodeActivity input, String code) throws Exception {
        int[] keys = {R.id.pay_num00, R.id.pay_num01, R.id.pay_num02, R.id.pay_num03, R.id.pay_num04,
                R.id.pay_num05, R.id.pay_num06, R.id.pay_num07, R.id.pay_num08, R.id.pay_num09};
        for (char c : code.toCharArray()) tap(input.findViewById(keys[c - '0']));
    }

    /**
     * GuidePage is saved first so the code login goes straight to MainActivity. One digit is typed
     * and then deleted before the real code, so the delete key must remove it for the login to
     * succeed.
     */
    @Test
    public void smsCodeLogsIn() throws Exception {
        SPUtils.saveString(SPUtils.GuidePage, "ok");
        InputCodeActivity input = codeScreen("1");
        // The shown phone keeps its first three and last four digits and puts four stars between
        // them.
        assertEquals("139****0002", ((TextView) input.findViewById(R.id.textLoginPhone)).getText().toString());
        type(input, "9");
        assertEquals("删除", wordOn(input.findViewById(R.id.pay_numdel)));
        tap(input.findViewById(R.id.pay_numdel));
        type(input, server.smsCode("13900000002"));
        Intent main = nextStarted(input);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("13900000002", SPUtils.getString(SPUtils.phone));
        // Starting MainActivity from that intent must show the second account's name, so the
        // session switched accounts.
        assertEquals("王小红", text(start(MainActivity.class, main), R.id.mainUserName));
        assertEquals("s13900000002", SPUtils.getString(SPUtils.accid));
    }

    /**
     * A wrong code finishes the code screen with the server's error toast instead of letting the
     * user type again.
     */
    @Test
    public void wrongSmsCodeShowsMessageAndCloses() throws Exception {
        InputCodeActivity input = codeScreen("1");
        String code = server.smsCode("13900000002");
        type(input, code.equals("0000") ? "1111" : "0000");
        waitFor(input::isFinishing);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With isLogin "2", a correct code leads to the new-password screen, which shows the phone. A
     * five-character password is refused with a format toast. A seven-character one of letters and
     * digits is accepted, and the screen finishes with a success toast. The new password must then
     * sign in.
     */
    @Test
    public void forgotPasswordSetsNewOne() throws Exception {
        InputCodeActivity input = codeScreen("2");
        type(input, server.smsCode("13900000002"));
        Intent next = nextStarted(input);
        assertEquals(NewFogetPwdActivity.class.getName(), next.getComponent().getClassName());
        NewFogetPwdActivity newPwd = start(NewFogetPwdActivity.class, next);
        assertEquals("13900000002", ((TextView) newPwd.findViewById(R.id.setNewPwdPhone)).getText().toString());
        EditText field = newPwd.findViewById(R.id.setNewPwd);
        field.setText("12345");
        newPwd.findViewById(R.id.setNewPwdCommit).performClick();
        assertEquals("密码格式有误", ShadowToast.getTextOfLatestToast());
        field.setText("abc1234");
        newPwd.findViewById(R.id.setNewPwdCommit).performClick();
        waitFor(newPwd::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        LoginActivity login = typeLogin("13900000002", "abc1234");
        assertEquals(GuidePageActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }
}
