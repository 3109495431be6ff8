// Stand-in for the app's backend server: downline, balance transfer and reverse, sales summary.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DownlineReport.asmx/DownlineMember, BalanceTransfer.asmx/BalTransfer, BalanceReverse.asmx/BalReverse,
 * GetSalesSummery.asmx/SalesSummaryReport.
 */
class MemberApi implements Api {

    /** The app turns this text into "Please select member from downline." */
    static final String NOT_IN_DOWNLINE = "Unknown Error";

    @Override
    public void register(Backend b) {
        b.route("DownlineReport.asmx/DownlineMember", this::downline);
        b.route("BalanceTransfer.asmx/BalTransfer", this::transfer);
        b.route("BalanceReverse.asmx/BalReverse", this::reverse);
        b.route("GetSalesSummery.asmx/SalesSummaryReport", this::salesSummary);
    }

    /** Everyone below the caller through the parent links. */
    Reply downline(Call c) {
        List<Row> rows = new ArrayList<>();
        for (State.User u : c.state.downline(c.user)) {
            rows.add(memberRow(c.state, u));
        }
        return Reply.list(rows);
    }

    /** A member row; the id, name and mobile go out under each name the app's row models use. */
    static Row memberRow(State state, State.User u) {
        State.User parent = state.parent(u);
        return new Row()
                .with("UserID", u.userID)
                .with("MemberId", String.valueOf(u.userID))
                .with("Name", u.name)
                .with("UserName", u.userName)
                .with("OutletName", u.outletName)
                .with("MobileNo", u.mobile)
                .with("Mobile", u.mobile)
                .with("UserCode", u.userCode)
                .with("Role", u.role)
                .with("ParentID", u.parentID)
                .with("ParentName", parent == null ? "" : parent.name)
                .with("Balance", State.money(u.rchBalance))
                .with("RchBalance", State.money(u.rchBalance))
                .with("DmrBalance", State.money(u.dmrBalance));
    }

    /**
     * {SenderID, ReceiverID, Amount, Type, BalanceType, SenderOpeningBalance, RechargePin, RequestID}: the amount
     * moves from the caller's wallet of that type to the member's; the member's cash ledger gets a DEBIT line.
     */
    Reply transfer(Call c) {
        Integer receiverId = c.integer("ReceiverID");
        State.User member = receiverId == null ? null : c.state.user(receiverId);
        if (!c.state.inDownline(c.user, member)) {
            return Reply.fail(NOT_IN_DOWNLINE);
        }
        double amount = c.num("Amount");
        if (Double.isNaN(amount) || amount <= 0) {
            return Reply.fail("Invalid amount");
        }
        State.Wallet wallet = State.walletFor(c.str("BalanceType"));
        State.Transfer t = c.state.move(c.user, member, amount, wallet, "T", c.str("Remark"));
        if (t == null) {
            return Reply.fail("Insufficient " + wallet + " balance. Available balance Rs " + State.text(c.state.balance(c.user, wallet)));
        }
        c.state.cash(c.user, member, amount, "DEBIT", "Balance transfer " + t.txId);
        return Reply.ok("Balance transferred successfully. Rs " + State.text(amount) + " " + wallet + " to " + member.name
                + " (" + member.userID + "), TxId: " + t.txId + ", your balance: Rs " + State.text(t.senderClosing));
    }

    /** As transfer, with ParentID: the amount moves back from the member's wallet to the caller's. */
    Reply reverse(Call c) {
        Integer receiverId = c.integer("ReceiverID");
        State.User member = receiverId == null ? null : c.state.user(receiverId);
        if (!c.state.inDownline(c.user, member)) {
            return Reply.fail(NOT_IN_DOWNLINE);
        }
        double amount = c.num("Amount");
        if (Double.isNaN(amount) || amount <= 0) {
            return Reply.fail("Invalid amount");
        }
        State.Wallet wallet = State.walletFor(c.str("BalanceType"));
        State.Transfer t = c.state.move(member, c.user, amount, wallet, "R", "Reverse by " + c.user.name);
        if (t == null) {
            return Reply.fail("Member has insufficient " + wallet + " balance. Available balance Rs "
                    + State.text(c.state.balance(member, wallet)));
        }
        return Reply.ok("Balance reversed successfully. Rs " + State.text(amount) + " " + wallet + " from " + member.name
                + " (" + member.userID + "), TxId: " + t.txId + ", your balance: Rs " + State.text(t.receiverClosing));
    }

    /** {UserID, FromDate, ToDate}: the member's recorded business between the dates, summed. */
    Reply salesSummary(Call c) {
        Integer id = c.integer("UserID");
        State.User member = id == null ? null : c.state.user(id);
        if (!c.state.selfOrDownline(c.user, member)) {
            return Reply.fail(NOT_IN_DOWNLINE);
        }
        LocalDate from = c.date("FromDate");
        LocalDate to = c.date("ToDate");
        int rechargeCount = 0;
        int billCount = 0;
        double rechargeAmount = 0;
        double billAmount = 0;
        double commission = 0;
        for (State.Recharge r : c.state.recharges()) {
            if (r.userId == member.userID && State.within(r.date, from, to)) {
                if (r.serviceId == 6) {
                    billCount++;
                    billAmount += r.amount;
                } else {
                    rechargeCount++;
                    rechargeAmount += r.amount;
                }
                commission += r.commission;
            }
        }
        double in = 0;
        double out = 0;
        for (State.Transfer t : c.state.transfers()) {
            if (State.within(t.date, from, to)) {
                if (t.receiverId == member.userID) {
                    in += t.amount;
                }
                if (t.senderId == member.userID) {
                    out += t.amount;
                }
            }
        }
        return Reply.ok(Collections.singletonList(new Row()
                .with("UserID", member.userID)
                .with("Name", member.name)
                .with("FromDate", c.str("FromDate"))
                .with("ToDate", c.str("ToDate"))
                .with("RechargeCount", rechargeCount)
                .with("RechargeAmount", State.money(rechargeAmount))
                .with("BillCount", billCount)
                .with("BillAmount", State.money(billAmount))
                .with("TotalSale", State.money(rechargeAmount + billAmount))
                .with("Commission", State.money(commission))
                .with("TransferIn", State.money(in))
                .with("TransferOut", State.money(out))));
    }
}
