// Stand-in for the app's backend server: one JSON object of a reply, keys in the order given.
package backend;

import java.util.LinkedHashMap;

/** {@code new Row().with("Key", value)...}; a null value is sent as "" so that no key goes missing. */
public class Row extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public Row with(String key, Object value) {
        put(key, value == null ? "" : value);
        return this;
    }
}
