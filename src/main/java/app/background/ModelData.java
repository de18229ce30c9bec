/*
 * An immutable holder of a type code, a path and a name. Equality compares all three fields.
 * SaveBitmapCoroutine uses name as the output file name.
 */
package app.background;

import androidx.activity.h_2;

import java.util.Objects;

public final class ModelData {

  public final int type;

  public final String path;

  public final String name;

  public ModelData(int type, String path, String name) {
    this.type = type;
    this.path = path;
    this.name = name;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    // The instanceof test also rejects null.
    if (!(obj instanceof ModelData)) return false;
    ModelData other = (ModelData) obj;
    if (type != other.type) return false;
    if (!Objects.equals(path, other.path)) return false;
    if (!Objects.equals(name, other.name)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return name.hashCode() + com.google.android.material.motion.b_2.d(path, (Integer.hashCode(type) * 31), 31);
  }

  @Override
  public final String toString() {
    return h_2.m(new StringBuilder("ModelData(type=").append(type).append(", path=").append(path).append(", name="), name, ")");
  }
}
