package listener;

/**
 * Tags a vendor channel reports for the device.
 */
public interface TagListener {
    void onTagsReceived(String[] tags);
}
