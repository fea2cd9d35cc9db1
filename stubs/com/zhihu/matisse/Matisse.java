/*
 * Stand-in for Matisse's entry point (com.zhihu.android:matisse, not served): from() starts a
 * selection setup in SelectionSpec, and the picked items come back from the gallery screen
 * (the app's MatisseActivity) as the "extra_result_selection_path" / "extra_result_selection"
 * extras.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public Activity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /** Starts a new selection setup that allows the given types. */
    public SelectionCreator choose(java.util.Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /**
     * In this stub, a null Intent or a missing extra gives an empty list, here and in
     * obtainResult; Matisse returns the extra as it stands, so null when it is absent, and it
     * fails on a null Intent.
     */
    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? new ArrayList<String>() : paths;
    }

    public static List<Uri> obtainResult(Intent data) {
        ArrayList<Uri> uris = data == null ? null : data.<Uri>getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return uris == null ? new ArrayList<Uri>() : uris;
    }
}
