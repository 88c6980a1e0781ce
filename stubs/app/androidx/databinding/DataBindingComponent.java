// Stand-in for androidx.databinding:databinding-runtime (not served): the per-app adapter component.
package androidx.databinding;

public interface DataBindingComponent {
}
