/*
 * Encrypts and decrypts strings with AES keyed directly by the key string's bytes, and hashes
 * strings to lowercase hex MD5. Every public method catches all exceptions and returns a fallback
 * value instead of throwing.
 */
package unnamed;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

	/**
	 * The key string must encode to 16, 24 or 32 bytes, or cipher init fails and null is returned;
	 * a 16-character ASCII key gives AES-128.
	 */
	public static String encrypt(String key, String data){
        try{
        	byte[] rawKey = CryptoUtil.deriveAesKey(key.getBytes());
			byte[]	encryptedData = CryptoUtil.aesEncrypt(rawKey, data.getBytes());
			
			return Base64.encodeToString(encryptedData, Base64.DEFAULT);
        }catch (Exception e){
          e.printStackTrace();
        }
        return null;
    }
    
	/**
	 * Must be given the same key string used by encrypt; bad Base64, a wrong-length key or a
	 * failing doFinal all end in null.
	 */
	public static String decrypt(String key,String strToDecrypt){
        try{
        	byte[] rawKey = CryptoUtil.deriveAesKey(key.getBytes());
        	byte[] enc = Base64.decode(strToDecrypt, Base64.DEFAULT); 
        	
	        byte[] result = CryptoUtil.aesDecrypt(rawKey, enc);
          
	        return new String(result);
        }catch (Exception e){
          e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Wraps the raw bytes as an AES key and returns its encoded form.
     * @param data raw key bytes
     * @return encoded key bytes
     * @throws Exception
     */
    private static byte[] deriveAesKey(byte[] data) throws Exception{
    	SecretKeySpec skeySpec = new SecretKeySpec(data, "AES");
        // getEncoded hands back the same key bytes, so this only wraps and unwraps them; no length
        // check happens until cipher.init.
        byte[] raw = skeySpec.getEncoded();
        return raw;
    }
    
    private static byte[] aesEncrypt(byte[] encodedKey, byte[] data) throws Exception
	{      
        SecretKeySpec skeySpec = new SecretKeySpec(encodedKey, "AES");
        
        // Both helpers request the same transformation string, so encrypt and decrypt always use
        // the same provider defaults.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(data);
        
        return encrypted;
	}
	
    private static byte[] aesDecrypt(byte[] encodedKey, byte[] data) throws Exception
	{      
        SecretKeySpec skeySpec = new SecretKeySpec(encodedKey, "AES");
        
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(data);
        
        return decrypted;
	}
    
	public static final String md5(final String s) {        
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5"); 
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
            	
            	// Masking with 0xFF maps a signed byte like -1 to 255, and the padding makes 0x0A
            	// print as 0a, keeping two characters per byte and 32 in all.
            	String h = Integer.toHexString(0xFF & messageDigest[i]);
            	
            	while (h.length() < 2)
                    h = "0" + h;
            	
                hexString.append(h);
            }
            return hexString.toString();
            
        } catch(Exception e) {
        	e.printStackTrace();
        }
        // A null input or an unavailable digest lands here, returning the literal text error
        // rather than null.
        return "error";
    }
}
