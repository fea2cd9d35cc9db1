// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served): base of
// the generated bindings. It finds a bound layout's views (mapBindings: the root tagged
// "layout/<name>_0", views tagged "binding_<n>", views whose ids the binding lists, and included
// bound layouts), and runs the binding's executeBindings on the main thread after a change, or when
// its lifecycle owner starts.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG = "binding_";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<View, ViewDataBinding> BOUND_ROOTS = new WeakHashMap<>();

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    /**
     * This runs the bindings even when the root is not attached to a window; the library's rebind
     * runnable instead waits until the root is attached again before executing.
     */
    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };
    private boolean pendingRebind;
    private boolean executing;
    private ViewDataBinding containingBinding;
    private LifecycleOwner lifecycleOwner;
    private LifecycleEventObserver startObserver;

    /**
     * localFieldCount is ignored here. The library sizes its observers of local fields from it and
     * calls onFieldChange when an observed field changes, while this stub never calls
     * onFieldChange.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = (DataBindingComponent) bindingComponent;
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** Writes the bound values into the views. */
    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Runs the pending bindings now (an included binding lets the binding that contains it run them). */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
            return;
        }
        executeOwnBindings();
    }

    private void executeOwnBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeOwnBindings();
    }

    /** Schedules executePendingBindings on the main thread (held back while the lifecycle owner is stopped). */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        if (lifecycleOwner != null
                && !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // This posts straight to the main Handler. On API 16 and later the library posts a
        // Choreographer frame callback instead, so its rebind waits for the next frame.
        MAIN.post(rebind);
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(startObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            if (startObserver == null) {
                startObserver = (source, event) -> {
                    if (event == Lifecycle.Event.ON_START) {
                        executePendingBindings();
                    }
                };
            }
            owner.getLifecycle().addObserver(startObserver);
        }
    }

    /** Makes an included layout's binding run and rebind as part of this one. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        // The binding is kept in this weak map. The library instead stores it as a tag of the view
        // under its own dataBinding id.
        BOUND_ROOTS.put(view, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : BOUND_ROOTS.get(view);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
                                                                   ViewGroup parent, boolean attachToParent,
                                                                   Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Collects the views of a bound layout into slots: slot 0 is the root, "binding_n" tags give slot n,
     * views with an id listed in viewsWithIds get that id's slot, and an included bound layout (its root
     * tagged "layout/<name>_0") inside a slotted view gets its binding in the slot includes names.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int slot = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            slot = numberAfter(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG)) {
            slot = numberAfter(tag, BINDING_TAG.length());
        }
        if (slot >= 0) {
            if (bindings[slot] == null) {
                bindings[slot] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int idSlot = viewsWithIds.get(view.getId(), -1);
            if (idSlot >= 0 && bindings[idSlot] == null) {
                bindings[idSlot] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (slot < 0 || !bindInclude(component, child, bindings, includes, slot)) {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static boolean bindInclude(DataBindingComponent component, View child, Object[] bindings,
                                       IncludedLayouts includes, int parentSlot) {
        if (includes == null || parentSlot >= includes.layouts.length || includes.layouts[parentSlot] == null) {
            return false;
        }
        Object childTag = child.getTag();
        if (!(childTag instanceof String)) {
            return false;
        }
        String tag = (String) childTag;
        int slash = tag.indexOf('/');
        // Only an included layout with a single root tagged "_0" is bound here. The library also
        // groups the consecutive roots of an included merge layout (_0, _1, ...) and binds them
        // together as a View array.
        if (!tag.startsWith("layout") || slash < 0 || !tag.endsWith("_0")) {
            return false;
        }
        String name = tag.substring(slash + 1, tag.length() - 2);
        String[] names = includes.layouts[parentSlot];
        for (int k = 0; k < names.length; k++) {
            int slot = includes.indexes[parentSlot][k];
            if (names[k].equals(name) && bindings[slot] == null) {
                bindings[slot] = DataBindingUtil.bind(component, child, includes.layoutIds[parentSlot][k]);
                return true;
            }
        }
        return false;
    }

    private static int numberAfter(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** The bound layouts included by each slotted view: their names, slots and layout ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
