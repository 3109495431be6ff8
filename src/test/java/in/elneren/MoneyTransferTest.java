/*
 * Robolectric tests for the money-transfer flow: looking up a sender, registering a sender or
 * beneficiary with an OTP, verifying and deleting beneficiaries, and IMPS or NEFT transfers
 * checked against the DMR wallet. senderScreen opens the sender screen from the dashboard and
 * keeps its ActivityController in the static sender field, which returnTo then uses to bring that
 * screen back after a child screen finishes. row, dialogWith, message and enterOtp are shared with
 * MoneyTransferReportTest, so their waiting and dismissing rules apply there too. Every check on
 * server effects reads backend.state().
 */
package in.elneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.moneyTransfer.addBeneficiary.AddBeneficiaryActivity;
import com.lanbefen.moneyTransfer.getSenderDetails.GetSenderDetailsFragment;
import com.lanbefen.moneyTransfer.transfer.TransferActivity;
import com.lanbefen.userContent.ErrorMessages;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.State;

/** Money transfer: sender lookup, registration, beneficiaries, transfer. */
public class MoneyTransferTest extends AppTest {
    /** Kiran Shinde: Mahesh (verified), Anita (not verified), Ramesh (Axis Bank's head-office IFSC). */
    static final String SENDER = "9822000001";

    /** The sender screen's lifecycle, for going to another screen and back. */
    static ActivityController<GetSenderDetailsFragment> sender;

    /** Login, the menu's Dashboard (HomeActivity), its DashboardFragment tile, the sender screen it opens. */
    static GetSenderDetailsFragment senderScreen() {
        // The test logs in as the retailer and opens the dashboard, whose money-transfer tile
        // starts the sender screen.
        Activity home = dashboard(login("retailer", "retailer@123"));
        tap(home, R.id.moneyTransferButton);
        // Robolectric only records an activity start, so the recorded intent is checked and then
        // built by hand with a controller that later tests drive.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GetSenderDetailsFragment.class.getName(), intent.getComponent().getClassName());
        sender = Robolectric.buildActivity(GetSenderDetailsFragment.class, intent).setup();
        return sender.get();
    }

    /** Types the sender's number; the screen looks it up once ten digits are in. */
    static void lookup(GetSenderDetailsFragment screen, String number) {
        RecyclerView list = screen.findViewById(R.id.recyclerBeneficiary);
        // Clearing the adapter makes the wait below see the list filled by this lookup and not one
        // left over from an earlier lookup.
        list.setAdapter(null);
        type(screen, R.id.editSenderNumber, number);
        // The wait's result is not asserted, so a lookup that leads to another screen instead of a
        // list still returns once the wait times out.
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
    }

