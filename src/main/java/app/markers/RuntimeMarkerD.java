/*
 * Defines an annotation with no elements, visible to reflection at runtime and listed in Javadoc.
 */
package app.markers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@meta.Marker
public @interface RuntimeMarkerD {}
