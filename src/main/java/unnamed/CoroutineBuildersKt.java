/*
 * Exposes coroutine builders as static methods, each forwarding its arguments unchanged to
 * CoroutineBuildersImpl or, for runBlocking, to RunBlockingImpl and returning that result. No
 * state is kept here, so calls may come in any order and all behavior lives in those
 * implementation classes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;

public final class CoroutineBuildersKt {
    @NonNull4
    public static final <T> Deferred<T> async(@NonNull4 CoroutineScope receiver, @NonNull4 CoroutineContext context, @NonNull4 CoroutineStart start, @NonNull4 Block<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        return CoroutineBuildersImpl.async(receiver, context, start, block);
    }

    /**
     * Raw-typed twin of withDispatcher with the same target, so the result type is unchecked at
     * the call site.
     */
    @Nullable2
    public static final Object withDispatcherRaw(@NonNull4 CoroutineDispatcher receiver, @NonNull4 Block block, @NonNull4 Continuation receiver2) {
        return CoroutineBuildersImpl.withDispatcher(receiver, block, receiver2);
    }

    /**
     * The extra int and Object arguments are passed untouched to async$default in
     * CoroutineBuildersImpl.
     */
    public static Deferred async$default(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Block block, int i, Object obj) {
        return CoroutineBuildersImpl.async$default(coroutineScope, coroutineContext, coroutineStart, block, i, obj);
    }

    @NonNull4
    public static final Job launch(@NonNull4 CoroutineScope receiver, @NonNull4 CoroutineContext context, @NonNull4 CoroutineStart start, @NonNull4 Block<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return CoroutineBuildersImpl.launch(receiver, context, start, block);
    }

    @Nullable2
    public static final <T> Object withDispatcher(@NonNull4 CoroutineDispatcher receiver, @NonNull4 Block<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NonNull4 Continuation<? super T> continuation) {
        return CoroutineBuildersImpl.withDispatcher(receiver, block, continuation);
    }

    /**
     * Like async$default, forwards the int and Object arguments as given.
     */
    public static Job launch$default(CoroutineScope coroutineScope, CoroutineContext coroutineContext, CoroutineStart coroutineStart, Block block, int i, Object obj) {
        return CoroutineBuildersImpl.launch$default(coroutineScope, coroutineContext, coroutineStart, block, i, obj);
    }

    /**
     * Declares InterruptedException, so callers must handle or rethrow it; nothing here catches
     * it.
     */
    public static final <T> T runBlocking(@NonNull4 CoroutineContext context, @NonNull4 Block<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
        return RunBlockingImpl.runBlocking(context, block);
    }

    public static Object runBlocking$default(CoroutineContext coroutineContext, Block block, int i, Object obj) throws InterruptedException {
        return RunBlockingImpl.runBlocking$default(coroutineContext, block, i, obj);
    }

    /**
     * Same shape as withDispatcher but accepts any CoroutineContext rather than only a
     * CoroutineDispatcher.
     */
    @Nullable2
    public static final <T> Object withContext(@NonNull4 CoroutineContext receiver, @NonNull4 Block<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, @NonNull4 Continuation<? super T> continuation) {
        return CoroutineBuildersImpl.withContext(receiver, block, continuation);
    }
}
