// Stand-in for the app's backend server: its data (seeded from data.json) and what it recorded.
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * All data of the stand-in, held in memory: the seed from data.json (users, operators, plans, bills, rates,
 * banks, senders, notifications) and the records the calls made (recharges and bill payments, transfers, stock
 * requests, complaints, cash collections), plus OTPs and SMS texts "sent" to mobile numbers.
 * <p>
 * Tests read and steer it through the public methods, the way a phone user (reading an SMS), a parent (approving
 * a stock request) or the operator (answering a complaint) would. Every public method locks this object, as the
 * server does around each call.
 */
public class State {

    /** The two wallets of a user. */
    public enum Wallet { RCH, DMR }

    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
    static final DateTimeFormatter ROW_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    private static final String[] REQUEST_DATES = {"d/M/yyyy", "d-M-yyyy", "yyyy-MM-dd", "d.M.yyyy"};

    // ---- seed types (keys of data.json are these field names with a capital first letter) ----------------------

    public static class User {
        public int userID;
        /** Login name; login also accepts the mobile number. */
        public String userName;
        /** Display name. */
        public String name;
        public String password;
        public String pin;
        public String mobile;
        public String email;
        public String address;
        /** One of Admin, SuperDistributor, Distributor, Retailer, APIUSER, FOS. */
        public String role;
        /** 0 for the top. */
        public int parentID;
        public String userCode;
        public String outletName;
        public double rchBalance;
        public double dmrBalance;
        /** Cash the member owes its parent (cash-collection ledger). */
        public double due;
        /** Login sends an OTP to the mobile number and needs it before the session is issued. */
        public boolean otpLogin;
        /** The AEPS service (ServiceID 11) is switched on for the user. */
        public boolean aepsActive;
        /** The push token the app sent (AndroidToken) at the user's last login. */
        public String androidToken;
    }

    public static class Service {
        public int serviceID;
        public String serviceName;
    }

    public static class Operator {
        public int operatorID;
        public String operatorName;
        public int serviceID;
        /** Other spellings the plan/offer requests use for it (e.g. "Sundirect" for SUN TV). */
        public List<String> planNames = new ArrayList<>();
    }

    public static class Plan {
        public int operatorID;
        /** null = every circle. */
        public String circle;
        /** FULLTT, TOPUP, 2G, 3G/4G, RATECUTTER, SMS, Romaing, COMBO or FRC. */
        public String category;
        public String amount;
        public String description;
        public String validity;
    }

    public static class ROffer {
        public int operatorID;
        /** null = offered to every number of the operator. */
        public String consumerNo;
        public String amount;
        public String description;
    }

    public static class DthPlan {
        public int operatorID;
        /** "Plans" or "AddOnPack". */
        public String category;
        public String planName;
        public String amount;
        public String description;
        public String validity;
    }

    public static class DthCustomer {
        public int operatorID;
        public String consumerNo;
        public String customerName;
        public String balance;
        public String nextRechargeDate;
        public String planName;
        public String monthlyRechargePack;
        public String status;
    }

    public static class Bill {
        public int operatorID;
        public String consumerNo;
        public String consumerName;
        public String billingUnit;
        public String processingCycle;
        public String billDueDate;
        public String amountToPay;
        public boolean paid;
    }

    public static class Commission {
        /** Role the rate applies to. */
        public String role;
        /** The service's default when operatorID is 0. */
        public int serviceID;
        public int operatorID;
        public double commission;
        /** "%" (of the amount) or "Flat" (rupees). */
        public String commissionType;
    }

    public static class Bank {
        public int bankID;
        public String bankName;
        @SerializedName("IFSC")
        public String ifsc;
    }

    public static class Branch {
        @SerializedName("IFSC")
        public String ifsc;
        public String bankName;
        public String branchName;
        public String city;
        public String state;
    }

    public static class Sender {
        public int senderID;
        public String name;
        public String mobileNo;
        /** Registered but its OTP not yet verified (not in data.json). */
        public transient boolean pending;
    }

    public static class Beneficiary {
        public int beneficiaryID;
        public int senderID;
        public String beneficiaryName;
        public String accountNo;
        @SerializedName("IFSCCode")
        public String ifscCode;
        public String bankName;
        public boolean isVerified;
        /** Added but its OTP not yet verified (not in data.json). */
        public transient boolean pending;
    }

    public static class Notification {
        public String message;
        /** null = shown to every role. */
        public String role;
    }

