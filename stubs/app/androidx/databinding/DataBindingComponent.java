package androidx.databinding;

/** Stand-in for androidx.databinding:databinding-runtime (not served): the per-app adapter component. */
public interface DataBindingComponent {
}
