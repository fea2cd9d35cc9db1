// Stand-in for AMap search's Inputtips: suggestions come back empty for now (a later part may ask the backend).
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    /** AMap's success code: the search ran and found nothing. */
    static final int OK = 1000;

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) target.onGetInputtips(new ArrayList<>(), OK);
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }
}
