/*
 * Represents a polynomial over a GaloisField as coefficients ordered from the highest power to the
 * lowest. The constructor normalizes them so the leading coefficient is non-zero unless the
 * polynomial is zero. add combines two polynomials over the same field with XOR, and
 * multiplyByMonomial scales every term and shifts it up. toString writes coefficients as powers of
 * the field's generator using its log table, and both arithmetic methods build results through the
 * constructor, so results stay normalized.
 */
package reedsolomon;

public final class GenericGFPoly {

  public final GaloisField field;
  public final int[] coefficients;

  /**
   * @param coefficients array coefficients as int-s representing elements of GF(size), arranged
   * from most significant (highest-power term) coefficient to least significant
   *
   * @throws IllegalArgumentException if coefficients is empty
   */
  public GenericGFPoly(GaloisField field, int[] coefficients) {
    // An empty array has no leading term, so it is rejected rather than treated as zero.
    if (coefficients.length == 0) {
      throw new IllegalArgumentException();
    }
    this.field = field;
    int coefficientsLength = coefficients.length;
    // The scan starts at index 1 because index 0 is already known to be zero. For example, {0, 0,
    // 5, 1} keeps {5, 1}, while {0, 0} becomes {0}.
    if (coefficientsLength > 1 && coefficients[0] == 0) {
      // Leading term must be non-zero for anything except the constant polynomial "0"
      int firstNonZero = 1;
      while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
        firstNonZero++;
      }
      if (firstNonZero == coefficientsLength) {
        this.coefficients = new int[]{ 0 };
      } else {
        this.coefficients = new int[coefficientsLength - firstNonZero];
        System.arraycopy(coefficients,
                         firstNonZero,
                         this.coefficients,
                         0,
                         this.coefficients.length);
      }
    } else {
      // Without leading zeros the caller's array is kept as it is, not copied, so later writes to
      // it change this polynomial.
      this.coefficients = coefficients;
    }
  }

  /**
   * After normalization a leading zero occurs only in the single-element zero polynomial, so
   * checking one entry is enough.
   */
  public final boolean isZero() {
    return coefficients[0] == 0;
  }

  /**
   * Degrees count from the end, so degree 0 is the last element. A degree above the highest power
   * throws ArrayIndexOutOfBoundsException.
   */
  public final int getCoefficient(int degree) {
    return coefficients[coefficients.length - 1 - degree];
  }


  /**
   * @return sum/difference of this and other
   */
  public final GenericGFPoly add(GenericGFPoly other) {
    // GaloisField does not override equals, so both polynomials must share the same field
    // instance.
    if (!field.equals(other.field)) {
      throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
    }
    // When one side is zero, the other operand itself is returned, not a copy.
    if (this.isZero()) {
      return other;
    }
    if (other.isZero()) {
      return this;
    }

    int[] smallerCoefficients = this.coefficients;
    int[] largerCoefficients = other.coefficients;
    // Swaps the arrays so that smallerCoefficients is always the shorter one.
    if (smallerCoefficients.length > largerCoefficients.length) {
      int[] temp = smallerCoefficients;
      smallerCoefficients = largerCoefficients;
      largerCoefficients = temp;
    }
    int[] sumDiff = new int[largerCoefficients.length];
    int lengthDiff = largerCoefficients.length - smallerCoefficients.length;

    // Terms present only in the longer polynomial are copied unchanged. The remaining terms are
    // aligned at the low end and combined with XOR, which is addition in these power-of-two
    // fields. For example, {1, 2} + {3, 0, 1} gives {3, 1^0, 2^1} = {3, 1, 3}.
    System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
    for (int i = lengthDiff; i < largerCoefficients.length; i++) {
      sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
    }
    return new GenericGFPoly(field, sumDiff);
  }

  /**
   * @return product of this polynomial with another monomial term of the form:
   *         Ax^{degree}
   */
  public final GenericGFPoly multiplyByMonomial(int degree, int coefficient) {
    // A negative degree throws, and a zero coefficient returns the field's shared zero polynomial.
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return field.zero;
    }
    int size = coefficients.length;
    // The new array is degree entries longer, and its trailing entries stay 0, which shifts every
    // term up by degree. For example, {1, 2} times x^2 with coefficient 1 gives {1, 2, 0, 0}.
    int[] product = new int[size + degree];
    for (int i = 0; i < size; i++) {
      product[i] = field.multiply(coefficients[i], coefficient);
    }
    return new GenericGFPoly(field, product);
  }



  @Override
  public final String toString() {
    if (isZero()) {
      return "0";
    }
    StringBuilder result = new StringBuilder(8 * (coefficients.length - 1));
    for (int degree = coefficients.length - 1; degree >= 0; degree--) {
      int coefficient = getCoefficient(degree);
      if (coefficient != 0) {
        if (coefficient < 0) {
          if (degree == coefficients.length - 1) {
            result.append("-");
          } else {
            result.append(" - ");
          }
          coefficient = -coefficient;
        } else {
          if (result.length() > 0) {
            result.append(" + ");
          }
        }
        // A coefficient of 1 on a non-constant term is left implicit, and other coefficients print
        // as a power of the generator found in logTable. For example, {1, 0, 2} prints "x^2 + a",
        // because expTable[1] is 2 and so logTable[2] is 1.
        if (degree == 0 || coefficient != 1) {
          // Zero has no logarithm in the field
          if (coefficient == 0) {
            throw new IllegalArgumentException();
          }
          int alphaPower = field.logTable[coefficient];
          if (alphaPower == 0) {
            result.append('1');
          } else if (alphaPower == 1) {
            result.append('a');
          } else {
            result.append("a^");
            result.append(alphaPower);
          }
        }
        if (degree != 0) {
          if (degree == 1) {
            result.append('x');
          } else {
            result.append("x^");
            result.append(degree);
          }
        }
      }
    }
    return result.toString();
  }

}
