/*
 * Robolectric tests for the two money-transfer report screens, driven through the real activities
 * against the test backend, whose State keeps transfers, DMR wallet balances, OTPs and a settable
 * clock. pay seeds transfers through the transfer screen so the reports have rows, and rows waits
 * until a list has been filled. The first test moves the backend clock back two days to check the
 * report's date filter, then refunds a failed transfer with the sender's OTP and checks that a
 * second refund is refused. The second test checks the other report's rows and its receipt
 * screen's save and share intents. Dialog, row and OTP helpers come from MoneyTransferTest, and
 * open comes from ReportsTest.
 */
package in.elneren;

import static in.elneren.MoneyTransferTest.dialogWith;
import static in.elneren.MoneyTransferTest.enterOtp;
import static in.elneren.MoneyTransferTest.message;
import static in.elneren.MoneyTransferTest.row;
import static in.elneren.ReportsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbefen.moneyTransfer.report.MoneyTxReportActivity;
import com.lanbefen.moneyTransfer.transfer.TransferActivity;
import com.lanbefen.report.moneyTransferReport.MoneyTransferReportActivity;
import com.lanbefen.report.moneyTransferReport.moneyTransferReceipt.MoneyTransferReceiptActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import backend.State;

/** Money-transfer reports: the DMT report with refunds and receipt, the second report with its receipt. */
public class MoneyTransferReportTest extends AppTest {

    /** Pays the sender's beneficiary through the transfer screen (as its list opens it); returns the server's record. */
    static State.MoneyTransfer pay(String benifId, String name, String accountNo, String amount) {
        // These are the extras the transfer screen is given from the beneficiary list; sender id
        // "1" and MoneyTransferTest.SENDER tie every payment to that one sender.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferActivity.class)
                .putExtra("Name", name).putExtra("AccNo", accountNo).putExtra("IFSC", "SBIN0001234")
                .putExtra("BenifId", benifId).putExtra("BenifName", name).putExtra("BankName", "State Bank of India")
                .putExtra("SenderId", "1").putExtra("SenderNumber", MoneyTransferTest.SENDER);
        TransferActivity transfer = start(TransferActivity.class, intent);
        type(transfer, R.id.editAmount, amount);
        tap(transfer, R.id.btnTransfer);
        // The confirmation dialog is recognised by its txtType view, and its Yes sends the
        // transfer.
        tap(dialogWith(R.id.txtType).findViewById(R.id.btnYes));
        // message() also dismisses the reply dialog, so a later dialogWith or message call finds
        // the next dialog and not this one.
        assertTrue(message().startsWith("Transfer of Rs"));
        List<State.MoneyTransfer> all = backend.state().moneyTransfers();
        // The newest record is taken as the last element, which relies on moneyTransfers keeping
        // the order in which transfers were paid.
        return all.get(all.size() - 1);
    }

    static RecyclerView rows(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // await gives false on timeout, so an empty or never-filled list fails here instead of
        // returning an unusable list.
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        return list;
    }

