// Stand-in for the platform's NotValid: a marker on a parameter that is not validated.
package com.we.core.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
public @interface NotValid {
}
