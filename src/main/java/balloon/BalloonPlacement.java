/*
 * Describes where a balloon sits: an anchor view, sub-anchors, an alignment, x and y offsets and a
 * placement type. It is an immutable value whose equals, hashCode and toString all cover the same
 * six fields.
 */
package balloon;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import t2.g_2;
import kotlin.collections.CollectionsKt;

public final class BalloonPlacement {
   public final View anchor;
   public final List subAnchors;
   public final BalloonAlign align;
   public final int xOff;
   public final int yOff;
   public final PlacementType type;

   /**
    * Only the anchor and offsets vary. Type is always DROPDOWN, align always TOP, and subAnchors
    * is always an empty list.
    */
   public BalloonPlacement(Toolbar anchor, int xOff, int yOff) {
      PlacementType type = PlacementType.DROPDOWN;
      List subAnchors = CollectionsKt.emptyList();
      BalloonAlign align = BalloonAlign.TOP;
      this.anchor = anchor;
      this.subAnchors = subAnchors;
      this.align = align;
      this.xOff = xOff;
      this.yOff = yOff;
      this.type = type;
   }

   /**
    * Checks the fields in declaration order and stops at the first mismatch; align and type are
    * enum constants, so identity comparison is enough for them.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof BalloonPlacement)) {
         return false;
      } else {
         BalloonPlacement other = (BalloonPlacement)o;
         if (!g_2.e(this.anchor, other.anchor)) {
            return false;
         } else if (!g_2.e(this.subAnchors, other.subAnchors)) {
            return false;
         } else if (this.align != other.align) {
            return false;
         } else if (this.xOff != other.xOff) {
            return false;
         } else if (this.yOff != other.yOff) {
            return false;
         } else {
            return this.type == other.type;
         }
      }
   }

   @Override
   public int hashCode() {
      int anchorHash = this.anchor.hashCode();
      // Folds the six field hashes with multiplier 31 in the order equals compares them; int
      // overflow just wraps. Two placements that differ only in yOff by 1 differ in hash by 31.
      return (((((anchorHash * 31 + this.subAnchors.hashCode()) * 31 + this.align.hashCode()) * 31 + Integer.hashCode(this.xOff)) * 31 + Integer.hashCode(this.yOff)) * 31) + this.type.hashCode();
   }

   public String toString() {
      // Prints every field in declaration order, using each value's own toString.
      return "BalloonPlacement(anchor=" + this.anchor + ", subAnchors=" + this.subAnchors + ", align=" + this.align + ", xOff=" + this.xOff + ", yOff=" + this.yOff + ", type=" + this.type + ")";
   }
}
