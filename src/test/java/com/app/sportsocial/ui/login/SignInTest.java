/*
 * Covers signing in through the UI against the stub server: the choice screen, logging in,
 * registering with an SMS code, resetting the password, an expired session and backing out. Each
 * test types into fields with type(), clicks, and uses follow or returnResult to move along the
 * chain of activities. Network answers arrive asynchronously, so the tests wait on toasts or on
 * screens finishing. Outcomes are checked in the saved preferences and in the server's store.
 */
package com.app.sportsocial.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.sportsocial.AppTestCase;
import com.app.sportsocial.ui.home.TabActivity;
import com.app.sportsocial.ui.web.WebActivity;
import com.cloudrui.sportsocial.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTestCase {

    /**
     * Replaces the text of the EditText with the given id.
     */
    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theSignInChoiceOpensRegisterOrLogInAndAStoredLoginGoesStraightToTheTabs() {
        LoginMainActivity main = start(LoginMainActivity.class, null);
        main.findViewById(R.id.regit).performClick();
        RegitActivity regit = follow(main, RegitActivity.class);
        regit.findViewById(R.id.titleBack).performClick();
        assertTrue(regit.isFinishing());
        main.findViewById(R.id.login).performClick();
        follow(main, LoginActivity.class);

        // With a stored login, a fresh choice screen skips the choice and opens the tabs.
        signIn("walker");
        LoginMainActivity again = start(LoginMainActivity.class, null);
        follow(again, TabActivity.class);
    }

    @Test
    public void logInChecksThePhoneSavesTheUserAndOpensTheTabs() {
        User user = user("runner");
        LoginMainActivity main = start(LoginMainActivity.class, null);
        main.findViewById(R.id.login).performClick();
        final LoginActivity login = follow(main, LoginActivity.class);

        type(login, R.id.emailPhone, "12345");
        type(login, R.id.oneTenPassword, "wrong-password");
        login.findViewById(R.id.finish).performClick();
        // The toast is read at once with no wait, so the phone check runs locally before any
        // request.
        assertEquals(login.getString(R.string.input_phone_error), ShadowToast.getTextOfLatestToast());

        type(login, R.id.emailPhone, user.mobile);
        login.findViewById(R.id.finish).performClick();
        // With a valid phone but a wrong password, the server rejects the log-in and its message
        // 密码错误 is shown as a toast.
        waitForToast("密码错误");

        type(login, R.id.oneTenPassword, "secret1");
        login.findViewById(R.id.finish).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return login.isFinishing();
            }
        });
        // The log-in result goes back to the choice screen, which opens the tabs.
        returnResult(login, main);
        follow(main, TabActivity.class);
        assertEquals(user.id, dataManager.getPreference("id"));
        assertEquals("true", dataManager.getPreference("isLogin"));
        // The saved token must be one the server issued for this user.
        assertEquals(server.store.tokens.get(dataManager.getPreference("token")), user.id);
    }

    @Test
    public void registerShowsTheTermsAndWithTheSmsCodeSignsTheUserIn() {
        LoginMainActivity main = start(LoginMainActivity.class, null);
        main.findViewById(R.id.regit).performClick();
        final RegitActivity regit = follow(main, RegitActivity.class);
        regit.findViewById(R.id.term_services).performClick();
        WebActivity terms = follow(regit, WebActivity.class);
        assertEquals(regit.getString(R.string.terms_of_services), text(terms, R.id.titleBar));

        final String mobile = newMobile();
        type(regit, R.id.account, "sprinter");
        type(regit, R.id.phone, mobile);
        regit.findViewById(R.id.code).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                // Waits until the code button's label ends with s_last_try, which shows that the
                // code request went through.
                return text(regit, R.id.code).endsWith(regit.getString(R.string.s_last_try));
            }
        });
        type(regit, R.id.passwordOne, "secret1");
        type(regit, R.id.passwordTwo, "secret1");
        ((CheckBox) regit.findViewById(R.id.commit)).setChecked(true);

        // Picks a code that surely differs from the one sent: "111111" if the last code was
        // "000000", otherwise "000000".
        type(regit, R.id.verificationCode, "000000".equals(server.lastSmsCode(mobile)) ? "111111" : "000000");
        regit.findViewById(R.id.finish).performClick();
        waitForToast("验证码错误");

        type(regit, R.id.verificationCode, server.lastSmsCode(mobile));
        regit.findViewById(R.id.finish).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return regit.isFinishing();
            }
        });
        returnResult(regit, main);
        follow(main, TabActivity.class);
        assertEquals("sprinter", dataManager.getPreference("username"));
        assertEquals(server.store.userByMobile(mobile).id, dataManager.getPreference("id"));
    }

    @Test
    public void resetThePasswordAndTheLoginScreenGetsThePhoneBack() {
        User user = user("runner");
        final LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.forgotPassword).performClick();
        final ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);
        type(forgot, R.id.phone, user.mobile);
        forgot.findViewById(R.id.code).performClick();
        waitForToast(forgot.getString(R.string.verification_code_send_success));
        type(forgot, R.id.verificationCode, server.lastSmsCode(user.mobile));
        type(forgot, R.id.passwordOne, "newpass1");
        type(forgot, R.id.passwordTwo, "newpass1");
        ((CheckBox) forgot.findViewById(R.id.commit)).setChecked(true);
        forgot.findViewById(R.id.finish).performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return forgot.isFinishing();
            }
        });
        // The new password is checked in the server's store, not through a second log-in.
        assertEquals("newpass1", server.store.userByMobile(user.mobile).password);
        returnResult(forgot, login);
        // The reset screen's result hands the phone number back to the log-in screen's phone
        // field.
        assertEquals(user.mobile, text(login, R.id.emailPhone));
    }

    @Test
    public void anExpiredSessionAsksToSignInAgainAndTheSignInShows() {
        signIn("sleeper");
        // Replaces the saved token with one the server does not know, so the first authorised
        // request fails.
        dataManager.saveAll(new HashMap<String, String>() {{
            put("token", "expired");
        }});
        final LoginMainActivity main = start(LoginMainActivity.class, null);
        follow(main, TabActivity.class);
        waitFor(new Condition() {
            public boolean holds() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Confirming the dialog clears the login flag, finishes the choice screen and starts a new
        // sign-in task.
        confirm();
        assertEquals("false", dataManager.getPreference("isLogin"));
        assertTrue(main.isFinishing());
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(signIn);
        assertEquals(LoginMainActivity.class.getName(), signIn.getComponent().getClassName());
        assertNotEquals(0, signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void backOnTheSignInChoiceClosesTheChainOfScreens() {
        LoginMainActivity main = start(LoginMainActivity.class, null);
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(24, shadowOf(main).getResultCode());
        BootActivity boot = start(BootActivity.class, null);
        // The boot screen opens the choice screen; passing back the choice screen's result code 24
        // must finish the boot screen too.
        boot.navigateToLogin();
        returnResult(main, boot);
        assertTrue(boot.isFinishing());
    }
}
