/*
 * Checks the home screens each login role gets: the header's name, role and balances, the notice
 * line, and the top-level tabs and pager pages. It also checks which menu entries each role can
 * see and which screen each menu button and drawer item starts. The private helpers read tab
 * labels, force pager pages to build their views, tap id/screen pairs and run the logout
 * confirmation. The tests combine them after logging in as retailer, admin, distributor, superdist
 * or fos. Balances set in the backend state are expected to show in the header, sometimes only
 * after the main looper has been advanced.
 */
package in.elneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lanbefen.FragmentHostActivity;
import com.lanbefen.HelpActivity;
import com.lanbefen.MainActivity;
import com.lanbefen.addComplaint.AddComplaintActivity;
import com.lanbefen.aeps.AepsActivity;
import com.lanbefen.aeps.aepsReport.AepsReportActivity;
import com.lanbefen.balanceTransfer.BalanceReverseActivity;
import com.lanbefen.balanceTransfer.BalanceTransferFragment;
import com.lanbefen.cashCollection.cashCollection.CashCollectionActivity;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportActivity;
import com.lanbefen.changeMobileNumber.ChangeMobileNumberActivity;
import com.lanbefen.changePassword.ChangePasswordActivity;
import com.lanbefen.changePassword.ChangePinActivity;
import com.lanbefen.downlinelist.DownlineListActivity;
import com.lanbefen.home.BalanceReportFragment;
import com.lanbefen.home.DashboardFragment;
import com.lanbefen.home.HomeActivity;
import com.lanbefen.login.LoginActivity;
import com.lanbefen.moneyTransfer.getSenderDetails.GetSenderDetailsFragment;
import com.lanbefen.moneyTransfer.report.MoneyTxReportActivity;
import com.lanbefen.openUPI.pgReport.PGReportActivity;
import com.lanbefen.purchaseReport.PurchaseReportActivity;
import com.lanbefen.recharge.RechargeActivity;
import com.lanbefen.recharge.electricity.ElectricityFragment;
import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.report.commissionStructure.ComissionStructure;
import com.lanbefen.report.complaintReport.ComplaintReportActivity;
import com.lanbefen.report.dayReport.DayReportActivity;
import com.lanbefen.report.lastTransaction.LastTransactionActivity;
import com.lanbefen.report.moneyTransferReport.MoneyTransferReportActivity;
import com.lanbefen.report.searchMobile.SearchNumberActivity;
import com.lanbefen.report.stockReport.StockReportActivity;
import com.lanbefen.stockRequest.StockRequestActivity;
import com.lanbefen.ui.DistributorFragment;
import com.lanbefen.ui.HomeFragment;
import com.lanbefen.ui.BalanceTransferTabsFragment;
import com.lanbefen.ui.RechargeTabsFragment;
import com.lanbefen.ui.RechargeMoreFragment;
import com.lanbefen.userActivation.ActivationFragment;
import com.lanbefen.userContent.UserProfile;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/** Home screens by role: header, balances, notice, tabs, the menus and the screens they open. */
public class HomeTest extends AppTest {

