/*
 * Adapts one symbol record into a Text.Symbol, handing it the matrix given at construction so all
 * converted symbols share one transformation.
 */
package text;

import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzsk;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;

public final class SymbolConverter implements zzu {
  public final Matrix matrix;

  public SymbolConverter(Matrix matrix) {
    this.matrix = matrix;
  }

  @Override
  public final Object zza(Object protoSymbol) {
    return new Text.Symbol((zzsk) protoSymbol, matrix);
  }
}
