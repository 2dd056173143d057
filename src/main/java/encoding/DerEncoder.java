/*
 * Builds a SubjectPublicKeyInfo from an algorithm identifier and a key object and returns its DER
 * bytes. Any failure during construction or encoding yields null rather than an exception, so
 * callers must check for null.
 */
package encoding;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import org.bouncycastle.asn1.ASN1Encodable;

public class DerEncoder {

    public static byte[] encode(AlgorithmIdentifier signable, ASN1Encodable asn1Encodable) {
        try {
            return toDer(new SubjectPublicKeyInfo(signable, asn1Encodable));
        } catch (Exception ex) {
            return null;
        }

    }

    public static byte[] toDer(SubjectPublicKeyInfo signedEncoding){
        try {
            return signedEncoding.getEncoded("DER");
        } catch (Exception ex) {
            return null;
        }
    }
}
