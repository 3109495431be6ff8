/*
 * Drives the electricity bill form as a logged-in retailer, both from the home screen's recharge
 * pager and from the dashboard tile, and checks what it shows against the backend's state. Each
 * test logs in, fills consumer number and mobile, taps View to fetch the bill and Pay to confirm.
 * It then reads dialogs, field errors and the backend's recharges, bills and wallet balances. The
 * fetch must finish before Pay in the happy path, because the consumer name and the amount charged
 * come from the fetched bill.
 */
package in.elneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanbefen.recharge.electricity.ElectricityFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.State;

/** Electricity bill (jobs.md J18): fetch by consumer number and mobile, then pay from the DMR wallet. */
public class ElectricityTest extends AppTest {

    /** The retailer's home: "Recharge" tab, inner tab "Electricity"; returns the form. */
    static View electricityTab(Activity home) {
        ((ViewPager) home.findViewById(R.id.viewpagerrecharge)).setCurrentItem(3);
        // Page 3 of the inner recharge pager is the fourth tab, "Electricity", in the label list
        // HomeTest checks; it is selected before the form is read.
        return form(home);
    }

    /**
     * Reads the ElectricityFragment of whatever screen hosts it, so the same helper serves the
     * home tab and the screen the dashboard tile starts.
     */
    static View form(Activity screen) {
        return fragment(screen, ElectricityFragment.class).getView();
    }

    /**
     * Only sets text and runs no checks, so callers tap View or Pay afterwards; passing "" empties
     * a field, which the pay checks rely on.
     */
    static void fill(View form, String consumerNo, String mobile) {
        ((TextView) form.findViewById(R.id.editConsumerNo)).setText(consumerNo);
        ((TextView) form.findViewById(R.id.editCustomerMobileNumber)).setText(mobile);
    }

