// Stand-in for the mapper the data binding compiler generates for the baselib module (data binding
// runtime not served). baselib binds one layout, layout_wave_text (root tag
// "layout/layout_wave_text_0"), with unnamed.WaveViewBinding; it depends on the base adapters module.
package com.elreria.baselib;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

import unnamed.WaveViewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String TAG = "layout/layout_wave_text_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == 0 || layoutId != R.layout.layout_wave_text) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!TAG.equals(tag)) {
            throw new IllegalArgumentException("The tag for layout_wave_text is invalid. Received: " + tag);
        }
        return new WaveViewBinding(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG.equals(tag) ? R.layout.layout_wave_text : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
