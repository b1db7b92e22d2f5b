// Stands for androidx.databinding:databinding-runtime's DataBindingComponent (not served): holder of binding adapter instances.
package androidx.databinding;

public interface DataBindingComponent {
}
