/*
 * Robolectric tests of the AEPS flow: the app collects an amount and a location, starts the AEPS
 * library's register screen and shows the result that screen returns. Robolectric runs no activity
 * on its own, so runSdk links them by hand. It starts each screen from the intent that was
 * recorded, waits for it to finish, and feeds its result code and intent back. Other tests cover
 * the library's settlement-bank form and bank list, the AEPS report list with member selection,
 * and the toolbar balances. The backend state is read and changed directly to seed balances,
 * settle transactions and check stored records.
 */
package in.elneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.aeps.AepsActivity;
import com.lanbefen.api.ApiResponse;
import com.lanbefen.api.ApiService;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;
import com.lanbefen.model.DownLineMember;
import com.solnonia.minkspayaepslibrary.AddBankActivity;
import com.solnonia.minkspayaepslibrary.SolnoniaBanksListsActivity;
import com.solnonia.minkspayaepslibrary.SolnoniaRegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import backend.State;

public class AepsTest extends AppTest {

    /** The phone's GPS reports a fix, as Robolectric's location shadow plays it. */
    static void gpsFix() {
        // Called after the tap that starts a transaction, so the app's location request is already
        // registered when simulateLocation delivers this fix. The fix carries the current time and
        // a 5 m accuracy.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.9975);
        fix.setLongitude(73.7898);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    /** Waits for the AEPS SDK's screen, runs it (the stand-in device) and hands its result back to the app. */
    static Intent runSdk(Activity aeps) {
        return runSdk(aeps, null);
    }

    /** As above; the settlement-bank screen the SDK opens is run by the steps given, its result going back to the SDK. */
    static Intent runSdk(Activity aeps, Consumer<AddBankActivity> addBankSteps) {
        // The recorded intent serves as the request key when the result is delivered back. It is
        // also returned so tests can check the extras the app sent.
        Intent started = started(aeps);
        SolnoniaRegisterActivity sdk = start(SolnoniaRegisterActivity.class, started);
        // When the library opens the bank form, that form's result must reach the library screen
        // first; only then can the library finish and answer the app.
        if (addBankSteps != null) {
            Intent opened = started(sdk);
            AddBankActivity form = start(AddBankActivity.class, opened);
            addBankSteps.accept(form);
            assertTrue(await(form::isFinishing));
            shadowOf(sdk).receiveResult(opened, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        }
        // await polls until the library screen finishes; a false result fails the test here,
        // before any result is read.
        assertTrue(await(sdk::isFinishing));
        shadowOf(aeps).receiveResult(started, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        return started;
    }

    static String customDialogText() {
        // The app's custom dialog holds its message in text_dialog. An empty string is returned
        // when the latest dialog lacks that view, so polling with startsWith or contains simply
        // sees no match.
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog);
        return text == null ? "" : text.getText().toString();
    }

    static AepsActivity openAeps(String user) {
        // Seeded passwords are the user name followed by @123, so only the user name is needed.
        Activity home = login(user, user + "@123");
        tap(home, R.id.btnAEPS);
        return (AepsActivity) next(home);
    }

    @Test
    public void retailerDoesBalanceEnquiryAndCashWithdrawalsAddingASettlementBankFirst() {
        AepsActivity aeps = openAeps("retailer");

        tap(aeps, R.id.btnCashEnquiry);
        gpsFix();
        Intent sdk = runSdk(aeps);
        // The extras separate the operations: the enquiry tap sends type 4 with amount 0, while
        // the withdrawal below sends type 2 with the typed amount.
        assertEquals(4, sdk.getIntExtra("type", 0));
        assertEquals("0", sdk.getStringExtra("amount"));
        assertEquals("RT0101", sdk.getStringExtra("partner_agent_id"));
        assertTrue(customDialogText().startsWith("Tx Status : SUCCESS"));
        assertTrue(customDialogText().contains("Bal Amount : \u20B9 10000.00"));

        // no settlement bank on record for the agent: the SDK has it added before the withdrawal goes on
        type(aeps, R.id.edtAmount, "500");
        tap(aeps, R.id.btnTransaction);
        gpsFix();
        sdk = runSdk(aeps, form -> {
            assertEquals("RT0101", form.getIntent().getStringExtra("agent_id"));
            fillBank(form, "state", "State Bank of India", "sbin0001234");
            tap(form, R.id.btn_submit);
            assertTrue(dialogMessage().startsWith("Account Holder Name enter by you: Ravi Kumar\nAccount Holder Name : RAVI KUMAR RETAILER"));
            assertTrue(dialogMessage().contains("IFSC : SBIN0001234"));
            confirm();
        });
        assertEquals("Details Added Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(2, sdk.getIntExtra("type", 0));
        assertEquals("500", sdk.getStringExtra("amount"));
        assertTrue(customDialogText().contains("Tx Amount : \u20B9 500.00\nTxn Type : CW"));
        // The stored record keeps the IFSC upper-cased, so sbin0001234 as typed becomes
        // SBIN0001234.
        State.AgentBank bank = backend.state().agentBanks().get(0);
        assertEquals("RT0101 Ravi Kumar SBIN0001234 31234567890 1",
                bank.agentId + " " + bank.accountHolderName + " " + bank.ifsc + " " + bank.accountNo + " " + bank.bankListId);

        // the AEPS provider reports the withdrawal to the server: the cash paid out comes back to the DMR wallet
        State.AepsTxn txn = backend.state().aepsTransactions().get(1);
        assertEquals(sdk.getStringExtra("txn_req_id"), txn.requestId);
        assertTrue(backend.state().settleAeps(txn.requestId, true, "123456789012"));
        assertEquals(3000 + 500 + 2.5, backend.state().dmrBalance("retailer"), 0.001);

        // the bank is on record now: the next withdrawal goes straight through
        type(aeps, R.id.edtAmount, "300");
        tap(aeps, R.id.btnTransaction);
        gpsFix();
        runSdk(aeps);
        assertTrue(customDialogText().contains("Tx Amount : \u20B9 300.00\nTxn Type : CW"));
    }

    @Test
    public void aepsChecksAmountLocationSettlementBankAndEnablesAnInactiveService() {
        AepsActivity aeps = openAeps("retailer");
        // An amount of 5 is caught on the field before any location step. 20000 passes that check
        // but is refused in a dialog once the fix arrives, and no transaction is recorded.
        type(aeps, R.id.edtAmount, "5");
        tap(aeps, R.id.btnTransaction);
        assertEquals("Please enter valid amount", error(aeps, R.id.edtAmount));
        type(aeps, R.id.edtAmount, "20000");
        tap(aeps, R.id.btnTransaction);
        gpsFix();
        assertEquals("Invalid amount. Withdrawal must be between Rs 10 and Rs 10000.00.", dialogMessage());
        assertTrue(backend.state().aepsTransactions().isEmpty());

        // location switched off: the app offers the phone's location settings
        LocationManager lm = (LocationManager) aeps.getSystemService(Context.LOCATION_SERVICE);
        // With location off, the dialog's button opens the system location settings. Location is
        // switched back on before the next steps.
        shadowOf(lm).setLocationEnabled(false);
        tap(aeps, R.id.btnCashEnquiry);
        assertTrue(customDialogText().contains("need to enable your 'Location' service"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(aeps).getNextStartedActivity().getAction());
        shadowOf(lm).setLocationEnabled(true);
        // no GPS fix within 10 s: the phone's last network position is used
        Location net = new Location(LocationManager.NETWORK_PROVIDER);
        net.setLatitude(20.0112);
        net.setLongitude(73.7902);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, net);
        tap(aeps, R.id.btnCashEnquiry);
        // Idling the looper 10 seconds ends the GPS wait without a fix, so the network position
        // 20.0112 reaches the library in the lattitude extra.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(20.0112, runSdk(aeps).getDoubleExtra("lattitude", 0), 1e-6);
        // nor a network position: the position stored last is used, and the GPS request ends
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        tap(aeps, R.id.btnCashEnquiry);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(20.0112, runSdk(aeps).getDoubleExtra("lattitude", 0), 1e-6);
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());

        // a withdrawal by an agent who backs out of adding a settlement bank fails
        type(aeps, R.id.edtAmount, "500");
        tap(aeps, R.id.btnTransaction);
        gpsFix();
        // Backing out of the bank form makes the library report a failure, and no agent bank is
        // stored.
        runSdk(aeps, AddBankActivity::onBackPressed);
        assertEquals("Tx Status : FAIL\nMessage : Settlement bank not added", customDialogText());
        assertTrue(backend.state().agentBanks().isEmpty());

        // retailer2's AEPS service is off: the charge is offered; too little DMR balance stops it in the app,
        // with enough it is enabled (the charge debited) and the enquiry goes on to the SDK
        for (double dmr : new double[] {100, 500}) {
            if (dmr == 500) {
                assertEquals("Your current balance is low to proceed. Please update your balance and try again.",
                        dialogMessage());
            }
            backend.state().setBalances("retailer2", 1000, dmr);
            aeps = openAeps("retailer2");
            tap(aeps, R.id.btnCashEnquiry);
            gpsFix();
            assertTrue(await(() -> customDialogText().contains("need to pay service charge of \u20B9 250.00")));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog));
        }
        await(() -> customDialogText().startsWith("AEPS service enabled"));
        assertEquals(250, backend.state().dmrBalance("retailer2"), 0.001);
        // The enabled dialog is dismissed and a fresh fix given before the enquiry reaches the
        // library with type 4.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog));
        gpsFix();
        assertEquals(4, runSdk(aeps).getIntExtra("type", 0));
        assertTrue(backend.state().user("retailer2").aepsActive);
    }

