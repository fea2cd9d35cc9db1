// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served): the
// per-app component interface. The app declares no instance binding adapters, so it has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
