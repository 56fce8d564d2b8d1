/*
 * Defines an annotation with no elements that reflection can detect at runtime and Javadoc
 * records.
 */
package app.markers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@meta.Marker
public @interface RuntimeMarkerG {}
