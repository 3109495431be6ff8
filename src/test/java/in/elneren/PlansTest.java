/*
 * Robolectric tests for plan browsing, R-offers and DTH customer info on the prepaid and DTH
 * recharge forms, using fill and openFromMore from RechargeTest. plans finds a PlansFragment page
 * by its "plans" argument, and planRow builds a row view straight from a list's adapter. pick taps
 * a row, checks that the plan screen has finished and hands its result to the form's screen by
 * hand, because Robolectric does not deliver results itself. The tests then check that the picked
 * amount and its "Plan: " description reach the form, and that unknown numbers or bad input give
 * the expected messages.
 */
package in.elneren;

import static in.elneren.RechargeTest.fill;
import static in.elneren.RechargeTest.openFromMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbefen.browsPlan.BrowsePlansActivity;
import com.lanbefen.browsPlan.PlansFragment;
import com.lanbefen.model.rOfferViewPlan.RofferActivity;
import com.lanbefen.recharge.fragment.DthRechargeFragment;
import com.lanbefen.recharge.fragment.PrepaidFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Mobile plans, R-offers, DTH plans and DTH customer info. */
public class PlansTest extends AppTest {

    /** The plan list of the page whose "plans" argument is name. */
    static ListView plans(Activity browse, String name) {
        // Pages live in the ViewPager as fragments, so the test searches them by their "plans"
        // argument rather than by position.
        for (Fragment f : ((FragmentActivity) browse).getSupportFragmentManager().getFragments()) {
            if (f instanceof PlansFragment && name.equals(f.getArguments().getString("plans"))) {
                // Pages are searched by the "plans" argument; a missing page fails with its name.
                return f.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no page " + name);
    }

    /** Taps row i of a plan list; the plan screen closes and its result goes back to the form's screen. */
    static void pick(Activity host, Activity browse, View row) {
        tap(row);
        // Tapping a plan finishes the plan screen at once, so no wait is needed.
        assertTrue(browse.isFinishing());
        // The result is handed to the host by hand, which triggers its onActivityResult.
        shadowOf(host).receiveResult(browse.getIntent(), shadowOf(browse).getResultCode(), shadowOf(browse).getResultIntent());
    }

    static int pages(Activity browse) {
        return ((ViewPager) browse.findViewById(R.id.viewpager)).getAdapter().getCount();
    }

    static View planRow(ListView list, int i) {
        // The row view is built straight from the adapter, so the list needs no layout.
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void browseMobilePlansFillsTheAmount() {
        Activity home = login("retailer", "retailer@123");
        View form = fragment(home, PrepaidFragment.class).getView();
        fill(form, "9876543210", 1, "");
        tap(form.findViewById(R.id.btnViewPlan));
        Activity browse = next(home);
        assertEquals(BrowsePlansActivity.class, browse.getClass());
        assertEquals("Airtel Plans", text(browse.findViewById(android.R.id.content), R.id.txtHeader));
        // Nine pages are shown, and the "full" and "top" pages each hold one plan.
        assertEquals(9, pages(browse));
        ListView full = plans(browse, "full");
        assertEquals(1, full.getAdapter().getCount());
        assertEquals("199", text(planRow(full, 0), R.id.txtAmount));
        assertEquals(1, plans(browse, "top").getAdapter().getCount());
        pick(home, browse, planRow(full, 0));
        assertEquals("199", text(form, R.id.editAmonut));
        // The picked plan fills both the amount and the description, which gets a "Plan: " prefix.
        assertEquals("Plan: Unlimited calls, 1GB/day, 100 SMS/day", text(form, R.id.txtPlanDesc));

        // With 5 in place of 1, the backend has no plans to show.
        fill(form, "9876543210", 5, "");
        tap(form.findViewById(R.id.btnViewPlan));
        assertEquals("No plans found", dialogMessage());
    }

    @Test
    public void rOfferFillsTheAmount() {
        Activity home = login("retailer", "retailer@123");
        View form = fragment(home, PrepaidFragment.class).getView();
        fill(form, "9876543210", 1, "");
        tap(form.findViewById(R.id.btnROffer));
        Activity offers = next(home);
        assertEquals(RofferActivity.class, offers.getClass());
        RecyclerView list = offers.findViewById(R.id.recyclerRoffer);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = RechargeTest.row(list, 0);
        assertEquals("149", text(row, R.id.txtAmount));
        pick(home, offers, row.findViewById(R.id.LayCard));
        // The offer screen finishes with result code 2.
        assertEquals(2, shadowOf(offers).getResultCode());
        assertEquals("149", text(form, R.id.editAmonut));
        assertEquals("Plan: Special offer for you: unlimited calls, 1GB/day, 28 days", text(form, R.id.txtPlanDesc));

        fill(form, "9876543210", 4, "");
        tap(form.findViewById(R.id.btnROffer));
        assertEquals("No offers found for 9876543210", dialogMessage());
        // A five-digit number is rejected on the form before any request is sent.
        fill(form, "98765", 1, "");
        tap(form.findViewById(R.id.btnROffer));
        assertEquals("Please enter valid mobile number", error(form, R.id.editNumber));
    }

    @Test
    public void dthPlansFillTheAmount() {
        Activity recharge = openFromMore(login("retailer", "retailer@123"), R.id.btnDTH);
        View form = fragment(recharge, DthRechargeFragment.class).getView();
        fill(form, "01234567890", 2, "");
        tap(form.findViewById(R.id.btnViewPlan));
        Activity browse = next(recharge);
        assertEquals("DISH TV Plans", text(browse.findViewById(android.R.id.content), R.id.txtHeader));
        // The DTH plan screen has two pages, an add-on page and a plans page.
        assertEquals(2, pages(browse));
        assertEquals("Sports Add-on", text(planRow(plans(browse, "Add-On Pack"), 0), R.id.txtPlanName));
        ListView dthPlans = plans(browse, "Plans");
        assertEquals(1, dthPlans.getAdapter().getCount());
        pick(recharge, browse, planRow(dthPlans, 0));
        assertEquals("250", text(form, R.id.editAmount));
        assertEquals("Plan: 200+ channels", text(form, R.id.planDescription));
    }

    @Test
    public void dthCustomerInfo() {
        Activity recharge = openFromMore(login("retailer", "retailer@123"), R.id.btnDTH);
        View form = fragment(recharge, DthRechargeFragment.class).getView();
        fill(form, "01234567890", 2, "");
        tap(form.findViewById(R.id.btnROffer));
        // On the DTH form this button opens a customer-info dialog; the test waits until its
        // content has been filled in.
        assertTrue(await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtCustomerName) != null));
        Dialog info = ShadowDialog.getLatestDialog();
        // The root view of the dialog's content is passed to text(), which searches it for each
        // field.
        View content = info.findViewById(R.id.txtCustomerName).getRootView();
        assertEquals("Suresh Kumar", text(content, R.id.txtCustomerName));
        assertEquals("Active", text(content, R.id.txtStatus));
        assertEquals("Family Pack", text(content, R.id.txtPlanName));
        assertEquals("120.50", text(content, R.id.txtBalance));
        assertEquals("250", text(content, R.id.txtMonthlyRechargePack));
        assertEquals("20/01/2030", text(content, R.id.txtNextRechargeDate));
        tap(info.findViewById(R.id.btnOK));

        // A number too short for DTH is answered with this message.
        fill(form, "99999", 2, "");
        tap(form.findViewById(R.id.btnROffer));
        assertEquals("Please check DTH Number", dialogMessage());
    }
}
