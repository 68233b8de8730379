/*
 * Stand-in for the TEE biometric key service the login SDK's BioAuth adapter drives (Tencent SOTER,
 * Tencent's own SDK, not served here). It acts as a device with an enrolled fingerprint sensor, not
 * locked out, that logs what it is asked (tag "StandIn"): the user verifies, and the challenge is
 * signed (SHA256withECDSA, Base64) with the scene's key. Keys are real: one EC P-256 key pair per
 * business scene, kept in memory. The setting vendor.soter.refuse=true (JVM system property) makes it a
 * device with no enrolled biometric: no kind is supported, enrolled or unlocked and nothing is signed.
 */
package vendor.soter;

import android.util.Base64;
import android.util.Log;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.HashMap;
import java.util.Map;

public final class SoterKit {

    private static final String TAG = "StandIn";

    /** JVM system property: true for a device with no enrolled biometric. */
    public static final String REFUSE = "vendor.soter.refuse";

    /** Kind of the enrolled sensor (1 fingerprint, 2 face). */
    private static final int FINGERPRINT = 1;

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

    /** Kinds the hardware offers. */
    public static int supportedTypes() {
        return Boolean.getBoolean(REFUSE) ? 0 : FINGERPRINT;
    }

    /** Kinds with an enrolled biometric. */
    public static int enrolledTypes() {
        return supportedTypes();
    }

    /** Kinds not locked out. */
    public static int unlockedTypes() {
        return supportedTypes();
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
     * Has the user verify and signs the challenge with the scene's key; null (nothing signed) when
     * no biometric is enrolled or the scene has no key.
     */
    public static synchronized String authenticateAndSign(int sceneId, String challenge) throws Exception {
        KeyPair pair = KEYS.get(sceneId);
        if (supportedTypes() == 0 || pair == null || challenge == null) {
            Log.i(TAG, "SoterKit.authenticateAndSign scene=" + sceneId + ": not verified, not signed");
            return null;
        }
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(pair.getPrivate());
        signer.update(challenge.getBytes("UTF-8"));
        Log.i(TAG, "SoterKit.authenticateAndSign scene=" + sceneId + ": verified, signed");
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
    }

    /** Cancels the verification in progress (none lasts here). */
    public static void cancel() {
        Log.i(TAG, "SoterKit.cancel");
    }
}
