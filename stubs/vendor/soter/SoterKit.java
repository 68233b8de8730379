/*
 * Stand-in for the TEE biometric key service the login SDK's BioAuth adapter drives (Tencent SOTER,
 * Tencent's own SDK, not served here). A plain device stand-in that logs what it is asked (tag
 * "StandIn"): this device has no biometric sensor, so no kind is supported, enrolled or unlocked
 * and no user can be verified (authenticateAndSign gives null). Keys are real: one EC P-256 key
 * pair per business scene, kept in memory.
 */
package vendor.soter;

import android.util.Base64;
import android.util.Log;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.util.HashMap;
import java.util.Map;

public final class SoterKit {

    private static final String TAG = "StandIn";

    private static final Map<Integer, KeyPair> KEYS = new HashMap<>();
    private static volatile boolean initialised;

    private SoterKit() {
    }

    /** Starts the service; prepareAppKey asks it to make the app key at once. */
    public static synchronized void init(boolean prepareAppKey) {
        Log.i(TAG, "SoterKit.init prepareAppKey=" + prepareAppKey);
        initialised = true;
    }

    public static boolean isInitialised() {
        return initialised;
    }

    /** Kinds the hardware offers: none here. */
    public static int supportedTypes() {
        return 0;
    }

    /** Kinds with an enrolled biometric: none here. */
    public static int enrolledTypes() {
        return 0;
    }

    /** Kinds not locked out: none here. */
    public static int unlockedTypes() {
        return 0;
    }

    /** Makes (or replaces) the auth key of a scene; returns its public key, X.509, Base64. */
    public static synchronized String prepareAuthKey(int sceneId) throws Exception {
        Log.i(TAG, "SoterKit.prepareAuthKey scene=" + sceneId);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair pair = generator.generateKeyPair();
        KEYS.put(sceneId, pair);
        return Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    public static synchronized boolean hasAuthKey(int sceneId) {
        return KEYS.containsKey(sceneId);
    }

    /**
     * Would ask the user to verify and sign the challenge with the scene's key; with no sensor here
     * no user can be verified, so nothing is signed (null).
     */
    public static synchronized String authenticateAndSign(int sceneId, String challenge) {
        Log.i(TAG, "SoterKit.authenticateAndSign scene=" + sceneId + ": no biometric sensor here, not signed");
        return null;
    }

    /** Cancels the verification in progress (none lasts here). */
    public static void cancel() {
        Log.i(TAG, "SoterKit.cancel");
    }
}
