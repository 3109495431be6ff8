// Stand-in for the app's backend server: change password, PIN and mobile number.
package backend;

/** ChangePassword.asmx/UpdatePassword, update.asmx/UpdatePin, ChangeMobileNo.asmx/UpdateMobileNo. */
class AccountApi implements Api {

    @Override
    public void register(Backend b) {
        b.route("ChangePassword.asmx/UpdatePassword", this::changePassword);
        b.route("update.asmx/UpdatePin", this::changePin);
        b.route("ChangeMobileNo.asmx/UpdateMobileNo", this::changeMobile);
    }

    /** {OldPassword, Password} */
    Reply changePassword(Call c) {
        if (!c.user.password.equals(c.str("OldPassword"))) {
            return Reply.fail("Old password is incorrect");
        }
        if (c.str("Password").isEmpty()) {
            return Reply.fail("New password is required");
        }
        c.user.password = c.str("Password");
        return Reply.ok("Password changed successfully");
    }

    /** {OldPassword, Password}, both PINs. */
    Reply changePin(Call c) {
        if (!c.user.pin.equals(c.str("OldPassword"))) {
            return Reply.fail("Old PIN is incorrect");
        }
        if (c.str("Password").isEmpty()) {
            return Reply.fail("New PIN is required");
        }
        c.user.pin = c.str("Password");
        return Reply.ok("PIN changed successfully");
    }

    /** {MobileNo}: the new number. */
    Reply changeMobile(Call c) {
        String mobile = c.str("MobileNo");
        if (!mobile.matches("\\d{10}")) {
            return Reply.fail("Invalid mobile number");
        }
        State.User other = c.state.userByMobile(mobile);
        if (other != null && other != c.user) {
            return Reply.fail("Mobile number already registered with another user");
        }
        c.user.mobile = mobile;
        return Reply.ok("Mobile number changed successfully to " + mobile);
    }
}
