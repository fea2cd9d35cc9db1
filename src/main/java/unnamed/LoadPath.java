package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads data and decodes it to a resource by trying each of its decode paths in turn until one
 * of them yields a result.
 *
 * @param <Data>         The type of data that will be loaded.
 * @param <ResourceType> The type of intermediate resource this load path will obtain before
 *                       attempting to transcode the result.
 * @param <Transcode>    The type of resource that will be returned as a result of this load path
 *                       once the intermediate resource has been transcoded.
 */
public class LoadPath<Data, ResourceType, Transcode> {
  public final Class<Data> dataClass;
  public final Pools.Pool<List<Throwable>> listPool;
  public final List<? extends DecodePath<Data, ResourceType, Transcode>> decodePaths;
  public final String failureMessage;

  public LoadPath(Class<Data> dataClass, Class<ResourceType> resourceClass,
                  Class<Transcode> transcodeClass,
                  List<DecodePath<Data, ResourceType, Transcode>> decodePaths,
                  Pools.Pool<List<Throwable>> listPool) {
    this.dataClass = dataClass;
    this.listPool = listPool;
    this.decodePaths = Preconditions.a(decodePaths);
    // Built once per load path. For example, InputStream, Bitmap and Drawable give "Failed
    // LoadPath{InputStream->Bitmap->Drawable}".
    failureMessage = "Failed LoadPath{" + dataClass.getSimpleName() + "->" +
            resourceClass.getSimpleName() + "->" + transcodeClass.getSimpleName() + "}";
  }

  public Resource<Transcode> load(DataFetcher<Data> fetcher, @NonNull Options options,
                                  int width, int height, DecodePath.DecodeCallback<ResourceType> decodeCallback)
          throws LoadPathException {
    // The list is borrowed from the pool and always handed back in the finally block, whether
    // decoding succeeds or throws.
    List<Throwable> throwables = Preconditions.a(listPool.acquire());
    try {
      return decodeFromPaths(fetcher, options, width, height, decodeCallback, throwables);
    } finally {
      listPool.release(throwables);
    }
  }

  @Override
  public String toString() {
    return "LoadPath{"
            + "decodePaths=" + Arrays.toString(decodePaths.toArray())
            + '}';
  }

  private Resource<Transcode> decodeFromPaths(DataFetcher<Data> fetcher,
                                              @NonNull Options options, int width, int height,
                                              DecodePath.DecodeCallback<ResourceType> decodeCallback, List<Throwable> exceptions)
          throws LoadPathException {
    Resource<Transcode> result = null;

    // Paths are tried in list order and the first non-null result wins. A LoadPathException from
    // one path is recorded and the next path is tried. An empty list always ends in the exception
    // below.
    for (int i = 0, size = decodePaths.size(); i < size; i++) {
      DecodePath<Data, ResourceType, Transcode> path = decodePaths.get(i);
      try {
        result = path.decode(fetcher, width, height, options, decodeCallback);
      } catch (LoadPathException e) {
        exceptions.add(e);
      }

      if (result != null) {
        break;
      }
    }

    if (result == null) {
      // The exceptions are copied because the pooled list goes back to the pool after load returns
      // and may be reused.
      throw new LoadPathException(failureMessage, new ArrayList<>(exceptions));
    }

    return result;
  }

  public Class<Data> getDataClass() {
    return dataClass;
  }
}
