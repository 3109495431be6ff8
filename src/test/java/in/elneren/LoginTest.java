/*
 * Exercises the login screen and the flows reachable from it: plain and OTP login, remember-me,
 * field checks and the forced update. It also covers forgot password, sign-up and the permission
 * request that fills the device id. Results are read from SessionData's static fields, from the
 * backend's users, OTPs, texts and sessions, and from dialogs and started activities. Some tests
 * set SessionData fields, permissions or backend settings first, because the login screen reads
 * them when it starts or when login is tapped.
 */
package in.elneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanbefen.MainActivity;
import com.lanbefen.login.LoginActivity;
import com.lanbefen.userActivation.SignUpActivity;
import com.lanbefen.userContent.ApiUrls;
import com.lanbefen.userContent.SessionData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.State;

public class LoginTest extends AppTest {

    @Test
    public void retailerLogsInAndSessionHoldsServerValues() {
        Activity home = login("retailer", "retailer@123");
        assertEquals(MainActivity.class, home.getClass());
        assertEquals("Retailer", SessionData.role);
        assertEquals(Integer.valueOf(101), SessionData.userId);
        assertEquals(5000.0, SessionData.rchBalance, 0.001);
        assertEquals("9876543210", SessionData.mobile);
        assertEquals(Integer.valueOf(63), SessionData.parentId);
        // The token kept in SessionData is one the backend holds as a session for user 101.
        assertTrue(backend.hasSession(101, SessionData.token));
    }

