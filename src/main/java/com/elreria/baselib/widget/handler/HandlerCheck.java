/*
 * Two static helpers that read a WeakReference's target and return null for a null reference.
 * getReference just delegates to get.
 */
package com.elreria.baselib.widget.handler;

import java.lang.ref.WeakReference;

/**
 * Reads the target of a weak handler: null when there is no reference or its target was collected.
 */
public class HandlerCheck {

    public static <T> T get(WeakReference<T> ref) {
        return ref == null ? null : ref.get();
    }

    public static <T> T getReference(WeakReference<T> ref) {
        return get(ref);
    }
}
