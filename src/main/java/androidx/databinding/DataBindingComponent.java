package androidx.databinding;

/** Written by hand: no data binding compiler runs in this build, and no binding adapters exist. */
public interface DataBindingComponent {
}
