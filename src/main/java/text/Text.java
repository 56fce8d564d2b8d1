/*
 * Holds recognized text as a four-level tree: the whole string with its TextBlocks, each block
 * with its Lines, each line with its Elements, each element with its Symbols. The record-based
 * constructors build each level by passing the record's child list to zzbx.zza with a converter
 * that constructs the next level, so the same matrix travels down to every node. TextComponent
 * gives each node its text, language and geometry, copying the bounding box and corner points and
 * mapping them through the matrix when one is given. The second constructor at each level takes
 * already built values instead.
 */
package text;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.mlkit_vision_text_common.zzbx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsa;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsc;
import com.google.android.gms.internal.mlkit_vision_text_common.zzse;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsg;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsk;

import androidx.annotation.GuardedBy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import geometry.MatrixUtils;

public class Text {

  public final String text;
  /**
   * Filled once by a constructor; callers only see it through an unmodifiable view.
   */
  public final List blocks = new ArrayList();

  public Text(@NonNull zzsg protoText, @Nullable Matrix transformationMatrix) {
    this.text = protoText.zza();
    this.blocks.addAll(zzbx.zza(protoText.zzb(), new BlockConverter(transformationMatrix)));
  }

  public Text(@NonNull String text, @NonNull List blocks) {
    // Copies the caller's entries, so later changes to that list do not reach this object.
    this.blocks.addAll(blocks);
    this.text = text;
  }

  @NonNull
  public String getText() {
    return text;
  }

  @NonNull
  public List<TextBlock> getTextBlocks() {
    return Collections.unmodifiableList(blocks);
  }

  public static class TextBlock extends TextComponent {

    @GuardedBy("this")
    public final List lines;

    /**
     * The record's getters supply text, bounding box, corner points and language in
     * TextComponent's parameter order.
     */
    public TextBlock(@NonNull zzsa protoBlock, @Nullable Matrix transformationMatrix) {
      super(protoBlock.zzc(), protoBlock.zza(), protoBlock.zzd(), protoBlock.zzb(),
          transformationMatrix);
      // Stored as returned by the conversion; getLines hands out this same list.
      this.lines = zzbx.zza(protoBlock.zze(), new LineConverter(transformationMatrix));
    }

    public TextBlock(
        @NonNull String text,
        @NonNull Rect boundingBox,
        @NonNull List cornerPoints,
        @NonNull String language,
        @Nullable Matrix transformationMatrix,
        @NonNull List lines) {
      super(text, boundingBox, cornerPoints, language, transformationMatrix);
      // The caller's list is kept as is, not copied, so changes to it show through getLines.
      this.lines = lines;
    }

    @Override
    @Nullable
    public Rect getBoundingBox() {
      return super.getBoundingBox();
    }

    @NonNull
    public String getText() {
      // Null text from the record comes back as an empty string.
      return super.getNonNullText();
    }

    @NonNull
    public synchronized List<Line> getLines() {
      return this.lines;
    }
  }

  public static class Line extends TextComponent {

    public final float width;

    public final float height;

    @GuardedBy("this")
    public final List elements;

    public Line(
        @NonNull zzse protoLine,
        @Nullable Matrix transformationMatrix,
        float width,
        float height) {
      // Width and height come from the parameters, not the record, so the caller picks them;
      // LineConverter supplies the record's own values.
      super(protoLine.zze(), protoLine.zzc(), protoLine.zzf(), protoLine.zzd(),
          transformationMatrix);
      this.elements = zzbx.zza(protoLine.zzg(), new ElementConverter(transformationMatrix));
      this.width = width;
      this.height = height;
    }

    public Line(
        @NonNull String text,
        @NonNull Rect boundingBox,
        @NonNull List cornerPoints,
        @NonNull String language,
        @Nullable Matrix transformationMatrix,
        @NonNull List elements,
        float width,
        float height) {
      super(text, boundingBox, cornerPoints, language, transformationMatrix);
      this.elements = elements;
      this.width = width;
      this.height = height;
    }

    @Override
    @NonNull
    public String getLanguage() {
      return super.getLanguage();
    }

    public float getHeight() {
      return height;
    }

    public float getWidth() {
      return width;
    }

