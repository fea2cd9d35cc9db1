/*
 * Any bar works with a picker if it exposes its root view and its cancel and confirm buttons.
 */
package unnamed;

import android.view.View;

/**
 * The bar on top of a picker dialog: its own view plus the cancel and confirm buttons the picker
 * listens to.
 */
public interface Toolbar {

    View getToolbarView();

    View getCancelButton();

    View getConfirmButton();
}
