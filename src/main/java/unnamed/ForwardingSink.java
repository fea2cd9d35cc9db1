/*
 * An abstract Sink that passes timeout, write, flush and close straight to a delegate fixed at
 * construction, so a subclass overrides only the calls it wants to intercept.
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingSink implements Sink {
    public final Sink delegate;

    public ForwardingSink(Sink sink) {
        // A null delegate is rejected at once rather than failing on the first forwarded call.
        if (sink == null) {
            throw new IllegalArgumentException("delegate == null");
        }

        this.delegate =  sink;
    }

    @Override
    public com.bytedance.sdk.a.a.t timeout() {
        return this.delegate.timeout();
    }

    @Override
    public void write(com.bytedance.sdk.a.a.c source, long byteCount) throws IOException {
        this.delegate.write(source, byteCount);
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public void flush() throws IOException {
        this.delegate.flush();
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "(" + this.delegate.toString() + ")";
    }
}