    /** data.json as a whole. */
    static class Seed {
        String minAndroidVersion;
        int defaultParentID;
        /** UserTypeID (as sign-up/activation send it) → role. */
        Map<String, String> userTypes = new HashMap<>();
        List<Service> services = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Operator> operators = new ArrayList<>();
        List<Plan> plans = new ArrayList<>();
        List<ROffer> rOffers = new ArrayList<>();
        List<DthPlan> dthPlans = new ArrayList<>();
        List<DthCustomer> dthCustomers = new ArrayList<>();
        List<Bill> electricityBills = new ArrayList<>();
        List<Commission> commissions = new ArrayList<>();
        List<Bank> banks = new ArrayList<>();
        List<Branch> branches = new ArrayList<>();
        List<Sender> senders = new ArrayList<>();
        List<Beneficiary> beneficiaries = new ArrayList<>();
        List<Notification> notifications = new ArrayList<>();
    }

    // ---- records -------------------------------------------------------------------------------------------------

    /** A recharge (ServiceID 1/2) or a bill payment (ServiceID 6). */
    public static class Recharge {
        public int id;
        public String txId;
        public int userId;
        public LocalDateTime date;
        public String consumerNo;
        public int operatorId;
        public String operatorName;
        public int serviceId;
        public double amount;
        public double commission;
        public double openingBalance;
        public double closingBalance;
        public Wallet wallet;
        public String status;
        public String customerMobile = "";
        public String consumerName = "";
    }

    /** Money moved between two users' wallets of one type. */
    public static class Transfer {
        public int id;
        public String txId;
        public LocalDateTime date;
        public int senderId;
        public int receiverId;
        public double amount;
        public Wallet wallet;
        /** "T" transfer, "R" reverse (from the member back to the parent), "S" stock request approved. */
        public String type;
        public double senderOpening;
        public double senderClosing;
        public double receiverOpening;
        public double receiverClosing;
        public String remark = "";
    }

    public static class StockRequest {
        public int id;
        public String billNo;
        public LocalDateTime date;
        public int userId;
        public int parentId;
        public double amount;
        public String payMode;
        public String bankName;
        public String remark;
        /** The request's BalanceType text as sent. */
        public String balanceType;
        public Wallet wallet;
        public String utrNo;
        /** Pending, Approved or Rejected. */
        public String status = "Pending";
    }

    public static class Complaint {
        public int id;
        public LocalDateTime date;
        public int userId;
        public String subject;
        public String customerNumber;
        public String operator;
        public String transactionNumber;
        public String description;
        /** Pending or Resolved. */
        public String status = "Pending";
        public String reply = "";
    }

    /** A line of the cash ledger between a collector (the parent) and a member. */
    public static class CashEntry {
        public int id;
        public LocalDateTime date;
        public int collectorId;
        public int memberId;
        public double amount;
        public String remark;
        /** CREDIT: cash collected (the member's due goes down); DEBIT: balance given on credit (due goes up). */
        public String status;
        public double openingBalance;
        public double closingBalance;
    }

    /** A money transfer (DMT) from a retailer's DMR wallet to a sender's beneficiary account. */
    public static class MoneyTransfer {
        public int id;
        public String txId;
        public String billNumber;
        public String rrn;
        public LocalDateTime date;
        public int userId;
        public int senderId;
        public String senderMobile;
        public String senderName;
        public int beneficiaryId;
        public String beneficiaryName;
        public String accountNo;
        public String ifsc;
        public String bankName;
        /** IMPS or NEFT. */
        public String transferType;
        public double amount;
        public double openingBalance;
        public double closingBalance;
        /** SUCCESS, FAILED (the bank returned it; refundable) or REFUNDED. */
        public String status = "SUCCESS";
    }

    // ---- state ---------------------------------------------------------------------------------------------------

    private final Random random = new SecureRandom();
    private Clock clock = Clock.systemDefaultZone();
    private Seed seed;
    /** data.json as read, for features that keep their own sections. */
    private JsonObject raw;
    private int nextId;
    private final List<Recharge> recharges = new ArrayList<>();
    private final List<Transfer> transfers = new ArrayList<>();
    private final List<StockRequest> stockRequests = new ArrayList<>();
    private final List<Complaint> complaints = new ArrayList<>();
    private final List<CashEntry> cashEntries = new ArrayList<>();
    private final List<AepsTxn> aepsTxns = new ArrayList<>();
    private final List<UpiOrder> upiOrders = new ArrayList<>();
    private final List<AgentBank> agentBanks = new ArrayList<>();
    private final List<MoneyTransfer> moneyTransfers = new ArrayList<>();
    private final Map<String, String> pendingOtps = new HashMap<>();
    private final Map<String, String> lastOtps = new HashMap<>();
    private final Map<String, List<String>> smsOutbox = new LinkedHashMap<>();

