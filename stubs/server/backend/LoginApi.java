// Stand-in for the app's backend server: login (with the OTP branch), forgot password, sign-up/activation, balance.
package backend;

import java.util.Collections;

/**
 * LoginUser.asmx/SelectUser, /SelectUserWithOTP, /SelectBalance; ForgotPassword.asmx/ResetPassword;
 * UserActivation.asmx/UserRegistration; FreeUserRegistration.asmx/UserRegistration.
 */
class LoginApi implements Api {

    /** FAILURE text of a wrong user name or password; the login screen matches it with the quotes. */
    static final String INVALID_USER = "\"Invalid User\"";

    @Override
    public void register(Backend b) {
        b.open("LoginUser.asmx/SelectUser", this::login);
        b.open("LoginUser.asmx/SelectUserWithOTP", this::loginWithOtp);
        b.open("ForgotPassword.asmx/ResetPassword", this::resetPassword);
        b.route("UserActivation.asmx/UserRegistration", Backend.Auth.OPTIONAL, this::registerUser);
        b.open("FreeUserRegistration.asmx/UserRegistration", this::registerUser);
        b.route("LoginUser.asmx/SelectBalance", this::balance);
    }

    /** {UserName, Password, IpAddress, UserType, AndroidToken, AndroidVersion} */
    Reply login(Call c) {
        State.User u = c.state.user(c.str("UserName"));
        if (u == null || !u.password.equals(c.str("Password"))) {
            return Reply.fail(INVALID_USER);
        }
        if (tooOld(c.str("AndroidVersion"), c.state.minAndroidVersion())) {
            return Reply.fail("Please update android version " + c.state.minAndroidVersion() + " or later from the Play Store.");
        }
        u.androidToken = c.str("AndroidToken");
        if (u.otpLogin) {
            c.state.issueOtp(u.mobile, "login");
            return Reply.ok("OTP send on registered mobile number " + masked(u.mobile));
        }
        return Reply.ok(Collections.singletonList(userDetails(c, u)));
    }

    /** {UserName, Password, IpAddress, OTP, UserID (absent before login), AndroidVersion} */
    Reply loginWithOtp(Call c) {
        State.User u = c.state.user(c.str("UserName"));
        if (u == null || !u.password.equals(c.str("Password"))) {
            return Reply.fail(INVALID_USER);
        }
        if (!c.state.useOtp(u.mobile, c.str("OTP"))) {
            // the login screen turns this SUCCESS text into "Invalid OTP."
            return Reply.ok("Invalid data");
        }
        return Reply.ok(Collections.singletonList(userDetails(c, u)));
    }

    /** What SelectUser answers for a logged-in user; a new session token is issued. */
    static Row userDetails(Call c, State.User u) {
        State.User parent = c.state.parent(u);
        return new Row()
                .with("UserID", u.userID)
                .with("Token", c.backend.openSession(u.userID))
                .with("Role", u.role)
                .with("UserName", u.name)
                .with("Mobile", u.mobile)
                .with("UserCode", u.userCode)
                .with("ParentID", u.parentID)
                .with("CompanyName", parent == null ? "" : parent.name)
                .with("RchBalance", State.money(u.rchBalance))
                .with("DmrBalance", State.money(u.dmrBalance));
    }

    /** {MobileNo}: a new password is made and sent by SMS. The FAILURE text is sent unencrypted. */
    Reply resetPassword(Call c) {
        State.User u = c.state.userByMobile(c.str("MobileNo"));
        if (u == null) {
            return Reply.fail("Mobile number is not registered").plain();
        }
        u.password = c.state.newPassword();
        c.state.sms(u.mobile, "Your new password is " + u.password + ". Login ID: " + u.userName);
        return Reply.ok("Your new password has been sent to your registered mobile number " + masked(u.mobile));
    }

    /**
     * {Name, ShopeName, MobileNo, Address, EmailId, PanNo, Adhar, Gst, ParentID, Services, UserName, DateOfBirth,
     * RechargePin, UserTypeID}. The new user goes under the request's ParentID where it sends one (sign-up sends its
     * fixed parent, Add User the caller's own id); else under the caller, or before login the data's DefaultParentID.
     * The password is made here and stated in the reply.
     */
    Reply registerUser(Call c) {
        String mobile = c.str("MobileNo");
        if (mobile.isEmpty() || c.str("Name").isEmpty()) {
            return Reply.fail("Name and mobile number are required");
        }
        if (c.state.userByMobile(mobile) != null || c.state.user(mobile) != null) {
            // sign-up looks for "Mobile number already exist", activation for "mobile number already exist"
            return Reply.fail(c.user == null ? "Mobile number already exist" : "User with this mobile number already exist");
        }
        State.User parent = c.user;
        Integer parentId = c.integer("ParentID");
        if (parent == null || parentId != null) {
            parent = c.state.user(parentId == null ? c.state.defaultParentId() : parentId);
            if (parent == null) {
                return Reply.fail("Invalid parent");
            }
        }
        State.User u = new State.User();
        u.userName = mobile;
        u.name = c.str("Name");
        u.password = c.state.newPassword();
        u.pin = c.str("RechargePin").isEmpty() ? "1234" : c.str("RechargePin");
        u.mobile = mobile;
        u.email = c.str("EmailId");
        u.address = c.str("Address");
        u.outletName = c.str("ShopeName").isEmpty() ? u.name : c.str("ShopeName");
        u.role = c.state.roleForUserType(c.str("UserTypeID"));
        u.parentID = parent.userID;
        c.state.addUser(u);
        c.state.sms(mobile, "Welcome " + u.name + ". Login ID: " + u.userName + " Password: " + u.password);
        return Reply.ok("User registered successfully as " + u.role + " under " + parent.name
                + ". Login ID: " + u.userName + " Password: " + u.password);
    }

    /** [{RchBalance, DmrBalance}] of the caller. */
    Reply balance(Call c) {
        return Reply.ok(Collections.singletonList(new Row()
                .with("RchBalance", State.money(c.user.rchBalance))
                .with("DmrBalance", State.money(c.user.dmrBalance))));
    }

    static String masked(String mobile) {
        return mobile == null || mobile.length() < 4 ? "" : "XXXXXX" + mobile.substring(mobile.length() - 4);
    }

    /** True when the app's version (dotted numbers) is below the minimum; an unknown version passes. */
    static boolean tooOld(String version, String min) {
        if (version == null || version.isEmpty() || min == null || min.isEmpty()) {
            return false;
        }
        String[] a = version.split("\\.");
        String[] m = min.split("\\.");
        for (int i = 0; i < Math.max(a.length, m.length); i++) {
            int x = i < a.length ? leadingNumber(a[i]) : 0;
            int y = i < m.length ? leadingNumber(m[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static int leadingNumber(String s) {
        int n = 0;
        for (char ch : s.toCharArray()) {
            if (!Character.isDigit(ch)) {
                break;
            }
            n = n * 10 + (ch - '0');
        }
        return n;
    }
}
