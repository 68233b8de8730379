/*
 * Incremental hashing backed by native state. The constructor runs native_setup and then init with
 * the algorithm, key and info. update feeds non-empty chunks to native code, and doFinal wraps the
 * native result in a WBData with an empty string. finalize releases the native state through
 * native_finalize.
 */
package com.dortefen.xxzl.wb;

/**
 * This class provides message digest hashing.
 */
public class WBSign {
    
	private static native void native_setup(WBSign wbSign);
    
    private static native void native_finalize(WBSign wbSign);
    
    private long mObject;
    
    /**
     * Creates a WBSign object.
     */
    public WBSign(int algorithm, WBKey key, byte[] info) {
    	native_setup(this);
        init(algorithm, key, info);
    }
    
    public native void updateJNI(byte[] input);
    
    public void update(byte[] input) {
    	// Null or empty input is skipped, so update(null) never reaches native code.
    	if (input != null && input.length != 0) {
    		updateJNI(input);
    	}
    }
    
    public native byte[] doFinalJNI() throws IllegalArgumentException;
    
    public WBData doFinal() throws IllegalArgumentException {
    	byte[] keyByte = doFinalJNI();
        return new WBData(keyByte, "");
    }
    
    private native void init(int algorithm, WBKey key, byte[] info);

    @Override
    protected void finalize() throws Throwable {
        try {
            // The finally block makes super.finalize run even if native_finalize throws.
            native_finalize(this);
        } finally {
            super.finalize();
        }
    }

    

    /**
     * HMAC-SHA256 algorithm
     */
    public static final int HMAC_SHA256 = 0;
    
}
