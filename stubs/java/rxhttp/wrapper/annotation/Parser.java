// Stand-in for RxHttp (not served): the @Parser annotation that marks a custom response parser.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an {@code AbstractParser} subclass as a named parser. The real library generates
 * {@code asXxx} methods from the name; the stand-in wires "Response" and "Response2" by hand.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Parser {

    /** Name used to build the {@code asXxx} method names, e.g. "Response" gives asResponse. */
    String name();

    /** Extra wrapper types; kept for source compatibility, not used by the stand-in. */
    Class<?>[] wrappers() default {};
}
