// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served): wraps a
// ViewStub of a bound layout and binds the stub's layout once it is inflated.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewDataBinding binding;
    private ViewDataBinding containingBinding;
    private ViewStub viewStub;
    private View root;

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener((stub, inflated) -> {
            root = inflated;
            ViewStubProxy.this.viewStub = null;
            DataBindingComponent component = containingBinding == null ? null : containingBinding.mBindingComponent;
            binding = DataBindingUtil.bind(component, inflated, stub.getLayoutResource());
            // This only schedules a rebind. The library instead calls invalidateAll on the
            // containing binding and runs its bindings at once.
            if (containingBinding != null) {
                containingBinding.requestRebind();
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    /** The binding of the inflated layout, or null before inflation or when the layout has none. */
    public ViewDataBinding getBinding() {
        return binding;
    }

    /** The stub, or null once it has been inflated. */
    public ViewStub getViewStub() {
        return viewStub;
    }

    /** The inflated layout's root, or null before inflation. */
    public View getRoot() {
        return root;
    }
}
