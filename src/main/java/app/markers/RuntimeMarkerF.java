/*
 * Defines an annotation with no elements, retained in class files and readable by reflection.
 */
package app.markers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@meta.Marker
public @interface RuntimeMarkerF {}
