/*
 * Represents a value of the field behind BouncyCastle's SM2P256V1Field as eight 32-bit limbs,
 * public so SM2Point can work on the raw arrays. Each arithmetic method allocates a new limb
 * array, lets SM2P256V1Field fill it from this and the other operand, and wraps it in a new
 * element, leaving both operands unchanged. Operands are cast to SM2FieldElement, so mixing in
 * another ECFieldElement class throws ClassCastException.
 */
package sm2;

import org.bouncycastle.math.ec.ECFieldElement;

import java.math.BigInteger;

import org.bouncycastle.util.encoders.Hex;
import org.bouncycastle.math.ec.custom.gm.SM2P256V1Field;
import org.bouncycastle.math.raw.Nat256;

/**
 * 椭圆曲线域元素表示
 */
public class SM2FieldElement extends ECFieldElement.AbstractFp
{
    /**
     * Used to range-check BigInteger input, as the field size through its bit length, and in
     * hashCode.
     */
    public static final BigInteger fieldModulus = new BigInteger(1, Hex.decodeStrict(
        "FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF"));

    public int[] limbs;

    public SM2FieldElement()
    {
        this.limbs = Nat256.create();
    }

    public SM2FieldElement(BigInteger x)
    {
        // Accepts only 0 ≤ x < fieldModulus; null, a negative value, or a value equal to the
        // modulus throws IllegalArgumentException.
        if (x == null || x.signum() < 0 || x.compareTo(fieldModulus) >= 0)
        {
            throw new IllegalArgumentException("x value invalid for SM2P256V1FieldElement");
        }

        this.limbs = SM2P256V1Field.fromBigInteger(x);
    }

    /**
     * Keeps the given array itself, with no copy or range check, so later writes to that array
     * change this element; SM2Point wraps scratch arrays this way and then fills them.
     */
    public SM2FieldElement(int[] x)
    {
        this.limbs = x;
    }

    //加
    @Override
    public ECFieldElement add(ECFieldElement b)
    {
        int[] z = Nat256.create();
        SM2P256V1Field.add(limbs, ((SM2FieldElement) b).limbs, z);
        return new SM2FieldElement(z);
    }

    //减
    @Override
    public ECFieldElement subtract(ECFieldElement b)
    {
        int[] z = Nat256.create();
        SM2P256V1Field.subtract(limbs, ((SM2FieldElement) b).limbs, z);
        return new SM2FieldElement(z);
    }

    @Override
    public ECFieldElement addOne()
    {
        int[] z = Nat256.create();
        SM2P256V1Field.addOne(limbs, z);
        return new SM2FieldElement(z);
    }

    //乘
    @Override
    public ECFieldElement multiply(ECFieldElement b)
    {
        int[] z = Nat256.create();
        SM2P256V1Field.multiply(limbs, ((SM2FieldElement) b).limbs, z);
        return new SM2FieldElement(z);
    }

    //除
    @Override
    public ECFieldElement divide(ECFieldElement b)
    {
        // Division is multiplication by the inverse of b, then by this value.
        int[] z = Nat256.create();
        SM2P256V1Field.inv(((SM2FieldElement) b).limbs, z);
        SM2P256V1Field.multiply(z, limbs, z);
        return new SM2FieldElement(z);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (!(other instanceof SM2FieldElement))
        {
            return false;
        }
        SM2FieldElement o = (SM2FieldElement)other;
        // Equality compares the limb arrays only, and hashCode mixes the same eight limbs with the
        // modulus hash, so equal elements hash alike.
        return Nat256.eq(limbs, o.limbs);
    }

    @Override
    public int getFieldSize()
    {
        return fieldModulus.bitLength();
    }

    @Override
    public String getFieldName()
    {
        return "SM2P256V1Field";
    }

    //逆
    @Override
    public ECFieldElement invert()
    {
        int[] z = Nat256.create();
        SM2P256V1Field.inv(limbs, z);
        return new SM2FieldElement(z);
    }

    @Override
    public boolean isOne()
    {
        return Nat256.isOne(limbs);
    }

    @Override
    public int hashCode()
    {
        return fieldModulus.hashCode() ^ org.bouncycastle.util.Arrays.hashCode(limbs, 0, 8);
    }

    @Override
    public boolean isZero()
    {
        return Nat256.isZero(limbs);
    }

    // 平方
    @Override
    public ECFieldElement square()
    {
        int[] z = Nat256.create();
        SM2P256V1Field.square(limbs, z);
        return new SM2FieldElement(z);
    }

    @Override
    public ECFieldElement negate()
    {
        int[] z = Nat256.create();
        SM2P256V1Field.negate(limbs, z);
        return new SM2FieldElement(z);
    }

    // 平方根 SQRT
    @Override
    public ECFieldElement sqrt()
    {
        // Zero and one are their own square roots and are returned as they are.
        int[] x = this.limbs;
        if (Nat256.isZero(x) || Nat256.isOne(x))
        {
            return this;
        }

        // A fixed chain of squarings (squareN repeats n times) and multiplications raises x to a
        // single exponent, keeping partial powers in t1 to t4 for reuse.
        int[] x1 = x;
        int[] t1 = Nat256.create();
        SM2P256V1Field.square(x1, t1);
        SM2P256V1Field.multiply(t1, x1, t1);

        int[] t2 = Nat256.create();
        SM2P256V1Field.squareN(t1, 2, t2);
        SM2P256V1Field.multiply(t2, t1, t2);

        int[] t3 = Nat256.create();
        SM2P256V1Field.squareN(t2, 2, t3);
        SM2P256V1Field.multiply(t3, t1, t3);

        SM2P256V1Field.squareN(t3, 6, t1);
        SM2P256V1Field.multiply(t1, t3, t1);

        int[] t4 = Nat256.create();
        SM2P256V1Field.squareN(t1, 12, t4);
        SM2P256V1Field.multiply(t4, t1, t4);

        SM2P256V1Field.squareN(t4, 6, t1);
        SM2P256V1Field.multiply(t1, t3, t1);

        SM2P256V1Field.square(t1, t3);
        SM2P256V1Field.multiply(t3, x1, t3);

        SM2P256V1Field.squareN(t3, 31, t4);
        SM2P256V1Field.multiply(t4, t3, t1);

        SM2P256V1Field.squareN(t4, 32, t4);
        SM2P256V1Field.multiply(t4, t1, t4);

        SM2P256V1Field.squareN(t4, 62, t4);
        SM2P256V1Field.multiply(t4, t1, t4);

        SM2P256V1Field.squareN(t4, 4, t4);
        SM2P256V1Field.multiply(t4, t2, t4);

        SM2P256V1Field.squareN(t4, 32, t4);
        SM2P256V1Field.multiply(t4, x1, t4);

        SM2P256V1Field.squareN(t4, 62, t4);
        SM2P256V1Field.square(t4, t2);

        // The candidate is squared into t2 and kept only if that square equals x; otherwise x has
        // no square root in the field and null is returned.
        return Nat256.eq(x1, t2) ? new SM2FieldElement(t4) : null;
    }

    @Override
    public boolean testBitZero()
    {
        // Bit 0 of the lowest limb is the parity of the value.
        return Nat256.getBit(limbs, 0) == 1;
    }

    @Override
    public BigInteger toBigInteger()
    {
        return Nat256.toBigInteger(limbs);
    }
}
