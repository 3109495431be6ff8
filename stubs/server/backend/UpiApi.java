// Stand-in for the app's backend server: adding money to a wallet by UPI (the payment gateway) and its report.
package backend;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * AddUPIMoneyApp.asmx/Initiate, /StatusCheck, /SelectUPIReport. The bank's word on an order comes through
 * {@link State#upiPaid}; the status check then credits the wallet once (with the distributors' commissions on
 * service 12). The payee is data.json's "Upi" section.
 */
class UpiApi implements Api {

    static final int SERVICE_ID = 12;

    @Override
    public void register(Backend b) {
        b.route("AddUPIMoneyApp.asmx/Initiate", this::initiate);
        b.route("AddUPIMoneyApp.asmx/StatusCheck", this::statusCheck);
        b.route("AddUPIMoneyApp.asmx/SelectUPIReport", this::report);
    }

    /** {BalanceType, Amount}: a PENDING order and SUCCESS {Hash: the upi://pay link to open, OrderID}. */
    Reply initiate(Call c) {
        double amount = c.num("Amount");
        if (Double.isNaN(amount) || amount <= 0) {
            return Reply.fail("Invalid amount");
        }
        State.UpiOrder o = new State.UpiOrder();
        o.orderId = c.state.newTxId("UPI");
        o.date = c.state.now();
        o.userId = c.user.userID;
        o.amount = State.round(amount);
        o.balanceType = c.str("BalanceType");
        o.wallet = State.walletFor(o.balanceType);
        o.openingBalance = c.state.balance(c.user, o.wallet);
        o.closingBalance = o.openingBalance;
        c.state.add(o);
        JsonObject payee = c.state.rawData().getAsJsonObject("Upi");
        String link = "upi://pay?pa=" + enc(payee.get("PayeeVpa").getAsString())
                + "&pn=" + enc(payee.get("PayeeName").getAsString()) + "&tr=" + o.orderId
                + "&am=" + State.text(o.amount) + "&cu=INR&tn=" + enc("Add money " + o.orderId);
        return Reply.ok(new Row().with("Hash", link).with("OrderID", o.orderId));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** {OrderID}: paid at the bank → credited once, SUCCESS; failed → FAILURE; nothing yet → FAILURE pending. */
    Reply statusCheck(Call c) {
        State.UpiOrder o = order(c);
        if (o == null) {
            return Reply.fail("Invalid order id");
        }
        if ("SUCCESS".equals(o.status)) {
            return Reply.ok("Order " + o.orderId + " is already credited: Rs " + State.text(o.amount) + " to your "
                    + o.wallet + " wallet.");
        }
        if (o.paidAtBank == null) {
            return Reply.fail("Payment of Rs " + State.text(o.amount) + " for order " + o.orderId
                    + " is pending. Please check again later.");
        }
        if (!o.paidAtBank) {
            o.status = "FAILURE";
            return Reply.fail("Payment for order " + o.orderId + " failed. No amount was added.");
        }
        double[] c12 = c.state.credit(c.user, o.wallet, o.amount, SERVICE_ID);
        o.retailerCommission = c12[0];
        o.distributorCommission = c12[1];
        o.superDistributorCommission = c12[2];
        o.openingBalance = c12[3];
        o.closingBalance = c12[4];
        o.status = "SUCCESS";
        return Reply.ok("Payment successful. Rs " + State.text(o.amount) + " added to your " + o.wallet
                + " wallet. Order " + o.orderId + ", balance Rs " + State.text(o.closingBalance) + ".");
    }

    private static State.UpiOrder order(Call c) {
        for (State.UpiOrder o : c.state.upiOrders()) {
            if (o.orderId.equals(c.str("OrderID")) && o.userId == c.user.userID) {
                return o;
            }
        }
        return null;
    }

    /**
     * {Date, ToDate, SelectedUserID}: the orders of the member (the caller or one below it; "" = the caller),
     * newest first.
     */
    Reply report(Call c) {
        LocalDate from = c.date("Date");
        LocalDate to = c.date("ToDate");
        Integer id = c.integer("SelectedUserID");
        State.User u = id == null ? c.user : c.state.user(id);
        if (!c.state.selfOrDownline(c.user, u)) {
            return Reply.fail("Please select member from downline");
        }
        List<Row> rows = new ArrayList<>();
        for (State.UpiOrder o : c.state.upiOrders()) {
            if (o.userId == u.userID && State.within(o.date, from, to)) {
                rows.add(new Row()
                        .with("UserName", u.name)
                        .with("gatewayName", "UPI")
                        .with("DisplayDate", State.rowDate(o.date))
                        .with("Amount", State.money(o.amount))
                        .with("DistribiterCommission", State.money(o.distributorCommission))
                        .with("SuperDistribiterCommission", State.money(o.superDistributorCommission))
                        .with("RetCommAmount", State.money(o.retailerCommission))
                        .with("OpeningBalanceReceiver", State.money(o.openingBalance))
                        .with("CloseBalanceReceiver", State.money(o.closingBalance))
                        .with("OrderId", o.orderId)
                        .with("status", o.status));
            }
        }
        Collections.reverse(rows);
        return Reply.list(rows);
    }
}