    static void pickMember(Activity screen, int field, String name) {
        // Waits for the adapter the screen loads, then finds the member by name among the
        // adapter's items. The item click listener is called directly, with a ListView holding the
        // same adapter as its parent. Throws when no item has that name.
        AutoCompleteTextView ac = screen.findViewById(field);
        assertTrue(await(() -> ac.getAdapter() != null));
        ListView dropDown = new ListView(screen);
        dropDown.setAdapter(ac.getAdapter());
        for (int i = 0; i < ac.getAdapter().getCount(); i++) {
            if (((DownLineMember) ac.getAdapter().getItem(i)).getName().equals(name)) {
                ac.getOnItemClickListener().onItemClick(dropDown, null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    static TextView row(RecyclerView list, int position, int id) {
        // A measure and layout pass must run before findViewHolderForAdapterPosition returns a
        // holder. The 4000 px height lays out enough rows for the short lists used here; a row
        // outside it gives null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(RecyclerView list, int position, int id) {
        return row(list, position, id).getText().toString();
    }

    /** The logged-in user's AEPS transactions of those amounts, as the SDK's steps make them. */
    static void aepsTransactions(String... amounts) throws Exception {
        // Each amount is sent straight to the API as an encrypted JSON body with fresh key data.
        // The transactions are thus recorded for the logged-in user without driving the library's
        // screens.
        for (String amount : amounts) {
            ApiResponse r = ApiService.reportRetrofit.create(ApiService.class).initiateAepsTransaction(
                    new AesCipher().encrypt("{\"Amount\":\"" + amount + "\"}"), new KeyDataEncryptor().buildKeyData())
                    .execute().body();
            assertEquals("SUCCESS", r.getStatus());
        }
    }

    @Test
    public void aepsReportListsTransactionsForRetailerAndForAMemberOfUpperRoles() throws Exception {
        Activity home = login("retailer", "retailer@123");
        // Only the 1000 transaction is settled. The list shows it first, at row 0, as SUCCESS with
        // commission 5.00 and its RRN, and the 0 enquiry at row 1 still PROCESS.
        aepsTransactions("0", "1000");
        backend.state().settleAeps(backend.state().aepsTransactions().get(1).requestId, true, "998877665544");

        tap(home, R.id.btnAEPSReport);
        Activity report = next(home);
        assertEquals(View.GONE, report.findViewById(R.id.layoutMember).getVisibility());
        tap(report, R.id.btnSearch);
        RecyclerView list = report.findViewById(R.id.rvAepsReport);
        assertTrue(await(() -> list.getAdapter() != null));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("SUCCESS  ₹ 1000.00  ₹ 5.00 998877665544 PROCESS", text(list, 0, R.id.txtStatus) + " "
                + text(list, 0, R.id.txtAmount) + " " + text(list, 0, R.id.txtRetailerComm) + " "
                + text(list, 0, R.id.txtBankRRN) + " " + text(list, 1, R.id.txtStatus));

        // A date range that holds none of the new transactions makes the no-data view visible.
        type(report, R.id.etFromDate, "01/01/2020");
        type(report, R.id.etToDate, "31/12/2020");
        tap(report, R.id.btnSearch);
        assertTrue(await(() -> report.findViewById(R.id.txtNoData).getVisibility() == View.VISIBLE));

        // a distributor picks a member below it
        Activity upper = ReportsTest.open(login("distributor", "distributor@123"), 2, R.id.aepsReport);
        tap(upper, R.id.btnSearch);
        assertEquals("Please select member from downline", error(upper, R.id.acMember));
        pickMember(upper, R.id.acMember, "Ravi Retailer");
        tap(upper, R.id.btnSearch);
        RecyclerView rows = upper.findViewById(R.id.rvAepsReport);
        assertTrue(await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2));
        assertEquals("Ravi Retailer", text(rows, 0, R.id.txtUserName));
    }

    @Test
    public void aepsReportRowsScrolledIntoViewShowOnlyTheirOwnBankRrn() throws Exception {
        Activity home = login("retailer", "retailer@123");
        aepsTransactions("500", "500", "500", "500", "500", "500", "500", "500", "500", "500");
        // Indexes 6 to 9 are the four newest. Their RRNs end in the index digit, so each paid row
        // shows a distinct number.
        for (int i = 6; i < 10; i++) { // the four newest are paid out, the rest still in process
            backend.state().settleAeps(backend.state().aepsTransactions().get(i).requestId, true, "99887766554" + i);
        }
        tap(home, R.id.btnAEPSReport);
        Activity report = next(home);
        tap(report, R.id.btnSearch);
        RecyclerView list = report.findViewById(R.id.rvAepsReport);
        assertTrue(await(() -> list.getAdapter() != null));
        // A list only 300 px tall shows few rows, so 40 scroll steps of 40 px each rebind recycled
        // holders. Each visible row must show the RRN layout exactly when its status is SUCCESS.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        for (int step = 0; step < 40; step++) { // the user scrolls down the list
            list.scrollBy(0, 40);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                boolean paid = ((TextView) row.findViewById(R.id.txtStatus)).getText().toString().equals("SUCCESS");
                assertEquals(paid ? View.VISIBLE : View.GONE, row.findViewById(R.id.layoutBankRRN).getVisibility());
            }
        }
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void aepsToolbarShowsTheFreshBalancesOnAPhoneWithADecimalComma() {
        Activity home = login("retailer", "retailer@123");
        // The balances change after login, so the toolbar must show 6000 and 3500 instead of the
        // 5000 and 3000 seen at login. The German locale writes them with a decimal comma, as
        // 6000,00.
        backend.state().setBalances("retailer", 6000, 3500); // topped up while the home screen shows
        tap(home, R.id.btnAEPS);
        Activity aeps = next(home);
        assertTrue(await(() -> text(aeps, R.id.txtToolbarBalance).equals("BAL  : \u20b9 6000,00\nDMT : \u20b9 3500,00")));
    }

    /** The AEPS library's settlement-bank screen, started by hand with the extras the SDK gives it. */
    static AddBankActivity addBank(String key, String agentId) {
        // These three extras are what the form reads. Passing a different key or an empty agent id
        // lets the tests reach the library's error paths.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBankActivity.class)
                .putExtra("developer_key", key).putExtra("developer_pass", "YOUR_SOLNONIA_DEVELOPER_PASS")
                .putExtra("agent_id", agentId);
        return start(AddBankActivity.class, intent);
    }

    /** Opens the bank list from the form, searches it and picks the bank; the pick goes back to the form. */
    /** Fills the settlement-bank form for Ravi Kumar's account 31234567890 at the bank the search finds. */
    static void fillBank(AddBankActivity form, String query, String bank, String ifsc) {
        // The IFSC is a parameter, so a test can give one that does not match the chosen bank.
        type(form, R.id.edt_first_name, "Ravi");
        type(form, R.id.edt_last_name, "Kumar");
        pickBank(form, query, bank);
        type(form, R.id.edt_account_no, "31234567890");
        type(form, R.id.edt_ifsc_code, ifsc);
    }

    static void pickBank(AddBankActivity form, String query, String bank) {
        // The bank list is another library screen. It is started from the form's recorded intent
        // and searched through the toolbar's SearchView, and its result is delivered to the form
        // by hand. The full list holds 5 banks, and the query must narrow it to exactly 1.
        tap(form, R.id.txt_bank_name);
        Intent started = started(form);
        SolnoniaBanksListsActivity banks = start(SolnoniaBanksListsActivity.class, started);
        RecyclerView list = banks.findViewById(R.id.rc_state_lists);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 5));
        SearchView search = (SearchView) ((Toolbar) banks.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.setQuery(query, false);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1));
        TextView row = row(list, 0, R.id.txt_bank_item_name);
        assertEquals(bank, row.getText().toString());
        tap((View) row);
        shadowOf(form).receiveResult(started, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
    }

