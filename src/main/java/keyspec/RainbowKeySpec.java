/*
 * Groups a dimension, two short matrices and a short vector as a KeySpec; the constructor keeps
 * the caller's arrays and the getters return those same arrays, so changes through either side are
 * shared.
 */
package keyspec;

import java.security.spec.KeySpec;

public class RainbowKeySpec
    implements KeySpec
{

    public int dimension;

    public short[][] matrixA;

    public short[][] matrixB;

    public short[] vector;

    public RainbowKeySpec(int dimension, short[][] matrixA, short[][] matrixB, short[] vector)
    {

        this.dimension = dimension;
        this.matrixA = matrixA;
        this.matrixB = matrixB;
        this.vector = vector;
    }

    /**
     * Returns matrixA.
     */
    public short[][] getMatrixA()
    {
        return matrixA;
    }

    public short[] getVector()
    {
        return vector;
    }

    /**
     * Returns matrixB.
     */
    public short[][] getMatrixB()
    {
        return matrixB;
    }

    /**
     * Returns dimension.
     */
    public int getDimension()
    {
        return dimension;
    }

}
