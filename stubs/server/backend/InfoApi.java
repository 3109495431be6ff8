// Stand-in for the app's backend server: commission structure and notifications.
package backend;

import java.util.ArrayList;
import java.util.List;

/** CommisionStructure.asmx/SelectCommissionReport and selectNotification.asmx/selectNotification. */
class InfoApi implements Api {

    @Override
    public void register(Backend b) {
        b.route("CommisionStructure.asmx/SelectCommissionReport", this::commission);
        b.route("selectNotification.asmx/selectNotification", this::notifications);
    }

    /** [{OperatorName, ServiceName, Commission, CommissionType}]: the caller's role's rate per operator. */
    Reply commission(Call c) {
        List<Row> rows = new ArrayList<>();
        for (State.Operator op : c.state.operators()) {
            State.Commission rate = c.state.commissionRate(c.user.role, op);
            if (rate != null) {
                rows.add(new Row()
                        .with("OperatorID", op.operatorID)
                        .with("OperatorName", op.operatorName)
                        .with("ServiceName", c.state.serviceName(op.serviceID))
                        .with("Commission", State.money(rate.commission))
                        .with("CommissionType", rate.commissionType));
            }
        }
        return Reply.list(rows);
    }

    /** [{Message}] for the caller's role. */
    Reply notifications(Call c) {
        List<Row> rows = new ArrayList<>();
        for (State.Notification n : c.state.notifications()) {
            if (n.role == null || n.role.equalsIgnoreCase(c.user.role)) {
                rows.add(new Row().with("Message", n.message));
            }
        }
        return Reply.list(rows);
    }
}
