/*
 * Exercises the recharge forms for mobile prepaid, DTH and postpaid end to end against the test
 * backend. fill and recharge drive a form through the confirm dialog. rows and row read its
 * recycler lists, and Contacts stands in for the phone book behind the contact picker. Balances
 * start at 5000 in each test, and every success adds commission to the amount debited. Each test
 * checks the resulting server record, balance, analytics event and recent-recharge list, and the
 * last test walks through each client-side and server-side refusal.
 */
package in.elneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.lanbefen.home.DashboardFragment;
import com.lanbefen.recharge.OperatorList;
import com.lanbefen.recharge.RechargeActivity;
import com.lanbefen.recharge.fragment.DthRechargeFragment;
import com.lanbefen.recharge.fragment.PostpaidRechargeFragment;
import com.lanbefen.recharge.fragment.PrepaidFragment;
import com.lanbefen.report.lastTransaction.LastTransactionActivity;
import com.lanbefen.ui.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.State;

/** Mobile, DTH and postpaid recharge, the last ten recharges and the screens that host the forms. */
public class RechargeTest extends AppTest {

    @Before
    public void clearEvents() {
        // Answers keeps logged events across tests, so clearing them first makes get(0) below this
        // test's own event.
        Answers.getInstance().getLoggedEvents().clear();
    }

    /** Fills a recharge form (prepaid/postpaid layout or DTH layout). */
    static void fill(View form, String number, int operator, String amount) {
        ((TextView) form.findViewById(R.id.editNumber)).setText(number);
        ((Spinner) form.findViewById(R.id.spOperator)).setSelection(operator);
        // Prepaid and postpaid forms use editAmonut and the DTH form uses editAmount; whichever is
        // found (non-null) receives the amount.
        TextView amountField = form.findViewById(R.id.editAmonut);
        (amountField != null ? amountField : (TextView) form.findViewById(R.id.editAmount)).setText(amount);
    }