    @NonNull
    public synchronized List<Element> getElements() {
      return this.elements;
    }

    @NonNull
    public String getText() {
      return super.getNonNullText();
    }
  }

  public static class Element extends TextComponent {
    public final float width;

    public final float height;

    @GuardedBy("this")
    public final List symbols;

    public Element(@NonNull zzsc protoElement, @Nullable Matrix transformationMatrix) {
      super(protoElement.zze(), protoElement.zzc(), protoElement.zzf(), protoElement.zzd(),
          transformationMatrix);
      // The element record's zzb and zza give width and height, the same order LineConverter uses
      // for lines.
      this.width = protoElement.zzb();
      this.height = protoElement.zza();
      List protoSymbols = protoElement.zzg();
      // A null symbol list becomes an empty one so conversion yields an empty list instead of
      // working on null; the other levels have no such guard.
      if (protoSymbols == null) {
        List emptyList = new ArrayList();
        protoSymbols = emptyList;
      }

      this.symbols = zzbx.zza(protoSymbols, new SymbolConverter(transformationMatrix));
    }

    public Element(
        @NonNull String text,
        @NonNull Rect boundingBox,
        @NonNull List cornerPoints,
        @NonNull String language,
        @Nullable Matrix transformationMatrix,
        float width,
        float height,
        @NonNull List symbols) {
      super(text,boundingBox,  cornerPoints, language, transformationMatrix);
      this.width = width;
      this.height = height;
      this.symbols = symbols;
    }

    public float getHeight() {
      return this.height;
    }

    public float getWidth() {
      return this.width;
    }

    @NonNull
    public synchronized List<Symbol> getSymbols() {
      return this.symbols;
    }

    @NonNull
    public String getText() {
      return super.getNonNullText();
    }
  }

  public static class Symbol extends TextComponent {
    public final float confidence;
    public final float angle;

    public Symbol(@NonNull zzsk protoSymbol, @Nullable Matrix transformationMatrix) {
      // Symbols carry no language, so it is always the empty string here.
      super(protoSymbol.zzd(), protoSymbol.zzc(), protoSymbol.zze(), "", transformationMatrix);
      // Angle and confidence are read straight from the record with no transformation applied.
      this.angle = protoSymbol.zzb();
      this.confidence = protoSymbol.zza();
    }

    public float getConfidence() {
      return confidence;
    }

    public float getAngle() {
      return this.angle;
    }

    @NonNull
    public String getText() {
      return super.getNonNullText();
    }
  }

  public static class TextComponent {

    public final String language;
    public final String text;
    public final Rect boundingBox;
    public final Point[] cornerPoints;

    /**
     * Takes geometry in record form, a Rect plus a list of Points, and stores transformed copies;
     * the list must contain only Points or the cast fails.
     */
    public TextComponent(
        String text,
        Rect boundingBox,
        List cornerPoints,
        String language,
        @Nullable Matrix transformationMatrix) {
      this.text = text;
      // work on copies so the transformation leaves the inputs untouched
      Rect scaledBoundingBox = new Rect(boundingBox);
      if (transformationMatrix != null) {
        MatrixUtils.transformRect(scaledBoundingBox, transformationMatrix);
      }
      this.boundingBox = scaledBoundingBox;
      // The array matches the list size, so an empty list yields an empty array.
      Point[] scaledCornerPoints = new Point[cornerPoints.size()];
      for (int i = 0; i < cornerPoints.size(); i++) {
        scaledCornerPoints[i] = new Point((Point) cornerPoints.get(i));
      }
      if (transformationMatrix != null) {
        MatrixUtils.transformPoints(scaledCornerPoints, transformationMatrix);
      }
      this.cornerPoints = scaledCornerPoints;
      this.language = language;
    }

    @Nullable
    public Rect getBoundingBox() {
      return this.boundingBox;
    }

    @Nullable
    public Point[] getCornerPoints() {
      return this.cornerPoints;
    }

    @NonNull
    public String getLanguage() {
      return this.language;
    }

    /**
     * Every subclass's getText returns through here, so none of them yields null.
     */
    @NonNull
    public final String getNonNullText() {
      return this.text != null ? this.text : "";
    }
  }
}