    private State() {
    }

    static State load() {
        State s = new State();
        s.reload();
        return s;
    }

    /** Back to the data file: seed re-read, records, OTPs and SMS cleared, ids and the clock restart. */
    synchronized void reload() {
        String text = readDataFile();
        raw = GSON.fromJson(text, JsonObject.class);
        seed = GSON.fromJson(text, Seed.class);
        nextId = 1;
        clock = Clock.systemDefaultZone();
        recharges.clear();
        transfers.clear();
        stockRequests.clear();
        complaints.clear();
        cashEntries.clear();
        aepsTxns.clear();
        upiOrders.clear();
        agentBanks.clear();
        moneyTransfers.clear();
        pendingOtps.clear();
        lastOtps.clear();
        smsOutbox.clear();
    }

    /**
     * data.json: the file named by -Dbackend.data, else the class-path resource backend/data.json, else
     * stubs/server/backend/data.json found from the working directory or from where the classes were loaded.
     */
    private static String readDataFile() {
        try {
            String prop = System.getProperty("backend.data");
            if (prop != null) {
                return Files.readString(new File(prop).toPath(), StandardCharsets.UTF_8);
            }
            try (InputStream in = State.class.getResourceAsStream("data.json")) {
                if (in != null) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            List<File> starts = new ArrayList<>();
            starts.add(new File("").getAbsoluteFile());
            try {
                starts.add(new File(State.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
            } catch (URISyntaxException | RuntimeException ignored) {
                // no code source: the working directory only
            }
            for (File start : starts) {
                for (File dir = start; dir != null; dir = dir.getParentFile()) {
                    File f = new File(dir, "stubs/server/backend/data.json");
                    if (f.isFile()) {
                        return Files.readString(f.toPath(), StandardCharsets.UTF_8);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the backend data file", e);
        }
        throw new IllegalStateException("backend data file not found (stubs/server/backend/data.json)");
    }

    // ---- time, ids, money ----------------------------------------------------------------------------------

    /** Fixes the server's clock (records are dated by it). */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    public synchronized LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    synchronized int nextId() {
        return nextId++;
    }

    synchronized String newTxId(String prefix) {
        return prefix + (100000 + nextId());
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A money value for a reply row: a JSON number with two decimals. */
    static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    static String text(double v) {
        return money(v).toPlainString();
    }

    static String rowDate(LocalDateTime d) {
        return ROW_DATE.format(d);
    }

    /** A request date; null for empty text; a {@link Reply.Failure} for text that is no date. */
    static LocalDate parseDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String t = text.trim();
        int space = t.indexOf(' ');
        if (space > 0) {
            t = t.substring(0, space);
        }
        for (String pattern : REQUEST_DATES) {
            try {
                return LocalDate.parse(t, DateTimeFormatter.ofPattern(pattern, Locale.ROOT));
            } catch (DateTimeParseException ignored) {
                // next pattern
            }
        }
        throw new Reply.Failure("Invalid date: " + text);
    }

    /** Inclusive on both ends; a null end is open. */
    static boolean within(LocalDateTime when, LocalDate from, LocalDate to) {
        LocalDate d = when.toLocalDate();
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    // ---- users ----------------------------------------------------------------------------------------------

    public synchronized List<User> users() {
        return Collections.unmodifiableList(seed.users);
    }

    public synchronized User user(int userId) {
        for (User u : seed.users) {
            if (u.userID == userId) {
                return u;
            }
        }
        return null;
    }

    /** By login name (any case) or mobile number. */
    public synchronized User user(String userNameOrMobile) {
        if (userNameOrMobile == null) {
            return null;
        }
        String n = userNameOrMobile.trim();
        for (User u : seed.users) {
            if (u.userName != null && u.userName.equalsIgnoreCase(n)) {
                return u;
            }
        }
        return userByMobile(n);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : seed.users) {
            if (u.mobile != null && u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User parent(User u) {
        return u == null ? null : user(u.parentID);
    }

    /** Everyone below the user through the parent links, nearest first. */
    public synchronized List<User> downline(User top) {
        List<User> out = new ArrayList<>();
        List<Integer> level = Collections.singletonList(top.userID);
        while (!level.isEmpty()) {
            List<Integer> next = new ArrayList<>();
            for (User u : seed.users) {
                if (level.contains(u.parentID) && u.userID != top.userID && !out.contains(u)) {
                    out.add(u);
                    next.add(u.userID);
                }
            }
            level = next;
        }
        return out;
    }

    public synchronized boolean inDownline(User top, User member) {
        return member != null && downline(top).contains(member);
    }

    /** The member is the caller itself or one below it. */
    public synchronized boolean selfOrDownline(User top, User member) {
        return member != null && (member == top || inDownline(top, member));
    }

    synchronized User addUser(User u) {
        int max = 0;
        for (User x : seed.users) {
            max = Math.max(max, x.userID);
        }
        u.userID = max + 1;
        if (u.userCode == null) {
            u.userCode = "U" + u.userID;
        }
        seed.users.add(u);
        return u;
    }

    /** Role for a sign-up/activation UserTypeID; Retailer when unknown. */
    synchronized String roleForUserType(String userTypeId) {
        String role = seed.userTypes.get(userTypeId);
        return role == null ? "Retailer" : role;
    }

    synchronized int defaultParentId() {
        return seed.defaultParentID;
    }

    public synchronized String minAndroidVersion() {
        return seed.minAndroidVersion;
    }

    /** null switches the version check off. */
    public synchronized void setMinAndroidVersion(String version) {
        seed.minAndroidVersion = version;
    }

    // ---- wallets --------------------------------------------------------------------------------------------

    /** Wallet a BalanceType text names: one containing DMR, DMT or money is the DMR wallet, else RCH. */
    public static Wallet walletFor(String balanceType) {
        String t = balanceType == null ? "" : balanceType.toUpperCase(Locale.ROOT);
        return t.contains("DMR") || t.contains("DMT") || t.contains("MONEY") ? Wallet.DMR : Wallet.RCH;
    }

    public synchronized double balance(User u, Wallet w) {
        return w == Wallet.DMR ? u.dmrBalance : u.rchBalance;
    }

    synchronized void setBalance(User u, Wallet w, double value) {
        if (w == Wallet.DMR) {
            u.dmrBalance = round(value);
        } else {
            u.rchBalance = round(value);
        }
    }

    public synchronized double rchBalance(String userName) {
        return user(userName).rchBalance;
    }

    public synchronized double dmrBalance(String userName) {
        return user(userName).dmrBalance;
    }

    /** Sets both wallets of a user, as an admin would. */
    public synchronized void setBalances(String userName, double rch, double dmr) {
        User u = user(userName);
        u.rchBalance = round(rch);
        u.dmrBalance = round(dmr);
    }

    /** Moves amount from one user's wallet to the other's and records it; null if the sender lacks it. */
    synchronized Transfer move(User from, User to, double amount, Wallet w, String type, String remark) {
        double fromOpening = balance(from, w);
        if (amount <= 0 || fromOpening < amount) {
            return null;
        }
        double toOpening = balance(to, w);
        setBalance(from, w, fromOpening - amount);
        setBalance(to, w, toOpening + amount);
        Transfer t = new Transfer();
        t.id = nextId();
        t.txId = "BT" + (100000 + t.id);
        t.date = now();
        t.senderId = from.userID;
        t.receiverId = to.userID;
        t.amount = round(amount);
        t.wallet = w;
        t.type = type;
        t.senderOpening = fromOpening;
        t.senderClosing = balance(from, w);
        t.receiverOpening = toOpening;
        t.receiverClosing = balance(to, w);
        t.remark = remark == null ? "" : remark;
        transfers.add(t);
        return t;
    }

    // ---- operators, plans, bills, rates ---------------------------------------------------------------------

    public synchronized List<Operator> operators() {
        return Collections.unmodifiableList(seed.operators);
    }

    public synchronized Operator operator(int operatorId) {
        for (Operator o : seed.operators) {
            if (o.operatorID == operatorId) {
                return o;
            }
        }
        return null;
    }

    private static String norm(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    /** The operator a plan/offer request names (its name or a plan name, ignoring case, spaces and signs). */
    synchronized Operator operatorByName(String name, int serviceId) {
        String n = norm(name);
        if (n.isEmpty()) {
            return null;
        }
        for (Operator o : seed.operators) {
            if (o.serviceID == serviceId && norm(o.operatorName).equals(n)) {
                return o;
            }
        }
        for (Operator o : seed.operators) {
            if (o.serviceID != serviceId) {
                continue;
            }
            for (String alias : o.planNames) {
                if (norm(alias).equals(n)) {
                    return o;
                }
            }
        }
        return null;
    }

    synchronized String serviceName(int serviceId) {
        for (Service s : seed.services) {
            if (s.serviceID == serviceId) {
                return s.serviceName;
            }
        }
        return "Service " + serviceId;
    }

    synchronized List<Plan> plans() {
        return seed.plans;
    }

    synchronized List<ROffer> rOffers() {
        return seed.rOffers;
    }

    synchronized List<DthPlan> dthPlans() {
        return seed.dthPlans;
    }

    synchronized List<DthCustomer> dthCustomers() {
        return seed.dthCustomers;
    }

    public synchronized Bill bill(String consumerNo) {
        for (Bill b : seed.electricityBills) {
            if (b.consumerNo.equals(consumerNo)) {
                return b;
            }
        }
        return null;
    }

    synchronized List<Commission> commissions() {
        return seed.commissions;
    }

    /** The rate for a role on an operator: its own entry, else the service's default, else none. */
    synchronized Commission commissionRate(String role, Operator op) {
        Commission byService = null;
        for (Commission c : seed.commissions) {
            if (!c.role.equalsIgnoreCase(role)) {
                continue;
            }
            if (c.operatorID == op.operatorID) {
                return c;
            }
            if (c.operatorID == 0 && c.serviceID == op.serviceID && byService == null) {
                byService = c;
            }
        }
        return byService;
    }

    /** Commission a role earns on an amount with an operator. */
    synchronized double commissionFor(String role, Operator op, double amount) {
        Commission c = commissionRate(role, op);
        if (c == null) {
            return 0;
        }
        return round("%".equals(c.commissionType) ? amount * c.commission / 100 : c.commission);
    }

    synchronized List<Notification> notifications() {
        return seed.notifications;
    }

    public synchronized List<Bank> banks() {
        return seed.banks;
    }

    public synchronized List<Branch> branches() {
        return seed.branches;
    }

    public synchronized List<Sender> senders() {
        return seed.senders;
    }

    public synchronized List<Beneficiary> beneficiaries() {
        return seed.beneficiaries;
    }

    /** data.json as read (a copy), for a feature that keeps its own section there. */
    public synchronized JsonObject rawData() {
        return raw.deepCopy();
    }

    // ---- OTP and SMS ---------------------------------------------------------------------------------------

    /** Makes a 6-digit OTP for the mobile number, "sends" it by SMS and keeps it until used. */
    public synchronized String issueOtp(String mobile, String purpose) {
        String otp = String.format("%06d", random.nextInt(1000000));
        pendingOtps.put(mobile, otp);
        lastOtps.put(mobile, otp);
        sms(mobile, otp + " is your OTP for " + purpose + ".");
        return otp;
    }

    /** True (and the OTP is used up) when it is the one pending for the number. */
    public synchronized boolean useOtp(String mobile, String otp) {
        String pending = pendingOtps.get(mobile);
        if (pending != null && pending.equals(otp == null ? null : otp.trim())) {
            pendingOtps.remove(mobile);
            return true;
        }
        return false;
    }

    /** The last OTP sent to the number (null if none), as the phone's SMS shows it. */
    public synchronized String lastOtp(String mobile) {
        return lastOtps.get(mobile);
    }

    synchronized void sms(String mobile, String text) {
        smsOutbox.computeIfAbsent(mobile, k -> new ArrayList<>()).add(text);
    }

    /** The last SMS text sent to the number (null if none). */
    public synchronized String lastSms(String mobile) {
        List<String> list = smsOutbox.get(mobile);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    synchronized String newPassword() {
        String chars = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    // ---- records --------------------------------------------------------------------------------------------

    public synchronized List<Recharge> recharges() {
        return new ArrayList<>(recharges);
    }

    public synchronized List<Transfer> transfers() {
        return new ArrayList<>(transfers);
    }

    public synchronized List<StockRequest> stockRequests() {
        return new ArrayList<>(stockRequests);
    }

    public synchronized List<Complaint> complaints() {
        return new ArrayList<>(complaints);
    }

    public synchronized List<CashEntry> cashEntries() {
        return new ArrayList<>(cashEntries);
    }

    public synchronized List<MoneyTransfer> moneyTransfers() {
        return new ArrayList<>(moneyTransfers);
    }

    synchronized void add(MoneyTransfer t) {
        moneyTransfers.add(t);
    }

    /** The bank returns a money transfer: it becomes FAILED and can be refunded; false if not a SUCCESS one. */
    public synchronized boolean failMoneyTransfer(String txId) {
        for (MoneyTransfer t : moneyTransfers) {
            if (t.txId.equals(txId) && "SUCCESS".equals(t.status)) {
                t.status = "FAILED";
                return true;
            }
        }
        return false;
    }

    synchronized void add(Recharge r) {
        recharges.add(r);
    }

    synchronized void add(StockRequest r) {
        stockRequests.add(r);
    }

    synchronized void add(Complaint c) {
        complaints.add(c);
    }

    /** Adds a line to the member's cash ledger and moves its due by it (CREDIT lowers, DEBIT raises). */
    synchronized CashEntry cash(User collector, User member, double amount, String status, String remark) {
        CashEntry e = new CashEntry();
        e.id = nextId();
        e.date = now();
        e.collectorId = collector.userID;
        e.memberId = member.userID;
        e.amount = round(amount);
        e.status = status;
        e.remark = remark == null ? "" : remark;
        e.openingBalance = member.due;
        member.due = round("CREDIT".equals(status) ? member.due - amount : member.due + amount);
        e.closingBalance = member.due;
        cashEntries.add(e);
        return e;
    }

    /** The parent approves: the amount moves from its wallet to the requester's; false if it lacks it. */
    public synchronized boolean approveStockRequest(int id) {
        StockRequest r = stockRequest(id);
        if (r == null || !"Pending".equals(r.status)) {
            return false;
        }
        Transfer t = move(user(r.parentId), user(r.userId), r.amount, r.wallet, "S", "Stock request " + r.billNo);
        if (t == null) {
            return false;
        }
        r.status = "Approved";
        return true;
    }

    private StockRequest stockRequest(int id) {
        for (StockRequest r : stockRequests) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    /** The operator answers a complaint. */
    public synchronized boolean resolveComplaint(int id, String reply) {
        for (Complaint c : complaints) {
            if (c.id == id) {
                c.status = "Resolved";
                c.reply = reply;
                return true;
            }
        }
        return false;
    }

    // ---- AEPS, UPI add-money, AEPS settlement bank ----------------------------------------------------------

    /** An AEPS balance enquiry (type BE, amount 0) or cash withdrawal (CW) the app initiated. */
    public static class AepsTxn {
        public int id;
        /** txn_req_id the app hands to the AEPS SDK. */
        public String requestId;
        public String udd;
        public LocalDateTime date;
        public LocalDateTime updated;
        public int userId;
        public String type;
        public double amount;
        /** PROCESS until the AEPS provider reports, then SUCCESS or FAIL. */
        public String status = "PROCESS";
        public String bankRrn = "";
        /** The provider's report as it came (JSON). */
        public String response = "";
        public double retailerCommission;
        public double distributorCommission;
        public double superDistributorCommission;
        public double openingBalance;
        public double closingBalance;
    }

    /** Money a user adds to a wallet by UPI. */
    public static class UpiOrder {
        public String orderId;
        public LocalDateTime date;
        public int userId;
        public double amount;
        /** The request's BalanceType text as sent. */
        public String balanceType;
        public Wallet wallet;
        /** What the bank reported: null (nothing yet), true (paid) or false (failed). */
        public Boolean paidAtBank;
        /** PENDING, SUCCESS (credited to the wallet) or FAILURE. */
        public String status = "PENDING";
        public double retailerCommission;
        public double distributorCommission;
        public double superDistributorCommission;
        public double openingBalance;
        public double closingBalance;
    }

    /** The settlement bank account an agent registered with the AEPS provider (third party). */
    public static class AgentBank {
        public String agentId;
        public String accountHolderName;
        public String ifsc;
        public String accountNo;
        public int bankListId;
    }

    public synchronized List<AepsTxn> aepsTransactions() {
        return new ArrayList<>(aepsTxns);
    }

    public synchronized List<UpiOrder> upiOrders() {
        return new ArrayList<>(upiOrders);
    }

    public synchronized List<AgentBank> agentBanks() {
        return new ArrayList<>(agentBanks);
    }

    synchronized void add(AepsTxn t) {
        aepsTxns.add(t);
    }

    synchronized void add(UpiOrder o) {
        upiOrders.add(o);
    }

    /** Registers the agent's settlement account, replacing an earlier one. */
    synchronized void setAgentBank(AgentBank bank) {
        agentBanks.removeIf(b -> b.agentId.equals(bank.agentId));
        agentBanks.add(bank);
    }

    /** Percent a role earns on a service (its ServiceID entry without operator); 0 when none. */
    synchronized double serviceRate(String role, int serviceId) {
        for (Commission c : seed.commissions) {
            if (c.role.equalsIgnoreCase(role) && c.serviceID == serviceId && c.operatorID == 0) {
                return c.commission;
            }
        }
        return 0;
    }

    /** The nearest user of the role above the given one through the parent links; null when none. */
    synchronized User above(User u, String role) {
        for (User p = parent(u); p != null; p = parent(p)) {
            if (role.equalsIgnoreCase(p.role)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Credits amount plus the commissions of service serviceId (the user's own and its distributor's and
     * super-distributor's, at their rates) to the wallet of each; returns {own, distributor, super-distributor,
     * opening, closing}.
     */
    synchronized double[] credit(User u, Wallet w, double amount, int serviceId) {
        double[] out = new double[5];
        out[0] = round(amount * serviceRate(u.role, serviceId) / 100);
        User dist = above(u, "Distributor");
        User sd = above(u, "SuperDistributor");
        out[1] = dist == null ? 0 : round(amount * serviceRate(dist.role, serviceId) / 100);
        out[2] = sd == null ? 0 : round(amount * serviceRate(sd.role, serviceId) / 100);
        out[3] = balance(u, w);
        setBalance(u, w, out[3] + amount + out[0]);
        out[4] = balance(u, w);
        if (dist != null) {
            setBalance(dist, w, balance(dist, w) + out[1]);
        }
        if (sd != null) {
            setBalance(sd, w, balance(sd, w) + out[2]);
        }
        return out;
    }

    /**
     * The AEPS provider reports the outcome of a transaction (what its call-back to this server carries): on
     * success a withdrawal's amount and the commissions go to the DMR wallets (the agent paid the cash out).
     * False when no transaction in PROCESS has the request id.
     */
    public synchronized boolean settleAeps(String requestId, boolean success, String bankRrn) {
        for (AepsTxn t : aepsTxns) {
            if (t.requestId.equals(requestId) && "PROCESS".equals(t.status)) {
                User u = user(t.userId);
                t.updated = now();
                t.bankRrn = success ? bankRrn : "";
                t.status = success ? "SUCCESS" : "FAIL";
                t.openingBalance = balance(u, Wallet.DMR);
                t.closingBalance = t.openingBalance;
                if (success) {
                    double[] c = credit(u, Wallet.DMR, t.amount, 11);
                    t.retailerCommission = c[0];
                    t.distributorCommission = c[1];
                    t.superDistributorCommission = c[2];
                    t.closingBalance = c[4];
                }
                JsonObject data = new JsonObject();
                data.addProperty("aeps_txn_id", t.id);
                data.addProperty("amount", text(t.amount));
                data.addProperty("bank_rrn", t.bankRrn);
                data.addProperty("partner_agent_id", u.userCode);
                data.addProperty("remark", success ? "Transaction successful" : "Transaction failed");
                data.addProperty("status", success ? 1 : 0);
                data.addProperty("txn_req_id", t.requestId);
                data.addProperty("udd", t.udd);
                JsonObject report = new JsonObject();
                report.addProperty("code", success ? 200 : 400);
                report.add("data", data);
                report.addProperty("message", data.get("remark").getAsString());
                report.addProperty("status", success ? "success" : "failure");
                t.response = report.toString();
                return true;
            }
        }
        return false;
    }

    /** The bank reports a UPI order paid (true) or failed (false); the next status check acts on it. */
    public synchronized boolean upiPaid(String orderId, boolean paid) {
        for (UpiOrder o : upiOrders) {
            if (o.orderId.equals(orderId)) {
                o.paidAtBank = paid;
                return true;
            }
        }
        return false;
    }
}
