// Stand-in for a SaveState annotation (io.github.prototypez save-state, a build plugin; compile-time
// only): marks a field whose value the generated *AutoSaveState class saves into and restores from
// the instance-state Bundle. The project imports it under this name from package unnamed.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface Arg {
}
