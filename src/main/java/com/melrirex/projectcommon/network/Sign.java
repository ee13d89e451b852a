package com.melrirex.projectcommon.network;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

/**
 * 对目标数据进行签名和验证
 */
public class Sign {

    private Sign() {
    }


    /**
     * 签名算法
     */
    public static final String SHA1withRSA = "SHA1withRSA";
    public static final String DEFAULT_SIGNATURE_ALGORITHM = SHA1withRSA;
    public static final String SHA256withRSA = "SHA256withRSA";

    /**
     * 获取签名对象
     *
     * @param signatureAlgorithm 签名算法
     * @return Signature
     */
    public static Signature getSignature(String signatureAlgorithm) {
        Signature signature = null;
        try {
            signature = Signature.getInstance(signatureAlgorithm);
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);
        }
        return signature;
    }

    /**
     * 验证数字签名
     *
     * @param signature 签名对象
     * @param publicKey 公钥
     * @param data      被签名的数据
     * @param sign      签名
     * @return --true 验证码通过;false 验证失败
     */
    public static boolean verify(Signature signature, PublicKey publicKey, byte[] data, byte[] sign)
    {
        try {
            signature.initVerify(publicKey);

            signature.update(data);

            return signature.verify(sign);
        } catch (InvalidKeyException | SignatureException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * 验证数字签名
     *
     * @param signatureAlgorithm 签名算法
     * @param publicKey          公钥
     * @param data               被签名的数据
     * @param sign               签名
     * @return --true 验证码通过;false 验证失败
     */
    public static boolean verify(String signatureAlgorithm, PublicKey publicKey, String data, String sign)
    {
        Signature signature = getSignature(signatureAlgorithm);
        return verify(signature, publicKey, Enc.getBytes(data), Enc.decode64(sign));
    }

    /**
     * 验证数字签名
     *
     * @param signatureAlgorithm 签名算法
     * @param publicKey          公钥
     * @param data               被签名的数据
     * @param sign               签名
     * @return --true 验证码通过;false 验证失败
     */
    public static boolean verify(String signatureAlgorithm, String publicKey, String data, String sign)
    {
        return verify(signatureAlgorithm, RSA.publicKey(Enc.decode64(publicKey)), data, sign);
    }

    /**
     * 验证数字签名
     *
     * @param publicKey 公钥
     * @param data      被签名的数据
     * @param sign      签名
     * @return --true 验证码通过;false 验证失败
     */
    public static boolean verify(String publicKey, String data, String sign)
    {
        return verify(DEFAULT_SIGNATURE_ALGORITHM, publicKey, data, sign);
    }

    /**
     * 数字签名
     *
     * @param signature  签名对象
     * @param privateKey 密匙
     * @param data       被签名的数据
     * @return ---被签名数据的签名
     */
    public static byte[] signature(Signature signature, PrivateKey privateKey, byte[] data)
    {
        try {
            signature.initSign(privateKey);
            signature.update(data);
            return signature.sign();
        } catch (InvalidKeyException | SignatureException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * 数字签名
     *
     * @param signatureAlgorithm 签名算法
     * @param privateKey         密匙
     * @param data               被签名的数据
     * @return ---被签名数据的签名 base64 编码后的签名
     */
    public static String signature(String signatureAlgorithm, String privateKey, String data)
    {
        Signature signature = getSignature(signatureAlgorithm);
        return Enc.encode64(signature(signature, RSA.privateKey(Enc.decode64(privateKey)), Enc.getBytes(data)));
    }

    /**
     * 数字签名
     *
     * @param privateKey 密匙
     * @param data       被签名的数据
     * @return ---被签名数据的签名 base64 编码后的签名
     */
    public static String signature(String privateKey, String data)
    {
        return signature(DEFAULT_SIGNATURE_ALGORITHM, privateKey, data);
    }

}
