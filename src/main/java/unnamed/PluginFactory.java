/*
 * Builds a plugin instance from an Android context and a plugin config.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface PluginFactory {
    @NonNull
    PluginInstance create(@NonNull Context center, @NonNull PluginConfig plugin);
}
