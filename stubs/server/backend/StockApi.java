// Stand-in for the app's backend server: stock (fund) requests to the parent and their report.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** BalanceRequest.asmx/BalRequest and /RequestReport. */
class StockApi implements Api {

    @Override
    public void register(Backend b) {
        b.route("BalanceRequest.asmx/BalRequest", this::request);
        b.route("BalanceRequest.asmx/RequestReport", this::report);
    }

    /**
     * {Amount, PayMode, BankName, ParentID, Remark, BalanceType, UTRNo, Type}: stored as Pending for the caller's
     * parent, who approves it later ({@link State#approveStockRequest}).
     */
    Reply request(Call c) {
        State.User parent = c.state.parent(c.user);
        if (parent == null) {
            return Reply.fail("No parent to request balance from");
        }
        double amount = c.num("Amount");
        if (Double.isNaN(amount) || amount <= 0) {
            return Reply.fail("Invalid amount");
        }
        State.StockRequest r = new State.StockRequest();
        r.id = c.state.nextId();
        r.billNo = "SR" + (100000 + r.id);
        r.date = c.state.now();
        r.userId = c.user.userID;
        r.parentId = parent.userID;
        r.amount = State.round(amount);
        r.payMode = c.str("PayMode");
        r.bankName = c.str("BankName");
        r.remark = c.str("Remark");
        r.balanceType = c.str("BalanceType");
        r.wallet = State.walletFor(r.balanceType);
        r.utrNo = c.str("UTRNo");
        c.state.add(r);
        return Reply.ok("Balance request of Rs " + State.text(amount) + " sent to " + parent.name + " (" + parent.userID
                + "). Request No: " + r.billNo + ", Status: Pending");
    }

    /**
     * {Date, ToDate, Status}: requests the caller made or that wait on the caller, between the dates; a Status of
     * "", "All" or one starting "Select" lists every status.
     */
    Reply report(Call c) {
        LocalDate from = c.date("Date");
        LocalDate to = c.date("ToDate");
        String status = c.str("Status");
        boolean anyStatus = status.isEmpty() || status.equalsIgnoreCase("All")
                || status.toLowerCase(Locale.ROOT).startsWith("select");
        List<Row> rows = new ArrayList<>();
        for (State.StockRequest r : c.state.stockRequests()) {
            if ((r.userId == c.user.userID || r.parentId == c.user.userID) && State.within(r.date, from, to)
                    && (anyStatus || r.status.equalsIgnoreCase(status))) {
                State.User by = c.state.user(r.userId);
                State.User parent = c.state.user(r.parentId);
                rows.add(new Row()
                        .with("Date", State.rowDate(r.date))
                        .with("RequestFrom", by == null ? "" : by.name)
                        .with("RequestTo", parent == null ? "" : parent.name)
                        .with("Status", r.status)
                        .with("BillNo", r.billNo)
                        .with("BalanceType", r.balanceType)
                        .with("Amount", State.money(r.amount))
                        .with("PayMode", r.payMode)
                        .with("BankName", r.bankName)
                        .with("UTRNo", r.utrNo)
                        .with("Remark", r.remark));
            }
        }
        Collections.reverse(rows);
        return Reply.list(rows);
    }
}
