/*
 * Gives a hex SHA-1 digest, plus an encrypt/decrypt pair for strings. The pair shares one key and
 * one SecureRandom. decryptString reads the layout that encryptString writes: the IV first, then
 * the ciphertext with its tag.
 */
package com.torvavo.flashcards.model.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hashing, and the reversible cipher for values the app stores for itself (password, token).
 * AES-GCM with the app's own key and a fresh IV per value; the stored form is Base64 of IV and
 * ciphertext. The key ships with the app, so this keeps values out of plain sight only.
 */
public final class Crypto {
    private static final String LOG_TAG = "Crypto";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String CIPHER = "AES/GCM/NoPadding";
    /**
     * 12 bytes is the usual GCM nonce length; decryptString reads exactly this many bytes back as
     * the IV.
     */
    private static final int IV_LENGTH = 12;
    /**
     * 128 bits means doFinal appends a 16-byte tag to the ciphertext, and decryption checks it.
     */
    private static final int TAG_LENGTH_BITS = 128;
    private static final byte[] KEY = {
            (byte) 0x79, (byte) 0x57, (byte) 0xC0, (byte) 0xad, (byte) 0x37, (byte) 0xd2, (byte) 0x23, (byte) 0x4A,
            (byte) 0xf3, (byte) 0x0b, (byte) 0xae, (byte) 0x78, (byte) 0x55, (byte) 0xce, (byte) 0xFF, (byte) 0x6a};
    private static final SecureRandom sRandom = new SecureRandom();

    private Crypto() {

    }

    /**
     * Lower-case hex SHA-1 of the UTF-8 bytes.
     */
    public static String SHA1(final String text) {
        try {
            // The text must not be null, since getBytes is called on it directly.
            final byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(UTF8));
            final StringBuilder result = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xFF avoids sign extension, so each byte gives exactly two digits;
                // the byte -1 gives "ff".
                result.append(String.format(Locale.US, "%02x", b & 0xFF));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException ex) {
            throw Assert.assertionError("No SHA-1: %s", ex);
        }
    }

    /**
     * Null stays null.
     */
    public static String encryptString(final String plain) {
        if (plain == null) {
            return null;
        }
        try {
            final byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV on every call means the same plain text encrypts differently each
            // time; GCM must not reuse an IV under one key.
            sRandom.nextBytes(iv);
            final Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
            final byte[] encrypted = cipher.doFinal(plain.getBytes(UTF8));
            // The IV goes first and the ciphertext with its tag after it; "abc" makes 12 + 3 + 16
            // = 31 bytes, which is 44 Base64 characters.
            final byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (GeneralSecurityException ex) {
            throw Assert.assertionError("Can't encrypt: %s", ex);
        }
    }

    /**
     * Null, and a value this class didn't write or that was changed, give null.
     */
    public static String decryptString(final String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            final byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
            // Values shorter than the IV cannot be split; values up to 27 bytes long get past this
            // check but then fail the tag check in doFinal.
            if (data.length < IV_LENGTH) {
                return null;
            }
            final Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"),
                    new GCMParameterSpec(TAG_LENGTH_BITS, data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), UTF8);
        } catch (IllegalArgumentException | GeneralSecurityException ex) {
            Log.w(LOG_TAG, "Can't decrypt a stored value: " + ex);
            return null;
        }
    }
}
