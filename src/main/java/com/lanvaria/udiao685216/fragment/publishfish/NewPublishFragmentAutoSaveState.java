/*
 * Static save and restore hooks that pair a NewPublishFragment with a Bundle; both leave the
 * fragment and the bundle unchanged.
 */
package com.lanvaria.udiao685216.fragment.publishfish;

import android.os.Bundle;

public class NewPublishFragmentAutoSaveState {
    public static void saveState(NewPublishFragment target, Bundle state) {
    }

    public static void restoreState(NewPublishFragment target, Bundle state) {
    }
}
