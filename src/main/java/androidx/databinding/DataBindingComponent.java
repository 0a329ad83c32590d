package androidx.databinding;

/**
 * The app's binding component. No layout of the app uses a static binding adapter that needs an
 * instance, so the component declares no getters.
 */
public interface DataBindingComponent {
}
