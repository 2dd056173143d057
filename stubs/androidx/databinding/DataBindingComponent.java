// Stand-in for the androidx data binding runtime (databinding-runtime, not served): the per-app component.
package androidx.databinding;

public interface DataBindingComponent {
}
