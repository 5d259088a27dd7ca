/*
 * Source-retained annotation with no members, discarded after compilation.
 */
package com.tp.evtezo.widget.imageview.round;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE) public @interface Corner {}
