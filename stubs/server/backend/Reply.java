// Stand-in for the app's backend server: what a path answers.
package backend;

import com.google.gson.Gson;

import java.util.List;

/** SUCCESS/FAILURE with a body (plain text, or JSON from an object), encrypted unless {@link #plain()}. */
public final class Reply {

    /** The text every list call answers with FAILURE when nothing matches (the app special-cases it). */
    public static final String NO_DATA = "Data not available";

    private static final Gson GSON = new Gson();

    final boolean success;
    final String text;
    boolean encrypt = true;
    int httpCode = 200;

    private Reply(boolean success, String text) {
        this.success = success;
        this.text = text;
    }

    /** SUCCESS; a String is sent as text, anything else as its JSON. */
    public static Reply ok(Object body) {
        return new Reply(true, body instanceof String ? (String) body : GSON.toJson(body));
    }

    public static Reply fail(String text) {
        return new Reply(false, text);
    }

    /** SUCCESS with the list as a JSON array, or FAILURE {@link #NO_DATA} when it is empty. */
    public static Reply list(List<?> rows) {
        return rows.isEmpty() ? fail(NO_DATA) : ok(rows);
    }

    /** Thrown by a handler, or by what reads its request, for a request that it refuses; answered as FAILURE with its text. */
    static final class Failure extends RuntimeException {
        Failure(String text) {
            super(text);
        }
    }

    /** An HTTP error code with a plain text (no envelope). */
    public static Reply http(int code, String text) {
        Reply r = new Reply(false, text);
        r.httpCode = code;
        return r;
    }

    /** Send the body unencrypted (the ForgotPassword FAILURE text). */
    public Reply plain() {
        encrypt = false;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public String text() {
        return text;
    }
}
