package com.peltara.logmanagercore.internal.encryption;

import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.zip.ZipOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a log stream with a fresh AES key per call. The key is written into the header after
 * being wrapped with the RSA public key.
 */
public final class LogEncryptor {
    public static final Logger logger = LoggerFactory.getLogger(LogEncryptor.class);

    /**
     * Written as the fifth header byte, right after the 4-byte magic number.
     */
    public final byte formatVersion = 0x01; // 1 byte

    public final RsaKeyWrapper rsaKeyWrapper;
    public final AesHelper aesHelper;

    public LogEncryptor(RsaKeyWrapper rsaKeyWrapper, AesHelper aesHelper) {
        this.rsaKeyWrapper = rsaKeyWrapper;
        this.aesHelper = aesHelper;
    }

    /**
     * Output is the header, then for every 1024-byte read a 4-byte length followed by that many
     * cipher bytes. Each chunk is finalized with doFinal on its own, so a reader must decrypt each
     * length-prefixed block separately. Failures are logged and thrown as an IOException, so the
     * caller keeps the original when out does not hold a complete file.
     */
    public void encryptFile(FileInputStream in, FileOutputStream out) throws IOException {
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance(aesHelper.getFunctionName());
            keyGen.init(aesHelper.getKeySize());
            SecretKey AESKey = keyGen.generateKey();
            SecretKeySpec localKey = new SecretKeySpec(
                    AESKey.getEncoded(),
                    aesHelper.getFunctionName());

            // The cipher is initialized before buildHeader because the header records
            // cipher.getIV().
            Cipher localCipher = Cipher.getInstance(aesHelper.getConfig());
            localCipher.init(Cipher.ENCRYPT_MODE, localKey);

            // Write the file header
            byte[] headerBuffer = buildHeader(AESKey, localCipher);
            out.write(headerBuffer);

            // encrypt the file
            byte[] buffer = new byte[1024];
            byte[] cipherText;
            int read;
            while ((read = in.read(buffer)) >= 0) {
                cipherText = localCipher.doFinal(buffer, 0, read);
                // write the length of the block so the decoder knows where to seek
                out.write(ByteBuffer.allocate(4).putInt(cipherText.length).array());
                out.write(cipherText);
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                | BadPaddingException | IllegalBlockSizeException | InvalidKeySpecException
                | IOException e) {
            logger.error("Unable to encrypt log file", e);
            throw new IOException("Unable to encrypt log file", e);
        }
    }

    /**
     * Same layout as encryptFile, written into whatever zip entry the caller has open. No entry is
     * opened or closed here.
     */
    public void encryptToZip(FileInputStream in, ZipOutputStream out) {
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance(aesHelper.getFunctionName());

            keyGen.init(aesHelper.getKeySize());
            SecretKey AESKey = keyGen.generateKey();
            SecretKeySpec localKey = new SecretKeySpec(
                    AESKey.getEncoded(),
                    aesHelper.getFunctionName());

            Cipher localCipher = Cipher.getInstance(aesHelper.getConfig());
            localCipher.init(Cipher.ENCRYPT_MODE, localKey);

            // Write the file header
            byte[] headerBuffer = buildHeader(AESKey, localCipher);
            out.write(headerBuffer);

            byte[] buffer = new byte[1024];
            byte[] cipherText;
            int read;
            while ((read = in.read(buffer)) > 0) {
                cipherText = localCipher.doFinal(buffer, 0, read);
                out.write(ByteBuffer.allocate(4).putInt(cipherText.length).array());
                out.write(cipherText);
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException |
                BadPaddingException | IllegalBlockSizeException | InvalidKeySpecException |
                IOException e) {
            logger.error("Unable to encrypt and create zip file from log files", e);
        }
    }

    /**
     * Layout: magic (4), version (1), then four fields of tag (1), length (4) and value, then
     * 0x7F. The fixed part is 4 + 1 + 4 × 5 + 1 = 26 bytes. For example, the RSA config field for
     * "RSA/ECB/OAEPPadding" takes 1 + 4 + 19 = 24 bytes. The tags are written in the order 3, 1,
     * 2, 0, so each field is identified by its tag rather than its position.
     */
    public byte[] buildHeader(SecretKey key, Cipher cipher) throws IOException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        // Magic Number          4B
        bos.write(ByteBuffer.allocate(4).putInt(0xFFABCDFF).array());

        // Format Version        1B
        bos.write(formatVersion);

        // Encrypted Key         xB
        byte[] encodedKey = key.getEncoded();
        byte[] encryptedKey = rsaKeyWrapper.encryptWithPublicKey(encodedKey);

        // Key Tag       1B
        byte tag = 0x03;
        bos.write(tag);
        // Key Length    4B
        bos.write(ByteBuffer.allocate(4).putInt(encryptedKey.length).array());
        // Encrypted Key x
        bos.write(encryptedKey);

        // IV            xB
        byte[] iv = cipher.getIV();
        // IV Tag         1B
        tag = 0x01;
        bos.write(tag);
        // IV Length     4B
        bos.write(ByteBuffer.allocate(4).putInt(iv.length).array());
        // IV             x
        bos.write(iv);

        // RSA Config     xB
        byte[] bytes = rsaKeyWrapper.getConfig().getBytes();
        // RSA Config Tag 1B
        tag = 0x02;
        bos.write(tag);
        // RSA Config Len 4B
        bos.write(ByteBuffer.allocate(4).putInt(bytes.length).array());
        // RSA Config     x
        bos.write(bytes);

        // AES Config     xB
        bytes = aesHelper.getConfig().getBytes();
        // AES Config Tag 1B
        tag = 0x00;
        bos.write(tag);
        // AES Config Len 4B
        bos.write(ByteBuffer.allocate(4).putInt(bytes.length).array());
        // AES Config     x
        bos.write(bytes);

        // End of Header 1B
        tag = 0x7F;
        bos.write(tag);

        bos.close();
        return bos.toByteArray();
    }
}
