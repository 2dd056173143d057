/*
 * Wraps one algorithm parameter name as an AlgorithmParameterSpec, with two name constants loaded
 * from Strings when the class initialises.
 */
package keyspec;

import java.security.spec.AlgorithmParameterSpec;

import text.Strings;

public class NamedParameterSpec
    implements AlgorithmParameterSpec
{
    public static final String PRIMARY_NAME = Strings.get(5);

    public static final String SECONDARY_NAME = Strings.get(6);

    public String name;

    public NamedParameterSpec(String name)
    {
        this.name = name;
    }

}
