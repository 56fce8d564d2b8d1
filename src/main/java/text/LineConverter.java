/*
 * Adapts one line record into a Text.Line, passing the shared matrix and the record's zzb and zza
 * values as the line's width and height.
 */
package text;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzse;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;

public final class LineConverter implements zzu {
  public final Matrix matrix;

  public LineConverter(Matrix matrix) {
    this.matrix = matrix;
  }

  @Override
  public final Object zza(Object protoLine) {
    return new Text.Line(
        (zzse) protoLine, matrix, ((zzse) protoLine).zzb(), ((zzse) protoLine).zza());
  }
}
