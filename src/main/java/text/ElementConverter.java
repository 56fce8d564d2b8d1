/*
 * Adapts one element record into a Text.Element, handing it the matrix given at construction so
 * all converted elements share one transformation.
 */
package text;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzsc;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;

public final class ElementConverter implements zzu {
  public final Matrix matrix;

  public ElementConverter(Matrix matrix) {
    this.matrix = matrix;
  }

  @Override
  public final Object zza(Object protoElement) {
    return new Text.Element((zzsc) protoElement, matrix);
  }
}
