/*
 * Immutable grid size made of a column count, a row count and a scale factor, where equality and
 * hashing use all three fields. The two-argument constructor fixes the scale at 1.0, so EMPTY is a
 * zero-by-zero grid at scale 1.0.
 */
package app.support;

public final class ScaledGridSize {
   public static final ScaledGridSize EMPTY = new ScaledGridSize(0, 0);
   public final int columns;
   public final int rows;
   public final float scale;

   static {
      KeyNames.forIndex(0);
      KeyNames.forIndex(1);
      KeyNames.forIndex(3);
   }

   public ScaledGridSize(float scale, int columns, int rows) {
      this.columns = columns;
      this.rows = rows;
      this.scale = scale;
   }

   public ScaledGridSize(int columns, int rows) {
      this(1.0F, columns, rows);
   }

   @Override
   public final boolean equals(Object other) {
      return this == other ? true : (!(other instanceof ScaledGridSize) ? false : this.columns == ((ScaledGridSize)other).columns && this.rows == ((ScaledGridSize)other).rows && this.scale == ((ScaledGridSize)other).scale);
   }

   @Override
   public final int hashCode() {
      // Folds the fields from seed 7 (217 is 7 times 31) with multiplier 31, so columns 2 and rows
      // 3 give (219 * 31 + 3) * 31 plus the raw bits of the scale.
      return ((217 + this.columns) * 31 + this.rows) * 31 + Float.floatToRawIntBits(this.scale);
   }
}
