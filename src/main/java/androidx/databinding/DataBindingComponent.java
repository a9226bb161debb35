package androidx.databinding;

/** What the data-binding compiler generates when no binding adapters need a component: an empty interface. */
public interface DataBindingComponent {
}
