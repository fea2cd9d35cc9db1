// Placeholder for Realm's @PrimaryKey (io.realm.annotations), only so that the beans compile on this
// branch; the Realm stand-in (stubs/io/realm) replaces this file.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
