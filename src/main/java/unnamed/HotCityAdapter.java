/*
 * Adds nothing of its own: construction hands the context and the city list straight to
 * GrideAdapter, which does all the work.
 */
package unnamed;

import android.content.Context;

import com.lanvaria.udiao685216.module.weatherusercity.CityContent;

import java.util.List;

/**
 * The hot-city grid of the Java city search screen; it works as {@link GrideAdapter}.
 */
public class HotCityAdapter extends GrideAdapter {

    public HotCityAdapter(Context context, List<CityContent> cities) {
        super(context, cities);
    }
}
