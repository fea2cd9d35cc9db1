/*
 * Lets a presenter reach an Android context only through its view.
 */
package unnamed;

import android.content.Context;

/**
 * What every MVP view offers its presenter: a context to start screens and dialogs from.
 */
public interface BaseContract {
    Context getContext();
}
