/*
 * Defines an annotation with no elements, kept at runtime so reflection can detect it.
 */
package app.markers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@meta.Marker
public @interface RuntimeMarkerA {}
