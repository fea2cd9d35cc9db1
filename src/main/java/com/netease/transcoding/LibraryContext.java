/*
 * A process-wide Context holder. Holder creates the single instance, and init stores the
 * application context when there is one.
 */
package com.netease.transcoding;

import android.content.Context;

/** The application context the engine keeps for itself. */
public final class LibraryContext {

    public static final class Holder {
        public static final LibraryContext INSTANCE = new LibraryContext();
    }

    public Context context;

    public void init(Context context) {
        // A null argument is ignored and any earlier context is kept.
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