    @Test
    public void retailerFetchesAndPaysBillFromRechargeTab() {
        Activity home = login("retailer", "retailer@123");
        View form = electricityTab(home);
        fill(form, "170012345678", "9876543210");
        tap(form.findViewById(R.id.btnView));
        // The fetch reply arrives asynchronously, so the test waits for the consumer name and then
        // reads the other fields, which the same reply fills.
        assertTrue(await(() -> "Ramesh Patil".equals(text(form, R.id.txtConsName))));
        assertEquals("4620", text(form, R.id.txtBillingUnit));
        assertEquals("07", text(form, R.id.txtPCycle));
        assertEquals("25/01/2030", text(form, R.id.txtDueDate));
        // The fetched amount lands in the editable amount field, and that field is what Pay
        // charges.
        assertEquals("1240.00", text(form, R.id.edtAmount));

        tap(form.findViewById(R.id.btnPay));
        // Pay first shows a confirmation listing operator, consumer number and amount; nothing is
        // charged until its button is tapped.
        assertEquals("Operator: MSEB\nConsumer No: 170012345678\nAmount: 1240.00", dialogMessage());
        tap(shownDialog().findViewById(R.id.btn_dialog));
        String shown = dialogMessage();
        Dialog done = shownDialog();
        // The newest recharge record is the payment just made, so its txId must appear in the
        // success message.
        State.Recharge paid = backend.state().recharges().get(backend.state().recharges().size() - 1);
        assertTrue(shown, shown.startsWith("Bill payment SUCCESS. Consumer No: 170012345678, Amount: Rs 1240.00, TxId: " + paid.txId));
        assertEquals(6, paid.serviceId);
        assertEquals("9876543210", paid.customerMobile);
        assertEquals("Ramesh Patil", paid.consumerName);
        // Wallet arithmetic: the retailer's DMR wallet starts at 3000 and the bill takes 1240. The
        // commission is credited back, leaving 1760 plus commission.
        assertEquals(3000 - 1240 + paid.commission, backend.state().dmrBalance("retailer"), 0.001);
        assertTrue(backend.state().bill("170012345678").paid);
        // A successful payment clears the form, the fetched cycle included.
        assertEquals("", text(form, R.id.editConsumerNo));
        assertEquals("", text(form, R.id.txtPCycle));

        // OK refreshes the balances in the home header.
        tap(done.findViewById(R.id.btn_dialog));
        // OK first puts a placeholder in the header; advancing the main looper two seconds then
        // lets the balance read back from the backend appear.
        assertTrue(await(() -> "DMR: __.__".equals(text(home.getWindow().getDecorView(), R.id.txtDMRBalance))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(await(() -> ("DMR : ₹ " + backend.state().dmrBalance("retailer")).equals(text(home.getWindow().getDecorView(), R.id.txtDMRBalance))));
    }

    @Test
    public void dashboardTileOpensBillScreen() {
        Activity host = dashboard(login("retailer", "retailer@123"));
        tap(host, R.id.electricityButton);
        Activity screen = next(host);
        View form = form(screen);
        fill(form, "170087654321", "9876543210");
        tap(form.findViewById(R.id.btnView));
        assertTrue(await(() -> "860.50".equals(text(form, R.id.edtAmount))));
        assertEquals("Sunita Deshmukh", text(form, R.id.txtConsName));
    }

    @Test
    public void fetchChecksAndFailures() {
        View form = electricityTab(login("retailer", "retailer@123"));
        // "17001" is too short, so the consumer number is refused locally with a field error
        // before any request.
        fill(form, "17001", "9876543210");
        tap(form.findViewById(R.id.btnView));
        assertEquals("Please enter consumer number", error(form, R.id.editConsumerNo));
        fill(form, "170012345678", "98765");
        tap(form.findViewById(R.id.btnView));
        assertEquals("Please enter customer mobile number", error(form, R.id.editCustomerMobileNumber));
        // Saved so the end of the test can show that neither failed fetch adds a recharge record.
        int requests = backend.state().recharges().size();

        // An unknown consumer: the biller's "Object reference" text becomes the pay-manually prompt.
        fill(form, "999999999999", "9876543210");
        tap(form.findViewById(R.id.btnView));
        // Besides the prompt, this failure also empties the consumer number field.
        assertEquals("Unable to fetch bill details. Please pay manually.", dialogMessage());
        assertEquals("", text(form, R.id.editConsumerNo));

        // A bill already paid comes back with AmountToPay "0".
        fill(form, "170011112222", "9876543210");
        tap(form.findViewById(R.id.btnView));
        // This reply also arrives asynchronously, so the test waits for the dialog before checking
        // that no consumer name was filled.
        assertTrue(await(() -> "Bill details not available".equals(dialogMessage())));
        assertEquals("", text(form, R.id.txtConsName));
        // Both failed fetches left the recharge list at its earlier size.
        assertEquals(requests, backend.state().recharges().size());
    }

    @Test
    public void payChecksAndServerFailure() {
        View form = electricityTab(login("retailer", "retailer@123"));
        // A baseline, so the local checks below can be shown to open no dialog at all.
        int dialogs = ShadowDialog.getShownDialogs().size();
        fill(form, "170012345678", "98765");
        ((TextView) form.findViewById(R.id.edtAmount)).setText("100");
        // Even with an amount set, the 5-digit mobile is refused first.
        tap(form.findViewById(R.id.btnPay));
        assertEquals("Please enter customer mobile number", error(form, R.id.editCustomerMobileNumber));
        fill(form, "", "9876543210");
        tap(form.findViewById(R.id.btnPay));
        assertEquals("Please enter consumer number", error(form, R.id.editConsumerNo));
        fill(form, "170012345678", "9876543210");
        ((TextView) form.findViewById(R.id.edtAmount)).setText("0");
        // An amount of 0 is treated as missing.
        tap(form.findViewById(R.id.btnPay));
        assertEquals("Please enter amount", error(form, R.id.edtAmount));
        ((TextView) form.findViewById(R.id.edtAmount)).setText(".");
        ((TextView) form.findViewById(R.id.edtAmount)).setError(null);
        // "." is not a number; the earlier error was cleared just above, so this assertion proves
        // the dot case sets it again.
        tap(form.findViewById(R.id.btnPay));
        assertEquals("Please enter amount", error(form, R.id.edtAmount));
        // None of the four rejections above opened a dialog.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // More than the DMR wallet the app knows (3000): refused before any request.
        ((TextView) form.findViewById(R.id.edtAmount)).setText("3000.50");
        // 3000.50 is 0.50 over the 3000 the app holds for the DMR wallet, so the app refuses it
        // before sending anything.
        tap(form.findViewById(R.id.btnPay));
        assertEquals("Insufficient balance to make payment.", dialogMessage());

        // The server's wallet has less than the app knows: its FAILURE text is shown and nothing is paid.
        backend.state().setBalances("retailer", 5000, 100);
        ((TextView) form.findViewById(R.id.edtAmount)).setText("500");
        // setBalances leaves the server's DMR wallet at 100 while the app still believes 3000.
        // That lets 500 pass the local check and reach the server.
        tap(form.findViewById(R.id.btnPay));
        // Confirming the dialog is what sends the payment request.
        tap(shownDialog().findViewById(R.id.btn_dialog));
        assertEquals("Bill payment FAILURE: insufficient balance. Available balance Rs 100.00", dialogMessage());
        // Service id 6 is what a successful bill payment records (first test), so no bill payment
        // was stored.
        assertTrue(backend.state().recharges().isEmpty() || backend.state().recharges().stream().noneMatch(r -> r.serviceId == 6));
        // The bill stays marked unpaid after the refused payment.
        assertTrue(!backend.state().bill("170012345678").paid);
    }
}