    @Test
    public void rememberMeFillsTheNextLoginAndUncheckingForgetsIt() {
        // Logging in with remember-me checked stores the credentials for the next login screen.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edtUsername, "retailer2");
        type(login, R.id.edtPassword, "retailer2@123");
        ((CheckBox) login.findViewById(R.id.chkRememberMe)).setChecked(true);
        tap(login, R.id.btnLogin);
        assertEquals(MainActivity.class, next(login).getClass());

        // A fresh LoginActivity comes up filled from what was stored.
        LoginActivity again = start(LoginActivity.class);
        assertEquals("retailer2", ((EditText) again.findViewById(R.id.edtUsername)).getText().toString());
        assertEquals("retailer2@123", ((EditText) again.findViewById(R.id.edtPassword)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.chkRememberMe)).isChecked());
        ((CheckBox) again.findViewById(R.id.chkRememberMe)).setChecked(false);
        // Logging in with the box unchecked forgets them, so a third screen starts with an empty
        // username.
        tap(again, R.id.btnLogin);
        next(again);
        assertEquals("", ((EditText) start(LoginActivity.class).findViewById(R.id.edtUsername)).getText().toString());
    }

    @Test
    public void loginChecksFieldsAndShowsRefusals() {
        LoginActivity login = start(LoginActivity.class);
        // Two quick back presses: the first warns, the second starts the launcher home and
        // finishes.
        login.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(shadowOf(login).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(login.isFinishing());

        login = start(LoginActivity.class);
        // Username is checked before password, so an empty form reports the username only.
        tap(login, R.id.btnLogin);
        assertEquals("Please enter Username", error(login, R.id.edtUsername));
        type(login, R.id.edtUsername, "retailer");
        tap(login, R.id.btnLogin);
        assertEquals("Please enter Password", error(login, R.id.edtPassword));

        type(login, R.id.edtPassword, "wrong");
        tap(login, R.id.btnLogin);
        // A wrong password gets the server's refusal in a dialog and starts no screen.
        assertEquals("Please enter valid username or password", dialogMessage());
        assertNull(shadowOf(login).getNextStartedActivity());

        // an app older than the server's minimum: the update dialog, whose Yes opens the store page
        backend.state().setMinAndroidVersion("99.0");
        // A minimum version of 99.0 makes even a correct login stop at the update prompt, whose
        // text keeps its padding spaces.
        type(login, R.id.edtPassword, "retailer@123");
        tap(login, R.id.btnLogin);
        assertEquals("    Please Update latest version app   ", dialogMessage());
        tap(shownDialog().findViewById(R.id.btn_dialog));
        Intent store = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Yes opens ApiUrls.playStoreUrl with ACTION_VIEW.
        assertEquals(ApiUrls.playStoreUrl, store.getDataString());
    }

    @Test
    public void otpUserLogsInWithTheTextedOtp() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edtUsername, "otpuser");
        type(login, R.id.edtPassword, "otpuser@123");
        // otpuser is sent to an OTP dialog instead of home; lastOtp reads the code the backend
        // texted to its mobile.
        tap(login, R.id.btnLogin);
        Dialog otp = shownDialog();
        EditText field = otp.findViewById(R.id.edtOTP);
        assertNotNull(field);
        String sent = backend.state().lastOtp("9876543212");

        // Five digits fail locally with a field error and no request.
        field.setText("12345");
        tap(otp.findViewById(R.id.btn_dialog));
        assertEquals("Enter valid OTP", field.getError().toString());
        // A six-digit value sure to differ from the real code ("111111" if the code is "000000",
        // else "000000"), so the server answers "Invalid OTP.".
        field.setText(sent.equals("000000") ? "111111" : "000000");
        tap(otp.findViewById(R.id.btn_dialog));
        assertEquals("Invalid OTP.", dialogMessage());

        field.setText(sent);
        tap(otp.findViewById(R.id.btn_dialog));
        // The right code completes login as user 103.
        assertEquals(MainActivity.class, next(login).getClass());
        assertEquals(Integer.valueOf(103), SessionData.userId);
    }

    @Test
    public void forgotPasswordTextsANewPasswordThatLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.btnForgotPassword);
        Dialog dialog = shownDialog();
        EditText mobile = dialog.findViewById(R.id.editMobileNo);
        // Four digits fail with a field error; the nine digits below pass that check but get a
        // dialog instead.
        mobile.setText("9876");
        tap(dialog.findViewById(R.id.btn_forget));
        assertEquals("Please enter valid mobile number", mobile.getError().toString());
        mobile.setText("987654321");
        tap(dialog.findViewById(R.id.btn_forget));
        assertEquals("Please enter Mobile No", dialogMessage());

        // an unknown number: the server's FAILURE text as sent
        tap(login, R.id.btnForgotPassword);
        ((EditText) shownDialog().findViewById(R.id.editMobileNo)).setText("9000000000");
        // An unknown ten-digit number passes the local checks, asks for confirmation, then shows
        // the server's failure text unchanged.
        tap(shownDialog().findViewById(R.id.btn_forget));
        assertEquals("Are you sure to reset password?", dialogMessage());
        tap(shownDialog().findViewById(R.id.btn_dialog));
        assertEquals("Mobile number is not registered", dialogMessage());

        tap(login, R.id.btnForgotPassword);
        ((EditText) shownDialog().findViewById(R.id.editMobileNo)).setText("9876543211");
        tap(shownDialog().findViewById(R.id.btn_forget));
        tap(shownDialog().findViewById(R.id.btn_dialog));
        // Only the last four digits of the number are shown; the rest are masked with X.
        assertEquals("Your new password has been sent to your registered mobile number XXXXXX3211", dialogMessage());
        String sms = backend.state().lastSms("9876543211");
        // The new password lies between the fixed prefix and the first '.'; it must differ from
        // the old one and log in.
        String password = sms.substring("Your new password is ".length(), sms.indexOf('.'));
        assertNotEquals("retailer2@123", password);
        assertEquals(MainActivity.class, login("retailer2", password).getClass());
    }

    @Test
    public void signUpRegistersARetailerUnderTheDefaultParent() {
        // Clears the session so the screen behaves as on a phone that has not logged in.
        SessionData.userId = null; // a phone that has not logged in yet
        SessionData.token = null;
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.btnSignUp);
        SignUpActivity signUp = (SignUpActivity) next(login);
        tap(signUp, R.id.btnSubmit);
        // The name error sits on the TextInputLayout, not the EditText, so it is read from the
        // layout.
        assertEquals("Please enter name", String.valueOf(
                ((com.google.android.material.textfield.TextInputLayout) signUp.findViewById(R.id.layoutName)).getError()));
        type(signUp, R.id.editName, "Asha Stores");
        tap(signUp, R.id.btnSubmit);
        // Fields are checked in order (name, address, mobile, email), each tap stopping at the
        // first that fails.
        assertEquals("Please enter address", error(signUp, R.id.editAddress));
        type(signUp, R.id.editAddress, "12 Market Road");
        type(signUp, R.id.editMobileNo, "98765");
        tap(signUp, R.id.btnSubmit);
        assertEquals("Please enter mobile number", error(signUp, R.id.editMobileNo));
        type(signUp, R.id.editMobileNo, "9123456780");
        tap(signUp, R.id.btnSubmit);
        assertEquals("Please enter email address", error(signUp, R.id.editEmail));
        type(signUp, R.id.editEmail, "asha@example.com");
        tap(signUp, R.id.btnSubmit);
        // The confirmation lists name, address and mobile but not the email.
        assertEquals("Name: Asha Stores\nAddress: 12 Market Road\nMobile No: 9123456780", dialogMessage());
        tap(shownDialog().findViewById(R.id.btn_dialog));

        String reply = dialogMessage();
        State.User user = backend.state().user("9123456780");
        // The reply names parent user 63 and the generated password, which the backend's user
        // record also holds.
        assertEquals("User registered successfully as Retailer under " + backend.state().user(63).name
                + ". Login ID: 9123456780 Password: " + user.password, reply);
        // Success clears the form, the name field included.
        assertEquals("", ((EditText) signUp.findViewById(R.id.editName)).getText().toString());
        assertEquals("Retailer", user.role);
        // The new account is a Retailer under parent 63, the parent the first test's retailer has.
        assertEquals(63, user.parentID);
        assertEquals("asha@example.com", user.email);

        // the same number again: the server refuses, only the mobile field is cleared
        type(signUp, R.id.editName, "Asha Again");
        type(signUp, R.id.editAddress, "12 Market Road");
        type(signUp, R.id.editMobileNo, "9123456780");
        type(signUp, R.id.editEmail, "asha@example.com");
        tap(signUp, R.id.btnSubmit);
        tap(shownDialog().findViewById(R.id.btn_dialog));
        // A repeated mobile number is refused by the server; only the mobile field is emptied, the
        // name kept.
        assertEquals("Mobile number already exist", dialogMessage());
        assertEquals("Asha Again", ((EditText) signUp.findViewById(R.id.editName)).getText().toString());
        assertEquals("", ((EditText) signUp.findViewById(R.id.editMobileNo)).getText().toString());
        // The login ID is the mobile number, used with the generated password.
        assertEquals(MainActivity.class, login("9123456780", user.password).getClass());
    }

    @Test
    public void loginScreenAsksForPermissionsAndReadsTheDeviceId() {
        Context app = RuntimeEnvironment.getApplication();
        // A known ANDROID_ID lets the test see it copied into SessionData.userCode.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        SessionData.userCode = null;
        // Both permissions are denied before the screen starts, so it must ask, and userCode stays
        // null.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
        LoginActivity login = start(LoginActivity.class);
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.READ_PHONE_STATE));
        assertNull(SessionData.userCode);

        // the phone's user grants them: the next login tap reads the device id first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
        // With the permissions granted, the login tap reads ANDROID_ID first, even with the form
        // still empty.
        tap(login, R.id.btnLogin);
        assertEquals("a1b2c3d4e5f60708", SessionData.userCode);
        // Once granted, a new login screen requests no permissions.
        assertNull(shadowOf(start(LoginActivity.class)).getLastRequestedPermission());
    }
}
