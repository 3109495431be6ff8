// Stand-in for the app's backend server: one feature's set of paths.
package backend;

/** A feature of the stand-in; lists its paths with {@link Backend#route}, {@link Backend#open} or {@link Backend#raw}. */
public interface Api {
    void register(Backend backend);
}
