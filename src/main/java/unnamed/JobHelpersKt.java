/*
 * Exposes static entry points for kotlinx.coroutines Job and CoroutineContext operations; each one
 * forwards its arguments to t83 or s83 and returns their result unchanged. No state is kept and no
 * call order is required. Methods ending in $default follow Kotlin's default-argument bridge form,
 * where the int is a bitmask marking omitted trailing arguments, and they pass that mask and the
 * Object on as well. Overloads that differ only in a parameter type, such as Throwable versus
 * CancellationException, are chosen at compile time by the argument's static type.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Job;

public final class JobHelpersKt {
    /**
     * All three arguments go unchanged to t83.a, a target name that many overloads below also
     * reach and that is told apart only by parameter types.
     */
    public static final void cancelWithMessage(@tr3 Job jobToCancellable, @tr3 String message, @ur3 Throwable cause) {
        t83.a(jobToCancellable, message, cause);
    }

    /**
     * Bridge form: i marks which trailing arguments the caller left out, and both i and obj go on
     * to the matching t83.a overload.
     */
    public static void cancelWithMessage$default(Job job, String str, Throwable th, int i, Object obj) {
        t83.a(job, str, th, i, obj);
    }

    /**
     * Forwards to s83 rather than t83, as toDisposableFuture also does, pairing the first argument
     * with a java.util.concurrent.Future.
     */
    public static final void bindFuture(@tr3 f63<?> f63Var, @tr3 Future<?> future) {
        s83.a(f63Var, future);
    }

    @j83
    @tr3
    public static final v73 asJob(@tr3 id2<Unit> id2Var) {
        return t83.a(id2Var);
    }

    @tr3
    public static final Job getJob(@tr3 CoroutineContext context) {
        return t83.d(context);
    }

    /**
     * Returns as a plain Object whatever t83.a gives back, with no cast.
     */
    @ur3
    public static final Object joinJob(@tr3 Job job, @tr3 ka2<? super Unit> continuation) {
        return t83.a(job, continuation);
    }

    public static final boolean isActive(@tr3 CoroutineContext context) {
        return t83.e(context);
    }

    @r62(level = t62.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void cancelContext(@tr3 CoroutineContext coroutineContext) {
        t83.a(coroutineContext);
    }

    @r62(level = t62.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void checkActive(@tr3 CoroutineContext completeContext) {
        t83.b(completeContext);
    }

    public static final void cancelChildren(@tr3 CoroutineContext context) {
        t83.c(context);
    }

    @tr3
    public static final r63 toDisposable(@ur3 Job job) {
        return t83.a(job);
    }

    @r62(level = t62.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void cancelJob(@tr3 Job job) {
        t83.b(job);
    }

    /**
     * Overload of cancelChildren for a Job rather than a CoroutineContext; Java picks it by static
     * argument type, and both end at t83.c.
     */
    public static final void cancelChildren(@tr3 Job completeContext) {
        t83.c(completeContext);
    }

    @r62(level = t62.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    @tr3
    @vc2(name = "Job")
    public static final Job ensureJob(@ur3 Job job) {
        // Forwards to t83.a_6, while its bridge ensureJob$default goes to t83.a_7, so the plain
        // and bridge forms reach differently named targets.
        return t83.a_6(job);
    }

    @j83
    @tr3
    public static final v73 toDisposableFuture(@tr3 Job toDisposableFuture, @tr3 Future<?> future) {
        return s83.a(toDisposableFuture, future);
    }

    /**
     * Takes the same argument types as the CancellationException cancelContext overload but
     * forwards to t83.b instead of t83.a, so the two names are not interchangeable.
     */
    public static final void cancelContext2(@tr3 CoroutineContext cancelContext2, @ur3 CancellationException cancellationException) {
        t83.b(cancelContext2, cancellationException);
    }

    public static void cancelContext2$default(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        t83.b(coroutineContext, cancellationException, i, obj);
    }

    public static r63 toDisposable$default(Job job, int i, Object obj) {
        return t83.a(job, i, obj);
    }

    public static Job ensureJob$default(Job job, int i, Object obj) {
        return t83.a_7(job, i, obj);
    }

    public static void cancelContext$default(CoroutineContext coroutineContext, Throwable th, int i, Object obj) {
        t83.b(coroutineContext, th, i, obj);
    }

    @r62(level = t62.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void cancelContext(@tr3 CoroutineContext cancelContext, @ur3 Throwable th) {
        t83.b(cancelContext, th);
    }

    public static final void cancelContext(@tr3 CoroutineContext cancelContext, @ur3 CancellationException cancellationException) {
        t83.a(cancelContext, cancellationException);
    }

    public static void cancelContext$default(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        t83.a(coroutineContext, cancellationException, i, obj);
    }

    public static void cancelJob$default(Job job, Throwable th, int i, Object obj) {
        t83.a(job, th, i, obj);
    }

    public static void cancelJob$default(Job job, CancellationException cancellationException, int i, Object obj) {
        t83.a(job, cancellationException, i, obj);
    }

    @r62(level = t62.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final void cancelJob(@tr3 Job cancelJob, @ur3 Throwable th) {
        t83.a(cancelJob, th);
    }

    public static final void cancelJob(@tr3 Job cancelJob, @ur3 CancellationException cancellationException) {
        t83.a(cancelJob, cancellationException);
    }

    public static boolean tryCancelContext$default(CoroutineContext coroutineContext, Throwable th, int i, Object obj) {
        return t83.a(coroutineContext, th, i, obj);
    }

    @r62(level = t62.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static final boolean tryCancelContext(@tr3 CoroutineContext tryCancelContext, @ur3 Throwable th) {
        return t83.a(tryCancelContext, th);
    }

    /**
     * Returns what t83.a returns for the job and disposable, typed v73 like asJob and
     * toDisposableFuture.
     */
    @tr3
    public static final v73 attachDisposable(@tr3 Job attachDisposable, @tr3 v73 disposable) {
        return t83.a(attachDisposable, disposable);
    }
}
