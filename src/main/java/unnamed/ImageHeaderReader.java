/*
 * Lets callers decode a bitmap and ask for the image type and orientation in the same way, whether
 * the image comes from a file descriptor (API 21 and up) or an input stream. Each reader keeps its
 * source in a wrapper field named rewinder and hands it, or the result of its a() call, to
 * BitmapFactory or to ImageHeaderParserUtils together with the shared parser list and pool. close
 * does nothing for the descriptor reader and calls c() on the buffered stream for the stream
 * reader.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface ImageHeaderReader {

  @Nullable
  Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

  ImageHeaderParser.ImageType getImageType() throws IOException;

  int getImageOrientation() throws IOException;

  void close();

  @RequiresApi(21)
  final class FileDescriptorReader implements ImageHeaderReader {
    public final ParcelFileDescriptorRewinder rewinder;
    public final List<ImageHeaderParser> parsers;
    public final BytePool bitmapPool;

    public FileDescriptorReader(
        ParcelFileDescriptor parcelFileDescriptor,
        List<ImageHeaderParser> parsers,
        BytePool bitmapPool) {
      this.bitmapPool = Preconditions.a(bitmapPool);
      this.parsers = (List<ImageHeaderParser>) Preconditions.a((Object) parsers);
      // The descriptor is not used directly; each method goes through this wrapper.
      rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }

    @Nullable
    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
      return BitmapFactory.decodeFileDescriptor(rewinder.a().getFileDescriptor(), null, options);
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
      // Unlike the stream reader, this passes the wrapper itself rather than the result of its a()
      // call.
      return ImageHeaderParserUtils.b(parsers, rewinder, bitmapPool);
    }

    @Override
    public int getImageOrientation() throws IOException {
      return ImageHeaderParserUtils.a(parsers, rewinder, bitmapPool);
    }

    @Override
    public void close() {
      // Do nothing.
    }
  }

  final class StreamReader implements ImageHeaderReader {
    public final RecyclableBufferedInputStream rewinder;
    public final BytePool bitmapPool;
    public final List<ImageHeaderParser> parsers;

    public StreamReader(InputStream is, List<ImageHeaderParser> parsers, BytePool byteArrayPool) {
      this.bitmapPool = Preconditions.a(byteArrayPool);
      this.parsers = (List<ImageHeaderParser>) Preconditions.a((Object) parsers);
      // The same byteArrayPool backs the buffered stream and is also passed to the header parsers.
      rewinder = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    @Nullable
    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
      // decodeBitmap and both header queries each call rewinder.a() afresh, not a stream saved at
      // construction.
      return BitmapFactory.decodeStream(rewinder.a(), null, options);
    }

    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
      return ImageHeaderParserUtils.b(parsers, rewinder.a(), bitmapPool);
    }

    @Override
    public int getImageOrientation() throws IOException {
      return ImageHeaderParserUtils.a(parsers, rewinder.a(), bitmapPool);
    }

    @Override
    public void close() {
      rewinder.c();
    }
  }
}
