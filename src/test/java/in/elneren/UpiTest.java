package in.elneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.api.ApiService;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.openUPI.OpenUPIActivity;
import com.lanbefen.openUPI.pgReport.PGReportActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.State;

/** Add money by UPI (J8) and the payment-gateway report (J9). */
public class UpiTest extends AppTest {

    /** A UPI app on the phone, which opens upi:// payment links (the system chooser offers it). */
    static void upiAppInstalled() throws Exception {
        ComponentName app = new ComponentName("in.bank.upi", "in.bank.upi.PayActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    static OpenUPIActivity addMoney(Activity home, int balanceType, String amount) {
        tap(home, R.id.btnPG);
        OpenUPIActivity upi = (OpenUPIActivity) next(home);
        ((Spinner) upi.findViewById(R.id.balanceTypeSpinner)).setSelection(balanceType);
        type(upi, R.id.amountInput, amount);
        tap(upi, R.id.submitButton);
        return upi;
    }

    /** The UPI app finishes and hands its answer back to the app, as the phone does. */
    static void upiAppReturns(Activity upi, Intent started, Intent data) {
        // The result reaches the activity's onActivityResult with RESULT_OK and the given data,
        // which may be null.
        shadowOf(upi).receiveResult(started, Activity.RESULT_OK, data);
    }

    @Test
    public void retailerAddsMoneyByUpi() throws Exception {
        upiAppInstalled();
        Activity home = login("retailer", "retailer@123");
        OpenUPIActivity upi = addMoney(home, 1, "1000");
        Intent chooser = started(upi);
        assertEquals(Intent.ACTION_CHOOSER + " Pay with", chooser.getAction() + " " + chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent pay = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        State.UpiOrder order = backend.state().upiOrders().get(0);
        // The payee address appears URL-encoded, so its @ becomes %40; the link carries the
        // backend's order id as tr and the amount with two decimals.
        assertTrue(pay.getDataString(), pay.getDataString().startsWith("upi://pay?pa=recharge.portal%40upi"));
        assertTrue(pay.getDataString(), pay.getDataString().contains("&tr=" + order.orderId + "&am=1000.00&cu=INR"));

        backend.state().upiPaid(order.orderId, true); // the bank tells the server the money came in
        upiAppReturns(upi, chooser, new Intent().putExtra("response", "Status=SUCCESS&txnRef=" + order.orderId));
        // The DMR wallet goes from 3000 to 4000 while the RCH wallet stays at 5000, so only the
        // chosen wallet is credited.
        assertEquals("Payment successful. Rs 1000.00 added to your DMR wallet. Order " + order.orderId
                + ", balance Rs 4000.00.", dialogMessage());
        assertEquals(4000, backend.state().dmrBalance("retailer"), 0.001);
        assertEquals(5000, backend.state().rchBalance("retailer"), 0.001);
    }

    @Test
    public void addMoneyChecksAmountAppAndEachBankOutcome() throws Exception {
        Activity home = login("retailer", "retailer@123");
        OpenUPIActivity upi = addMoney(home, 0, "");
        assertEquals("Please enter amount", error(upi, R.id.amountInput));
        type(upi, R.id.amountInput, "200");
        tap(upi, R.id.submitButton);
        assertEquals("UPI supporting app not installed", dialogMessage());

        upiAppInstalled();
        upi = addMoney(home, 0, "300");
        Intent chooser = started(upi);
        // This is index 1 because the 200 attempt with no UPI app had already created order 0 on
        // the backend.
        String orderId = backend.state().upiOrders().get(1).orderId;
        upiAppReturns(upi, chooser, null);
        assertEquals("No action taken", dialogMessage());
        // An empty result still makes the screen ask the backend, so the message follows the
        // order's state there. It reads pending until upiPaid, then credited, then already
        // credited, with no second credit (5000 + 300 = 5300).
        upiAppReturns(upi, chooser, new Intent());
        assertEquals("Payment of Rs 300.00 for order " + orderId + " is pending. Please check again later.", dialogMessage());
        backend.state().upiPaid(orderId, true);
        upiAppReturns(upi, chooser, new Intent());
        assertTrue(dialogMessage().startsWith("Payment successful. Rs 300.00 added to your RCH wallet."));
        upiAppReturns(upi, chooser, new Intent());
        assertEquals("Order " + orderId + " is already credited: Rs 300.00 to your RCH wallet.", dialogMessage());
        assertEquals(5300, backend.state().rchBalance("retailer"), 0.001);

        upi = addMoney(home, 0, "400");
        chooser = started(upi);
        orderId = backend.state().upiOrders().get(2).orderId;
        // A failed bank payment leaves the RCH balance at 5300.
        backend.state().upiPaid(orderId, false);
        upiAppReturns(upi, chooser, new Intent());
        assertEquals("Payment for order " + orderId + " failed. No amount was added.", dialogMessage());
        assertEquals(5300, backend.state().rchBalance("retailer"), 0.001);
    }

    /** An order of Rs 1000 to the RCH wallet as the add-money screen makes it, paid at the bank and checked. */
    static void paidOrder() throws Exception {
        ApiService api = ApiService.fallbackRetrofit.create(ApiService.class);
        String key = new KeyDataEncryptor().buildKeyData();
        api.initiateUpiWithdrawal(new AesCipher().encrypt("{\"BalanceType\":\"RCH\",\"Amount\":\"1000\"}"), key).execute();
        // The order is at index 0 because nothing else has created one by the time the tests call
        // this.
        String orderId = backend.state().upiOrders().get(0).orderId;
        backend.state().upiPaid(orderId, true);
        // The status check after upiPaid is what credits the wallet, taking RCH from 5000 to 6000,
        // as the report row shows.
        api.checkUpiWithdrawalStatus(new AesCipher().encrypt("{\"OrderID\":\"" + orderId + "\"}"), key).execute();
    }

    @Test
    public void pgReportListsOrdersWithTheCommissionOfTheRole() throws Exception {
        Activity home = login("retailer", "retailer@123");
        tap(home, R.id.btnPGReport);
        PGReportActivity report = (PGReportActivity) next(home);
        // For a retailer the member picker is hidden, and the report covers its own orders.
        assertEquals(View.GONE, report.findViewById(R.id.userLayout).getVisibility());
        tap(report, R.id.searchButton);
        assertEquals("Data not available", dialogMessage());

        paidOrder();
        tap(report, R.id.searchButton);
        RecyclerView list = report.findViewById(R.id.recyclerView);
        assertTrue(await(() -> list.getAdapter() != null));
        assertEquals(1, list.getAdapter().getItemCount());
        // The amount is shown with one decimal and the balances with two; the retailer earns no
        // commission on its own order.
        assertEquals("SUCCESS \u20B9 1000.0 \u20B9 5000.00 \u20B9 6000.00 \u20B9 0.00", AepsTest.text(list, 0, R.id.txtStatus) + " "
                + AepsTest.text(list, 0, R.id.txtAmount) + " " + AepsTest.text(list, 0, R.id.txtOpeningBalance) + " "
                + AepsTest.text(list, 0, R.id.txtClosingBalance) + " " + AepsTest.text(list, 0, R.id.txtCommi));

        // the distributor earns on its members' orders; it picks the member
        Activity upper = ReportsTest.open(login("distributor", "distributor@123"), 2, R.id.pgReport);
        // The distributor picks the member by name, then sees a commission of 2.00 on the 1000
        // order and an RCH balance of 50002.
        AepsTest.pickMember(upper, R.id.autoCompleteUser, "Ravi Retailer");
        tap(upper, R.id.searchButton);
        RecyclerView rows = upper.findViewById(R.id.recyclerView);
        assertTrue(await(() -> rows.getAdapter() != null));
        assertEquals("Ravi Retailer \u20B9 2.00", text(rows, R.id.txtMobileNo) + " " + text(rows, R.id.txtCommi));
        assertEquals(50002, backend.state().rchBalance("distributor"), 0.001);
    }
}
