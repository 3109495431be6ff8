/*
 * Robolectric tests that drive the account screens the way a user would: log in, open a screen
 * from the home screen's last tab, fill fields and tap buttons. Each test then checks both the
 * messages shown and the backend's stored state. Helpers inherited from AppTest do the UI work,
 * and fromMore and submit combine them into the two steps most tests repeat. Each test also
 * confirms the change persists, for example by logging in again with the new password or mobile
 * number.
 */
package in.elneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.lanbefen.HelpActivity;
import com.lanbefen.MainActivity;
import com.lanbefen.changeMobileNumber.ChangeMobileNumberActivity;
import com.lanbefen.changePassword.ChangeInitialPassword;
import com.lanbefen.changePassword.ChangePasswordActivity;
import com.lanbefen.changePassword.ChangePinActivity;
import com.lanbefen.login.LoginActivity;
import com.lanbefen.userContent.UserProfile;

import org.junit.Test;

/** Profile, help, logout, and changing password, PIN and mobile number. */
public class AccountTest extends AppTest {

    /** Taps the home screen's last tab ("More"), then the button, and returns the screen it opens. */
    private static Activity fromMore(Activity home, int button) {
        // The last tab is found by count rather than a fixed index. Idling the main looper lets
        // the tab's content, and the button in it, appear before the tap.
        TabLayout tabs = home.findViewById(R.id.tabs);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        tap(home, button);
        return next(home);
    }

    /** Fills the three fields and taps the screen's button. */
    private static void submit(Activity screen, int[] fields, String[] values, int button) {
        // Fields and values are paired by index, so values must be at least as long as fields;
        // works for the three-field and two-field arrays alike. Every field in the array is typed,
        // even with an empty string, so one call describes the whole form.
        for (int i = 0; i < fields.length; i++) {
            type(screen, fields[i], values[i]);
        }
        tap(screen, button);
    }

    /**
     * The id arrays are ordered old, new, confirm. MOBILES has no old field, because that screen
     * shows the current number already filled in.
     */
    private static final int[] PASSWORDS = {R.id.editOldPassword, R.id.editNewPassword, R.id.editConfirmPassword};
    private static final int[] PINS = {R.id.editOldPin, R.id.editNewPin, R.id.editConfirmPin};
    private static final int[] MOBILES = {R.id.editNewMobilNo, R.id.editConfirmMobilNo};

    @Test
    public void retailerMenuShowsProfileAndHelpAndLogsOut() {
        // The seeded retailer has user id 101 and balances of RCH 5000.0 and DMR 3000.0. The same
        // two balances appear in the toolbar line of both the profile and help screens.
        Activity home = login("retailer", "retailer@123");
        Activity profile = fromMore(home, R.id.btnUserProfile);
        assertEquals(UserProfile.class, profile.getClass());
        assertEquals(backend.state().user(101).name, text(profile, R.id.txtUName));
        assertEquals("9876543210", text(profile, R.id.txtMobile));
        assertEquals("Retailer", text(profile, R.id.txtRole));
        assertEquals("5000.0", text(profile, R.id.txtBalance));
        assertEquals("RCH : ₹ 5000.0\nDMR : ₹ 3000.0", text(profile, R.id.txtToolbarBalance));

        Activity help = fromMore(home, R.id.btnHelp);
        assertEquals(HelpActivity.class, help.getClass());
        assertEquals("Help", text(help, R.id.txtHeader));
        assertEquals("RCH : ₹ 5000.0\nDMR : ₹ 3000.0", text(help, R.id.txtToolbarBalance));

        // Logout sits on the home screen itself. Confirming the dialog starts LoginActivity and
        // finishes home, so going back cannot return to the logged-in screen.
        tap(home, R.id.btnLogout);
        assertEquals("Are you sure to Logout?", dialogMessage());
        tap(shownDialog().findViewById(R.id.btn_dialog));
        assertEquals(LoginActivity.class, next(home).getClass());
        assertTrue(home.isFinishing());
    }

