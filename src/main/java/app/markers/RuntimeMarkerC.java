/*
 * Defines an annotation with no elements; runtime retention lets reflection find it on annotated
 * code.
 */
package app.markers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@meta.Marker
public @interface RuntimeMarkerC {}
