package blend;

/**
 * The blend mode chosen for a pen. type 0 carries blendMode (an index 0..27 into BlendMode);
 * type 1, built where Paint.setBlendMode is missing, carries none.
 */
public final class BlendConfig {
   public final int type;
   public final int blendMode;

   public BlendConfig(int blendMode) {
      this.type = 0;
      this.blendMode = blendMode;
   }

   public BlendConfig() {
      this.type = 1;
      this.blendMode = 0;
   }
}