    /** Taps Recharge, then Yes in the confirm dialog; returns the confirm text. */
    static String recharge(View form) {
        tap(form.findViewById(R.id.btnRecharge));
        // The confirm text is read before tapping, because the tap dismisses that dialog and a
        // later result dialog becomes the latest.
        String confirm = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog));
        return confirm;
    }

    static int rows(View form, int list) {
        RecyclerView rv = form.findViewById(list);
        // A list whose adapter has not been set yet counts as zero rows, so await can poll it
        // safely before the first reply arrives.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Row i of a recycler list, bound and laid out as on screen. */
    static View row(RecyclerView list, int i) {
        // Exact 1080x4000 measure and layout make the layout manager create views for visible
        // positions; without layout, findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** The phone book: one contact whose number is stored as "+91 98765-43210". */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The query ignores uri, projection and selection, so every lookup returns the same
            // single number whichever contact was picked.
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[] {"+91 98765-43210"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * next presumably returns the activity started by the tap; the button id picks which screen of
     * the More menu that is.
     */
    static Activity openFromMore(Activity home, int button) {
        tap(home.findViewById(button));
        return next(home);
    }

    @Test
    public void retailerRechargesPrepaidFromTheRechargeTab() {
        Activity home = login("retailer", "retailer@123");
        View form = fragment(home, PrepaidFragment.class).getView();
        // Registering the provider under the contacts authority makes the picked data URI resolve
        // to the Contacts cursor above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        tap(form.findViewById(R.id.phnBook));
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        // The stored "+91 98765-43210" reaches the field as "9876543210", so the country code,
        // spaces and dash are stripped.
        assertEquals("9876543210", text(form, R.id.editNumber));
        fill(form, "9876500001", 1, "100");
        assertEquals("Number: 9876500001\nAmount: 100", recharge(form));
        String msg = dialogMessage();
        assertTrue(msg, msg.startsWith("Recharge SUCCESS. Number: 9876500001, Operator: AIRTEL, Amount: Rs 100"));
        State.Recharge r = backend.state().recharges().get(0);
        // Operator position 1 (AIRTEL) is recorded as operator id 2, and prepaid is service id 1.
        assertEquals(2, r.operatorId);
        assertEquals(1, r.serviceId);
        assertEquals(5000.0, r.openingBalance, 0.001);
        assertEquals(2.5, r.commission, 0.001);
        // Worked number: 5000 opening - 100 recharge + 2.5 commission (2.5%) = 4902.5.
        assertEquals(4902.5, backend.state().rchBalance("retailer"), 0.001);
        assertEquals("", text(form, R.id.editNumber));
        // A successful recharge resets the form: the number is cleared and the operator spinner
        // returns to its prompt at position 0.
        assertEquals(0, ((Spinner) form.findViewById(R.id.spOperator)).getSelectedItemPosition());
        CustomEvent event = Answers.getInstance().getLoggedEvents().get(0);
        assertEquals("Prepaid recharge", event.getCustomType());
        assertEquals("100", event.getCustomAttributes().get("Amount"));
        assertEquals("2", event.getCustomAttributes().get("Operator"));
        // The recent-recharges list is refreshed by a further request, so its row appears some
        // time after the success dialog.
        assertTrue(await(() -> rows(form, R.id.listViewInPrepaid) == 1));
    }

    @Test
    public void dthRechargeFromTheMoreMenu() {
        Activity recharge = openFromMore(login("retailer", "retailer@123"), R.id.btnDTH);
        assertEquals(RechargeActivity.class, recharge.getClass());
        assertEquals("DTH Recharge", ((RechargeActivity) recharge).getSupportActionBar().getTitle().toString());
        View form = fragment(recharge, DthRechargeFragment.class).getView();
        // The DTH number has 11 digits with a leading zero, and position 2 on this form is the
        // DISH TV operator.
        fill(form, "01234567890", 2, "250");
        assertEquals("Number: 01234567890\nAmount: 250", recharge(form));
        assertTrue(dialogMessage().startsWith("Recharge SUCCESS. Number: 01234567890, Operator: DISH TV"));
        State.Recharge r = backend.state().recharges().get(0);
        assertEquals(2, r.serviceId);
        // DTH is service id 2, and its commission here is 3.5%: 250 × 0.035 = 8.75.
        assertEquals(8.75, r.commission, 0.001);
        // 5000 - 250 + 8.75 = 4758.75.
        assertEquals(4758.75, backend.state().rchBalance("retailer"), 0.001);
        assertEquals("DTH recharge", Answers.getInstance().getLoggedEvents().get(0).getCustomType());
        assertTrue(await(() -> rows(form, R.id.listViewInPrepaid) == 1));
        // The mobile-number text in the row starts with a space, which the assertion keeps.
        assertEquals(" 01234567890", text(row(form.findViewById(R.id.listViewInPrepaid), 0), R.id.txtMobileNo));
    }

    @Test
    public void postpaidBillFromTheMoreMenuLoadsOperatorsAndPays() {
        // operatorItems is static and may hold a list from an earlier test, so it is nulled to
        // force the postpaid fragment to fetch operators again.
        OperatorList.operatorItems = null;
        Activity recharge = openFromMore(login("retailer", "retailer@123"), R.id.btnPostpaid);
        assertEquals("Postpaid Recharge", ((RechargeActivity) recharge).getSupportActionBar().getTitle().toString());
        View form = fragment(recharge, PostpaidRechargeFragment.class).getView();
        // Completion is detected by the list reaching the 17 entries the backend serves.
        assertTrue(await(() -> OperatorList.operatorItems != null && OperatorList.operatorItems.size() == 17));
        assertEquals("Pay Bill", text(form, R.id.btnRecharge));
        // The postpaid form relabels the button "Pay Bill" and hides btnROffer.
        assertEquals(View.GONE, form.findViewById(R.id.btnROffer).getVisibility());
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        tap(form.findViewById(R.id.phnBook));
        Intent pick = shadowOf(recharge).getNextStartedActivity();
        shadowOf(recharge).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        assertEquals("9876543210", text(form, R.id.editNumber));
        fill(form, "9876500002", 1, "500");
        assertEquals("Number: 9876500002\nAmount: 500", recharge(form));
        assertTrue(dialogMessage().startsWith("Recharge SUCCESS. Number: 9876500002, Operator: AIRTEL POSTPAID"));
        // Position 1 on the postpaid list is AIRTEL POSTPAID, recorded as operator id 33.
        assertEquals(33, backend.state().recharges().get(0).operatorId);
        // 5000 - 500 + 12.5 (2.5% commission) = 4512.5.
        assertEquals(4512.5, backend.state().rchBalance("retailer"), 0.001);
        assertEquals("Postpaid recharge", Answers.getInstance().getLoggedEvents().get(0).getCustomType());
        assertTrue(await(() -> rows(form, R.id.listViewInPrepaid) == 1));
    }

    @Test
    public void moreMenuAndDashboardTilesOpenEachRechargeScreen() {
        Activity home = login("retailer", "retailer@123");
        Activity prepaid = openFromMore(home, R.id.btnMobile);
        assertEquals("Prepaid Recharge", ((RechargeActivity) prepaid).getSupportActionBar().getTitle().toString());

        Activity drawerHome = dashboard(home);
        DashboardFragment dashboard = fragment(drawerHome, DashboardFragment.class);
        // tiles[i] must open a RechargeActivity hosting forms[i], so the two arrays stay in the
        // same order.
        int[] tiles = {R.id.mobileButton, R.id.dthButton, R.id.postpaidButton};
        Class<?>[] forms = {PrepaidFragment.class, DthRechargeFragment.class, PostpaidRechargeFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            tap(dashboard.getView().findViewById(tiles[i]));
            Activity screen = next(drawerHome);
            assertEquals(RechargeActivity.class, screen.getClass());
            assertNotNull(fragment(screen, forms[i].asSubclass(Fragment.class)));
        }
    }

    @Test
    public void lastTenRechargesShowStatusColoursAndShare() {
        Activity home = login("retailer", "retailer@123");
        View form = fragment(home, PrepaidFragment.class).getView();
        // The three recharges are recorded first, and only then are their statuses rewritten on
        // the server state, one status per recharge.
        String[] statuses = {"SUCCESS", "FAIL", "PROCESS"};
        for (int i = 0; i < statuses.length; i++) {
            fill(form, "987650001" + i, 1, "10");
            recharge(form);
            dialogMessage();
        }
        List<State.Recharge> done = backend.state().recharges();
        for (int i = 0; i < statuses.length; i++) {
            // Recharge i, numbered 987650001i, receives statuses[i].
            done.get(i).status = statuses[i];
        }
        Activity last = openFromMore(home, R.id.btnLastransaction);
        assertEquals(LastTransactionActivity.class, last.getClass());
        RecyclerView list = last.findViewById(R.id.listView);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // The list is newest first, so row 0 is number 9876500012 (PROCESS), row 1 is FAIL and row
        // 2 is SUCCESS; colours[i] is the strip colour for row i.
        int[] colours = {0xFFFF8C00, 0xFFFF0000, 0xFF4DB776};
        for (int i = 0; i < 3; i++) {
            View row = row(list, i);
            assertEquals("987650001" + (2 - i), text(row, R.id.txtMobileNo));
            assertEquals(colours[i], ((ColorDrawable) row.findViewById(R.id.Layscrollline).getBackground()).getColor());
        }
        // Commission on a 10 recharge at 2.5% is 0.25.
        assertEquals("₹ 0.25", text(row(list, 0), R.id.txtCommi));
        tap(row(list, 0).findViewById(R.id.imgShareImage));
        Intent chooser = shadowOf(last).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share button starts a chooser that wraps the share intent in EXTRA_INTENT, and that
        // text starts with the row's number and operator.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(">Mobile Number : 9876500012\n>Operator name : AIRTEL"));

        for (State.Recharge r : done) {
            // Reassigning every recharge to user id 63, the id the distributor appears under as a
            // transfer sender, makes them the distributor's transactions for the home page list.
            r.userId = 63;
        }
        Activity distributor = login("distributor", "distributor@123");
        View homePage = fragment(distributor, HomeFragment.class).getView();
        assertTrue(await(() -> rows(homePage, R.id.transactionList) == 3));
    }

    @Test
    public void rechargeChecksAndRefusals() {
        Activity home = login("retailer", "retailer@123");
        View form = fragment(home, PrepaidFragment.class).getView();
        // A nine-digit number is refused with a field error before any dialog opens.
        fill(form, "987650000", 1, "100");
        tap(form.findViewById(R.id.btnRecharge));
        assertEquals("Please enter valid mobile number", error(form, R.id.editNumber));
        // Because no confirm dialog opened, the latest dialog has no btnNo.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnNo));

        // Operator position 0 is the spinner prompt, and choosing it shows an alert rather than a
        // field error.
        fill(form, "9876500000", 0, "100");
        tap(form.findViewById(R.id.btnRecharge));
        assertEquals("Please select operator", dialogMessage());

        fill(form, "9876500000", 1, "");
        tap(form.findViewById(R.id.btnRecharge));
        assertEquals("Please enter valid amount", error(form, R.id.editAmonut));

        // The previous error is cleared first so that the next assertion can only pass if this tap
        // sets the error again for "0", and likewise for "." below.
        fill(form, "9876500000", 1, "0");
        ((TextView) form.findViewById(R.id.editAmonut)).setError(null);
        tap(form.findViewById(R.id.btnRecharge));
        assertEquals("Please enter valid amount", error(form, R.id.editAmonut));

        fill(form, "9876500000", 1, ".");
        ((TextView) form.findViewById(R.id.editAmonut)).setError(null);
        tap(form.findViewById(R.id.btnRecharge));
        assertEquals("Please enter valid amount", error(form, R.id.editAmonut));

        // 5000.5 exceeds the 5000 balance shown, so the form refuses before contacting the server.
        fill(form, "9876500000", 1, "5000.5");
        tap(form.findViewById(R.id.btnRecharge));
        assertEquals("Insufficient balance to pay", dialogMessage());

        fill(form, "9876500000", 1, "100");
        tap(form.findViewById(R.id.btnRecharge));
        // Answering No in the confirm dialog clears the number and amount.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnNo));
        assertEquals("", text(form, R.id.editNumber));
        assertEquals("", text(form, R.id.editAmonut));

        // The server's balance drops to 50 while the app still shows 5000, so the app's own check
        // passes and the refusal below comes from the server.
        backend.state().setBalances("retailer", 50, 3000);
        fill(form, "9876500000", 1, "100");
        recharge(form);
        // The server refuses and records nothing, and its message quotes the available balance
        // with two decimals.
        assertEquals("Recharge FAILURE: insufficient balance. Available balance Rs 50.00", dialogMessage());
        assertTrue(backend.state().recharges().isEmpty());

        View dth = fragment(home, DthRechargeFragment.class).getView();
        // A two-digit DTH number fails the DTH form's own length check.
        fill(dth, "12", 1, "100");
        tap(dth.findViewById(R.id.btnRecharge));
        assertEquals("Please enter valid DTH number", error(dth, R.id.editNumber));
    }
}
