/*
 * Records transactions straight through the app's ApiService as the logged-in user. It then opens
 * each report screen from the roles' menus and checks the rows the server returns. send encrypts a
 * JSON request and posts it, and recharge and transfer build those requests. daysAgo back-dates
 * what the server records next, and the After hook resets that clock. open, pick, alert and row
 * then drive the report screens: they choose tabs and dates, read and close alerts, and wait for
 * list rows and lay them out.
 */
package in.elneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbefen.api.ApiResponse;
import com.lanbefen.api.ApiService;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.KeyDataEncryptor;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;

/** Reports: each one lists what the server recorded, reached from the menus of the roles. */
public class ReportsTest extends AppTest {

    /**
     * Matches ApiService methods that take an encrypted request and key data, so method references
     * such as ApiService::rechargeMobileNumber can be passed to send.
     */
    interface Endpoint {
        retrofit2.Call<ApiResponse> call(ApiService api, String request, String keyData);
    }

    /** Makes a record on the server as the logged-in user, with the request the app's screen sends. */
    static void send(Endpoint endpoint, String json) throws Exception {
        // The call runs synchronously with execute(), so the record exists on the server before
        // send returns.
        ApiResponse reply = endpoint.call(ApiService.retrofit.create(ApiService.class),
                new AesCipher().encrypt(json), new KeyDataEncryptor().buildKeyData()).execute().body();
        // If the status is not SUCCESS, the failure message is the decrypted reply body.
        assertEquals(new AesCipher().decrypt(reply.getBody()), "SUCCESS", reply.getStatus());
    }

    static void recharge(String number, String amount) throws Exception {
        // Operator 2 and service 1 are the ids the prepaid form sends for AIRTEL.
        send(ApiService::rechargeMobileNumber,
                "{\"OperatorId\":\"2\",\"Amount\":\"" + amount + "\",\"ConsumerNo\":\"" + number + "\",\"ServiceID\":\"1\"}");
    }

