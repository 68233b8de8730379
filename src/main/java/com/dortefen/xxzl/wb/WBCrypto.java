/*
 * Static Java entry points to encryption and decryption implemented in the native library, which
 * is loaded when the class initializes. The file and WBKey variants both end in the native
 * encrypt/decrypt with the options string. They differ only in the final int: 1 for
 * fileEncrypt/fileDecrypt and 0 for the WBKey overloads. encryptV4 has a WBKey overload, while
 * encryptV4Ex is only reachable directly.
 */
package com.dortefen.xxzl.wb;

import javax.crypto.BadPaddingException;

/**
 * This class provides cryptographic operations such as encryption and decryption.
 */
public final class WBCrypto {
	static {
		System.loadLibrary("whitebox");
	}

	public static byte[] fileEncrypt(int paddingType, byte[] data, String key) throws IllegalArgumentException{
		// The key string is passed as the native options argument, with mode 1.
		return encrypt(paddingType, data, key, 1);
	}
	
	public static byte[] fileDecrypt(int paddingType, byte[] data, String key) throws IllegalArgumentException,
						   BadPaddingException {
		return decrypt(paddingType, data, key, 1);
	}
	public static byte[] encrypt(int paddingType, WBKey key, byte[] data,String options) throws IllegalArgumentException {

		// Mode 0, as opposed to the mode 1 used by fileEncrypt.
		return encrypt(paddingType, data, options, 0);
    }

	public static byte[] decrypt(int paddingType, WBKey key, byte[] data, String options) throws IllegalArgumentException,
			BadPaddingException {
		return decrypt(paddingType, data, options, 0);
	}

	public static byte[] encryptV4(int paddingType, WBKey key, byte[] data, String options) throws IllegalArgumentException {
		// Delegates to the native three-argument encryptV4.
		return encryptV4(paddingType, data, options);
	}


	public static native byte[] encryptV4(int paddingType, byte[] data, String options) throws
						    IllegalArgumentException;
	public static native byte[] encryptV4Ex(int paddingType, byte[] data, String options) throws
						    IllegalArgumentException;
	public static native byte[] encrypt(int paddingType, byte[] data, String options,int iParam) throws
			IllegalArgumentException;

	public static native byte[] decrypt(int paddingType, byte[] data, String options,int iParam) throws
						    IllegalArgumentException, BadPaddingException;
}
