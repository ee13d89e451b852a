/*
 * Rebuilds RSA keys from encoded bytes, a public key from X.509 SubjectPublicKeyInfo and a private
 * key from PKCS#8. Bad key bytes or a missing RSA provider surface as an unchecked
 * RuntimeException wrapping the GeneralSecurityException, so callers need no throws clause.
 */
package com.melrirex.projectcommon.network;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/** RSA keys from their encoded forms, for Sign. */
class RSA {
    static PublicKey publicKey(byte[] x509) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(x509));
        } catch (GeneralSecurityException ex) {
            throw new RuntimeException(ex);
        }
    }

    static PrivateKey privateKey(byte[] pkcs8) {
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
        } catch (GeneralSecurityException ex) {
            throw new RuntimeException(ex);
        }
    }
}
