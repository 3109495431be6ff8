// Stand-in for the app's backend server: AEPS (initiating a balance enquiry / cash withdrawal that the AEPS SDK then
// carries out with the provider, the service switch and its charge, the AEPS report).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * AEPS/AEPSTransactionInit.asmx/InitiateTransaction, AEPS/Services.asmx/EnableDisable,
 * AEPS/AEPSTransactionInit.asmx/AEPSTransferReport. The provider's report of each transaction comes through
 * {@link State#settleAeps}. The charge and the withdrawal limit are data.json's "Aeps" section.
 */
class AepsApi implements Api {

    static final int SERVICE_ID = 11;

    @Override
    public void register(Backend b) {
        b.route("AEPS/AEPSTransactionInit.asmx/InitiateTransaction", this::initiate);
        b.route("AEPS/Services.asmx/EnableDisable", this::enableDisable);
        b.route("AEPS/AEPSTransactionInit.asmx/AEPSTransferReport", this::report);
    }

    private static JsonObject settings(State state) {
        return state.rawData().getAsJsonObject("Aeps");
    }

    /**
     * {Amount}: "0" a balance enquiry, else a cash withdrawal of 10 up to the limit. Service off → FAILURE {Charge,
     * IsServiceActive:false, Message}; a bad amount → FAILURE {.., IsServiceActive:true, Message}; else a transaction
     * in PROCESS and SUCCESS {UserId, UniqueRefNo (the agent's code at the provider), UDD, RequestId}.
     */
    Reply initiate(Call c) {
        double charge = settings(c.state).get("ServiceCharge").getAsDouble();
        if (!c.user.aepsActive) {
            return failure(charge, false, "Dear " + c.user.name + ", your AEPS service is not active.");
        }
        double amount = c.num("Amount");
        double max = settings(c.state).get("MaxWithdrawal").getAsDouble();
        if (Double.isNaN(amount) || (amount != 0 && (amount < 10 || amount > max))) {
            return failure(charge, true, "Invalid amount. Withdrawal must be between Rs 10 and Rs "
                    + State.text(max) + ".");
        }
        State.AepsTxn t = new State.AepsTxn();
        t.id = c.state.nextId();
        t.requestId = "AEPS" + (100000 + t.id);
        t.udd = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase(Locale.ROOT);
        t.date = c.state.now();
        t.updated = t.date;
        t.userId = c.user.userID;
        t.type = amount == 0 ? "BE" : "CW";
        t.amount = State.round(amount);
        t.openingBalance = c.user.dmrBalance;
        t.closingBalance = c.user.dmrBalance;
        c.state.add(t);
        return Reply.ok(new Row()
                .with("UserId", c.user.userID)
                .with("UniqueRefNo", c.user.userCode)
                .with("UDD", t.udd)
                .with("RequestId", t.requestId));
    }

    private static Reply failure(double charge, boolean active, String message) {
        return Reply.fail(new Gson().toJson(new Row().with("Charge", State.money(charge))
                .with("IsServiceActive", active).with("Message", message)));
    }

    /**
     * {IsActive, ServiceID:11, UserID}: switches the caller's (or a downline member's) AEPS service; switching it on
     * debits the service charge from the caller's DMR wallet.
     */
    Reply enableDisable(Call c) {
        if (c.integer("ServiceID") == null || c.integer("ServiceID") != SERVICE_ID) {
            return Reply.fail("Invalid service");
        }
        Integer id = c.integer("UserID");
        State.User u = id == null ? null : c.state.user(id);
        if (!c.state.selfOrDownline(c.user, u)) {
            return Reply.fail("Invalid user");
        }
        boolean on = "true".equalsIgnoreCase(c.str("IsActive"));
        if (!on) {
            u.aepsActive = false;
            return Reply.ok("AEPS service disabled for " + u.name + ".");
        }
        if (u.aepsActive) {
            return Reply.fail("AEPS service is already active for " + u.name + ".");
        }
        double charge = settings(c.state).get("ServiceCharge").getAsDouble();
        if (c.user.dmrBalance < charge) {
            return Reply.fail("Insufficient DMR balance to pay the service charge of Rs " + State.text(charge) + ".");
        }
        c.state.setBalance(c.user, State.Wallet.DMR, c.user.dmrBalance - charge);
        u.aepsActive = true;
        return Reply.ok("AEPS service enabled for " + u.name + ". Service charge Rs " + State.text(charge)
                + " debited, DMR balance Rs " + State.text(c.user.dmrBalance) + ".");
    }

    /** {SelectedUserID (the caller or a member below it), Date, ToDate}: its AEPS transactions, newest first. */
    Reply report(Call c) {
        LocalDate from = c.date("Date");
        LocalDate to = c.date("ToDate");
        Integer id = c.integer("SelectedUserID");
        State.User u = id == null ? c.user : c.state.user(id);
        if (!c.state.selfOrDownline(c.user, u)) {
            return Reply.fail("Please select member from downline");
        }
        List<Row> rows = new ArrayList<>();
        for (State.AepsTxn t : c.state.aepsTransactions()) {
            if (t.userId == u.userID && State.within(t.date, from, to)) {
                rows.add(new Row()
                        .with("AEPSTransactionID", t.id)
                        .with("UserID", u.userID)
                        .with("UserName", u.name)
                        .with("MobileNumber", u.mobile)
                        .with("Amount", State.money(t.amount))
                        .with("NetAmount", State.money(t.amount + t.retailerCommission))
                        .with("OpeningBalance", State.money(t.openingBalance))
                        .with("ClosingBalance", State.money(t.closingBalance))
                        .with("RetailerCommission", State.money(t.retailerCommission))
                        .with("DistributerCommission", State.money(t.distributorCommission))
                        .with("SuperDistribiterCommission", State.money(t.superDistributorCommission))
                        .with("BankRRN", t.bankRrn)
                        .with("TransactionID", t.requestId)
                        .with("STATUS", t.status)
                        .with("Response", t.response)
                        .with("Remark", "BE".equals(t.type) ? "Balance enquiry" : "Cash withdrawal")
                        .with("IpAddress", "")
                        .with("DOC", State.rowDate(t.date))
                        .with("UpdatedDOC", State.rowDate(t.updated)));
            }
        }
        Collections.reverse(rows);
        return Reply.list(rows);
    }
}
