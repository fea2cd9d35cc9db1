/*
 * DividerItemDecoration with no changes; orientation must be HORIZONTAL or VERTICAL, and the
 * default drawable comes from the theme's listDivider.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Divider drawn between the items of a list, in the list's orientation, with the drawable given
 * to setDrawable.
 */
public class ListDivider extends DividerItemDecoration {

    public ListDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
