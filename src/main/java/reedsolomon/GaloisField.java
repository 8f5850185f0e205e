package reedsolomon;

/**
 * <p>This class contains utility methods for performing mathematical operations over
 * the Galois Fields. Operations use a given primitive polynomial in calculations.</p>
 *
 * <p>Elements of the GF are represented as an {@code int}.</p>
 */
public final class GaloisField {

  public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);  // x^12 + x^6 + x^5 + x^3 + 1
  public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);  // x^10 + x^3 + 1
  public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1);  // x^6 + x + 1
  public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1);  // x^4 + x + 1
  public static final GaloisField FIELD_256 = new GaloisField(0x11d, 256, 0);    // x^8 + x^4 + x^3 + x^2 + 1
  public static final GaloisField FIELD_256_ALT = new GaloisField(0x12d, 256, 1); // x^8 + x^5 + x^3 + x^2 + 1

  public final int primitive;
  public final int size;
  public final int generatorBase;
  public final int[] expTable;
  public final int[] logTable;
  public final GenericGFPoly zero;

 /**
  * Create a representation of GF(size) using the given primitive polynomial.
  *
  * @param primitive irreducible polynomial whose coefficients are represented by
  *  the bits of an int, where the least-significant bit represents the constant
  *  coefficient
  * @param size the size of the field
  * @param generatorBase the factor b in the generator polynomial can be 0- or 1-based
  *  (g(x) = (x+a^b)(x+a^(b+1))...(x+a^(b+2t-1))).
  */
  public GaloisField(int primitive, int size, int generatorBase) {

    this.primitive = primitive;
    this.size = size;
    this.generatorBase = generatorBase;

    // Builds the tables with generator 2. In FIELD_16 (0x13) x runs 1, 2, 4, 8, then 16 ^ 0x13 &
    // 15 = 3, so expTable[4] = 3 and logTable[3] = 4.
    expTable = new int[size];
    logTable = new int[size];
    int x = 1;
    for (int i = 0; i < size; i++) {
      expTable[i] = x;
      x *= 2; // we're assuming the generator alpha is 2
      if (x >= size) {
        // The mask keeps x below size, which holds only when size is a power of two.
        x = (x ^ primitive) & (size-1);
      }
    }
    // Stops at size-1 because expTable[size-1] wraps back to 1; including it would overwrite
    // logTable[1] = 0 with size-1.
    for (int i = 0; i < size-1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used
    zero = new GenericGFPoly(this, new int[]{ 0 });
    new GenericGFPoly(this, new int[]{ 1 });
  }

  @Override
  public final String toString() {
    return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
  }

  /**
   * Calculates a * b.
   *
   * @param a first element
   * @param b second element
   *
   * @return product of a and b in GF(size)
   */
  public final int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Exponents add modulo size-1 because alpha^(size-1) = 1. In GF(16), multiply(2, 8) gives log
    // 1 + 3 = 4, so expTable[4] = 3.
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }
}
