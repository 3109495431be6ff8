// Stand-in for a third party: the AEPS provider's bank list / beneficiary verification service and its settlement
// service, which the embedded AEPS library screens (AddBankActivity, SolnoniaBanksListsActivity) call through Volley.
// Its addresses are settings (com.solnonia.minkspayaepslibrary.SolnoniaUrls), pointed at this server by host.Urls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * GET api/v1/banks, POST api/v1/sdk/beneficiary/verify (form), POST api/v1/agent_bank (JSON), GET
 * api/v1/agent_bank?agent_id=...; every call needs the
 * developer-key / developer-pass headers of data.json's "Solnonia" section. Replies are {status, message, data}.
 */
class SolnoniaApi implements Api {

    @Override
    public void register(Backend b) {
        b.raw("api/v1/banks", this::banks);
        b.raw("api/v1/sdk/beneficiary/verify", this::verify);
        b.raw("api/v1/agent_bank", (ex, be) -> {
            if ("GET".equals(ex.getRequestMethod())) {
                agentBankOnRecord(ex, be);
            } else {
                agentBank(ex, be);
            }
        });
    }

    private static JsonObject settings(Backend b) {
        return b.state().rawData().getAsJsonObject("Solnonia");
    }

    /** False (and a 401 sent) when the developer credentials are wrong. */
    private static boolean authorised(HttpExchange ex, Backend b) throws IOException {
        JsonObject s = settings(b);
        if (s.get("DeveloperKey").getAsString().equals(ex.getRequestHeaders().getFirst("developer-key"))
                && s.get("DeveloperPass").getAsString().equals(ex.getRequestHeaders().getFirst("developer-pass"))) {
            return true;
        }
        reply(ex, 401, "failure", "Invalid developer credentials", null);
        return false;
    }

    private static void reply(HttpExchange ex, int code, String status, String message, JsonElement data)
            throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        Backend.send(ex, code, "application/json; charset=utf-8", o.toString());
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The fields of a form body or a query string (name=value pairs joined by &amp;), decoded. */
    private static Map<String, String> form(String text) {
        Map<String, String> f = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                f.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    /** All banks: [{bank_id, bank_name}]. */
    void banks(HttpExchange ex, Backend b) throws IOException {
        if (!authorised(ex, b)) {
            return;
        }
        JsonArray list = new JsonArray();
        for (State.Bank bank : b.state().banks()) {
            JsonObject o = new JsonObject();
            o.addProperty("bank_id", bank.bankID);
            o.addProperty("bank_name", bank.bankName);
            list.add(o);
        }
        reply(ex, 200, "success", "Banks found", list);
    }

    private static State.Bank bank(Backend b, int id) {
        for (State.Bank bank : b.state().banks()) {
            if (bank.bankID == id) {
                return bank;
            }
        }
        return null;
    }

    /**
     * Form {beneficiary_first_name, beneficiary_last_name, beneficiary_bank_id, beneficiary_bank_name,
     * beneficiary_account_no, beneficiary_ifsc, agent_id, txn_req_id}: looks the account up at the bank (data.json
     * "Solnonia"."Accounts"); the IFSC must belong to the chosen bank. Found → the name the bank holds.
     */
    void verify(HttpExchange ex, Backend b) throws IOException {
        if (!authorised(ex, b)) {
            return;
        }
        Map<String, String> f = form(body(ex));
        String accountNo = f.getOrDefault("beneficiary_account_no", "").trim();
        String ifsc = f.getOrDefault("beneficiary_ifsc", "").trim().toUpperCase(Locale.ROOT);
        State.Bank bank;
        try {
            bank = bank(b, Integer.parseInt(f.getOrDefault("beneficiary_bank_id", "")));
        } catch (NumberFormatException e) {
            bank = null;
        }
        if (bank == null || f.getOrDefault("txn_req_id", "").isEmpty()) {
            reply(ex, 200, "failure", "Invalid request", null);
            return;
        }
        if (ifsc.length() != 11 || !ifsc.startsWith(bank.ifsc.substring(0, 4))) {
            reply(ex, 200, "failure", "IFSC " + ifsc + " does not belong to " + bank.bankName, null);
            return;
        }
        for (JsonElement e : settings(b).getAsJsonArray("Accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("AccountNo").getAsString().equals(accountNo) && a.get("IFSC").getAsString().equals(ifsc)) {
                JsonObject beneficiary = new JsonObject();
                beneficiary.addProperty("beneficiary_name", a.get("Name").getAsString());
                beneficiary.addProperty("beneficiary_account_no", accountNo);
                beneficiary.addProperty("bank_name", bank.bankName);
                beneficiary.addProperty("beneficiary_ifsc", ifsc);
                JsonObject data = new JsonObject();
                data.addProperty("beneficiary_name", a.get("Name").getAsString());
                data.add("beneficiary_data", beneficiary);
                reply(ex, 200, "success", "Account verified", data);
                return;
            }
        }
        reply(ex, 200, "failure", "Account " + accountNo + " not found at " + bank.bankName, null);
    }

    /**
     * JSON {account_holder_name, ifsc_code, account_no, bank_list_id, agent_id}: the agent's settlement account.
     * Missing fields → HTTP 400 with a message per field in data.
     */
    void agentBank(HttpExchange ex, Backend b) throws IOException {
        if (!authorised(ex, b)) {
            return;
        }
        JsonObject in;
        try {
            in = JsonParser.parseString(body(ex)).getAsJsonObject();
        } catch (RuntimeException e) {
            in = new JsonObject();
        }
        JsonObject errors = new JsonObject();
        String[] fields = {"account_holder_name", "ifsc_code", "account_no", "agent_id"};
        for (String field : fields) {
            if (!in.has(field) || in.get(field).getAsString().trim().isEmpty()) {
                errors.addProperty(field, "The " + field.replace('_', ' ') + " field is required.");
            }
        }
        if (errors.size() > 0) {
            reply(ex, 400, "failure", "Validation failed", errors);
            return;
        }
        State.AgentBank bank = new State.AgentBank();
        bank.agentId = in.get("agent_id").getAsString().trim();
        bank.accountHolderName = in.get("account_holder_name").getAsString().trim();
        bank.ifsc = in.get("ifsc_code").getAsString().trim();
        bank.accountNo = in.get("account_no").getAsString().trim();
        bank.bankListId = in.has("bank_list_id") ? in.get("bank_list_id").getAsInt() : 0;
        b.state().setAgentBank(bank);
        reply(ex, 200, "success", "Settlement bank added for agent " + bank.agentId, null);
    }

    /** Query agent_id: "success" when the agent has a settlement bank on record, else "failure". */
    void agentBankOnRecord(HttpExchange ex, Backend b) throws IOException {
        if (!authorised(ex, b)) {
            return;
        }
        String agentId = form(Objects.toString(ex.getRequestURI().getRawQuery(), "")).getOrDefault("agent_id", "");
        for (State.AgentBank bank : b.state().agentBanks()) {
            if (bank.agentId.equals(agentId)) {
                reply(ex, 200, "success", "Settlement bank found", null);
                return;
            }
        }
        reply(ex, 200, "failure", "No settlement bank for agent " + agentId, null);
    }
}