    @Test
    public void dmtReportListsTheDaysTransfersAndRefundsAFailedOnceWithTheSendersOtp() {
        MoneyTxReportActivity report = (MoneyTxReportActivity) open(login("retailer", "retailer@123"), 1, R.id.btnDmtReport);
        tap(report, R.id.btnSubmit);
        // The first search runs before any transfer exists, so the test only waits for an adapter
        // to be set and then checks that the latest dialog has closed.
        assertTrue(await(() -> ((RecyclerView) report.findViewById(R.id.recyclerView)).getAdapter() != null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        LocalDate today = LocalDate.now();
        // The clock is fixed at 11:00 two days ago, so the next payment is dated outside the
        // report's default range.
        backend.state().setClock(Clock.fixed(today.minusDays(2).atTime(11, 0).atZone(ZoneId.systemDefault()).toInstant(),
                ZoneId.systemDefault()));
        pay("1", "Mahesh Shinde", "30012345678", "300");
        // The real clock is restored, so the later payments are dated today.
        backend.state().setClock(Clock.systemDefaultZone());
        pay("1", "Mahesh Shinde", "30012345678", "500");
        State.MoneyTransfer failed = pay("2", "Anita Shinde", "50100123456789", "700");
        assertTrue(backend.state().failMoneyTransfer(failed.txId));
        // 3000 at the start, minus 300, 500 and 700, gives 1500; failing the 700 transfer does not
        // return its money until it is refunded.
        assertEquals(1500.0, backend.state().dmrBalance("retailer"), 0.001);

        tap(report, R.id.btnSubmit);
        RecyclerView list = rows(report);
        // Only today's 500 and 700 transfers are listed, because the 300 transfer falls before the
        // default from-date.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(report, R.id.recyclerView, R.id.txtTxId, failed.txId);
        assertEquals("FAILED", text(row, R.id.txtStatu));
        assertEquals("700.00", text(row, R.id.txtAmount));
        // Only the failed row shows the refund action.
        assertEquals(View.GONE, row(report, R.id.recyclerView, R.id.txtAmount, "500.00").findViewById(R.id.txtRefund).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtRefund).getVisibility());

        // From two days back the earlier transfer is listed too.
        tap(report, R.id.txtFromDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate from = today.minusDays(2);
        // DatePickerDialog months start at zero and LocalDate months at one, hence the -1.
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        tap(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        tap(report, R.id.btnSubmit);
        // The wider range adds the 300 transfer, which makes three rows.
        assertTrue(await(() -> rows(report).getAdapter().getItemCount() == 3));

        // The row is looked up again because the new search rebinds the list, and the old view may
        // no longer hold this row.
        row = row(report, R.id.recyclerView, R.id.txtTxId, failed.txId);
        tap(row.findViewById(R.id.txtRefund));
        // btn_dialog on the "Are you sure" warning, found through its btnNo, confirms the refund.
        tap(dialogWith(R.id.btnNo).findViewById(R.id.btn_dialog));
        assertEquals(MoneyTransferTest.SENDER, text(dialogWith(R.id.editOTP), R.id.txtSenderNo));
        enterOtp(MoneyTransferTest.SENDER, true);
        // Index 2 is the failed 700 transfer, the third one paid.
        assertTrue(await(() -> "REFUNDED".equals(backend.state().moneyTransfers().get(2).status)));
        // 1500 plus the refunded 700 gives 2200.
        assertEquals(2200.0, backend.state().dmrBalance("retailer"), 0.001);

        // Only once: the row still offers it, the server refuses.
        tap(row.findViewById(R.id.txtRefund));
        tap(dialogWith(R.id.btnNo).findViewById(R.id.btn_dialog));
        // The same row still offers a refund, but the server refuses it, and the balance below
        // stays 2200.
        assertEquals("Transaction is not eligible for refund", message());
        assertEquals(2200.0, backend.state().dmrBalance("retailer"), 0.001);
    }

    @Test
    public void secondReportListsTransfersAndItsReceiptSavesAndSharesAnImage() throws Exception {
        MoneyTransferReportActivity report = (MoneyTransferReportActivity) open(login("retailer", "retailer@123"), 1,
                R.id.btnTransferReport);
        // A search with no transfers yet shows this message.
        tap(report, R.id.btnSearch);
        assertEquals("Data not available", message());

        State.MoneyTransfer t = pay("1", "Mahesh Shinde", "30012345678", "500");
        State.MoneyTransfer failed = pay("2", "Anita Shinde", "50100123456789", "700");
        backend.state().failMoneyTransfer(failed.txId);
        tap(report, R.id.btnSearch);
        assertEquals(2, rows(report).getAdapter().getItemCount());
        View row = row(report, R.id.recyclerView, R.id.txtTxId, t.txId);
        assertEquals("Mahesh Shinde", text(row, R.id.txtBeneficiaryName));
        assertEquals("\u20B9  500.00", text(row, R.id.txtAmount));
        // The closing balance is 3000 - 500 = 2500, taken right after the first payment.
        assertEquals("2500.00", text(row, R.id.txtClosingBal));
        // A failed row offers no receipt.
        assertEquals(View.GONE, row(report, R.id.recyclerView, R.id.txtTxId, failed.txId).findViewById(R.id.txtReceipt).getVisibility());
        tap(row.findViewById(R.id.txtReceipt));

        MoneyTransferReceiptActivity receipt = (MoneyTransferReceiptActivity) next(report);
        assertTrue(await(() -> "Mahesh Shinde".equals(text(receipt, R.id.recipientText))));
        assertEquals("Funds Transfer Through : IMPS", text(receipt, R.id.fundsTransferText));
        assertEquals("500.00", text(receipt, R.id.amountText));
        assertEquals(t.rrn, text(receipt, R.id.rrnText));
        assertEquals("SUCCESS", text(receipt, R.id.statusText));
        tap(receipt, R.id.btnSave);
        // Saving writes an image and then starts a viewing intent for it.
        Intent view = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // The saved file is looked for in the app's external files directory by its name prefix.
        File[] saved = receipt.getExternalFilesDir("").listFiles((dir, name) -> name.startsWith("MoneyTransferReceipt("));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        tap(receipt, R.id.btnShare);
        Intent chooser = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Sharing sends a content URI from the app's FileProvider authority, and that URI must be
        // readable.
        assertEquals("in.elneren.provider", stream.getAuthority());
        assertTrue(stream.getLastPathSegment().startsWith("MoneyTransferReceipt("));
        assertTrue(receipt.getContentResolver().openInputStream(stream).read() >= 0);
    }
}
