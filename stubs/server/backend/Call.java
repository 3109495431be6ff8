// Stand-in for the app's backend server: one incoming call, its decrypted Request and its acting user.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

/** The decrypted Request JSON ({} when none was sent), the user the session names (null without one). */
public final class Call {

    public final Backend backend;
    public final State state;
    public final JsonObject request;
    public final State.User user;
    /** Raw HTTP fields, names in lower case ("request", "keydata", ...). */
    public final Map<String, String> params;
    public final String path;

    Call(Backend backend, State state, JsonObject request, State.User user, Map<String, String> params, String path) {
        this.backend = backend;
        this.state = state;
        this.request = request;
        this.user = user;
        this.params = params;
        this.path = path;
    }

    public boolean has(String key) {
        JsonElement e = request.get(key);
        return e != null && !e.isJsonNull();
    }

    /** The value as text, trimmed; "" when absent or null. */
    public String str(String key) {
        JsonElement e = request.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return (e.isJsonPrimitive() ? e.getAsString() : e.toString()).trim();
    }

    /** The value as a number (text or number on the wire); NaN when absent or not a number. */
    public double num(String key) {
        try {
            return Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** The value as an int; null when absent or not a whole number. */
    public Integer integer(String key) {
        try {
            return Integer.valueOf(str(key));
        } catch (NumberFormatException e) {
            double d = num(key);
            return Double.isNaN(d) || d != Math.rint(d) ? null : (int) d;
        }
    }

    /** A request date (dd/MM/yyyy as the app sends; also d/M/yyyy, dd-MM-yyyy, yyyy-MM-dd); null when empty. */
    public LocalDate date(String key) {
        return State.parseDate(str(key));
    }
}
