/*
 * Stand-in for the TEE biometric key service the login SDK's BioAuth adapter drives (Tencent SOTER,
 * Tencent's own SDK, not served here). This device stand-in has a fingerprint sensor with one
 * enrolled finger that always matches; it logs what it is asked (tag "StandIn"). Keys are real: one
 * EC P-256 key pair per business scene, kept in memory, and challenges are signed with
 * SHA256withECDSA, so a server can check the signatures against the public key it was given.
 */
package vendor.soter;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.HashMap;
import java.util.Map;

public final class SoterKit {

    private static final String TAG = "StandIn";

    /** Biometric kinds as a bit mask. */
    public static final int TYPE_FINGERPRINT = 1;
    public static final int TYPE_FACE = 2;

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
        return TYPE_FINGERPRINT;
    }

    /** Kinds with an enrolled biometric. */
    public static int enrolledTypes() {
        return TYPE_FINGERPRINT;
    }

    /** Kinds not locked out. */
    public static int unlockedTypes() {
        return TYPE_FINGERPRINT;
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
     * Asks the user to touch the sensor and signs the challenge with the scene's key once the
     * user is verified (this stand-in's enrolled finger always matches). Null without a key.
     */
    public static synchronized String authenticateAndSign(int sceneId, String challenge) throws Exception {
        Log.i(TAG, "SoterKit.authenticateAndSign scene=" + sceneId);
        KeyPair pair = KEYS.get(sceneId);
        if (pair == null) {
            return null;
        }
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(pair.getPrivate());
        signature.update((challenge == null ? "" : challenge).getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    /** Cancels the verification in progress (none lasts here). */
    public static void cancel() {
        Log.i(TAG, "SoterKit.cancel");
    }
}
