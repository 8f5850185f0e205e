/*
 * Lookup key pairing a type with a qualifier annotation type. Equality compares both classes, so
 * the same type under different qualifiers gives different keys. Keys without a qualifier use the
 * nested Unqualified marker.
 */
package inject;

import java.lang.annotation.Annotation;

public final class Key2<T> {

    public final Class<? extends Annotation> annotationType;
    public final Class<T> type;

    public Key2(Class<? extends Annotation> annotationType, Class<T> type) {
        this.annotationType = annotationType;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Key2<?> key2 = (Key2<?>) o;
        return type.equals(key2.type) && annotationType.equals(key2.annotationType);
    }

    @Override
    public int hashCode() {
        // Computes type.hashCode() * 31 + annotationType.hashCode() from the same two fields that
        // equals compares, so equal keys hash alike.
        int hashCode = type.hashCode();
        hashCode = hashCode * 31;
        hashCode += annotationType.hashCode();
        return hashCode;
    }

    @Override
    public String toString() {
        // Unqualified keys print as the bare class name; others print as "@Qualifier Type".
        if (annotationType == Unqualified.class) {
            return type.getName();
        }

        return "@" + annotationType.getName() + " " + type.getName();
    }

    public static <T> Key2<T> unqualified(Class<T> type) {
        return new Key2<>(Unqualified.class, type);
    }

    //一个特殊的注解，标识没有限定注解的Key
    public @interface Unqualified {
    }
}
