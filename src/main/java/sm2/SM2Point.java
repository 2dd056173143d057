/*
 * Implements point doubling, addition and negation for SM2FieldElement coordinates in Jacobian
 * form, where (X, Y, Z) stands for (X/Z², Y/Z³) and Z is zs[0]. The formulas run on raw limb
 * arrays through SM2P256V1Field, reuse scratch arrays in an order that matters, and skip
 * multiplications when a Z is one.
 */
package sm2;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;

import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.ec.custom.gm.SM2P256V1Field;
import org.bouncycastle.math.raw.Nat256;

public class SM2Point extends ECPoint.AbstractFp
{
    public SM2Point(ECCurve curve, ECFieldElement x, ECFieldElement y)
    {
        super(curve, x, y);
    }

    public SM2Point(ECCurve curve, ECFieldElement x, ECFieldElement y, ECFieldElement[] zs)
    {
        super(curve, x, y, zs);
    }

    // 2*P + Q
    @Override
    public ECPoint twicePlus(ECPoint Q)
    {
        // Only the same object counts as P == Q here; an equal but distinct point reaches add,
        // which detects it by a zero H and R.
        if (this == Q)
        {
            return this.triple();
        }
        else if (isInfinity())
        {
            return Q;
        }
        else if (Q.isInfinity())
        {
            return this.twice();
        }
        else if (y.isZero())
        {
            // With y zero, 2P is the point at infinity, so 2P + Q is just Q.
            return Q;
        }
        else
        {
            /*
             * 否则，先加倍当前曲线坐标，在与Q相加
             */
            return this.twice().add(Q);
        }
    }

    public ECPoint triple()
    {
        // For y zero, 2P is infinity and 3P equals P, so the point itself is returned.
        if (this.isInfinity() || this.y.isZero())
        {
            return this;
        }
        return twice().add(this);
    }

    @Override
    public ECPoint twice()
    {
        if (this.isInfinity())
        {
            return this;
        }

        ECCurve curve = this.getCurve();

        SM2FieldElement Y1 = (SM2FieldElement)this.y;
        // A zero y gives a vertical tangent, so the double is the point at infinity.
        if (Y1.isZero())
        {
            return curve.getInfinity();
        }

        SM2FieldElement X1 = (SM2FieldElement)this.x;
        SM2FieldElement Z1 = (SM2FieldElement)this.zs[0];

        int[] T1 = Nat256.create();
        int[] T2 = Nat256.create();
        int[] T3 = Nat256.create();
        int[] T4 = Nat256.create();

        SM2P256V1Field.square(Y1.limbs, T3);
        SM2P256V1Field.square(T3, T4);

        boolean Z1IsOne = Z1.isOne();
        int[] Z1Squared = Z1.limbs;
        if (!Z1IsOne)
        {
            SM2P256V1Field.square(Z1.limbs, T2);
            Z1Squared = T2;
        }
        // M = 3(X1 − Z1²)(X1 + Z1²) equals 3X1² + aZ1⁴ only when the curve coefficient a is −3, so
        // this doubling holds only for such curves; addBothTo adds T2 twice to itself for the
        // factor 3.
        SM2P256V1Field.subtract(X1.limbs, Z1Squared, T1);
        SM2P256V1Field.add(X1.limbs, Z1Squared, T2);
        SM2P256V1Field.multiply(T2, T1, T2);
        SM2P256V1Field.reduce32(Nat256.addBothTo(T2, T2, T2), T2);

        SM2P256V1Field.multiply(T3, X1.limbs, T3);
        // T3 becomes S = 4·X1·Y1² by a 2-bit shift, with the carry reduced.
        SM2P256V1Field.reduce32(Nat.shiftUpBits(8, T3, 2, 0), T3);

        // T1 becomes 8·Y1⁴ by a 3-bit shift of T4, which frees T4 for X3.
        SM2P256V1Field.reduce32(Nat.shiftUpBits(8, T4, 3, 0, T1), T1);

        // X3 = M² − 2S is built in T4; Y3 = M(S − X3) − 8Y1⁴ overwrites T3 only after S is used,
        // and Z3 = 2·Y1·Z1 overwrites T2 only after M is used, so these steps must keep this
        // order.
        SM2FieldElement X3 = new SM2FieldElement(T4);
        SM2P256V1Field.square(T2, X3.limbs);

        int[] X3_2 = X3.limbs;
        SM2P256V1Field.subtract(X3_2, T3, X3_2);
        int[] X3_3 = X3.limbs;
        SM2P256V1Field.subtract(X3_3, T3, X3_3);

        SM2FieldElement Y3 = new SM2FieldElement(T3);
        SM2P256V1Field.subtract(T3, X3.limbs, Y3.limbs);
        int[] Y3_2 = Y3.limbs;
        SM2P256V1Field.multiply(Y3_2, T2, Y3_2);
        int[] Y3_3 = Y3.limbs;
        SM2P256V1Field.subtract(Y3_3, T1, Y3_3);

        SM2FieldElement Z3 = new SM2FieldElement(T2);
        SM2P256V1Field.twice(Y1.limbs, Z3.limbs);
        if (!Z1IsOne)
        {
            int[] Z3_2 = Z3.limbs;
            SM2P256V1Field.multiply(Z3_2, Z1.limbs, Z3_2);
        }
        return new SM2Point(curve, X3, Y3, new ECFieldElement[]{Z3});
    }

