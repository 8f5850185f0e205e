/*
 * Identifies an encoded field by its name plus a map of properties keyed by class, and of(name)
 * gives one with no properties. Equality and hashing both use the name and the properties. So two
 * descriptors with the same name but different properties are different map keys.
 */
package encoders;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

/**
 * Describes a field by its name string and a map of properties.
 */
public final class FieldDescriptor {

  public final String name;

  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  @NonNull
  public static FieldDescriptor of(@NonNull String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) obj;
    return (this.name.equals(that.name) && this.properties.equals(that.properties));
  }

  @Override
  public final int hashCode() {
    return name.hashCode() * 31 + properties.hashCode();
  }

  @NonNull
  @Override
  public final String toString() {
    // Only the property values are printed, not their class keys.
    return "FieldDescriptor{"
        + "name="
        + name
        + ", properties="
        + properties.values()
        + "}";
  }
}
