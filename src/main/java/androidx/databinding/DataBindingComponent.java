package androidx.databinding;

/**
 * What the data-binding compiler generates when no layout uses a binding adapter instance: an
 * interface with no methods.
 */
public interface DataBindingComponent {
}
