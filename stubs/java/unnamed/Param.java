// Stands in for the Google ads mediation API's MediationServerParameters.Parameter annotation (named Param here).
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Param {

	String name();

	boolean required() default true;
}