    /** Labels of a TabLayout's tabs, as the user sees them (the custom view's text where one is set). */
    private static List<String> tabs(View root, int id) {
        TabLayout tabs = root.findViewById(id);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // getCustomView is null for plain tabs, which fall back to the tab's own text; any
            // custom view is cast to TextView.
            View custom = tabs.getTabAt(i).getCustomView();
            labels.add(String.valueOf(custom == null ? tabs.getTabAt(i).getText() : ((TextView) custom).getText()));
        }
        return labels;
    }

    /** The home pager's page i, selected so that its view exists. */
    private static Fragment page(Activity home, int i) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        // Selecting the page and idling the main looper lets the pager create and attach that
        // fragment, so the caller's getView() has a view to search.
        pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        // Asked only after the idle, so the adapter is expected to return the fragment already
        // placed at position i rather than a detached new one.
        return (Fragment) pager.getAdapter().instantiateItem(pager, i);
    }

    /**
     * Visits every page in order, which also builds each page's view; the resulting class list is
     * the role's page set.
     */
    private static List<Class<?>> pages(Activity home) {
        List<Class<?>> classes = new ArrayList<>();
        for (int i = 0; i < ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount(); i++) {
            classes.add(page(home, i).getClass());
        }
        return classes;
    }

    /** Taps each button and checks the screen it starts comes up. */
    private static void opens(Activity home, View page, Object... idThenScreen) {
        // Arguments alternate view id and expected activity class, so the array needs an even
        // length with Integer ids. Each tap is checked at once, so a wrong mapping fails at its
        // own pair.
        for (int i = 0; i < idThenScreen.length; i += 2) {
            tap(page.findViewById((Integer) idThenScreen[i]));
            assertEquals(idThenScreen[i + 1], next(home).getClass());
        }
    }

    /**
     * Logs out through the confirmation dialog, whose text is trimmed before comparing. Its button
     * must start LoginActivity and leave home finishing.
     */
    private static void logsOut(Activity home, View page, int button) {
        tap(page.findViewById(button));
        Dialog confirm = shownDialog();
        assertEquals("Are you sure to Logout?", ((TextView) confirm.findViewById(R.id.text_dialog)).getText().toString().trim());
        tap(confirm.findViewById(R.id.btn_dialog));
        assertEquals(LoginActivity.class, next(home).getClass());
        assertTrue(home.isFinishing());
    }

    @Test
    public void retailerSeesTheServersBalancesAndTheRechargeAndMoreTabs() {
        // Set before login so the header shows them; the DMR value 2750 prints as a double,
        // "2750.0".
        backend.state().setBalances("retailer", 4321.5, 2750);
        Activity home = login("retailer", "retailer@123");
        assertEquals(MainActivity.class, home.getClass());
        // Balances arrive after the screen opens, so the test waits; the name line joins name and
        // role in brackets.
        assertTrue(await(() -> text(home, R.id.txtAccountBalance).equals("RCH : ₹ 4321.5")));
        assertEquals("DMR : ₹ 2750.0", text(home, R.id.txtDMRBalance));
        assertEquals("Ravi Retailer(Retailer)", text(home, R.id.txtUserName));
        assertEquals("9876543210", text(home, R.id.txtMobileNo));
        assertEquals("(Retailer)", text(home, R.id.txtUserType));
        assertEquals(Arrays.asList("Recharge", "More"), tabs(home.getWindow().getDecorView(), R.id.tabs));
        // The two retailer pages line up with the two tab labels above.
        assertEquals(Arrays.asList(RechargeTabsFragment.class, RechargeMoreFragment.class), pages(home));
        // Inner recharge tabs; index 3, "Electricity", is the page ElectricityTest.electricityTab
        // selects.
        assertEquals(Arrays.asList("Prepaid", "DTH", "Postpaid", "Electricity"), tabs(page(home, 0).getView(), R.id.tabs_recharge));
    }

    @Test
    public void adminAndDistributorSeeHomeBalanceTxAndMoreWithTheirMenuRules() {
        // Admin and distributor share tabs and pages and differ only in what the More page shows.
        for (String user : new String[] {"admin", "distributor"}) {
            Activity home = login(user, user + "@123");
            assertEquals(Arrays.asList("Home", "Balance Tx", "More"), tabs(home.getWindow().getDecorView(), R.id.tabs));
            assertEquals(Arrays.asList(HomeFragment.class, BalanceTransferTabsFragment.class, DistributorFragment.class), pages(home));
            assertEquals(Arrays.asList("Balance Transfer", "Add User"), tabs(page(home, 1).getView(), R.id.tabs_recharge));
            View more = page(home, 2).getView();
            boolean admin = user.equals("admin");
            // Admin: no stock request (goneForAdmin); Distributor: search number hidden, its gone group gone.
            assertEquals(admin ? View.GONE : View.VISIBLE, more.findViewById(R.id.goneForAdmin).getVisibility());
            // INVISIBLE keeps the group's space in the layout while GONE removes it, so the two
            // distributor groups are hidden in different ways.
            assertEquals(admin ? View.VISIBLE : View.INVISIBLE, more.findViewById(R.id.hiddenForDistributor).getVisibility());
            assertEquals(admin ? View.VISIBLE : View.GONE, more.findViewById(R.id.goneForDistributor).getVisibility());
            // isShown is false if the view or any ancestor is not visible, so these follow the
            // group visibilities checked just above.
            assertEquals(!admin, more.findViewById(R.id.stockRequest).isShown());
            assertEquals(admin, more.findViewById(R.id.searchNumber).isShown());
            // Balance reverse and downline list are shown for both roles.
            assertTrue(more.findViewById(R.id.balanceReverse).isShown() && more.findViewById(R.id.downlineList).isShown());
        }
    }

    @Test
    public void superDistributorSeesBalanceTxAndTheWholeMoreMenu() {
        Activity home = login("superdist", "superdist@123");
        // The first label has a trailing dot, "Balance Tx.", unlike the admin and distributor
        // label "Balance Tx".
        assertEquals(Arrays.asList("Balance Tx.", "More"), tabs(home.getWindow().getDecorView(), R.id.tabs));
        assertEquals(Arrays.asList(BalanceTransferTabsFragment.class, DistributorFragment.class), pages(home));
        assertEquals(Arrays.asList("Balance Transfer"), tabs(page(home, 0).getView(), R.id.tabs_recharge));
        View more = page(home, 1).getView();
        // For superdist every one of these More entries is visible, logout included.
        for (int id : new int[] {R.id.stockRequest, R.id.searchNumber, R.id.balanceReverse, R.id.downlineList, R.id.logout}) {
            assertTrue(more.findViewById(id).isShown());
        }
        // superdist's header RCH balance is expected to come back as 100000.0.
        assertTrue(await(() -> text(home, R.id.txtAccountBalance).equals("RCH : ₹ 100000.0")));
    }

    @Test
    public void fosGetsTheHeaderAndNoPages() {
        Activity home = login("fos", "fos@123");
        assertEquals(MainActivity.class, home.getClass());
        // fos gets an empty adapter and no tabs, leaving only the header.
        assertEquals(0, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(0, ((TabLayout) home.findViewById(R.id.tabs)).getTabCount());
        // The expected text is built from the backend's own value in the header's format, so it
        // holds for whatever fos's balance is.
        String rch = "RCH : ₹ " + backend.state().rchBalance("fos");
        assertTrue(await(() -> text(home, R.id.txtAccountBalance).equals(rch)));
    }

    @Test
    public void refreshButtonShowsPlaceholdersThenTheServersNewBalances() {
        Activity home = login("retailer", "retailer@123");
        // Waits for the first load so the refresh is seen changing 5000.0 to 4900.0.
        assertTrue(await(() -> text(home, R.id.txtAccountBalance).equals("RCH : ₹ 5000.0")));
        backend.state().setBalances("retailer", 4900, 2900.25);
        tap(home, R.id.btnRefresh);
        // The placeholders differ in spacing: "RCH: __.__" has a space and "DMR:__.__" has none.
        assertEquals("RCH: __.__", text(home, R.id.txtAccountBalance));
        assertEquals("DMR:__.__", text(home, R.id.txtDMRBalance));
        // Two seconds on the main looper let the delayed reload run; 2900.25 keeps its fraction in
        // the header.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(await(() -> text(home, R.id.txtAccountBalance).equals("RCH : ₹ 4900.0")));
        assertEquals("DMR : ₹ 2900.25", text(home, R.id.txtDMRBalance));
    }

    @Test
    public void noticeScrollsTheLastMessageForTheUsersRole() {
        Activity retailer = login("retailer", "retailer@123");
        assertTrue(await(() -> text(retailer, R.id.txtNotification).equals("Extra 0.5% commission on JIO recharges this week")));
        // A marquee TextView only scrolls while selected, so selection is what makes the notice
        // move.
        assertTrue(retailer.findViewById(R.id.txtNotification).isSelected());
        Activity distributor = login("distributor", "distributor@123");
        // The distributor gets a different message from the retailer, the last one for its own
        // role.
        assertTrue(await(() -> text(distributor, R.id.txtNotification).equals("Welcome to the recharge portal. Support: 9000000001")));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        Activity home = login("retailer", "retailer@123");
        // The first back press only warns with a toast.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // 2100 ms is past the two-second window, so the next press counts as a first press again:
        // nothing finishes and nothing is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
        // Within the window, the third press starts the launcher (ACTION_MAIN with CATEGORY_HOME)
        // and finishes home.
        home.onBackPressed();
        Intent launcher = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());
    }

    @Test
    public void retailerMoreMenuOpensEachScreen() {
        Activity home = login("retailer", "retailer@123");
        // For the retailer, page 1 is RechargeMoreFragment, as the first test shows.
        View more = page(home, 1).getView();
        opens(home, more, R.id.btnAEPS, AepsActivity.class, R.id.btnAEPSReport, AepsReportActivity.class,
                R.id.btnDayReport, DayReportActivity.class, R.id.btnSearchNumber, SearchNumberActivity.class,
                R.id.btnBalanceReport, BalanceReportActivity.class, R.id.btnLastransaction, LastTransactionActivity.class,
                R.id.btnCommiStructure, ComissionStructure.class, R.id.btnStockRequest, StockRequestActivity.class,
                R.id.btnBalanceRequestReport, StockReportActivity.class, R.id.btnComplaintReport, ComplaintReportActivity.class,
                R.id.btnComplaint, AddComplaintActivity.class, R.id.btnPGReport, PGReportActivity.class,
                R.id.btnChangePassword, ChangePasswordActivity.class, R.id.btnChangeMobileNo, ChangeMobileNumberActivity.class,
                R.id.btnHelp, HelpActivity.class, R.id.btnUserProfile, UserProfile.class,
                R.id.btnPurchaseReport, PurchaseReportActivity.class, R.id.btnCashCollectionReport, CashCollectionReportActivity.class,
                R.id.btnDmtReport, MoneyTxReportActivity.class, R.id.btnTransferReport, MoneyTransferReportActivity.class,
                R.id.btnChangePin, ChangePinActivity.class);
        // Logout is checked last because it finishes the home activity.
        logsOut(home, more, R.id.btnLogout);
    }

    @Test
    public void distributorMoreMenuOpensEachScreen() {
        Activity home = login("superdist", "superdist@123");
        // For superdist, page 1 is DistributorFragment, whose ids differ from the retailer's More
        // page.
        View more = page(home, 1).getView();
        opens(home, more, R.id.complaintReport, ComplaintReportActivity.class, R.id.stockReport, StockReportActivity.class,
                R.id.stockRequest, StockRequestActivity.class, R.id.balanceReverse, BalanceReverseActivity.class,
                R.id.balanceReport, BalanceReportActivity.class, R.id.changeMobileNumber, ChangeMobileNumberActivity.class,
                R.id.commissionStructure, ComissionStructure.class, R.id.searchNumber, SearchNumberActivity.class,
                R.id.help, HelpActivity.class, R.id.changePassword, ChangePasswordActivity.class,
                R.id.userProfile, UserProfile.class, R.id.downlineList, DownlineListActivity.class,
                R.id.purchaseReport, PurchaseReportActivity.class, R.id.cashCollection, CashCollectionActivity.class,
                R.id.cashCollectionReport, CashCollectionReportActivity.class, R.id.aepsReport, AepsReportActivity.class,
                R.id.pgReport, PGReportActivity.class, R.id.changePin, ChangePinActivity.class);
        logsOut(home, more, R.id.logout);
    }

    @Test
    public void distributorHomeTabShowsBalanceAndLastRecharges() throws Exception {
        // A recharge is made before login so the home tab has a transaction to list.
        rechargeAs(63, "9822011111");
        Activity home = login("distributor", "distributor@123");
        View page = page(home, 0).getView();
        TextView balance = page.findViewById(R.id.balanceText);
        // Built from the backend's live RCH balance after that recharge, with the page's two-space
        // indent, "/-" suffix and a fixed DMR figure of 50000.0.
        String shown = "  RCH ₹ " + backend.state().rchBalance("distributor") + "/-\n  DMR ₹ 50000.0/-";
        // The RCH balance must be below 50000.
        assertTrue(backend.state().rchBalance("distributor") < 50000);
        assertTrue(await(() -> balance.getText().toString().equals(shown)));
        RecyclerView list = page.findViewById(R.id.transactionList);
        // The wait covers both the adapter not yet being set and the list still being empty;
        // exactly one row is expected.
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    }

    @Test
    public void homeActivityPagesTilesAndDrawerByRole() {
        // The retailer's HomeActivity has a single DashboardFragment page.
        HomeActivity retailer = (HomeActivity) dashboard(login("retailer", "retailer@123"));
        assertEquals(Arrays.asList(DashboardFragment.class), pages(retailer));
        View dashboard = page(retailer, 0).getView();
        tap(dashboard.findViewById(R.id.firstComingSoonButton));
        // The toast text is compared exactly as the app spells it.
        assertEquals("Comming soon..!", ShadowToast.getTextOfLatestToast());
        tap(dashboard.findViewById(R.id.mobileButton));
        // The mobile tile starts RechargeActivity with a prepaid title.
        assertEquals("Prepaid Recharge", ((RechargeActivity) next(retailer)).getSupportActionBar().getTitle().toString());
        tap(dashboard.findViewById(R.id.moneyTransferButton));
        assertEquals(GetSenderDetailsFragment.class, next(retailer).getClass());
        tap(dashboard.findViewById(R.id.electricityButton));
        // The electricity tile starts a FragmentHostActivity showing ElectricityFragment.
        assertShows(next(retailer), ElectricityFragment.class);
        Menu drawer = ((NavigationView) retailer.findViewById(R.id.nav_view)).getMenu();
        // Drawer items are hidden by role; for the retailer, downline is hidden and day report
        // shown.
        assertFalse(drawer.findItem(R.id.nav_downline).isVisible());
        assertTrue(drawer.findItem(R.id.nav_dayreport).isVisible());
        // Calls the drawer's selection listener directly instead of opening the drawer.
        retailer.onNavigationItemSelected(drawer.findItem(R.id.nav_dayreport));
        assertEquals(DayReportActivity.class, next(retailer).getClass());
        // The toolbar balance has its own format, different from MainActivity's header.
        assertTrue(await(() -> text(retailer, R.id.txtToolbarBalance).equals("RECH BAL :₹ 5000.0")));

        HomeActivity distributor = (HomeActivity) dashboard(login("distributor", "distributor@123"));
        Fragment page = page(distributor, 0);
        assertEquals(BalanceReportFragment.class, page.getClass());
        // fosRestrictedLayout is shown for the distributor; the fos check below expects it not
        // shown.
        assertTrue(page.getView().findViewById(R.id.fosRestrictedLayout).isShown());
        tap(page.getView().findViewById(R.id.balanceTransferButton));
        assertShows(next(distributor), BalanceTransferFragment.class);
        tap(page.getView().findViewById(R.id.userActivationButton));
        assertShows(next(distributor), ActivationFragment.class);
        Menu menu = ((NavigationView) distributor.findViewById(R.id.nav_view)).getMenu();
        assertFalse(menu.findItem(R.id.nav_balancereverse).isVisible());
        // Drawer logout here ends in the launcher home intent and finishing, where logsOut on
        // MainActivity expects LoginActivity.
        distributor.onNavigationItemSelected(menu.findItem(R.id.nav_logout));
        tap(shownDialog().findViewById(R.id.btn_dialog));
        assertTrue(shadowOf(distributor).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(distributor.isFinishing());

        HomeActivity fos = (HomeActivity) dashboard(login("fos", "fos@123"));
        assertFalse(page(fos, 0).getView().findViewById(R.id.fosRestrictedLayout).isShown());
        // The fos drawer hides stock request.
        assertFalse(((NavigationView) fos.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_stockrequest).isVisible());
    }

    /**
     * Expects a FragmentHostActivity whose first fragment has the given class and is visible; only
     * index 0 is inspected.
     */
    private static void assertShows(Activity host, Class<? extends Fragment> fragment) {
        assertEquals(FragmentHostActivity.class, host.getClass());
        assertEquals(fragment, ((FragmentActivity) host).getSupportFragmentManager().getFragments().get(0).getClass());
        assertTrue(((FragmentActivity) host).getSupportFragmentManager().getFragments().get(0).isVisible());
    }
}
