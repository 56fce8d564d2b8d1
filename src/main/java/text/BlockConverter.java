/*
 * Adapts one block record into a Text.TextBlock, handing it the matrix given at construction so
 * every converted block uses the same transformation.
 */
package text;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzsa;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;

public final class BlockConverter implements zzu {
  public final Matrix matrix;

  public BlockConverter(Matrix matrix) {
    this.matrix = matrix;
  }

  @Override
  public final Object zza(Object protoBlock) {
    return new Text.TextBlock((zzsa) protoBlock, matrix);
  }
}
