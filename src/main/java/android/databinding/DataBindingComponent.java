/*
 * The component that data binding generates for an app's bindings. It carries a getter for each
 * class whose instance binding adapters the layouts use; this app's adapters are all static, so
 * it has none.
 */
package android.databinding;

public interface DataBindingComponent {
}
