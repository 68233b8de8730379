package refresh.hook;

/**
 * Told when a coordinated app bar reaches or leaves its expanded and collapsed ends.
 */
public interface OffsetCallback {
    void onOffsetStateChanged(boolean expanded, boolean collapsed);
}