    static void confirm() {
        // Taps the positive button of the latest dialog, which must be an AlertDialog or the cast
        // fails.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static String shownError(Activity form) {
        // Waits until the error is visible and the progress bar is gone, so the text read belongs
        // to a finished request. await's result is ignored, so after a timeout the current text is
        // returned anyway.
        TextView error = form.findViewById(R.id.txt_error_message);
        await(() -> error.getVisibility() == View.VISIBLE && form.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        return error.getText().toString();
    }

    @Test
    public void settlementBankChecksFieldsAccountAndCredentials() {
        // The empty agent id lets the field checks and account verification run, so only the final
        // save is refused.
        AddBankActivity form = addBank("YOUR_SOLNONIA_DEVELOPER_KEY", "");
        tap(form, R.id.btn_submit);
        // Required fields are flagged per field before any request is made.
        assertEquals("The first name field is required.", error(form, R.id.edt_first_name));
        assertEquals("The bank name field is required.", error(form, R.id.txt_bank_name));
        fillBank(form, "hdfc", "HDFC Bank", "SBIN0001234");
        tap(form, R.id.btn_submit);
        // The IFSC is checked against the chosen bank first and the account number second; each
        // answer is shown in txt_error_message.
        assertEquals("IFSC SBIN0001234 does not belong to HDFC Bank", shownError(form));
        type(form, R.id.edt_ifsc_code, "HDFC0000456");
        tap(form, R.id.btn_submit);
        assertEquals("Account 31234567890 not found at HDFC Bank", shownError(form));
        // verified, but the library was given no agent id: the settlement service refuses it per field
        type(form, R.id.edt_account_no, "50100987654321");
        tap(form, R.id.btn_submit);
        // dialogMessage is called here only to wait for the confirmation. The back press that
        // follows leaves it showing.
        dialogMessage();
        shownDialog().onBackPressed(); // only Yes or No closes the confirmation
        assertTrue(shownDialog().isShowing());
        confirm();
        assertEquals("The agent id field is required.\n", shownError(form));
        assertTrue(backend.state().agentBanks().isEmpty());

        // A different developer key is refused as soon as the bank list loads; that list screen's
        // result is not delivered anywhere.
        AddBankActivity wrongKey = addBank("OTHER_KEY", "RT0101");
        tap(wrongKey, R.id.txt_bank_name);
        SolnoniaBanksListsActivity banks = start(SolnoniaBanksListsActivity.class, shadowOf(wrongKey).getNextStartedActivity());
        assertEquals("Invalid developer credentials", shownError(banks));
    }
}