    /** The row of the list (id) showing the name in the text view (textId); the list is laid out tall enough for all. */
    static View row(Activity screen, int id, int textId, String name) {
        RecyclerView list = screen.findViewById(id);
        // The list is measured and laid out at 1080 by 8000 pixels so that it creates a child view
        // for every row; at its normal height, rows below the visible area would have no child to
        // match.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(text(row, textId))) {
                return row;
            }
        }
        // null means no row shows the name, which tests use to assert that a row is absent.
        return null;
    }

    static View row(Activity screen, String beneficiary) {
        return row(screen, R.id.recyclerBeneficiary, R.id.txtBenifName, beneficiary);
    }

    /** The message of the latest dialog, which is then closed. */
    static String message() {
        String m = dialogMessage();
        // Dismissing the dialog keeps a later getLatestDialog or dialogWith from picking up this
        // old dialog again.
        ShadowDialog.getLatestDialog().dismiss();
        return m;
    }

    /** The latest showing dialog that has the view id. */
    static Dialog dialogWith(int id) {
        // A one-element array lets the lambda store the dialog it found, so the same dialog that
        // passed the wait is returned.
        Dialog[] d = new Dialog[1];
        assertTrue(await(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing()
                && d[0].findViewById(id) != null));
        return d[0];
    }

    /** Back on the sender screen from the finished screen: its result arrives between onStart and onResume. */
    static void returnTo(GetSenderDetailsFragment to, Activity from) {
        // The finished screen must be finishing before its result is read.
        assertTrue(await(from::isFinishing));
        // pause, stop and restart copy what happens while another screen is on top; the result is
        // delivered after restart's onStart, and only then does resume run, as the comment above
        // says.
        sender.pause().stop().restart();
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        sender.resume();
    }

    /** Once the OTP dialog shows, types the OTP the server sent to the mobile (or, not right, another one) and submits. */
    static void enterOtp(String mobile, boolean right) {
        Dialog d = dialogWith(R.id.editOTP);
        String otp = backend.state().lastOtp(mobile);
        // For a wrong OTP, "000000" is used, or "111111" if the real OTP happens to be "000000",
        // so the entered value always differs from the real one.
        view(d, R.id.editOTP).setText(right ? otp : "000000".equals(otp) ? "111111" : "000000");
        tap(d.findViewById(R.id.btnSubmit));
    }

    /**
     * Taps Transfer until NEFT's IFSC dialog shows: before the IFSC check's reply ("Found") has come the app goes
     * straight to the confirmation, which the user declines.
     */
    static Dialog neftIfscDialog(TransferActivity transfer) {
        // There are at most 50 tries with a 200 ms pause after each, so the loop gives up after
        // roughly ten seconds.
        for (int i = 0; i < 50; i++) {
            tap(transfer, R.id.btnTransfer);
            Dialog d = ShadowDialog.getLatestDialog();
            if (d.findViewById(R.id.editIFSC) != null) {
                return d;
            }
            // The confirmation that appears before the IFSC reply arrives is declined, so the next
            // tap starts again from the Transfer button.
            tap(d.findViewById(R.id.btnNo));
            long until = System.currentTimeMillis() + 200;
            // This wait only lets time pass, giving the IFSC check time to reply before the next
            // tap.
            await(() -> System.currentTimeMillis() > until);
        }
        throw new AssertionError("no IFSC dialog");
    }

    /** Taps a button of the beneficiary's row and confirms the "Are you sure" warning. */
    static void confirmed(GetSenderDetailsFragment screen, String beneficiary, int button) {
        tap(row(screen, beneficiary).findViewById(button));
        // The warning dialog is found by its btnNo, and its btn_dialog confirms the action.
        tap(dialogWith(R.id.btnNo).findViewById(R.id.btn_dialog));
    }

    static State.Beneficiary beneficiary(String name) {
        // The first beneficiary with the exact name is returned, or null if there is none, which
        // the delete test asserts.
        for (State.Beneficiary b : backend.state().beneficiaries()) {
            if (b.beneficiaryName.equals(name)) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void lookupListsBeneficiariesOrOpensTheAddScreen() {
        GetSenderDetailsFragment screen = senderScreen();
        lookup(screen, SENDER);
        assertEquals("30012345678", text(row(screen, "Mahesh Shinde"), R.id.txtAccNo));
        // A verified beneficiary shows imageVerified, and an unverified one shows the imageVerify
        // button instead.
        assertEquals(View.VISIBLE, row(screen, "Mahesh Shinde").findViewById(R.id.imageVerified).getVisibility());
        assertEquals(View.VISIBLE, row(screen, "Anita Shinde").findViewById(R.id.imageVerify).getVisibility());
        assertNotNull(row(screen, "Ramesh Patil"));

        // A number no sender has: register sender and beneficiary; a sender with none: add a beneficiary.
        type(screen, R.id.editSenderNumber, "9822000999");
        // peek waits without consuming the started intent; getNext then consumes it, so the next
        // check sees only the intent started by the next number.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddBeneficiaryActivity.class.getName(), add.getComponent().getClassName());
        // An unknown number opens the add screen with Type "SenderBenif"; a registered sender with
        // no beneficiaries gets "Benif".
        assertEquals("SenderBenif", add.getStringExtra("Type"));
        type(screen, R.id.editSenderNumber, "9822000002");
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("Benif", shadowOf(screen).getNextStartedActivity().getStringExtra("Type"));
    }

    @Test
    public void newSenderRegistersWithABeneficiaryAndTheOtp() {
        GetSenderDetailsFragment screen = senderScreen();
        type(screen, R.id.editSenderNumber, "9822000999");
        AddBeneficiaryActivity add = (AddBeneficiaryActivity) next(screen);
        AutoCompleteTextView bank = add.findViewById(R.id.editBankName);
        assertTrue(await(() -> bank.getAdapter() != null));
        // The bank suggestions hold the five banks the backend returns.
        assertEquals(5, bank.getAdapter().getCount());
        type(add, R.id.editSenderName, "Sunil More");
        type(add, R.id.editBenifName, "Kavita More");
        type(add, R.id.editAccNo, "123456789012");
        type(add, R.id.editIFSC, "ICIC0000789");
        // A valid IFSC triggers a lookup that shows the branch details and fills the bank name.
        assertTrue(await(() -> add.findViewById(R.id.DetailLayout).getVisibility() == View.VISIBLE));
        assertEquals("Andheri East", text(add, R.id.txtBranchName));
        assertEquals("ICICI Bank", text(add, R.id.editBankName));
        tap(add, R.id.btnAdd);
        enterOtp("9822000999", true);
        returnTo(screen, add);
        assertTrue(await(() -> row(screen, "Kavita More") != null));
        // Only a correct OTP turns the new beneficiary's pending flag off.
        assertFalse(beneficiary("Kavita More").pending);
    }

    @Test
    public void addScreenChecksFieldsAndTheServerChecksIfscAccountAndOtp() {
        GetSenderDetailsFragment screen = senderScreen();
        type(screen, R.id.editSenderNumber, "9822000999");
        AddBeneficiaryActivity add = (AddBeneficiaryActivity) next(screen);
        // Only the first empty field gets an error, so each field is filled in turn before tapping
        // Add again.
        tap(add, R.id.btnAdd);
        assertEquals("Please enter sender name", error(add, R.id.editSenderName));
        type(add, R.id.editSenderName, "Sunil More");
        tap(add, R.id.btnAdd);
        assertEquals("Please enter beneficiary name", error(add, R.id.editBenifName));
        type(add, R.id.editBenifName, "Kavita More");
        tap(add, R.id.btnAdd);
        assertEquals("Please enter account number", error(add, R.id.editAccNo));
        // The IFSC is checked as soon as it is typed, before Add is tapped.
        type(add, R.id.editIFSC, "ABCD0123456");
        assertEquals("Invalid IFSC Code", message());
        type(add, R.id.editAccNo, "12");
        tap(add, R.id.btnAdd);
        assertEquals("Invalid account number", message());
        type(add, R.id.editAccNo, "123456789012");
        type(add, R.id.editIFSC, "ICIC0000789");
        tap(add, R.id.btnAdd);
        // A wrong OTP gives the generic error, keeps the add screen open and registers no sender,
        // as the check against non-pending records below confirms.
        enterOtp("9822000999", false);
        assertEquals(ErrorMessages.msgGenericError, message());
        assertFalse(add.isFinishing());
        assertTrue(backend.state().senders().stream().noneMatch(x -> x.mobileNo.equals("9822000999") && !x.pending));

        // A registered sender without beneficiaries adds one (BeneficiaryRegistration), also with the OTP.
        type(screen, R.id.editSenderNumber, "9822000002");
        AddBeneficiaryActivity second = (AddBeneficiaryActivity) next(screen);
        // A sender who is already registered skips the sender section.
        assertEquals(View.GONE, second.findViewById(R.id.LaySender).getVisibility());
        type(second, R.id.editBenifName, "Vijay Kale");
        type(second, R.id.editAccNo, "30098765432");
        type(second, R.id.editIFSC, "SBIN0001234");
        tap(second, R.id.btnAdd);
        enterOtp("9822000002", true);
        returnTo(screen, second);
        assertTrue(await(() -> row(screen, "Vijay Kale") != null));
    }

    @Test
    public void verifyingAnAccountMarksItVerified() {
        GetSenderDetailsFragment screen = senderScreen();
        lookup(screen, SENDER);
        confirmed(screen, "Anita Shinde", R.id.imageVerify);
        // The verification result dialog is recognised by its txtTrnsStatus view.
        Dialog verify = dialogWith(R.id.txtTrnsStatus);
        assertEquals("SUCCESS", text(verify, R.id.txtTrnsStatus));
        assertEquals("Anita Shinde", text(verify, R.id.txtName));
        tap(verify.findViewById(R.id.btnComplaint));
        assertEquals("Account Verified Successfully", message());
        assertTrue(beneficiary("Anita Shinde").isVerified);
        assertTrue(await(() -> row(screen, "Anita Shinde") != null
                && row(screen, "Anita Shinde").findViewById(R.id.imageVerified).getVisibility() == View.VISIBLE));

        // The bank finds no branch for a head-office IFSC: the account is not verified.
        confirmed(screen, "Ramesh Patil", R.id.imageVerify);
        // A head-office IFSC fails verification, and the beneficiary stays unverified.
        assertEquals("Unable to verify account please check A/c No", message());
        assertFalse(beneficiary("Ramesh Patil").isVerified);
    }

    @Test
    public void deletingABeneficiaryTakesTheSendersOtp() {
        GetSenderDetailsFragment screen = senderScreen();
        lookup(screen, SENDER);
        confirmed(screen, "Anita Shinde", R.id.btnDelete);
        // A wrong OTP gives "Not Verified" and keeps the beneficiary.
        enterOtp(SENDER, false);
        assertEquals("Not Verified", message());
        assertNotNull(beneficiary("Anita Shinde"));

        confirmed(screen, "Anita Shinde", R.id.btnDelete);
        enterOtp(SENDER, true);
        assertEquals("Beneficiary Deleted Successfully", message());
        assertNull(beneficiary("Anita Shinde"));
        // Waiting for a remaining row makes sure the list has been refreshed before asserting that
        // the deleted row is gone.
        assertTrue(await(() -> row(screen, "Mahesh Shinde") != null));
        assertNull(row(screen, "Anita Shinde"));
    }

    @Test
    public void neftTransferWithAChangedIfscDebitsTheDmrWallet() {
        GetSenderDetailsFragment screen = senderScreen();
        lookup(screen, SENDER);
        tap(row(screen, "Ramesh Patil").findViewById(R.id.btnTransfer));
        TransferActivity transfer = (TransferActivity) next(screen);
        // The screen shows the account number it was given.
        assertEquals("917020012345678", text(transfer, R.id.txtAccNo));
        // IMPS, the first choice, hides the NEFT-only label; choosing NEFT shows it.
        View neftOnly = transfer.findViewById(R.id.neftOnlyView);
        assertTrue(await(() -> neftOnly.getVisibility() == View.GONE));
        ((Spinner) transfer.findViewById(R.id.spinnerTransferType)).setSelection(1);
        assertTrue(await(() -> neftOnly.getVisibility() == View.VISIBLE));
        type(transfer, R.id.editAmount, "1200");
        // Axis Bank's head-office IFSC is "Found": NEFT offers to change it.
        Dialog ifsc = neftIfscDialog(transfer);
        view(ifsc, R.id.editIFSC).setText("UTIB0");
        tap(ifsc.findViewById(R.id.btnYes));
        // An incomplete IFSC is rejected by the dialog with a field error, and the dialog stays
        // open.
        assertEquals("Please Enter Correct IFSC", error(ifsc, R.id.editIFSC));
        view(ifsc, R.id.editIFSC).setText("UTIB0004321");
        tap(ifsc.findViewById(R.id.btnYes));
        Dialog confirm = dialogWith(R.id.txtType);
        assertEquals("NEFT", text(confirm, R.id.txtType));
        tap(confirm.findViewById(R.id.btnYes));
        String reply = dialogMessage();
        // The reply prints the amount with two decimals, followed by the name, account and
        // transfer type.
        assertTrue(reply, reply.startsWith("Transfer of Rs 1200.00 to Ramesh Patil (A/c 917020012345678) by NEFT successful"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog));

        // 3000 - 1200 = 1800 in the DMR wallet, and the record keeps the changed IFSC.
        assertEquals(1800.0, backend.state().dmrBalance("retailer"), 0.001);
        State.MoneyTransfer t = backend.state().moneyTransfers().get(0);
        assertEquals("UTIB0004321", t.ifsc);
        assertEquals("NEFT", t.transferType);
        returnTo(screen, transfer);
        // A successful transfer finishes with result code 3; after returning, the sender screen
        // refills the number and reloads the list.
        assertEquals(3, shadowOf(transfer).getResultCode());
        assertTrue(await(() -> row(screen, "Ramesh Patil") != null));
        assertEquals(SENDER, text(screen, R.id.editSenderNumber));
        tap(row(screen, "Mahesh Shinde").findViewById(R.id.btnTransfer));
        // The number is still passed on to the next transfer screen.
        assertEquals(SENDER, shadowOf(screen).getNextStartedActivity().getStringExtra("SenderNumber"));
    }

    @Test
    public void transferChecksTheAmountAndTheServerTheDmrWallet() {
        GetSenderDetailsFragment screen = senderScreen();
        lookup(screen, SENDER);
        tap(row(screen, "Mahesh Shinde").findViewById(R.id.btnTransfer));
        TransferActivity transfer = (TransferActivity) next(screen);
        tap(transfer, R.id.btnTransfer);
        assertEquals("Please enter Amount", error(transfer, R.id.editAmount));
        type(transfer, R.id.editAmount, "0");
        // "0" is cleared from the amount field as soon as it is typed.
        assertEquals("", text(transfer, R.id.editAmount));
        // More than the RCH balance (5000) the screen refuses; it can then be corrected.
        type(transfer, R.id.editAmount, "5001");
        tap(transfer, R.id.btnTransfer);
        assertEquals(ErrorMessages.msgInsufficientBalance, message());
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.btnTransfer).getVisibility());
        // Within it but above the DMR wallet (3000), which the transfer takes from: the server refuses.
        type(transfer, R.id.editAmount, "3500");
        tap(transfer, R.id.btnTransfer);
        // Closed with its close icon, the confirmation leaves the Transfer button to tap again.
        tap(dialogWith(R.id.txtType).findViewById(R.id.btnClose));
        assertEquals(View.VISIBLE, transfer.findViewById(R.id.btnTransfer).getVisibility());
        tap(transfer, R.id.btnTransfer);
        Dialog confirm = dialogWith(R.id.txtType);
        assertEquals("IMPS", text(confirm, R.id.txtType));
        tap(confirm.findViewById(R.id.btnYes));
        // 3500 passes the screen's check, since it is within 5000, but is above the DMR wallet's
        // 3000, so the server refuses it; no record is made and the balance is unchanged.
        assertEquals("Insufficient balance in DMT wallet", dialogMessage());
        assertTrue(backend.state().moneyTransfers().isEmpty());
        assertEquals(3000.0, backend.state().dmrBalance("retailer"), 0.001);
    }
}
