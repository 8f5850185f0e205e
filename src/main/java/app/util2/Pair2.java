/*
 * An immutable pair with null-safe equality and hashing. Any two pairs whose components are equal
 * match, whatever their type arguments.
 */
package app.util2;

import androidx.annotation.NonNull;

public final class Pair2<F, S>
{
    public final F first;
    public final S second;
    
    public Pair2(final F first, final S second) {
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final boolean equals(final Object o) {
        boolean b = false;
        if (!(o instanceof Pair2)) {
            return false;
        }
        final Pair2 pair2 = (Pair2)o;
        // The comparison goes through Objects.equals, so two null components count as equal.
        if (ObjectsCompat.equal(pair2.first, this.first) && ObjectsCompat.equal(pair2.second, this.second)) {
            b = true;
        }
        return b;
    }
    
    @NonNull
    @Override
    public final String toString() {
        return new StringBuilder("Pair{").append(this.first).append(" ").append(this.second).append("}").toString();
    }
    
    @Override
    public final int hashCode() {
        final F first = this.first;
        int hashCode = 0;
        int hashCode2;
        if (first == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = first.hashCode();
        }
        final S second = this.second;
        if (second != null) {
            hashCode = second.hashCode();
        }
        // The XOR of the component hashes, with null counting as 0. Swapped pairs share a hash:
        // hashes 5 and 3 give 6 in either order. Two equal hashes give 0.
        return hashCode2 ^ hashCode;
    }
}
