// Stand-in for the mapper the data binding compiler generates for the baselib module (data binding
// runtime not served). baselib binds one layout, layout_wave_text (root tag
// "layout/layout_wave_text_0"), with unnamed.WaveViewBinding; it depends on the base adapters module.
// The layout id and the binding class are looked up by name, so the build holds while they are not
// in it yet (then the layout does not bind).
package com.elreria.baselib;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String LAYOUT = "layout_wave_text";
    private static final String TAG = "layout/layout_wave_text_0";
    private static final String BINDING = "unnamed.WaveViewBinding";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int waveText = view.getResources().getIdentifier(LAYOUT, "layout", view.getContext().getPackageName());
        if (layoutId == 0 || layoutId != waveText) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!TAG.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + LAYOUT + " is invalid. Received: " + tag);
        }
        try {
            return (ViewDataBinding) Class.forName(BINDING)
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + BINDING, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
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
