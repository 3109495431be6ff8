// Stand-in for the app's backend server: electricity bill fetch and payment.
package backend;

/** ElectricityViewPay.asmx/ViewBill and /PayBill. */
class ElectricityApi implements Api {

    /** What the biller answers for a consumer number it does not know; the app replaces it with "pay manually". */
    static final String UNKNOWN_CONSUMER = "Unable to processObject reference not set to an instance of an object.";

    @Override
    public void register(Backend b) {
        b.route("ElectricityViewPay.asmx/ViewBill", this::viewBill);
        b.route("ElectricityViewPay.asmx/PayBill", this::payBill);
    }

    /** {ConsumerNo, OperatorId} → {ConsumerName, BillingUnit, ProcessiongCycle, BillDueDate, AmountToPay}. */
    Reply viewBill(Call c) {
        State.Bill bill = c.state.bill(c.str("ConsumerNo"));
        Integer opId = c.integer("OperatorId");
        if (bill == null || (opId != null && opId != bill.operatorID)) {
            return Reply.fail(UNKNOWN_CONSUMER);
        }
        return Reply.ok(new Row()
                .with("ConsumerName", bill.consumerName)
                .with("BillingUnit", bill.billingUnit)
                .with("ProcessiongCycle", bill.processingCycle)
                .with("BillDueDate", bill.billDueDate)
                .with("AmountToPay", bill.paid ? "0" : bill.amountToPay));
    }

    /**
     * {OperatorId, Amount, ConsumerNo, CustomerMobileNo, ServiceId, DeviceId, IPAddress, ConsumerName, RechargePin,
     * Optional1..6}: the DMR wallet pays, the payment is recorded (ServiceID 6) and a known bill is marked paid.
     */
    Reply payBill(Call c) {
        Integer opId = c.integer("OperatorId");
        State.Operator op = opId == null ? null : c.state.operator(opId);
        if (op == null || op.serviceID != 6) {
            return Reply.fail("Bill payment FAILURE: invalid operator");
        }
        String consumerNo = c.str("ConsumerNo");
        if (consumerNo.isEmpty()) {
            return Reply.fail("Bill payment FAILURE: consumer number is required");
        }
        double amount = c.num("Amount");
        if (Double.isNaN(amount) || amount <= 0) {
            return Reply.fail("Bill payment FAILURE: invalid amount");
        }
        State.Recharge r = RechargeApi.charge(c, op, consumerNo, amount, State.Wallet.DMR);
        if (r == null) {
            return Reply.fail("Bill payment FAILURE: insufficient balance. Available balance Rs " + State.text(c.user.dmrBalance));
        }
        r.customerMobile = c.str("CustomerMobileNo");
        r.consumerName = c.str("ConsumerName");
        State.Bill bill = c.state.bill(consumerNo);
        if (bill != null && bill.operatorID == op.operatorID) {
            bill.paid = true;
        }
        return Reply.ok("Bill payment SUCCESS. Consumer No: " + consumerNo + ", Amount: Rs " + State.text(amount)
                + ", TxId: " + r.txId + ", Balance: Rs " + State.text(r.closingBalance));
    }
}
