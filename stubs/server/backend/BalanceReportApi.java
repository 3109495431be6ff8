// Stand-in for the app's backend server: balance transfer / receive reports and the wallet-receiver lookup.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * BalanceTransferReport.asmx/BalanceTransfer (sent), /BalanceReceive (received); BalanceTransfer.asmx/WalletReceiver
 * and Balancetransferreport.asmx/WalletReceiver (a user by MobileNumber, or with dates the wallet report).
 */
class BalanceReportApi implements Api {

    @Override
    public void register(Backend b) {
        b.route("BalanceTransferReport.asmx/BalanceTransfer", c -> report(c, true, false));
        b.route("BalanceTransferReport.asmx/BalanceReceive", c -> report(c, false, true));
        b.route("BalanceTransfer.asmx/WalletReceiver", this::walletReceiver);
        b.route("Balancetransferreport.asmx/WalletReceiver", this::walletReceiver);
    }

    /** {Date, ToDate}: the caller's transfers (sent and/or received) between the dates, newest first. */
    Reply report(Call c, boolean sent, boolean received) {
        LocalDate from = c.date("Date");
        LocalDate to = c.date("ToDate");
        List<Row> rows = new ArrayList<>();
        for (State.Transfer t : c.state.transfers()) {
            if (!State.within(t.date, from, to)) {
                continue;
            }
            if (sent && t.senderId == c.user.userID) {
                rows.add(row(c.state, t, true));
            } else if (received && t.receiverId == c.user.userID) {
                rows.add(row(c.state, t, false));
            }
        }
        Collections.reverse(rows);
        return Reply.list(rows);
    }

    /** {MobileNumber} → [member row] of that user; else ({Date, ToDate}) the caller's transfers both ways. */
    Reply walletReceiver(Call c) {
        if (c.has("MobileNumber")) {
            State.User u = c.state.userByMobile(c.str("MobileNumber"));
            return u == null ? Reply.fail(Reply.NO_DATA) : Reply.ok(Collections.singletonList(MemberApi.memberRow(c.state, u)));
        }
        return report(c, true, true);
    }

    /** A transfer row; opening/closing are the caller's side (the sender's when sent, the receiver's when received). */
    static Row row(State state, State.Transfer t, boolean sentSide) {
        State.User sender = state.user(t.senderId);
        State.User receiver = state.user(t.receiverId);
        return new Row()
                .with("Date", State.rowDate(t.date))
                .with("SenderId", String.valueOf(t.senderId))
                .with("SenderName", sender == null ? "" : sender.name)
                .with("ReceiverId", String.valueOf(t.receiverId))
                .with("ReceiverName", receiver == null ? "" : receiver.name)
                .with("Amount", State.money(t.amount))
                .with("TransactionId", t.txId)
                .with("OpeningBalance", State.money(sentSide ? t.senderOpening : t.receiverOpening))
                .with("ClosingBalance", State.money(sentSide ? t.senderClosing : t.receiverClosing))
                .with("BalanceType", t.wallet.name())
                .with("Type", t.type)
                .with("Remark", t.remark);
    }
}
