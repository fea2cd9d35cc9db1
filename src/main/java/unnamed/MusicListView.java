/*
 * Shows music entries as single-line text rows. setData rebuilds the titles list that backs an
 * ArrayAdapter and then notifies it. release empties the same list. The adapter reads titles
 * directly, so the list must only be changed through these methods or followed by a notify.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvaria.udiao685216.copydouyin.bean.MusicInfo;

import java.util.ArrayList;
import java.util.List;

/** A plain list of music titles ("title - artist"). */
public class MusicListView extends ListView {

    public final List<String> titles = new ArrayList<>();
    /**
     * Built over titles itself, so changes to that list show once notifyDataSetChanged runs.
     */
    public ArrayAdapter<String> adapter;

    public MusicListView(Context context) {
        this(context, null);
    }

    public MusicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles);
        setAdapter(adapter);
    }

    public void setData(List<MusicInfo> musicList) {
        // Replaces the previous entries rather than appending; musicList must not be null.
        titles.clear();
        for (MusicInfo music : musicList) {
            // A missing artist leaves the title alone; title "Rain" with artist "Lee" becomes
            // "Rain - Lee".
            titles.add(music.getArtist() == null ? music.getTitle() : music.getTitle() + " - " + music.getArtist());
        }
        adapter.notifyDataSetChanged();
    }

    public void release() {
        // The adapter stays attached, so setData can refill the list after a release.
        titles.clear();
        adapter.notifyDataSetChanged();
    }
}
