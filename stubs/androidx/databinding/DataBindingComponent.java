// Stand-in for the data-binding runtime (androidx.databinding, not served): called members only.
package androidx.databinding;

/**
 * Marker for the component handed to bindings. No layout here uses binding adapters, so it
 * declares nothing.
 */
public interface DataBindingComponent {
}
