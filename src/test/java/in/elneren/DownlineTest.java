/*
 * Tests the downline screens against the backend: balance transfer and balance reverse, which
 * share BalanceTransferFragment's form; adding a user through ActivationFragment; and the admin's
 * downline list. In that list, tapping a row asks the server for a sales summary. The helpers work
 * on a form's view rather than on an activity. pick completes the member field; send fills the
 * form and submits it once the sender's opening balance has loaded; confirm presses the
 * confirmation dialog's button; more opens a screen from the third pager tab. Each test checks
 * both what the app shows and what the backend recorded.
 */
package in.elneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbefen.balanceTransfer.BalanceReverseActivity;
import com.lanbefen.balanceTransfer.BalanceTransferFragment;
import com.lanbefen.downlinelist.DownlineListActivity;
import com.lanbefen.ui.DistributorFragment;
import com.lanbefen.userActivation.ActivationFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Reply;
import backend.State;

/** Downline jobs (jobs.md J21, J22, J24, J25): balance transfer and reverse, add user, downline list, view user. */
public class DownlineTest extends AppTest {

    /**
     * Overloads AppTest.type for views inside fragments and dialogs, where there is no activity to
     * search.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Types into the member field and picks the one suggestion shown for it. */
    static void pick(View form, String typed) {
        AutoCompleteTextView member = form.findViewById(R.id.memberInput);
        // Waits until the members are in the adapter; filtering the typed text before then would
        // find nothing to match.
        await(() -> member.getAdapter() != null && member.getAdapter().getCount() > 0);
        member.requestFocus();
        member.setText(typed);
        // The typed text has to narrow the suggestions to exactly one, or this waits out the full
        // 20 s.
        await(() -> member.getAdapter().getCount() == 1);
        member.showDropDown();
        await(member::isPopupShowing);
        // Selecting row 0 and then completing puts that suggestion into the field, as a tap on it
        // would.
        member.setListSelection(0);
        member.performCompletion();
        // A condition that is always true makes await one looper idle, which lets the completion's
        // item handling run.
        await(() -> true);
    }

    /**
     * Member, balance type (1 RCH, 2 DMR), amount, then the transfer button. The button reads the opening balance,
     * so its reply, which can come after the downline list's, is awaited first.
     */
    static void send(View form, String member, int balanceType, String amount) {
        BalanceTransferFragment screen = FragmentManager.findFragment(form);
        assertTrue(await(() -> screen.getSenderOpeningBalance() != null));
        // A null member leaves the current choice alone. Tests use this to drive checks on the
        // other fields without picking again; with nothing picked yet, it drives the member check.
        if (member != null) {
            pick(form, member);
        }
        ((Spinner) form.findViewById(R.id.balanceTypeSpinner)).setSelection(balanceType);
        type(form, R.id.amountInput, amount);
        tap(form.findViewById(R.id.transferButton));
    }

