// Stand-in for the app's backend server: operators, recharge and the recharge reports.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * androidrecharge.asmx/AllOperator, AndroidRecharge.asmx/Recharge, LastTenRechargeDetails.asmx/LastTenRechargeReport,
 * DateWiseReport.asmx/RechargeReport, QuickSearch.asmx/SelectRechargeReport.
 */
class RechargeApi implements Api {

    @Override
    public void register(Backend b) {
        b.route("androidrecharge.asmx/AllOperator", this::operators);
        b.route("AndroidRecharge.asmx/Recharge", this::recharge);
        b.route("LastTenRechargeDetails.asmx/LastTenRechargeReport", this::lastTen);
        b.route("DateWiseReport.asmx/RechargeReport", this::dayReport);
        b.route("QuickSearch.asmx/SelectRechargeReport", this::search);
    }

    /** [{OperatorID, OperatorName, ServiceID}], only the request's ServiceID when it names one. */
    Reply operators(Call c) {
        Integer service = c.integer("ServiceID");
        List<Row> rows = new ArrayList<>();
        for (State.Operator o : c.state.operators()) {
            if (service == null || o.serviceID == service) {
                rows.add(new Row().with("OperatorID", o.operatorID).with("OperatorName", o.operatorName)
                        .with("ServiceID", o.serviceID));
            }
        }
        return Reply.list(rows);
    }

    /**
     * {OperatorId, Amount, ConsumerNo, ServiceID, DeviceId, RechargePin}. The RCH wallet pays the amount and gets
     * the role's commission back; the outcome is in the text for both statuses (the app shows either as is).
     */
    Reply recharge(Call c) {
        Integer opId = c.integer("OperatorId");
        State.Operator op = opId == null ? null : c.state.operator(opId);
        Integer service = c.integer("ServiceID");
        if (op == null || op.serviceID == 6 || (service != null && service != op.serviceID)) {
            return Reply.fail("Recharge FAILURE: invalid operator");
        }
        String number = c.str("ConsumerNo");
        if (number.isEmpty()) {
            return Reply.fail("Recharge FAILURE: number is required");
        }
        double amount = c.num("Amount");
        if (Double.isNaN(amount) || amount <= 0) {
            return Reply.fail("Recharge FAILURE: invalid amount");
        }
        State.Recharge r = charge(c, op, number, amount, State.Wallet.RCH);
        if (r == null) {
            return Reply.fail("Recharge FAILURE: insufficient balance. Available balance Rs " + State.text(c.user.rchBalance));
        }
        return Reply.ok("Recharge SUCCESS. Number: " + number + ", Operator: " + op.operatorName + ", Amount: Rs "
                + State.text(amount) + ", TxId: " + r.txId + ", Commission: Rs " + State.text(r.commission)
                + ", Balance: Rs " + State.text(r.closingBalance));
    }

    /**
     * Debits amount from the caller's wallet, credits the role's commission on it and records the transaction;
     * null when the wallet holds less than the amount.
     */
    static State.Recharge charge(Call c, State.Operator op, String number, double amount, State.Wallet wallet) {
        double opening = c.state.balance(c.user, wallet);
        if (opening < amount) {
            return null;
        }
        State.Recharge r = new State.Recharge();
        r.id = c.state.nextId();
        r.txId = "TX" + (100000 + r.id);
        r.userId = c.user.userID;
        r.date = c.state.now();
        r.consumerNo = number;
        r.operatorId = op.operatorID;
        r.operatorName = op.operatorName;
        r.serviceId = op.serviceID;
        r.amount = State.round(amount);
        r.commission = c.state.commissionFor(c.user.role, op, amount);
        r.openingBalance = opening;
        c.state.setBalance(c.user, wallet, opening - amount + r.commission);
        r.closingBalance = c.state.balance(c.user, wallet);
        r.wallet = wallet;
        r.status = "SUCCESS";
        c.state.add(r);
        return r;
    }

    /**
     * The caller's ten latest, newest first; none gives SUCCESS [] (the recharge screen loads this list on its own,
     * and a FAILURE there would be an alert).
     */
    Reply lastTen(Call c) {
        List<Row> rows = rows(c, r -> true);
        return Reply.ok(rows.size() > 10 ? new ArrayList<>(rows.subList(0, 10)) : rows);
    }

    /** {Date, ToDate}: the caller's between the dates, both included. */
    Reply dayReport(Call c) {
        LocalDate from = c.date("Date");
        LocalDate to = c.date("ToDate");
        return Reply.list(rows(c, r -> State.within(r.date, from, to)));
    }

    /** {ConsumerNo}: the caller's whose number contains the text. */
    Reply search(Call c) {
        String number = c.str("ConsumerNo");
        if (number.isEmpty()) {
            return Reply.fail("Number is required");
        }
        return Reply.list(rows(c, r -> r.consumerNo.contains(number)));
    }

    private static List<Row> rows(Call c, Predicate<State.Recharge> filter) {
        List<Row> rows = new ArrayList<>();
        for (State.Recharge r : c.state.recharges()) {
            if (r.userId == c.user.userID && filter.test(r)) {
                rows.add(row(r));
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    /** A report row; the number and id go out under both names the app's row models use. */
    static Row row(State.Recharge r) {
        return new Row()
                .with("Date", State.rowDate(r.date))
                .with("Status", r.status)
                .with("MobileNo", r.consumerNo)
                .with("MobileNumber", r.consumerNo)
                .with("Amount", State.money(r.amount))
                .with("TxId", r.txId)
                .with("TransactionId", r.txId)
                .with("OperatorName", r.operatorName)
                .with("OperatorId", r.operatorId)
                .with("ServiceID", r.serviceId)
                .with("OpeningBalance", State.money(r.openingBalance))
                .with("ClosingBalance", State.money(r.closingBalance))
                .with("Commission", State.money(r.commission));
    }
}
