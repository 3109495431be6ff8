// Stand-in for the app's backend server: cash collection from a member and its report.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** CashCollection.asmx/Insert and /selectCashCollectionReport (replies also carry the Message/Data mirror). */
class CashCollectionApi implements Api {

    @Override
    public void register(Backend b) {
        b.route("CashCollection.asmx/Insert", this::insert);
        b.route("CashCollection.asmx/selectCashCollectionReport", this::report);
    }

    /** {SenderID, ReceiverID, Amount, Remark}: the caller collected cash from the member; its due goes down. */
    Reply insert(Call c) {
        Integer memberId = c.integer("ReceiverID");
        State.User member = memberId == null ? null : c.state.user(memberId);
        if (!c.state.inDownline(c.user, member)) {
            return Reply.fail("Please select member from downline");
        }
        double amount = c.num("Amount");
        if (Double.isNaN(amount) || amount <= 0) {
            return Reply.fail("Invalid amount");
        }
        State.CashEntry e = c.state.cash(c.user, member, amount, "CREDIT", c.str("Remark"));
        return Reply.ok("Cash collection of Rs " + State.text(amount) + " from " + member.name + " (" + member.userID
                + ") saved. Outstanding: Rs " + State.text(e.closingBalance));
    }

    /**
     * {FromDate, ToDate, ReceiverID}: the ledger lines between the caller and its members (or the caller's own
     * lines as a member), one member when ReceiverID names one ("0" or "" = all), newest first.
     */
    Reply report(Call c) {
        LocalDate from = c.date("FromDate");
        LocalDate to = c.date("ToDate");
        Integer memberId = c.integer("ReceiverID");
        boolean all = memberId == null || memberId == 0;
        List<Row> rows = new ArrayList<>();
        for (State.CashEntry e : c.state.cashEntries()) {
            boolean mine = e.collectorId == c.user.userID || e.memberId == c.user.userID;
            if (mine && (all || e.memberId == memberId) && State.within(e.date, from, to)) {
                State.User member = c.state.user(e.memberId);
                rows.add(new Row()
                        .with("Date", State.rowDate(e.date))
                        .with("CollectedFrom", member == null ? "" : member.name)
                        .with("MemberID", e.memberId)
                        .with("Amount", State.money(e.amount))
                        .with("Remark", e.remark)
                        .with("Status", e.status)
                        .with("OpeningBalance", State.money(e.openingBalance))
                        .with("ClosingBalance", State.money(e.closingBalance)));
            }
        }
        Collections.reverse(rows);
        return Reply.list(rows);
    }
}
