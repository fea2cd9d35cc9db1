/*
 * Field annotation, readable at runtime by reflection, that carries two optional strings.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Target(ElementType.FIELD)
public @interface FieldAlias {
    /**
     * Both elements default to the empty string when omitted.
     */
    String value() default "";

    String name() default "";
}
