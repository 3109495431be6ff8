// Stand-in for the app's backend server: money transfer (DMT) to bank accounts, its senders and beneficiaries,
// refunds, and its two reports with receipts.
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * MoneyTransfer.asmx/*: a sender (a customer, known by mobile number) registers with an OTP and keeps beneficiaries
 * (bank accounts); the retailer pays a beneficiary from its DMR wallet by IMPS or NEFT. A transfer the bank returns
 * ({@link State#failMoneyTransfer}) is refunded to the wallet once, after an OTP sent to the sender.
 */
class MoneyTransferApi implements Api {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.ENGLISH);

    @Override
    public void register(Backend b) {
        b.route("MoneyTransfer.asmx/GetUserDetails", this::senderDetails);
        b.route("MoneyTransfer.asmx/GetBanks", this::banks);
        b.route("MoneyTransfer.asmx/GetBankDetailsByIFSC", this::branch);
        b.route("MoneyTransfer.asmx/CheckDefaultIFSC", this::checkDefaultIfsc);
        b.route("MoneyTransfer.asmx/SendertBeneficiaryRegistration", this::registerSender);
        b.route("MoneyTransfer.asmx/BeneficiaryRegistration", this::registerBeneficiary);
        b.route("MoneyTransfer.asmx/VerifyOTP", this::verifyOtp);
        b.route("MoneyTransfer.asmx/DeleteBeneficiary", this::deleteBeneficiary);
        b.route("MoneyTransfer.asmx/VerifyAccount", this::verifyAccount);
        b.route("MoneyTransfer.asmx/UpdateVerifyFlag", this::updateVerifyFlag);
        b.route("MoneyTransfer.asmx/Transfer", this::transfer);
        b.route("MoneyTransfer.asmx/TransactionDetails", this::transactionDetails);
        b.route("MoneyTransfer.asmx/SendOTPRefund", this::sendRefundOtp);
        b.route("MoneyTransfer.asmx/VerifyOTPRefund", this::verifyRefundOtp);
        // The second report screen's task (base AlleDMR/): every transfer of the user, and one receipt.
        b.route("MoneyTransfer.asmx/TransferReport", this::transferReport);
        b.route("MoneyTransfer.asmx/TransferReceipt", this::transferReceipt);
    }

    // ---- senders and beneficiaries ------------------------------------------------------------------------

    private static State.Sender sender(State s, String mobile) {
        for (State.Sender x : s.senders()) {
            if (!x.pending && x.mobileNo.equals(mobile)) {
                return x;
            }
        }
        return null;
    }

    private static State.Beneficiary beneficiary(State s, Integer id) {
        for (State.Beneficiary x : s.beneficiaries()) {
            if (id != null && x.beneficiaryID == id) {
                return x;
            }
        }
        return null;
    }

    private static State.Branch branch(State s, String ifsc) {
        for (State.Branch x : s.branches()) {
            if (x.ifsc.equalsIgnoreCase(ifsc)) {
                return x;
            }
        }
        return null;
    }

    /**
     * {MobileNo}: "No Sender Found", or the sender's beneficiaries; a sender without any gets one row with
     * BeneficiaryID 0 (the app then opens the add-beneficiary screen).
     */
    Reply senderDetails(Call c) {
        State.Sender sender = sender(c.state, c.str("MobileNo"));
        if (sender == null) {
            return Reply.ok("No Sender Found");
        }
        List<Row> rows = new ArrayList<>();
        for (State.Beneficiary x : c.state.beneficiaries()) {
            if (x.senderID == sender.senderID && !x.pending) {
                rows.add(beneficiaryRow(sender, x.beneficiaryID, x.beneficiaryName, x.accountNo, x.ifscCode, x.bankName,
                        x.isVerified));
            }
        }
        if (rows.isEmpty()) {
            rows.add(beneficiaryRow(sender, 0, "", "", "", "", false));
        }
        return Reply.ok(rows);
    }

    private static Row beneficiaryRow(State.Sender sender, int id, String name, String accountNo, String ifsc,
                                      String bank, boolean verified) {
        return new Row()
                .with("SenderID", sender.senderID)
                .with("SenderName", sender.name)
                .with("BeneficiaryID", id)
                .with("BeneficiaryName", name)
                .with("AccountNo", accountNo)
                .with("IFSCCode", ifsc)
                .with("BankName", bank)
                .with("IsVerified", verified);
    }

    Reply banks(Call c) {
        List<Row> rows = new ArrayList<>();
        for (State.Bank x : c.state.banks()) {
            rows.add(new Row().with("BankID", x.bankID).with("BankName", x.bankName).with("IFSC", x.ifsc));
        }
        return Reply.list(rows);
    }

    /** {IFSC}: {"Response":"SUCCESS","BankBranchDetails":[branch]}; an unknown code fails. */
    Reply branch(Call c) {
        State.Branch x = branch(c.state, c.str("IFSC"));
        if (x == null) {
            return Reply.fail("Invalid IFSC Code");
        }
        Row branch = new Row().with("IFSC", x.ifsc).with("BankName", x.bankName).with("BranchName", x.branchName)
                .with("City", x.city).with("State", x.state);
        return Reply.ok(new Row().with("Response", "SUCCESS").with("BankBranchDetails", Collections.singletonList(branch)));
    }

    /**
     * {IFSCCode}: "Found" when it is a bank's default (head-office) code rather than a branch's, which NEFT needs
     * replaced by the branch code; else "Not Found".
     */
    Reply checkDefaultIfsc(Call c) {
        String ifsc = c.str("IFSCCode");
        for (State.Bank x : c.state.banks()) {
            if (x.ifsc.equalsIgnoreCase(ifsc)) {
                return Reply.ok("Found");
            }
        }
        return Reply.ok("Not Found");
    }

    /** The checks a new beneficiary passes; null when it may be added. */
    private static String beneficiaryError(Call c) {
        if (c.str("BeneficiaryName").isEmpty()) {
            return "Beneficiary name is required";
        }
        if (!c.str("AccountNo").matches("\\d{6,18}")) {
            return "Invalid account number";
        }
        if (!c.str("IFSC").matches("[A-Za-z]{4}0[A-Za-z0-9]{6}")) {
            return "Invalid IFSC Code";
        }
        return null;
    }

    private static State.Beneficiary newBeneficiary(Call c, State.Sender sender) {
        State.Beneficiary x = new State.Beneficiary();
        int max = 0;
        for (State.Beneficiary b : c.state.beneficiaries()) {
            max = Math.max(max, b.beneficiaryID);
        }
        x.beneficiaryID = max + 1;
        x.senderID = sender.senderID;
        x.beneficiaryName = c.str("BeneficiaryName");
        x.accountNo = c.str("AccountNo");
        x.ifscCode = c.str("IFSC").toUpperCase(Locale.ROOT);
        State.Branch branch = branch(c.state, x.ifscCode);
        x.bankName = c.str("BankName").isEmpty() && branch != null ? branch.bankName : c.str("BankName");
        x.pending = true;
        c.state.beneficiaries().add(x);
        return x;
    }

    private static Reply otpSent(Call c, State.Sender sender, State.Beneficiary x, String purpose) {
        c.state.issueOtp(sender.mobileNo, purpose);
        return Reply.ok(new Row().with("Status", "SUCCESS")
                .with("Message", "OTP sent to " + sender.mobileNo)
                .with("SenderID", sender.senderID)
                .with("BeneficiaryID", x.beneficiaryID));
    }

    /** {SenderName, MobileNo, BeneficiaryName, AccountNo, IFSC, BankName, ...}: both wait for the OTP sent to MobileNo. */
    Reply registerSender(Call c) {
        String mobile = c.str("MobileNo");
        if (!mobile.matches("\\d{10}")) {
            return Reply.fail("Invalid sender mobile number");
        }
        if (sender(c.state, mobile) != null) {
            return Reply.fail("Sender already registered");
        }
        if (c.str("SenderName").isEmpty()) {
            return Reply.fail("Sender name is required");
        }
        String error = beneficiaryError(c);
        if (error != null) {
            return Reply.fail(error);
        }
        // A registration left unverified before is replaced.
        List<State.Sender> senders = c.state.senders();
        senders.removeIf(x -> x.pending && x.mobileNo.equals(mobile));
        State.Sender sender = new State.Sender();
        int max = 0;
        for (State.Sender x : senders) {
            max = Math.max(max, x.senderID);
        }
        sender.senderID = max + 1;
        sender.name = c.str("SenderName");
        sender.mobileNo = mobile;
        sender.pending = true;
        senders.add(sender);
        return otpSent(c, sender, newBeneficiary(c, sender), "sender registration");
    }

    /** {Name, MobileNo, BeneficiaryName, AccountNo, IFSC, BankName, ...}: for a registered sender; waits for the OTP. */
    Reply registerBeneficiary(Call c) {
        State.Sender sender = sender(c.state, c.str("MobileNo"));
        if (sender == null) {
            return Reply.fail("No Sender Found");
        }
        String error = beneficiaryError(c);
        if (error != null) {
            return Reply.fail(error);
        }
        for (State.Beneficiary x : c.state.beneficiaries()) {
            if (x.senderID == sender.senderID && !x.pending && x.accountNo.equals(c.str("AccountNo"))
                    && x.ifscCode.equalsIgnoreCase(c.str("IFSC"))) {
                return Reply.fail("Beneficiary already added");
            }
        }
        return otpSent(c, sender, newBeneficiary(c, sender), "adding beneficiary");
    }

    /**
     * {MobileNo, Otp, Actiontype, SenderID, BeneficiaryID}: with the OTP sent to MobileNo, DELETEBENEFICIARY removes
     * the beneficiary, any other action completes its registration. A wrong OTP answers "Not Verified".
     */
    Reply verifyOtp(Call c) {
        String mobile = c.str("MobileNo");
        State.Beneficiary x = beneficiary(c.state, c.integer("BeneficiaryID"));
        State.Sender sender = null;
        for (State.Sender s : c.state.senders()) {
            if (s.mobileNo.equals(mobile) && x != null && s.senderID == x.senderID) {
                sender = s;
            }
        }
        if (sender == null) {
            return Reply.fail("Beneficiary not found");
        }
        if (!c.state.useOtp(mobile, c.str("Otp"))) {
            return Reply.ok(new Row().with("Status", "Not Verified").with("Message", "Not Verified"));
        }
        if ("DELETEBENEFICIARY".equalsIgnoreCase(c.str("Actiontype"))) {
            c.state.beneficiaries().remove(x);
        } else {
            sender.pending = false;
            x.pending = false;
        }
        return Reply.ok(new Row().with("Status", "Verified").with("Message", "Verified"));
    }

    /** {BeneficiaryID, Mobile}: sends the OTP that VerifyOTP (DELETEBENEFICIARY) needs. */
    Reply deleteBeneficiary(Call c) {
        State.Sender sender = sender(c.state, c.str("Mobile"));
        State.Beneficiary x = beneficiary(c.state, c.integer("BeneficiaryID"));
        if (sender == null || x == null || x.senderID != sender.senderID || x.pending) {
            return Reply.fail("Beneficiary not found");
        }
        c.state.issueOtp(sender.mobileNo, "deleting beneficiary " + x.beneficiaryName);
        return Reply.ok(new Row().with("Message", "SUCCESS").with("SenderID", sender.senderID)
                .with("BeneficiaryID", x.beneficiaryID));
    }

    /**
     * {AccountNo, BankName, BeneficiaryID, BeneficiaryName, IFSC, Mobile}: the bank's check of the account; SUCCESS with
     * the holder's name when the account is the sender's beneficiary at a known branch, else FAILED.
     */
    Reply verifyAccount(Call c) {
        State.Sender sender = sender(c.state, c.str("Mobile"));
        State.Beneficiary x = beneficiary(c.state, c.integer("BeneficiaryID"));
        if (sender == null || x == null || x.senderID != sender.senderID) {
            return Reply.fail("Beneficiary not found");
        }
        boolean ok = x.accountNo.equals(c.str("AccountNo")) && branch(c.state, c.str("IFSC")) != null;
        return Reply.ok(new Row().with("BeneficiaryName", x.beneficiaryName).with("BeneficiaryID", x.beneficiaryID)
                .with("Status", ok ? "SUCCESS" : "FAILED"));
    }

    /** {BeneficiaryID, BeneficiaryName}: marks the account verified under the name the bank gave. */
    Reply updateVerifyFlag(Call c) {
        State.Beneficiary x = beneficiary(c.state, c.integer("BeneficiaryID"));
        if (x == null || x.pending) {
            return Reply.fail("Beneficiary not found");
        }
        if (!c.str("BeneficiaryName").isEmpty()) {
            x.beneficiaryName = c.str("BeneficiaryName");
        }
        x.isVerified = true;
        return Reply.ok("Account verified");
    }

    // ---- transfer, refund ---------------------------------------------------------------------------------

    /**
     * {BeneficiaryID, BeneficiaryName, Mobile, AccountNo, BankName, IFSCCode, Amount, TransferType, ...}: pays the
     * sender's beneficiary from the caller's DMR wallet and records the transfer.
     */
    Reply transfer(Call c) {
        State.Sender sender = sender(c.state, c.str("Mobile"));
        State.Beneficiary x = beneficiary(c.state, c.integer("BeneficiaryID"));
        if (sender == null || x == null || x.senderID != sender.senderID || x.pending) {
            return Reply.fail("Beneficiary not found");
        }
        String type = c.str("TransferType").toUpperCase(Locale.ROOT);
        if (!type.equals("IMPS") && !type.equals("NEFT")) {
            return Reply.fail("Invalid transfer type");
        }
        double amount = c.num("Amount");
        if (Double.isNaN(amount) || amount <= 0) {
            return Reply.fail("Invalid amount");
        }
        double opening = c.state.balance(c.user, State.Wallet.DMR);
        if (opening < amount) {
            return Reply.fail("Insufficient balance in DMT wallet");
        }
        c.state.setBalance(c.user, State.Wallet.DMR, opening - amount);
        State.MoneyTransfer t = new State.MoneyTransfer();
        t.id = c.state.nextId();
        t.txId = "DMT" + (100000 + t.id);
        t.billNumber = "MT" + (500000 + t.id);
        t.rrn = String.valueOf(400000000000L + t.id * 7919L);
        t.date = c.state.now();
        t.userId = c.user.userID;
        t.senderId = sender.senderID;
        t.senderMobile = sender.mobileNo;
        t.senderName = sender.name;
        t.beneficiaryId = x.beneficiaryID;
        t.beneficiaryName = x.beneficiaryName;
        t.accountNo = x.accountNo;
        String ifsc = c.str("IFSCCode");
        t.ifsc = ifsc.isEmpty() ? x.ifscCode : ifsc.toUpperCase(Locale.ROOT);
        t.bankName = x.bankName;
        t.transferType = type;
        t.amount = State.round(amount);
        t.openingBalance = opening;
        t.closingBalance = c.state.balance(c.user, State.Wallet.DMR);
        c.state.add(t);
        return Reply.ok("Transfer of Rs " + State.text(amount) + " to " + t.beneficiaryName + " (A/c " + t.accountNo
                + ") by " + type + " successful. Txn ID: " + t.txId + ", RRN: " + t.rrn);
    }

    private static State.MoneyTransfer ownTransfer(Call c, Integer id) {
        for (State.MoneyTransfer t : c.state.moneyTransfers()) {
            if (id != null && t.id == id && t.userId == c.user.userID) {
                return t;
            }
        }
        return null;
    }

    /** The caller's transfer that MoneyTransferID names, which must have FAILED to be refunded. */
    private static State.MoneyTransfer refundable(Call c) {
        State.MoneyTransfer t = ownTransfer(c, c.integer("MoneyTransferID"));
        if (t == null) {
            throw new Reply.Failure("Transaction not found");
        }
        if (!"FAILED".equals(t.status)) {
            throw new Reply.Failure("Transaction is not eligible for refund");
        }
        return t;
    }

    /** {SenderNumber, TransactionID, MoneyTransferID}: a FAILED transfer's refund OTP goes to its sender. */
    Reply sendRefundOtp(Call c) {
        State.MoneyTransfer t = refundable(c);
        c.state.issueOtp(t.senderMobile, "refund of " + t.txId);
        return Reply.ok("OTP sent to " + t.senderMobile);
    }

    /** {OTP, MoneyTransferID}: credits a FAILED transfer's amount back to the DMR wallet, once. */
    Reply verifyRefundOtp(Call c) {
        State.MoneyTransfer t = refundable(c);
        if (!c.state.useOtp(t.senderMobile, c.str("OTP"))) {
            return Reply.fail("Invalid OTP");
        }
        c.state.setBalance(c.user, State.Wallet.DMR, c.state.balance(c.user, State.Wallet.DMR) + t.amount);
        t.status = "REFUNDED";
        return Reply.ok("Rs " + State.text(t.amount) + " of " + t.txId + " refunded to your DMT wallet");
    }

    // ---- reports -----------------------------------------------------------------------------------------------

    private static List<State.MoneyTransfer> ownTransfers(Call c, LocalDate from, LocalDate to) {
        List<State.MoneyTransfer> list = new ArrayList<>();
        for (State.MoneyTransfer t : c.state.moneyTransfers()) {
            if (t.userId == c.user.userID && State.within(t.date, from, to)) {
                list.add(t);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** {FromDate, ToDate}: the caller's transfers between the dates, newest first; none is SUCCESS [] (the app reads no FAILURE here). */
    Reply transactionDetails(Call c) {
        LocalDate from = c.date("FromDate");
        LocalDate to = c.date("ToDate");
        List<Row> rows = new ArrayList<>();
        for (State.MoneyTransfer t : ownTransfers(c, from, to)) {
            rows.add(new Row()
                    .with("MoneyTransId", t.id)
                    .with("TransactionID", t.txId)
                    .with("SenderMobileNumber", t.senderMobile)
                    .with("AccountNo", t.accountNo)
                    .with("IFSC", t.ifsc)
                    .with("PaymentType", t.transferType)
                    .with("Amount", State.money(t.amount))
                    .with("Commission", State.money(0))
                    .with("RechargeProviderClosingBalance", State.money(t.closingBalance))
                    .with("Status", t.status)
                    .with("DateTime", State.rowDate(t.date)));
        }
        return Reply.ok(rows);
    }

    /** No request fields: all of the caller's transfers, newest first. */
    Reply transferReport(Call c) {
        List<Row> rows = new ArrayList<>();
        for (State.MoneyTransfer t : ownTransfers(c, null, null)) {
            rows.add(new Row()
                    .with("Date", State.rowDate(t.date))
                    .with("SenderNo", t.senderMobile)
                    .with("BeneficiaryName", t.beneficiaryName)
                    .with("AccountNo", t.accountNo)
                    .with("Amount", State.money(t.amount))
                    .with("Commission", State.money(0))
                    .with("OpeningBalance", State.money(t.openingBalance))
                    .with("ClosingBalance", State.money(t.closingBalance))
                    .with("BillNumber", t.billNumber)
                    .with("TxId", t.txId)
                    .with("Status", t.status));
        }
        return Reply.list(rows);
    }

    /** {BillNumber}: the receipt of one of the caller's transfers, as a one-row list. */
    Reply transferReceipt(Call c) {
        for (State.MoneyTransfer t : ownTransfers(c, null, null)) {
            if (t.billNumber.equals(c.str("BillNumber"))) {
                return Reply.ok(Collections.singletonList(new Row()
                        .with("Date", DATE.format(t.date))
                        .with("Time", TIME.format(t.date))
                        .with("SenderName", t.senderName + " (" + t.senderMobile + ")")
                        .with("RecipientName", t.beneficiaryName)
                        .with("AccountNumber", t.accountNo)
                        .with("BankName", t.bankName)
                        .with("TransferMode", t.transferType)
                        .with("Amount", State.money(t.amount))
                        .with("Charges", State.money(0))
                        .with("Rrn", t.rrn)
                        .with("TransactionId", t.txId)
                        .with("Status", t.status)
                        .with("Remark", "FAILED".equals(t.status) ? "Returned by the bank" : "")));
            }
        }
        return Reply.fail("No receipt found for bill number " + c.str("BillNumber"));
    }
}
