/*
 * Gives a binding-based adapter two per-item hooks, each receiving the binding, the item and its
 * position.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

/**
 * Callback of a binding-based list adapter for one item: bind when the adapter hands an item over
 * (the check-in history calls it when an item is tapped), onItemClick when an item is tapped.
 * Implement the one the adapter calls.
 */
public interface ItemBinder<DB extends ViewDataBinding, T> {

    default void bind(DB binding, T item, int position) {
    }

    default void onItemClick(DB binding, T item, int position) {
    }
}
