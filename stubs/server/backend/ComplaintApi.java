// Stand-in for the app's backend server: complaints and the complaint report.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Complaint.asmx/ComplaintInsert and /ComplaintReport. */
class ComplaintApi implements Api {

    @Override
    public void register(Backend b) {
        b.route("Complaint.asmx/ComplaintInsert", this::insert);
        b.route("Complaint.asmx/ComplaintReport", this::report);
    }

    /** {Subject, CustomerNumber, Operator, TransactionNumber, Description}: stored as Pending. */
    Reply insert(Call c) {
        if (c.str("Subject").isEmpty()) {
            return Reply.fail("Subject is required");
        }
        State.Complaint k = new State.Complaint();
        k.id = c.state.nextId();
        k.date = c.state.now();
        k.userId = c.user.userID;
        k.subject = c.str("Subject");
        k.customerNumber = c.str("CustomerNumber");
        k.operator = c.str("Operator");
        k.transactionNumber = c.str("TransactionNumber");
        k.description = c.str("Description");
        c.state.add(k);
        return Reply.ok("Complaint registered successfully. Complaint ID: " + k.id);
    }

    /** The caller's complaints, newest first. */
    Reply report(Call c) {
        List<Row> rows = new ArrayList<>();
        for (State.Complaint k : c.state.complaints()) {
            if (k.userId == c.user.userID) {
                rows.add(new Row()
                        .with("ComplaintID", k.id)
                        .with("Date", State.rowDate(k.date))
                        .with("Subject", k.subject)
                        .with("CustomerNumber", k.customerNumber)
                        .with("Operator", k.operator)
                        .with("TransactionNumber", k.transactionNumber)
                        .with("Description", k.description)
                        .with("Status", k.status)
                        .with("Reply", k.reply));
            }
        }
        Collections.reverse(rows);
        return Reply.list(rows);
    }
}
