/*
 * Tests cash collection by a distributor from a downline member: validating and submitting the
 * collection form, confirming in the app's dialog, checking the entry the backend stored, and
 * reading the entry back in the cash collection report. The report is read both with the downline
 * filter and as the member who paid. ReportsTest's helpers open screens by tab and button, wait
 * for alerts, read report rows and pick dates. choose selects from a member drop-down.
 */
package in.elneren;

import static in.elneren.ReportsTest.alert;
import static in.elneren.ReportsTest.open;
import static in.elneren.ReportsTest.pick;
import static in.elneren.ReportsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

import backend.State;

/** Cash collection from a member and its report. */
public class CashCollectionTest extends AppTest {

    /** Picks the member whose row shows that text in the screen's member drop-down, as a tap on the row. */
    static void choose(Activity screen, int field, String text) {
        // Waits for the adapter, so the members have loaded, then opens the drop-down. The
        // ListView is read from the private mPopup field because AutoCompleteTextView offers no
        // public getter for it.
        AutoCompleteTextView member = screen.findViewById(field);
        assertTrue("members loaded", await(() -> member.getAdapter() != null));
        member.showDropDown();
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(member, "mPopup")).getListView();
        assertTrue(await(() -> list.getChildCount() > 0));
        // The first visible row whose text contains the given text is clicked with
        // performItemClick, which runs the same item-click listener a finger tap would. Matching
        // by contains means a short fragment selects the first longer name that includes it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().contains(text)) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no member " + text);
    }

    @Test
    public void distributorCollectsCashFromAMember() {
        Activity home = login("distributor", "distributor@123");
        Activity collect = open(home, 2, R.id.cashCollection);
        // An empty submit exposes the checks in their order: member, then amount, then remark.
        // Each step fills one field and expects the next error.
        tap(collect, R.id.submitButton);
        assertEquals("Please select member", alert());
        choose(collect, R.id.memberAutoComplete, "Ravi");
        tap(collect, R.id.submitButton);
        assertEquals("Please enter amount", error(collect, R.id.amountEdit));
        type(collect, R.id.amountEdit, "700");
        tap(collect, R.id.submitButton);
        assertEquals("Please enter remark", error(collect, R.id.remarkEdit));
        type(collect, R.id.remarkEdit, "Cash at shop");
        tap(collect, R.id.submitButton);
        // The confirmation dialog shows the chosen member's name, id and the amount before
        // anything is sent.
        assertEquals("Name : Ravi Retailer\nMember ID: 101\nAmount: 700",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog));
        // The saved amount and outstanding figure come from the server's reply, and the same
        // outstanding 800 is checked in the stored entry below.
        assertEquals("Cash collection of Rs 700.00 from Ravi Retailer (101) saved. Outstanding: Rs 800.00", alert());
        State.CashEntry entry = backend.state().cashEntries().get(0);
        // 63 is the logged-in distributor's user id, which DownlineTest also sees as the sender
        // and as the parent of new users.
        assertEquals(63, entry.collectorId);
        assertEquals(800.0, entry.closingBalance, 0.001);
        // A successful save clears the member field.
        assertEquals("", ((TextView) collect.findViewById(R.id.memberAutoComplete)).getText().toString());
    }

    @Test
    public void cashCollectionReportListsTheCollectionsByMemberAndDates() {
        Activity home = login("distributor", "distributor@123");
        Activity collect = open(home, 2, R.id.cashCollection);
        choose(collect, R.id.memberAutoComplete, "Ravi");
        type(collect, R.id.amountEdit, "700");
        type(collect, R.id.remarkEdit, "Cash at shop");
        tap(collect, R.id.submitButton);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog));
        // Waiting out the success alert ensures the entry exists before the report is opened.
        alert();

        Activity report = open(home, 2, R.id.cashCollectionReport);
        // The "-- All --" row selects every downline member.
        choose(report, R.id.actvDownLine, "-- All --");
        tap(report, R.id.btnSearch);
        assertEquals("Ravi Retailer", row(report, R.id.rvReport, 0, R.id.txtCollectedFrom));
        assertEquals(" ₹ 800.00", row(report, R.id.rvReport, 0, R.id.txtClosingBalance));
        // Moving the to-date back to yesterday excludes today's entry, so the list empties and the
        // no-data layout becomes visible.
        pick(report, R.id.edtToDate, LocalDate.now().minusDays(1));
        tap(report, R.id.btnSearch);
        assertTrue(await(() -> report.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE));

        // Logging in as the member opens the report from tab 1 with the downline picker hidden, so
        // the report lists only that member's own collections. The backend is not reset by a
        // second login, so the entry saved above is still there.
        Activity own = open(login("retailer", "retailer@123"), 1, R.id.btnCashCollectionReport);
        assertEquals(View.GONE, own.findViewById(R.id.layoutDownLine).getVisibility());
        tap(own, R.id.btnSearch);
        assertEquals("Cash at shop", row(own, R.id.rvReport, 0, R.id.txtRemark));
    }
}
