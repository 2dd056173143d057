package encoding;

import asn1.Signable;
import asn1.SignedEncoding;

import org.bouncycastle.asn1.ASN1Encodable;

public class DerEncoder {

    /**
     * Returns null instead of throwing if building or encoding fails, so callers must check for
     * null.
     */
    public static byte[] encode(Signable signable, ASN1Encodable asn1Encodable) {
        try {
            return toDer(new SignedEncoding(signable, asn1Encodable));
        } catch (Exception ex) {
            return null;
        }

    }

    public static byte[] toDer(SignedEncoding signedEncoding){
        try {
            return signedEncoding.getEncoded("DER");
        } catch (Exception ex) {
            return null;
        }
    }
}