    @Test
    public void distributorChangesPasswordAndOnlyTheNewOneLogsIn() {
        Activity home = login("distributor", "distributor@123");
        Activity screen = fromMore(home, R.id.changePassword);
        assertEquals(ChangePasswordActivity.class, screen.getClass());
        submit(screen, PASSWORDS, new String[] {"distributor@123", "Dist#2024", "Dist#2024"}, R.id.btnChangePassword);
        // A confirmation dialog comes first and the result dialog only after it is accepted.
        // Accepting the result moves the screen to login, and the backend then holds the new
        // password.
        assertEquals("Please confirm you want\nto change password...", dialogMessage());
        tap(shownDialog().findViewById(R.id.btn_dialog));
        assertEquals("Password changed successfully", dialogMessage());
        tap(shownDialog().findViewById(R.id.btn_dialog));
        assertEquals(LoginActivity.class, next(screen).getClass());
        assertEquals("Dist#2024", backend.state().user("distributor").password);

        // A login started by hand with the old password must fail with the generic message, while
        // the helper login with the new password reaches MainActivity.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edtUsername, "distributor");
        type(login, R.id.edtPassword, "distributor@123");
        tap(login, R.id.btnLogin);
        assertEquals("Please enter valid username or password", dialogMessage());
        assertEquals(MainActivity.class, login("distributor", "Dist#2024").getClass());
    }

    @Test
    public void changePasswordChecksFieldsAndTheOldPassword() {
        Activity screen = fromMore(login("distributor", "distributor@123"), R.id.changePassword);
        // Validation stops at the first problem, in this order: an empty old field, then new, then
        // confirm. A mismatch between new and confirm is reported in a dialog rather than on a
        // field.
        tap(screen, R.id.btnChangePassword);
        assertEquals("Please enter old password", error(screen, R.id.editOldPassword));
        submit(screen, PASSWORDS, new String[] {"x", "", ""}, R.id.btnChangePassword);
        assertEquals("Please enter new password", error(screen, R.id.editNewPassword));
        submit(screen, PASSWORDS, new String[] {"x", "new1", ""}, R.id.btnChangePassword);
        assertEquals("Please enter confirm password", error(screen, R.id.editConfirmPassword));
        submit(screen, PASSWORDS, new String[] {"x", "new1", "new2"}, R.id.btnChangePassword);
        assertEquals("New and confirmation passwords should be same", dialogMessage());

        // The old password is checked only after the confirmation dialog is accepted. A wrong one
        // leaves the stored password unchanged.
        submit(screen, PASSWORDS, new String[] {"wrong", "new1", "new1"}, R.id.btnChangePassword);
        tap(shownDialog().findViewById(R.id.btn_dialog));
        assertEquals("Old password is incorrect", dialogMessage());
        assertEquals("distributor@123", backend.state().user("distributor").password);
    }

    @Test
    public void initialPasswordChangeLeadsBackToLogin() {
        // nothing in the app starts this screen; it is opened here as a logged-in user would see it
        login("retailer2", "retailer2@123");
        ChangeInitialPassword screen = start(ChangeInitialPassword.class);
        // Unlike ChangePasswordActivity, this screen reports an empty old field in a dialog
        // instead of as an error on the field.
        tap(screen, R.id.btnChangePassword);
        assertEquals("Please enter OldPassword", dialogMessage());
        submit(screen, PASSWORDS, new String[] {"retailer2@123", "R2-first", "R2-first"}, R.id.btnChangePassword);
        tap(shownDialog().findViewById(R.id.btn_dialog));
        assertEquals("Password changed successfully", dialogMessage());
        tap(shownDialog().findViewById(R.id.btn_dialog));
        assertEquals(LoginActivity.class, next(screen).getClass());
        assertEquals(MainActivity.class, login("retailer2", "R2-first").getClass());
    }

