/*
 * Encrypts a UTF-8 string with an RSA public key supplied as text and returns the concatenated
 * cipher output. createPublicKey decodes the key text with Decoder and reads the bytes as an
 * X.509-encoded public key. encryptWithRsa builds the key that way, initialises a PKCS#1 cipher
 * and encrypts the plaintext in block-sized slices. Any failure is logged and returned as null
 * rather than thrown.
 */
package app.crypto;

import app.log.ErrorLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA加密工具类 */
public class RsaUtils {

  /**
   * 使用公钥对数据进行RSA加密
   *
   * @param data 明文数据 (str类型)
   * @param publicKeyText 公钥文本
   * @return 密文二进制数据
   */
  public static byte[] encryptWithRsa(String data, String publicKeyText) {
    final String RSA_ALGORITHM = "RSA";
    final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding"; // RSAES-PKCS1-V1_5
    // Declared outside the try so the finally block can close the stream; resultBytes stays null
    // if any step throws, and that null is what the caller gets.
    ByteArrayOutputStream outputStream = null;
    byte[] resultBytes = null;

    try {
      PublicKey publicKey = createPublicKey(RSA_ALGORITHM, publicKeyText);
      Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
      // Encryption
      cipher.init(Cipher.ENCRYPT_MODE, publicKey);
      byte[] cleanBytes = data.getBytes("UTF-8"); // Get the text to be encrypted

      int blockSize = cipher.getBlockSize(); // Gets the cipher's block size

      outputStream = new ByteArrayOutputStream();
      // Counts slices already encrypted; j * blockSize is the offset of the next slice.
      int j = 0;

      // Encrypt block by block
      while (cleanBytes.length - j * blockSize > 0) {
        int length = (cleanBytes.length - j * blockSize) < blockSize ? (cleanBytes.length - j * blockSize)
                : blockSize;
        outputStream.write(cipher.doFinal(cleanBytes, j * blockSize, length));
        j++;
      }

      // Cipher bytes
      resultBytes = outputStream.toByteArray();

    } catch (Exception ex) {
      ErrorLogger.logError(ex);
    } finally {
      if (outputStream != null) {
          try {
              outputStream.close();
          } catch (IOException ex) {
              ErrorLogger.logError(ex);
          }
      }
    }

    // Null means encryption failed and the cause went to ErrorLogger; callers must check for it.
    return resultBytes;
  }

  /**
   * 生成公钥
   *
   * @param algorithm 算法类型
   * @param publicKeyText 公钥文本
   */
  public static PublicKey createPublicKey(String algorithm, String publicKeyText)
      throws NoSuchAlgorithmException, Exception {
    // Decode public key
    byte[] publicKeyBytes = Decoder.decode(publicKeyText);

    // Get public key
    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
    // KeyFactory throws NoSuchAlgorithmException for an unknown algorithm name, and generatePublic
    // throws InvalidKeySpecException when the decoded bytes are not a valid key; both propagate to
    // the caller.
    KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
    PublicKey publicKey = keyFactory.generatePublic(keySpec);
    return publicKey;
  }
}