    /**
     * Presses btn_dialog on the latest dialog at once, without waiting. It is called right after a
     * tap has shown the confirmation, or after dialogMessage has waited for it.
     */
    static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog));
    }

    /** A button of the "More" tab (DistributorFragment), and the screen it opens. */
    static Activity more(Activity home, int button) {
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        tap(fragment(home, DistributorFragment.class).getView().findViewById(button));
        return next(home);
    }

    @Test
    public void distributorTransfersBalanceToDownline() {
        Activity home = login("distributor", "distributor@123");
        View form = fragment(home, BalanceTransferFragment.class).getView();
        // "Rek" narrows the suggestions to the single member with id 102.
        send(form, "Rek", 1, "250");
        assertEquals("Rekha Retailer", text(form, R.id.memberInput));
        assertEquals("Name : Rekha Retailer\nMember ID: 102\nAmount: 250", dialogMessage());
        confirm();
        String shown = dialogMessage();
        assertTrue(shown, shown.startsWith("Balance transferred successfully. Rs 250.00 RCH to Rekha Retailer (102)"));
        // Starting from 1000 for the receiver and 50000 for the sender, 1000 + 250 = 1250 and
        // 50000 − 250 = 49750.
        assertEquals(1250, backend.state().rchBalance("retailer2"), 0.001);
        assertEquals(49750, backend.state().rchBalance("distributor"), 0.001);
        State.Transfer t = backend.state().transfers().get(0);
        assertEquals(63, t.senderId);
        assertEquals(102, t.receiverId);
        // A successful transfer clears both the amount field and the member field.
        assertEquals("", text(form, R.id.amountInput));
        assertEquals("", text(form, R.id.memberInput));
        // Advancing the looper clock by 2 s fires the header's delayed balance refresh, which must
        // then show the sender's new RCH balance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(await(() -> "RCH : ₹ 49750.0".equals(text(home.getWindow().getDecorView(), R.id.txtAccountBalance))));
    }

    @Test
    public void transferChecksFilterAndServerFailure() {
        View form = fragment(login("distributor", "distributor@123"), BalanceTransferFragment.class).getView();
        RecyclerView list = form.findViewById(R.id.downlineRecycler);
        // The distributor has four downline members. The search matches names regardless of case
        // and also matches member ids, and empty text restores the full list.
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4));
        type(form, R.id.searchInput, "rek");
        assertEquals(1, list.getAdapter().getItemCount());
        type(form, R.id.searchInput, "105");
        assertEquals(1, list.getAdapter().getItemCount());
        type(form, R.id.searchInput, "");
        assertEquals(4, list.getAdapter().getItemCount());

        // Validation runs in this order: member, balance type, amount format, non-zero amount,
        // then the amount against the loaded opening balance. 50000.01 is over 50000 by 0.01.
        send(form, null, 1, "100");
        assertEquals("Please select member from downline", error(form, R.id.memberInput));
        send(form, "Rek", 0, "100");
        assertEquals("Please select balance type", dialogMessage());
        send(form, null, 1, ".");
        assertEquals("Please enter valid amount", error(form, R.id.amountInput));
        send(form, null, 1, "0");
        assertEquals("Please enter valid amount", error(form, R.id.amountInput));
        send(form, null, 1, "50000.01");
        assertEquals("Insufficient balance to transfer amount", dialogMessage());

        // The server's DMR wallet holds less than the app knows: its FAILURE text is shown and the form cleared.
        backend.state().setBalances("distributor", 50000, 100);
        send(form, null, 2, "500");
        confirm();
        assertEquals("Insufficient DMR balance. Available balance Rs 100.00", dialogMessage());
        // The receiver's DMR balance stays at 500, so the refused transfer moved nothing.
        assertEquals(500, backend.state().dmrBalance("retailer2"), 0.001);
        assertEquals("", text(form, R.id.memberInput));
    }

    @Test
    public void distributorReversesBalanceFromMoreTab() {
        Activity screen = more(login("distributor", "distributor@123"), R.id.balanceReverse);
        // Reverse reuses BalanceTransferFragment inside BalanceReverseActivity, so send works here
        // unchanged.
        assertEquals(BalanceReverseActivity.class, screen.getClass());
        View form = fragment(screen, BalanceTransferFragment.class).getView();
        send(form, "Rek", 1, "200");
        assertEquals("Name : Rekha Retailer\nMember ID: 102\nAmount: 200", dialogMessage());
        confirm();
        String shown = dialogMessage();
        assertTrue(shown, shown.startsWith("Balance reversed successfully. Rs 200.00 RCH from Rekha Retailer (102)"));
        // Reverse moves money the other way: 1000 − 200 = 800 for the member and 50000 + 200 =
        // 50200 for the distributor.
        assertEquals(800, backend.state().rchBalance("retailer2"), 0.001);
        assertEquals(50200, backend.state().rchBalance("distributor"), 0.001);

        // More than the member holds: the server refuses; without a member nothing is sent.
        send(form, "Rek", 1, "900");
        confirm();
        assertEquals("Member has insufficient RCH balance. Available balance Rs 800.00", dialogMessage());
        send(form, null, 1, "100");
        confirm();
        assertEquals("Please select member from downline", error(form, R.id.memberInput));
        send(form, null, 1, ".");
        assertEquals("Please enter valid amount", error(form, R.id.amountInput));
        // Only the first reverse was recorded; the refused one and the two that failed in the form
        // added nothing.
        assertEquals(1, backend.state().transfers().size());
    }

    @Test
    public void distributorAddsUserToDownline() {
        View form = fragment(login("distributor", "distributor@123"), ActivationFragment.class).getView();
        type(form, R.id.editName, "Nitin New");
        type(form, R.id.editAddress, "Panchavati");
        type(form, R.id.editMobileNo, "9123456780");
        type(form, R.id.editEmail, "nitin@example.com");
        // The confirmation shows name, address and mobile number; the email is not part of it.
        tap(form.findViewById(R.id.btnSubmit));
        assertEquals("Name: Nitin New\nAddress: Panchavati\nMobile No: 9123456780", dialogMessage());
        confirm();
        String shown = dialogMessage();
        assertTrue(shown, shown.startsWith("User registered successfully as Retailer under Deepak Distributor. Login ID: 9123456780"));
        State.User made = backend.state().user("9123456780");
        // The new user's parent is the logged-in distributor, 63, and a successful registration
        // clears the form.
        assertEquals(63, made.parentID);
        assertEquals("Nitin New", made.name);
        assertEquals("", text(form, R.id.editName));
    }

    @Test
    public void activationChecksAndRoles() {
        View form = fragment(login("distributor", "distributor@123"), ActivationFragment.class).getView();
        tap(form.findViewById(R.id.btnSubmit));
        assertEquals("Please enter name", error(form, R.id.editName));
        type(form, R.id.editName, "Nitin New");
        tap(form.findViewById(R.id.btnSubmit));
        assertEquals("Please enter address", error(form, R.id.editAddress));
        type(form, R.id.editAddress, "Panchavati");
        // Nine digits are reported as a missing mobile number, so the length is part of that
        // check.
        type(form, R.id.editMobileNo, "912345678");
        tap(form.findViewById(R.id.btnSubmit));
        assertEquals("Please enter mobile number", error(form, R.id.editMobileNo));
        type(form, R.id.editMobileNo, "9876543211");
        tap(form.findViewById(R.id.btnSubmit));
        assertEquals("Please enter email address", error(form, R.id.editEmail));
        // Counting the dialogs shows that exactly one confirmation opens for an already registered
        // number, so the form accepts it and only the server refuses it.
        int dialogs = ShadowDialog.getShownDialogs().size();

        // A mobile number already registered: only the mobile field is cleared.
        type(form, R.id.editEmail, "nitin@example.com");
        tap(form.findViewById(R.id.btnSubmit));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        confirm();
        assertEquals("User with this mobile number already exist", dialogMessage());
        assertEquals("", text(form, R.id.editMobileNo));
        assertEquals("Nitin New", text(form, R.id.editName));

        // An admin's new user is a distributor (UserTypeID 2).
        form = fragment(login("admin", "admin@123"), ActivationFragment.class).getView();
        type(form, R.id.editName, "Dinesh New");
        type(form, R.id.editAddress, "Pune");
        type(form, R.id.editMobileNo, "9123456781");
        type(form, R.id.editEmail, "dinesh@example.com");
        tap(form.findViewById(R.id.btnSubmit));
        confirm();
        assertTrue(dialogMessage().startsWith("User registered successfully as Distributor under Anil Admin"));
        // Parent id 1 is the admin who is logged in.
        assertEquals(1, backend.state().user("9123456781").parentID);
    }

    @Test
    public void adminListsDownlineFiltersAndAsksSalesSummary() {
        DownlineListActivity screen = (DownlineListActivity) more(login("admin", "admin@123"), R.id.downlineList);
        RecyclerView list = screen.findViewById(R.id.listView);
        // The admin's downline holds seven members before any filter is applied.
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7));
        type(screen, R.id.editSearch, "rek");
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out give the RecyclerView a real size so it binds rows; without
        // this, getChildAt(0) has no row to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("Rekha Retailer", text(row, R.id.txtName));
        assertEquals("9876543211", text(row, R.id.txtMobile));
        assertEquals("102", text(row, R.id.txtId));
        assertEquals("₹ 1000.00", text(row, R.id.txtBalance));

        // A row tap asks the member's sales summary for today; the app reads the reply and shows nothing.
        String path = "GetSalesSummery.asmx/SalesSummaryReport";
        // Wraps the real handler so the test can record each request and its reply while passing
        // the reply through unchanged.
        Backend.Handler real = backend.handler(path);
        List<String> asked = new ArrayList<>();
        try {
            backend.route(path, c -> {
                Reply reply = real.handle(c);
                asked.add(c.request + " " + reply.isSuccess() + " " + reply.text());
                return reply;
            });
            tap(row);
            assertTrue(await(() -> asked.size() == 1));
            // The request names member 102 together with a FromDate, and the real reply succeeded
            // with a row for that member.
            assertTrue(asked.get(0), asked.get(0).startsWith("{\"UserID\":\"102\",\"FromDate\":\"") && asked.get(0).contains(" true [{\"UserID\":102"));
            // No toast appears on success: the app reads the summary without showing anything.
            assertNull(ShadowToast.getTextOfLatestToast());
            // A 404 reply makes the app show its not-found toast instead.
            backend.route(path, c -> Reply.http(404, "Not found"));
            tap(row);
            assertTrue(await(() -> "Page not found..!".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            // Restored in finally, so the route points at the real handler again even when an
            // assertion above fails.
            backend.route(path, real);
        }
    }
}
