// Stand-in for the app's backend server: mobile plans, R-offers, DTH plans and DTH customer info.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** SimplePlans.asmx/Select, /SelectDTHPlans, /SelectDTHUser; ROffers.asmx/Select. */
class PlansApi implements Api {

    /** The plan tabs of the mobile plan reply, in the app's order. */
    static final String[] MOBILE_CATEGORIES = {"FULLTT", "TOPUP", "2G", "3G/4G", "RATECUTTER", "SMS", "Romaing", "COMBO", "FRC"};

    @Override
    public void register(Backend b) {
        b.route("SimplePlans.asmx/Select", this::mobilePlans);
        b.route("ROffers.asmx/Select", this::rOffers);
        b.route("SimplePlans.asmx/SelectDTHPlans", this::dthPlans);
        b.route("SimplePlans.asmx/SelectDTHUser", this::dthCustomer);
    }

    /** {OperatorName, CircleName} → {FULLTT:[{Amount, Description, Validity}], TOPUP:[..], ...}. */
    Reply mobilePlans(Call c) {
        String name = c.str("OperatorName");
        String circle = c.str("CircleName");
        State.Operator op = c.state.operatorByName(name, 1);
        Map<String, List<Row>> reply = new LinkedHashMap<>();
        for (String category : MOBILE_CATEGORIES) {
            reply.put(category, new ArrayList<>());
        }
        int found = 0;
        if (op != null) {
            for (State.Plan p : c.state.plans()) {
                if (p.operatorID == op.operatorID && (p.circle == null || p.circle.equalsIgnoreCase(circle))
                        && reply.containsKey(p.category)) {
                    reply.get(p.category).add(new Row().with("Amount", p.amount).with("Description", p.description)
                            .with("Validity", p.validity));
                    found++;
                }
            }
        }
        if (found == 0) {
            return Reply.fail("Exception occurred: no plans for " + name + " in " + circle);
        }
        return Reply.ok(reply);
    }

    /** {OperatorName, ConsumerNo} → [{Amount, Description}]: the operator's offers for that number. */
    Reply rOffers(Call c) {
        String number = c.str("ConsumerNo");
        State.Operator op = c.state.operatorByName(c.str("OperatorName"), 1);
        List<Row> rows = new ArrayList<>();
        if (op != null) {
            for (State.ROffer o : c.state.rOffers()) {
                if (o.operatorID == op.operatorID && (o.consumerNo == null || o.consumerNo.equals(number))) {
                    rows.add(new Row().with("Amount", o.amount).with("Description", o.description));
                }
            }
        }
        return rows.isEmpty() ? Reply.fail("No offers found for " + number) : Reply.ok(rows);
    }

    /** {OperatorName} → {AddOnPack:[{PlanName, Amount, Description, Validity}], Plans:[..]}. */
    Reply dthPlans(Call c) {
        String name = c.str("OperatorName");
        State.Operator op = c.state.operatorByName(name, 2);
        List<Row> addOns = new ArrayList<>();
        List<Row> plans = new ArrayList<>();
        if (op != null) {
            for (State.DthPlan p : c.state.dthPlans()) {
                if (p.operatorID == op.operatorID) {
                    Row row = new Row().with("PlanName", p.planName).with("Amount", p.amount)
                            .with("Description", p.description).with("Validity", p.validity);
                    ("AddOnPack".equalsIgnoreCase(p.category) ? addOns : plans).add(row);
                }
            }
        }
        if (addOns.isEmpty() && plans.isEmpty()) {
            return Reply.fail("Exception occurred: no plans for " + name);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("AddOnPack", addOns);
        reply.put("Plans", plans);
        reply.put("Message", "Success");
        return Reply.ok(reply);
    }

    /**
     * {OperatorName, ConsumerNo} → [{ErrorCode, ErrorMessage, Plans:[{CustomerName, Balance, NextRechargeDate,
     * PlanName, MonthlyRechargePack, Status}]}]; an unknown number gets FAILURE.
     */
    Reply dthCustomer(Call c) {
        String number = c.str("ConsumerNo");
        State.Operator op = c.state.operatorByName(c.str("OperatorName"), 2);
        if (op != null) {
            for (State.DthCustomer d : c.state.dthCustomers()) {
                if (d.operatorID == op.operatorID && d.consumerNo.equals(number)) {
                    Row plan = new Row().with("CustomerName", d.customerName).with("Balance", d.balance)
                            .with("NextRechargeDate", d.nextRechargeDate).with("PlanName", d.planName)
                            .with("MonthlyRechargePack", d.monthlyRechargePack).with("Status", d.status);
                    Row info = new Row().with("ErrorCode", 0).with("ErrorMessage", "Success")
                            .with("Plans", Collections.singletonList(plan));
                    return Reply.ok(Collections.singletonList(info));
                }
            }
        }
        return Reply.fail("Please check DTH Number");
    }
}