    @Override
    public ECPoint add(ECPoint b)
    {
        if (this.isInfinity())
        {
            return b;
        }
        if (b.isInfinity())
        {
            return this;
        }

        if (this == b)
        {
            return twice();
        }

        ECCurve curve = this.getCurve();

        SM2FieldElement X1 = (SM2FieldElement)this.x;
        SM2FieldElement Y1 = (SM2FieldElement)this.y;

        SM2FieldElement X2 = (SM2FieldElement)b.getRawXCoord();
        SM2FieldElement Y2 = (SM2FieldElement)b.getRawYCoord();

        SM2FieldElement Z1 = (SM2FieldElement)this.zs[0];
        SM2FieldElement Z2 = (SM2FieldElement)b.getZCoord(0);

        int[] tt1 = Nat256.createExt();
        int[] t2 = Nat256.create();
        int[] t3 = Nat256.create();
        int[] t4 = Nat256.create();

        boolean Z1IsOne = Z1.isOne();

        // U2 = X2·Z1² and S2 = Y2·Z1³ bring b onto this point's Z, and U1, S1 below do the
        // reverse, so both can be compared.
        int[] U2, S2;
        if (Z1IsOne)
        {
            U2 = X2.limbs;
            S2 = Y2.limbs;
        }
        else
        {
            SM2P256V1Field.square(Z1.limbs, t3);
            SM2P256V1Field.multiply(t3, X2.limbs, t2);
            SM2P256V1Field.multiply(t3, Z1.limbs, t3);
            SM2P256V1Field.multiply(t3, Y2.limbs, t3);

            U2 = t2;
            S2 = t3;
        }

        boolean Z2IsOne = Z2.isOne();

        int[] U1, S1;
        if (Z2IsOne)
        {
            U1 = X1.limbs;
            S1 = Y1.limbs;
        }
        else
        {
            SM2P256V1Field.square(Z2.limbs, t4);

            SM2P256V1Field.multiply(t4, X1.limbs, tt1);

            SM2P256V1Field.multiply(t4, Z2.limbs, t4);
            SM2P256V1Field.multiply(t4, Y1.limbs, t4);

            U1 = tt1;
            S1 = t4;
        }

        int[] H = Nat256.create();
        SM2P256V1Field.subtract(U1, U2, H);

        int[] R = t2;
        SM2P256V1Field.subtract(S1, S2, R);

        // Equal U means equal affine x: if S matches too the points are equal and are doubled,
        // otherwise b is this point's negation and the sum is infinity.
        if (Nat256.isZero(H))
        {
            if (Nat256.isZero(R))
            {
                return twice();
            }

            return curve.getInfinity();
        }

        int[] HSquared = t3;
        SM2P256V1Field.square(H, HSquared);

        int[] G = Nat256.create();
        SM2P256V1Field.multiply(HSquared, H, G);

        int[] V = HSquared;
        SM2P256V1Field.multiply(HSquared, U1, V);

        SM2P256V1Field.negate(G, G);
        // S1·(−H³) is kept as an unreduced double-width product in tt1 (U1 there was already used
        // for V), and G then becomes 2V − H³, since addBothTo adds V twice to the negated H³ it
        // holds.
        Nat256.mul(S1, G, tt1);

        SM2P256V1Field.reduce32(Nat256.addBothTo(V, V, G), G);

        // X3 = R² − G, that is R² + H³ − 2V with H = U1 − U2 and R = S1 − S2.
        SM2FieldElement X3 = new SM2FieldElement(t4);
        SM2P256V1Field.square(R, X3.limbs);

        int[] X3_6 = X3.limbs;
        SM2P256V1Field.subtract(X3_6, G, X3_6);
        SM2FieldElement Y3 = new SM2FieldElement(G);

        SM2P256V1Field.subtract(V, X3.limbs, Y3.limbs);
        // Y3 = R(V − X3) − S1·H³ is summed in double width and reduced once.
        SM2P256V1Field.multiplyAddToExt(Y3.limbs, R, tt1);
        SM2P256V1Field.reduce(tt1, Y3.limbs);
        SM2FieldElement Z3 = new SM2FieldElement(H);

        // Z3 = H·Z1·Z2, skipping each factor that is one.
        if (!Z1IsOne)
        {
            int[] Z3_6 = Z3.limbs;
            SM2P256V1Field.multiply(Z3_6, Z1.limbs, Z3_6);
        }
        if (!Z2IsOne)
        {
            int[] Z3_7 = Z3.limbs;
            SM2P256V1Field.multiply(Z3_7, Z2.limbs, Z3_7);
        }
        ECFieldElement[] zs = new ECFieldElement[]{Z3};

        return new SM2Point(curve, X3, Y3, zs);
    }

    @Override
    public ECPoint detach()
    {
        return new SM2Point(null, getAffineXCoord(), getAffineYCoord());
    }

    @Override
    public ECPoint negate()
    {
        if (this.isInfinity())
        {
            return this;
        }

        // Negation flips only y; x and the zs array are shared with this point.
        return new SM2Point(this.curve, this.x, this.y.negate(), this.zs);
    }
}