    @Test
    public void changePinChecksFieldsAndStoresTheNewPin() {
        Activity screen = fromMore(login("retailer", "retailer@123"), R.id.btnChangePin);
        assertEquals(ChangePinActivity.class, screen.getClass());
        // Submitting all-empty values walks the same old, new, confirm order as the password
        // screen, with the errors set on the EditTexts.
        submit(screen, PINS, new String[] {"", "", ""}, R.id.btnChangePin);
        assertEquals("Please enter Old Pin", error(screen, R.id.editOldPin));
        submit(screen, PINS, new String[] {"1234", "", ""}, R.id.btnChangePin);
        assertEquals("Please enter New Pin", error(screen, R.id.editNewPin));
        submit(screen, PINS, new String[] {"1234", "4321", ""}, R.id.btnChangePin);
        assertEquals("Please enter Confirm Pin", error(screen, R.id.editConfirmPin));

        // The PIN screen has no confirmation step: a wrong old PIN (the seeded PIN is 1234) is
        // answered at once. That dialog is dismissed before the correct attempt. After success the
        // form is cleared, as the empty old-PIN field shows.
        submit(screen, PINS, new String[] {"9999", "4321", "4321"}, R.id.btnChangePin);
        assertEquals("Old PIN is incorrect", dialogMessage());
        shownDialog().dismiss();
        submit(screen, PINS, new String[] {"1234", "4321", "4321"}, R.id.btnChangePin);
        assertEquals("PIN changed successfully", dialogMessage());
        assertEquals("4321", backend.state().user("retailer").pin);
        assertEquals("", text(screen, R.id.editOldPin));

        // forgot PIN: the number is checked, but the app sends nothing
        tap(screen, R.id.forgotPin);
        Dialog forgot = shownDialog();
        // Tapping with an empty number sets an error on the dialog's field. With a number filled
        // in, the backend records no SMS and the PIN stays 4321.
        tap(forgot.findViewById(R.id.btn_forget));
        assertEquals("Please Enter Register No", ((EditText) forgot.findViewById(R.id.editMobileNo)).getError().toString());
        ((EditText) forgot.findViewById(R.id.editMobileNo)).setText("9876543210");
        tap(forgot.findViewById(R.id.btn_forget));
        assertNull(backend.state().lastSms("9876543210"));
        assertEquals("4321", backend.state().user("retailer").pin);
    }

    @Test
    public void retailerChangesMobileNumberAndLogsInWithIt() {
        Activity home = login("retailer", "retailer@123");
        Activity screen = fromMore(home, R.id.btnChangeMobileNo);
        assertEquals(ChangeMobileNumberActivity.class, screen.getClass());
        assertEquals("9876543210", text(screen, R.id.editOldMobilNo));
        // After the confirmation dialog the backend stores the number and the new-number field is
        // cleared. The number then works as a login name.
        submit(screen, MOBILES, new String[] {"9123400000", "9123400000"}, R.id.btnChange);
        tap(shownDialog().findViewById(R.id.btn_dialog));
        assertEquals("Mobile number changed successfully to 9123400000", dialogMessage());
        assertEquals("", text(screen, R.id.editNewMobilNo));
        assertEquals("9123400000", backend.state().user("retailer").mobile);
        assertEquals(MainActivity.class, login("9123400000", "retailer@123").getClass());
    }

    @Test
    public void changeMobileNumberChecksFieldsAndRefusesATakenNumber() {
        Activity screen = fromMore(login("retailer", "retailer@123"), R.id.btnChangeMobileNo);
        // Nine digits are rejected in either field. The checks run new, then confirm, then
        // equality, each reported in a dialog.
        submit(screen, MOBILES, new String[] {"912340000", ""}, R.id.btnChange);
        assertEquals("Please enter valid new mobile number", dialogMessage());
        submit(screen, MOBILES, new String[] {"9123400000", "912340000"}, R.id.btnChange);
        assertEquals("Please enter valid confirm mobile number", dialogMessage());
        submit(screen, MOBILES, new String[] {"9123400000", "9123400001"}, R.id.btnChange);
        assertEquals("New and confirm mobile number should be same", dialogMessage());

        // 9876543211 is taken by another seeded user, so the backend refuses it after confirmation
        // and the retailer keeps its number.
        submit(screen, MOBILES, new String[] {"9876543211", "9876543211"}, R.id.btnChange);
        tap(shownDialog().findViewById(R.id.btn_dialog));
        assertEquals("Mobile number already registered with another user", dialogMessage());
        assertEquals("9876543210", backend.state().user("retailer").mobile);
    }
}