    /** The server's clock at noon that many days ago, for what is recorded next. */
    static void daysAgo(int days) {
        // Noon keeps the recorded time well inside its day, whatever the offset; 0 goes back to
        // the live system clock.
        backend.state().setClock(days == 0 ? Clock.systemDefaultZone() : Clock.fixed(
                LocalDate.now().minusDays(days).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
    }

    @After
    public void serverClock() {
        // Without this reset, a test ending on a fixed clock would date every record of the next
        // test in the past.
        daysAgo(0);
    }

    /** Opens the home screen's tab and taps a button of it; returns the screen the button starts. */
    static Activity open(Activity home, int tab, int button) {
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // The tab is set first because the button belongs to that tab's page.
        tap(home, button);
        return next(home);
    }

    /** Picks the date in the date dialog that tapping the field opens. */
    static void pick(Activity screen, int field, LocalDate date) {
        tap(screen, field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so LocalDate's 1 to 12 month is lowered by one.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The message of the alert now showing; the alert is closed. */
    static String alert() {
        String message = dialogMessage();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dismissing the alert lets the next check read a fresh alert rather than this one.
        dialog.dismiss();
        return message;
    }

    static int rows(Activity screen, int list) {
        RecyclerView rv = screen.findViewById(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** A text of a row of the list, once the list has that row. */
    static String row(Activity screen, int list, int position, int textId) {
        RecyclerView rv = screen.findViewById(list);
        // The assertion fails if the row never arrives, instead of findViewByPosition returning
        // null below.
        assertTrue("rows in list", await(() -> rows(screen, list) > position));
        // A 20000-tall layout gives the layout manager room to create a view for every row, so any
        // position can be found.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 20000);
        View row = rv.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    @Test
    public void retailerSearchesRechargesByNumber() throws Exception {
        Activity home = login("retailer", "retailer@123");
        recharge("9822001122", "149");
        recharge("9933004455", "99");
        Activity search = open(home, 1, R.id.btnSearchNumber);
        // "2200" matches only 9822001122, so exactly one row is expected.
        type(search, R.id.editSercheNumber, "2200");
        tap(search, R.id.btnShow);
        assertEquals("9822001122", row(search, R.id.listView, 0, R.id.txtMobileNo));
        assertEquals("₹ 149.00", row(search, R.id.listView, 0, R.id.txtAmount));
        assertEquals(1, rows(search, R.id.listView));

        // A three-digit query is refused with an alert, while the four-digit query above was
        // searched.
        type(search, R.id.editSercheNumber, "220");
        tap(search, R.id.btnShow);
        assertEquals("Please enter valid number", alert());
        type(search, R.id.editSercheNumber, "7777");
        tap(search, R.id.btnShow);
        assertEquals("Data not available", alert());
    }

    @Test
    public void dayReportListsTheRechargesBetweenTheDates() throws Exception {
        Activity home = login("retailer", "retailer@123");
        // The first recharge is stamped five days back at noon, and the second is stamped now.
        daysAgo(5);
        recharge("9822001122", "149");
        daysAgo(0);
        recharge("9933004455", "99");
        Activity report = open(home, 1, R.id.btnDayReport);
        tap(report, R.id.btnShow);
        // With the screen's initial dates only today's recharge is listed.
        assertEquals("9933004455", row(report, R.id.listView, 0, R.id.txtMobileNo));
        assertEquals(1, rows(report, R.id.listView));

        // Widening From by five days adds the older recharge, which lists after the newer one at
        // position 1.
        pick(report, R.id.txtFromDate, LocalDate.now().minusDays(5));
        tap(report, R.id.btnShow);
        assertEquals("9822001122", row(report, R.id.listView, 1, R.id.txtMobileNo));

        // To is moved first, so the range runs from four days ago to yesterday and excludes both
        // records.
        pick(report, R.id.txtToDate, LocalDate.now().minusDays(1));
        pick(report, R.id.txtFromDate, LocalDate.now().minusDays(4));
        tap(report, R.id.btnShow);
        assertEquals("Data not available", alert());
        // Clearing the From text makes the screen ask for it before searching.
        type(report, R.id.txtFromDate, "");
        tap(report, R.id.btnShow);
        assertEquals("Please enter From Date", alert());
    }

    /** The colour of a row's status label, once the list has that row. */
    static int statusColour(Activity screen, int position) {
        // row is called only to wait for the row and lay it out; its text is ignored.
        row(screen, R.id.listView, position, R.id.txtStatus);
        View row = ((RecyclerView) screen.findViewById(R.id.listView)).getLayoutManager().findViewByPosition(position);
        return ((GradientDrawable) row.findViewById(R.id.txtStatus).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void dayReportAndSearchColourEachRowByItsOwnStatus() throws Exception {
        Activity home = login("retailer", "retailer@123");
        recharge("9822001122", "149");
        recharge("9822003344", "99");
        // The list is newest first, so this second recharge is row 0 and the first recharge, still
        // SUCCESS, is row 1.
        backend.state().recharges().get(1).status = "FAILURE"; // the operator fails the second one
        Activity report = open(home, 1, R.id.btnDayReport);
        tap(report, R.id.btnShow);
        // Each row takes its colour from its own status: red for FAILURE and the green shade for
        // SUCCESS.
        assertEquals("FAILURE", row(report, R.id.listView, 0, R.id.txtStatus));
        assertEquals(Color.RED, statusColour(report, 0));
        assertEquals(Color.parseColor("#FF4DB776"), statusColour(report, 1));

        Activity search = open(home, 1, R.id.btnSearchNumber);
        type(search, R.id.editSercheNumber, "9822");
        tap(search, R.id.btnShow);
        assertEquals(Color.RED, statusColour(search, 0));
        assertEquals(Color.parseColor("#FF4DB776"), statusColour(search, 1));
    }

    @Test
    public void balanceReportShowsTheTransferToBothSides() throws Exception {
        Activity distributorHome = login("distributor", "distributor@123");
        // The distributor sends 500 from the RCH balance to user 101, the retailer.
        transfer("101", "500");
        Activity sent = open(distributorHome, 2, R.id.balanceReport);
        tap(sent, R.id.btnSearch);
        assertEquals("Ravi Retailer", row(sent, R.id.listv, 0, R.id.txtReceiverName));
        assertEquals("500.00", row(sent, R.id.listv, 0, R.id.txtAmount));

        Activity received = open(login("retailer", "retailer@123"), 1, R.id.btnBalanceReport);
        tap(received, R.id.btnSearch);
        assertEquals("63", row(received, R.id.listv, 0, R.id.txtSenderId));
        // The retailer's closing balance is 5000 + 500 = 5500.00, and its sender id 63 is the
        // distributor.
        assertEquals("5500.00", row(received, R.id.listv, 0, R.id.txtClosingBalance));

        // A retailer who took part in no transfer gets the no-data alert.
        Activity none = open(login("retailer2", "retailer2@123"), 1, R.id.btnBalanceReport);
        tap(none, R.id.btnSearch);
        assertEquals("Data not available", alert());
    }

    static void transfer(String receiverId, String amount) throws Exception {
        send(ApiService::processBalTransfer, "{\"ReceiverID\":\"" + receiverId + "\",\"Amount\":\"" + amount
                + "\",\"Type\":\"T\",\"BalanceType\":\"RCH\",\"RechargePin\":\"1234\",\"RequestID\":\"0\"}");
    }

    @Test
    public void purchaseReportListsDebitsAndCreditsByRole() throws Exception {
        Activity home = login("distributor", "distributor@123");
        // The transfer is dated two days back, so a range of today alone misses it.
        daysAgo(2);
        transfer("101", "300");
        daysAgo(0);
        Activity report = open(home, 2, R.id.purchaseReport);
        tap(report, R.id.btnShow);
        assertEquals("Please enter From Date", alert());
        // Both dates are required, and the screen asks for From and then To before it searches.
        pick(report, R.id.txtFromDate, LocalDate.now());
        tap(report, R.id.btnShow);
        assertEquals("Please enter To Date", alert());
        pick(report, R.id.txtToDate, LocalDate.now());
        tap(report, R.id.btnShow);
        assertEquals("Data not available", alert());
        pick(report, R.id.txtFromDate, LocalDate.now().minusDays(2));
        tap(report, R.id.btnShow);
        assertEquals("Ravi Retailer", row(report, R.id.listv, 0, R.id.txtReceiverName));
        // Switching the type spinner to position 1 lists the other direction of transfer, where
        // the distributor has none.
        StockComplaintTest.select(report, R.id.spType, 1);
        tap(report, R.id.btnShow);
        assertEquals("Data not available", alert());

        Activity credit = open(login("retailer", "retailer@123"), 1, R.id.btnPurchaseReport);
        // A retailer's purchase report hides the type spinner and lists credits received, here the
        // distributor's earlier transfer.
        assertEquals(View.GONE, credit.findViewById(R.id.LaySpinner).getVisibility());
        pick(credit, R.id.txtFromDate, LocalDate.now().minusDays(7));
        pick(credit, R.id.txtToDate, LocalDate.now());
        tap(credit, R.id.btnShow);
        assertEquals("Deepak Distributor", row(credit, R.id.listv, 0, R.id.txtsenderName));

        Activity adminHome = login("admin", "admin@123");
        // The admin's transfer to user 10 shows up in the admin's report with that receiver id.
        transfer("10", "1000");
        Activity debit = open(adminHome, 2, R.id.purchaseReport);
        pick(debit, R.id.txtFromDate, LocalDate.now());
        pick(debit, R.id.txtToDate, LocalDate.now());
        tap(debit, R.id.btnShow);
        assertEquals("10", row(debit, R.id.listv, 0, R.id.txtReceiverID));
    }

    @Test
    public void homeBalanceReportListsTransfersAndReceipts() throws Exception {
        Activity main = login("distributor", "distributor@123");
        transfer("101", "250");
        Activity home = dashboard(main);
        // The dashboard's own balance list, searched with its initial settings, shows the 250 just
        // sent.
        tap(home, R.id.searchButton);
        assertEquals("250.00", row(home, R.id.listv, 0, R.id.txtAmount));
        // Type position 1 finds no match for the distributor, giving the no-data alert.
        StockComplaintTest.select(home, R.id.typeSpinner, 1);
        tap(home, R.id.searchButton);
        assertEquals("Data not available", alert());
    }

    @Test
    public void commissionStructureListsTheRatesOfTheRole() {
        Activity structure = open(login("retailer", "retailer@123"), 1, R.id.btnCommiStructure);
        assertEquals("AIRTEL", row(structure, R.id.listView, 0, R.id.txtOperatorName));
        // The retailer's AIRTEL rate is 2.50, matching the 2.5% commission on prepaid recharges.
        assertEquals("2.50", row(structure, R.id.listView, 0, R.id.txtCommission));
    }
}
