/*
 * Shows a grid of media loaded by MediaLoader under the shared SelectionSpec and returns the
 * user's picks to the caller. onCreate applies the spec's theme and orientation, builds the grid,
 * then loads media at once or after the permission prompt. Taps go from MediaHolder to toggle,
 * which keeps selected within the limits. Every change rebinds the grid, so check marks and
 * numbers follow the pick order. The optional capture cell starts the system camera, and a
 * finished photo is returned alone through returnSelection.
 */
package com.lanvaria.udiao685216.activity.record;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.engine.impl.Glide4Engine;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.loader.MediaLoader;
import com.zhihu.matisse.udiao.MatisseCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The gallery screen the pickers start after setting up a selection with Matisse: the device's
 * images (and videos, unless "isCanSelectVideo" is false or a video was already picked, see
 * MatisseCache) in a grid, newest first, optionally with a capture cell first. At most
 * maxSelectable items and one video; 完成 returns the picks as "extra_result_selection_path"
 * (paths) and "extra_result_selection" (uris).
 */
public class MatisseActivity extends AppCompatActivity {

    /**
     * Intent extra; when it is absent, videos are allowed.
     */
    public static final String EXTRA_CAN_SELECT_VIDEO = "isCanSelectVideo";
    /**
     * Request codes that tell the permission prompt and the camera apart in their result
     * callbacks.
     */
    public static final int REQUEST_PERMISSION = 301;
    public static final int REQUEST_CAPTURE = 302;
    /**
     * Grid columns; each cell's height is set to the screen width divided by this, which makes
     * cells roughly square.
     */
    public static final int SPAN_COUNT = 4;

    public SelectionSpec spec;
    public ImageEngine imageEngine;
    /**
     * items holds what MediaLoader returned; selected holds picks in tap order, and that order
     * gives the numbers shown on checked cells.
     */
    public final List<Item> items = new ArrayList<>();
    public final List<Item> selected = new ArrayList<>();
    public MediaAdapter adapter;
    public TextView doneText;
    public TextView emptyText;
    /**
     * The photo being taken, kept from capture until onActivityResult.
     */
    public File captureFile;
    public Uri captureUri;
    public int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionSpec.getInstance();
        // The theme is set before super.onCreate so the activity's views use it; 0 keeps the
        // manifest theme.
        if (spec.themeId != 0) {
            setTheme(spec.themeId);
        }
        super.onCreate(savedInstanceState);
        // -1 leaves the orientation to the system.
        if (spec.orientation != -1) {
            setRequestedOrientation(spec.orientation);
        }
        setContentView(R.layout.activity_matisse);
        // Falls back to Glide4Engine when the spec names no image engine.
        imageEngine = spec.imageEngine != null ? spec.imageEngine : new Glide4Engine();
        // Example: a 1080 px wide screen gives 270 px cells.
        cellSize = getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;

