// Stand-in for the data-binding runtime library (androidx.databinding:databinding-runtime), which no registry here serves.
package androidx.databinding;

/** Marker for the component handed to the bindings; the app declares no binding adapters, so it has no members. */
public interface DataBindingComponent {
}
