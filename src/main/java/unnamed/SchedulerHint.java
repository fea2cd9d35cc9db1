/*
 * Runtime-retained annotation for constructors, methods and types; its value is a free-form
 * String, and the constants list names it can carry.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the scheduler the annotated element runs on.
 */
@Documented
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface SchedulerHint {

    String NONE = "none";

    String CUSTOM = "custom";

    // The io.reactivex: names cover RxJava's computation, io, new-thread, trampoline and single
    // schedulers; NONE and CUSTOM lie outside that prefix.
    String COMPUTATION = "io.reactivex:computation";

    String IO = "io.reactivex:io";

    String NEW_THREAD = "io.reactivex:new-thread";

    String TRAMPOLINE = "io.reactivex:trampoline";

    String SINGLE = "io.reactivex:single";

    String value();
}