        findViewById(R.id.d_matisse_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        doneText = findViewById(R.id.d_matisse_done);
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection();
            }
        });
        emptyText = findViewById(R.id.d_matisse_empty);
        RecyclerView grid = findViewById(R.id.d_matisse_grid);
        grid.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);
        // Shows the button as none picked and disabled before anything loads.
        updateDone();

        String permission = readPermission();
        // From Android 13, images and videos need separate read permissions, and video's is asked
        // for only when videos may be shown; older versions use READ_EXTERNAL_STORAGE alone.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && videosAllowed()
                ? new String[]{permission, Manifest.permission.READ_MEDIA_VIDEO} : new String[]{permission};
        // Every permission must already be granted to skip the prompt.
        boolean granted = true;
        for (String p : permissions) {
            granted &= ContextCompat.checkSelfPermission(this, p) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            loadMedia();
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
        }
    }

    private static String readPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /** Videos are offered unless the caller turned them off or already holds a video. */
    public boolean videosAllowed() {
        return getIntent().getBooleanExtra(EXTRA_CAN_SELECT_VIDEO, true) && !MatisseCache.getInstance().isOriginal();
    }

    public void loadMedia() {
        // Clears first, so a second load never duplicates items.
        items.clear();
        items.addAll(MediaLoader.load(this, spec, videosAllowed()));
        // The empty text stays hidden when spec.capture is set, since the grid is then meant to
        // hold a capture cell.
        emptyText.setVisibility(items.isEmpty() && !spec.capture ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads whether or not access was granted; what a refused load returns depends on
        // MediaLoader.
        if (requestCode == REQUEST_PERMISSION) {
            loadMedia();
        }
    }

    /** Picks or unpicks an item, within the selection's limits. */
    public void toggle(Item item) {
        // A tap on a picked item removes it, and this is checked before the limits so a full
        // selection can still shrink.
        if (selected.remove(item)) {
            updateDone();
            // The whole grid is rebound because removing one pick shifts the numbers of the picks
            // after it.
            adapter.notifyDataSetChanged();
            return;
        }
        // Example: with maxSelectable 9 and 9 picked, a tenth tap shows the limit message and adds
        // nothing.
        if (selected.size() >= spec.maxSelectable) {
            Toast.makeText(this, getString(R.string.d_matisse_over_max, spec.maxSelectable), Toast.LENGTH_SHORT).show();
            return;
        }
        // A second video is refused even below the limit.
        if (item.isVideo()) {
            for (Item picked : selected) {
                if (picked.isVideo()) {
                    Toast.makeText(this, R.string.d_matisse_one_video, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        selected.add(item);
        updateDone();
        adapter.notifyDataSetChanged();
    }

    public void updateDone() {
        // The label shows the picked count and the limit through the d_matisse_done format string;
        // the button is dimmed and disabled while nothing is picked.
        doneText.setText(getString(R.string.d_matisse_done, selected.size(), spec.maxSelectable));
        doneText.setEnabled(!selected.isEmpty());
        doneText.setAlpha(selected.isEmpty() ? 0.5f : 1f);
    }

    public void returnSelection() {
        // paths and uris are filled in the same loop, so index i in both lists refers to the same
        // pick.
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<Uri> uris = new ArrayList<>();
        for (Item item : selected) {
            paths.add(item.path);
            uris.add(item.uri);
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
        setResult(RESULT_OK, result);
        finish();
    }

    /** The system camera writes into a file of the app's pictures, shared through the FileProvider. */
    public void capture() {
        // Without a capture strategy there is no FileProvider authority, so the tap does nothing.
        if (spec.captureStrategy == null) {
            return;
        }
        // isPublic chooses the shared Pictures folder over the app's own; a missing external
        // folder falls back to internal files.
        File dir = spec.captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        // The name comes from the current time in milliseconds, so successive shots get distinct
        // files.
        captureFile = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        captureUri = FileProvider.getUriForFile(this, spec.captureStrategy.authority, captureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        // The write grant lets the camera app write into the FileProvider uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // If no app handles image capture, the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful shot whose file exists counts; a cancelled camera leaves the selection
        // as it was.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && captureFile != null && captureFile.exists()) {
            // A photo just taken is returned at once, as the only pick.
            selected.clear();
            selected.add(new Item(0, "image/jpeg", captureUri, captureFile.getAbsolutePath(), captureFile.length(), 0));
            // Asks the media scanner to index the new file so it shows up in galleries.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(captureFile)));
            returnSelection();
        }
    }

    public class MediaAdapter extends RecyclerView.Adapter<MediaHolder> {

        /**
         * The capture cell takes position 0 only when capture is on and a strategy exists, and it
         * shifts every media item by one.
         */
        public int offset() {
            return spec.capture && spec.captureStrategy != null ? 1 : 0;
        }

        @Override
        public MediaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matisse_media, parent, false);
            view.getLayoutParams().height = cellSize;
            return new MediaHolder(view);
        }

        @Override
        public void onBindViewHolder(MediaHolder holder, int position) {
            if (position < offset()) {
                holder.bindCapture();
            } else {
                // Subtracting the offset maps adapter positions back to items; with a capture
                // cell, position 5 shows items.get(4).
                holder.bind(items.get(position - offset()));
            }
        }

        @Override
        public int getItemCount() {
            return items.size() + offset();
        }
    }

    public class MediaHolder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView label;
        public final TextView check;
        public final TextView duration;

        public MediaHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.d_matisse_thumb);
            label = itemView.findViewById(R.id.d_matisse_label);
            check = itemView.findViewById(R.id.d_matisse_check);
            duration = itemView.findViewById(R.id.d_matisse_duration);
        }

        public void bindCapture() {
            // Clears any thumbnail left over from a recycled media cell.
            thumb.setImageDrawable(null);
            label.setVisibility(View.VISIBLE);
            label.setText(R.string.d_matisse_capture);
            check.setVisibility(View.GONE);
            duration.setVisibility(View.GONE);
            // Click listeners are reset on every bind because holders are recycled between the
            // capture cell and media cells.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    capture();
                }
            });
        }

        public void bind(final Item item) {
            label.setVisibility(View.GONE);
            // thumbnailScale sets the load size: 270 px cells at 0.5 load 135 px thumbnails.
            int size = (int) (cellSize * spec.thumbnailScale);
            ColorDrawable placeholder = new ColorDrawable(Color.DKGRAY);
            if (item.isGif()) {
                imageEngine.loadGifThumbnail(itemView.getContext(), size, placeholder, thumb, item.uri);
            } else {
                imageEngine.loadThumbnail(itemView.getContext(), size, placeholder, thumb, item.uri);
            }
            // indexOf relies on Item equality to find this item among the picks.
            int index = selected.indexOf(item);
            check.setVisibility(View.VISIBLE);
            // Countable selections show the 1-based pick order and others a check mark; unpicked
            // cells show no text.
            check.setText(index >= 0 && spec.countable ? String.valueOf(index + 1) : index >= 0 ? "✓" : "");
            // Unpicked cells get a half-transparent black background.
            check.setBackgroundColor(index >= 0 ? ContextCompat.getColor(itemView.getContext(), R.color.main_color) : 0x80000000);
            if (item.isVideo()) {
                // duration is divided by 1000 into seconds: 125000 gives 125 s, shown as 2:05.
                long seconds = item.duration / 1000;
                duration.setVisibility(View.VISIBLE);
                duration.setText(String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60));
            } else {
                duration.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(item);
                }
            });
        }
    }
}
