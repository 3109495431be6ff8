/*
 * Drives the retailer's stock-request and complaint screens through AppTest's helpers and
 * ReportsTest's open, row, rows, alert and send, then checks what the backend stores and what the
 * report screens list. Each form test fills fields and spinners, taps submit, and reads a field
 * error, an alert or the confirmation dialog; a request is stored only once the dialog's button is
 * tapped. The report tests change backend state directly (approve, resolve) and then reload the
 * list by tapping Show, by reopening the screen or by pulling it down with pull.
 */
package in.elneren;

import static in.elneren.ReportsTest.alert;
import static in.elneren.ReportsTest.open;
import static in.elneren.ReportsTest.row;
import static in.elneren.ReportsTest.rows;
import static in.elneren.ReportsTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanbefen.api.ApiService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.State;

/** Stock requests and complaints, from the retailer's menu; their reports list them. */
public class StockComplaintTest extends AppTest {

    /**
     * A Spinner passes a new selection to its listener at the next layout pass, not inside
     * setSelection. The await that follows gives the test a turn of the loop so that callback can
     * happen before the next step.
     */
    static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        await(() -> true);
    }

    /**
     * Pulls the list down: the spinner shows and the layout's listener runs, as at the end of the drag (Robolectric
     * draws no frames, so the drag's own end-of-animation call never comes).
     */
    static void pull(SwipeRefreshLayout swipe) throws Exception {
        // The listener is private and has no getter, so it is read by reflection; getDeclaredField
        // throws NoSuchFieldException if the class has no field of that name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first so a test can later check that the screen's reload turns
        // it off again.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void retailerRequestsStockFromTheParentAndSeesItInTheReport() {
        Activity home = login("retailer", "retailer@123");
        Activity request = open(home, 1, R.id.btnStockRequest);
        // The id 63 shown as the target is the same parentId checked on the stored request after
        // sending.
        assertEquals("(63) -Deepak Distributor", ((TextView) request.findViewById(R.id.txtRequestTo)).getText().toString());
        type(request, R.id.editAmount, "2500");
        // Payment-mode position 2 asks for a bank and a UTR number (see
        // stockRequestChecksTheFieldsOfTheMode), and bank position 2 is the one stored as SBI.
        select(request, R.id.spPaymentMode, 2);
        select(request, R.id.spBank, 2);
        assertTrue(((TextView) request.findViewById(R.id.editBankDetails)).getText().toString().startsWith("State Bank of India"));
        type(request, R.id.editUtr, "UTR778899");
        type(request, R.id.editRemark, "NEFT today");
        // Submit only opens a confirmation dialog with the target and amount; nothing is sent
        // until the dialog's button is tapped.
        tap(request, R.id.btnSubmit);
        assertEquals("Request To:(63)Deepak Distributor\nAmount: 2500",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog));
        String reply = alert();
        assertTrue(reply, reply.startsWith("Balance request of Rs 2500.00 sent to Deepak Distributor (63)"));
        State.StockRequest stored = backend.state().stockRequests().get(0);
        assertEquals(63, stored.parentId);
        assertEquals("Pending", stored.status);
        assertEquals("SBI", stored.bankName);
        assertEquals("UTR778899", stored.utrNo);
        // After a successful send, the form clears its amount field.
        assertEquals("", ((TextView) request.findViewById(R.id.editAmount)).getText().toString());

        Activity report = open(home, 1, R.id.btnBalanceRequestReport);
        tap(report, R.id.btnShow);
        // The expected texts keep the row's exact formatting, including the leading space and the
        // rupee sign.
        assertEquals(" Pending", row(report, R.id.listView, 0, R.id.txtStatus));
        assertEquals("₹ 2500", row(report, R.id.listView, 0, R.id.txtAmount));
        // Type position 2 lists approved requests. It is empty while the request is pending, and
        // the same filter shows the row once the backend approves it.
        select(report, R.id.spType, 2);
        tap(report, R.id.btnShow);
        assertEquals("Data not available", alert());
        backend.state().approveStockRequest(stored.id);
        tap(report, R.id.btnShow);
        assertTrue(await(() -> row(report, R.id.listView, 0, R.id.txtStatus).equals(" Approved")));

        // The parent side lists the same request in the distributor's stock report, with the
        // retailer as its sender.
        Activity parentReport = open(login("distributor", "distributor@123"), 2, R.id.stockReport);
        tap(parentReport, R.id.btnShow);
        assertEquals(" Ravi Retailer", row(parentReport, R.id.listView, 0, R.id.txtReqFrom));
    }

    @Test
    public void stockRequestChecksTheFieldsOfTheMode() {
        Activity request = open(login("retailer", "retailer@123"), 1, R.id.btnStockRequest);
        // The checks run in a fixed order: amount first, then the fields that the chosen payment
        // mode needs.
        tap(request, R.id.btnSubmit);
        assertEquals("Please enter Amount", error(request, R.id.editAmount));
        type(request, R.id.editAmount, "100");
        // Mode 1 asks for a remark and no bank.
        select(request, R.id.spPaymentMode, 1);
        tap(request, R.id.btnSubmit);
        assertEquals("Please enter Remark", error(request, R.id.editRemark));
        select(request, R.id.spPaymentMode, 2);
        tap(request, R.id.btnSubmit);
        assertEquals("Please select a bank", alert());
        select(request, R.id.spBank, 1);
        tap(request, R.id.btnSubmit);
        assertEquals("Please enter UTR Number", error(request, R.id.editUtr));
        // Mode 4 also asks for a bank, and bank position 0 counts as no bank selected.
        select(request, R.id.spPaymentMode, 4);
        select(request, R.id.spBank, 0);
        tap(request, R.id.btnSubmit);
        assertEquals("Please select a bank", alert());
        // Mode 0 needs nothing beyond the amount, so the confirmation dialog appears.
        select(request, R.id.spPaymentMode, 0);
        tap(request, R.id.btnSubmit);
        assertEquals("Request To:(63)Deepak Distributor\nAmount: 100",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString());
        // The dialog's button is never tapped, so no request reaches the backend.
        assertEquals(0, backend.state().stockRequests().size());
    }

    @Test
    public void creditAfterCashShowsTheBankAndSends() {
        Activity request = open(login("retailer", "retailer@123"), 1, R.id.btnStockRequest);
        type(request, R.id.editAmount, "700");
        select(request, R.id.spPaymentMode, 1);
        // Mode 1 hides the bank spinner and mode 4 shows it again, so switching modes updates the
        // form.
        assertEquals(View.GONE, request.findViewById(R.id.spBank).getVisibility());
        select(request, R.id.spPaymentMode, 4);
        assertEquals(View.VISIBLE, request.findViewById(R.id.spBank).getVisibility());
        select(request, R.id.spBank, 1);
        type(request, R.id.editRemark, "On credit");
        tap(request, R.id.btnSubmit);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog));
        String reply = alert();
        assertTrue(reply, reply.startsWith("Balance request of Rs 700.00 sent to Deepak Distributor (63)"));
        State.StockRequest stored = backend.state().stockRequests().get(0);
        // Mode 4 is stored as pay mode Credit and bank position 1 as PNB; a remark is enough here,
        // with no UTR number.
        assertEquals("Credit", stored.payMode);
        assertEquals("PNB", stored.bankName);
    }

    @Test
    public void retailerRaisesAComplaintAndSeesItInTheReport() {
        Activity home = login("retailer", "retailer@123");
        Activity complaint = open(home, 1, R.id.btnComplaint);
        // Subject position 1 and operator position 2 are stored as Prepaid Complaint and JIO, as
        // checked below.
        select(complaint, R.id.spSubject, 1);
        select(complaint, R.id.spOperatorr, 2);
        type(complaint, R.id.edtCustomernumber, "9822001122");
        type(complaint, R.id.edtTransactionNo, "TX100001");
        type(complaint, R.id.edtDescription, "Recharge not received");
        tap(complaint, R.id.btnAddComplaint);
        String reply = alert();
        assertTrue(reply, reply.startsWith("Complaint registered successfully"));
        State.Complaint stored = backend.state().complaints().get(0);
        assertEquals("Prepaid Complaint", stored.subject);
        assertEquals("JIO", stored.operator);
        assertEquals("9822001122", stored.customerNumber);

        Activity report = open(home, 1, R.id.btnComplaintReport);
        assertEquals("9822001122", row(report, R.id.listView, 0, R.id.txtCustomerNumber));
        assertEquals("Pending", row(report, R.id.listView, 0, R.id.txtStatus));
        backend.state().resolveComplaint(stored.id, "Recharge credited");
        // The screen is opened again after the backend resolves the complaint, so the reply is
        // read from a fresh load.
        report = open(home, 1, R.id.btnComplaintReport);
        assertEquals("Recharge credited", row(report, R.id.listView, 0, R.id.txtReply));

        // A second retailer gets no rows, so the report lists only the logged-in user's
        // complaints.
        open(login("retailer2", "retailer2@123"), 1, R.id.btnComplaintReport);
        assertEquals("Data not available", alert());
    }

    @Test
    public void complaintChecksTheFieldsOfTheSubject() {
        Activity complaint = open(login("retailer", "retailer@123"), 1, R.id.btnComplaint);
        tap(complaint, R.id.btnAddComplaint);
        assertEquals("Please select subject", alert());
        // Subject position 5 asks only for a description.
        select(complaint, R.id.spSubject, 5);
        tap(complaint, R.id.btnAddComplaint);
        assertEquals("Please enter description", alert());
        // Subject position 3 asks, in this order, for a customer number, an operator, a
        // transaction number and a description; each alert must match the screen's text exactly.
        select(complaint, R.id.spSubject, 3);
        tap(complaint, R.id.btnAddComplaint);
        assertEquals("Please enter cunstomer number", alert());
        type(complaint, R.id.edtCustomernumber, "1234567890");
        tap(complaint, R.id.btnAddComplaint);
        assertEquals("Please select operator", alert());
        select(complaint, R.id.spOperatorr, 4);
        tap(complaint, R.id.btnAddComplaint);
        assertEquals("Please enter transaction number", alert());
        type(complaint, R.id.edtTransactionNo, "TX1");
        tap(complaint, R.id.btnAddComplaint);
        assertEquals("Please enter description", alert());
        assertEquals(0, backend.state().complaints().size());
    }

    @Test
    public void complaintReportReloadsOnPullAndFiltersOnSearch() throws Exception {
        Activity home = login("retailer", "retailer@123");
        // The complaints are inserted directly through the API rather than through the form, with
        // the JIO one sent first.
        send(ApiService::complaintInsert, "{\"Subject\":\"Prepaid Complaint\",\"CustomerNumber\":\"9822001122\","
                + "\"Operator\":\"JIO\",\"TransactionNumber\":\"TX1\",\"Description\":\"Not received\"}");
        send(ApiService::complaintInsert, "{\"Subject\":\"Prepaid Complaint\",\"CustomerNumber\":\"9822003344\","
                + "\"Operator\":\"Airtel\",\"TransactionNumber\":\"TX2\",\"Description\":\"Not received\"}");
        Activity report = open(home, 1, R.id.btnComplaintReport);
        assertEquals("Pending", row(report, R.id.listView, 1, R.id.txtStatus));
        backend.state().resolveComplaint(backend.state().complaints().get(0).id, "Recharge credited");
        SwipeRefreshLayout swipe = report.findViewById(R.id.swipeRefresh);
        pull(swipe);
        // complaints().get(0) is the first insert, and its reply shows at row 1 after the pull
        // reloads the list, so the later complaint sits on top. The spinner is off once the reload
        // is done.
        assertTrue(await(() -> row(report, R.id.listView, 1, R.id.txtReply).equals("Recharge credited")));
        assertFalse(swipe.isRefreshing());

        // Search filters the loaded rows: JIO matches only the first complaint, and clearing the
        // text brings both back.
        type(report, R.id.editSearch, "JIO");
        assertEquals(1, rows(report, R.id.listView));
        assertEquals("9822001122", row(report, R.id.listView, 0, R.id.txtCustomerNumber));
        type(report, R.id.editSearch, "");
        assertEquals(2, rows(report, R.id.listView));
    }
}
