/*
 * Runtime annotation on a controller class that gives its layout resource id, kept at runtime so
 * it can be read by reflection.
 */
package com.tp.evtezo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The layout of a controller.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface C {
    int Layout();
}
