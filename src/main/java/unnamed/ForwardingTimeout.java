/*
 * Subclass of t that forwards every overridden call to a replaceable delegate t and returns the
 * delegate's result as is, so the methods that return t give back the delegate's return value, not
 * this wrapper. Calls that throw IOException pass the delegate's exception through unchanged.
 */
package unnamed;

import com.bytedance.sdk.a.a.t;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Forwards calls to a delegate timeout.
 */
public class ForwardingTimeout extends t {
    public t delegate;

    public ForwardingTimeout(t delegate) {
        // Null is rejected with IllegalArgumentException here and in setDelegate, so neither path
        // can store a null delegate.
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    /**
     * Returns the delegate timeout that this timeout forwards to.
     */
    public final t getDelegate() {
        return delegate;
    }

    /**
     * Sets the delegate timeout that this timeout will forward to.
     */
    public final ForwardingTimeout setDelegate(t delegate) {
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
        // Returns this so that a call to setDelegate can be chained.
        return this;
    }

    @Override
    public t a(long timeout, TimeUnit unit) {
        return delegate.a(timeout, unit);
    }

    @Override
    public long a() {
        return delegate.a();
    }

    @Override
    public t a(long deadlineNanoTime) {
        return delegate.a(deadlineNanoTime);
    }

    @Override
    public boolean b() {
        return delegate.b();
    }

    @Override
    public long c() {
        return delegate.c();
    }

    @Override
    public t d() {
        return delegate.d();
    }

    @Override
    public t e() {
        return delegate.e();
    }

    @Override
    public void f() throws IOException {
        delegate.f();
    }
}
