/*
 * javax.inject qualifier that separates bindings on parameters, methods and fields.
 */
package app.qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Qualifier
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface BindingQualifier {
}
