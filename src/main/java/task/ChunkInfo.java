/*
 * Immutable value for one file slice that converts to and from the JSON shape used in precheck.
 * Two slices are equal when offset, size and hash all match, and hashCode uses the same three
 * fields, so slices can serve as map or set keys.
 */
package task;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One slice of a file: its offset, length and SHA-1, in the JSON form {"offset","size","sha"} that
 * the precheck request sends and the server answers with.
 */
public class ChunkInfo {
    private final long offset;
    private final int size;
    private final String sha;

    public ChunkInfo(long offset, int size, String sha) {
        this.offset = offset;
        this.size = size;
        this.sha = sha;
    }

    public ChunkInfo(JSONObject json) {
        // Missing keys fall back to org.json defaults: 0 for offset and size, an empty string for
        // sha. A slice built from incomplete JSON therefore never has a null sha.
        this(json.optLong("offset"), json.optInt("size"), json.optString("sha"));
    }

    public long getOffset() {
        return offset;
    }

    public int getSize() {
        return size;
    }

    public String getSha() {
        return sha;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("offset", offset);
            json.put("size", size);
            json.put("sha", sha);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChunkInfo)) return false;
        ChunkInfo that = (ChunkInfo) o;
        // A null sha equals only another null sha.
        return offset == that.offset && size == that.size
                && (sha == null ? that.sha == null : sha.equals(that.sha));
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit offset into 32 bits by XOR of its halves; for example, offset
        // 4294967296 (2^32) gives 1.
        int result = (int) (offset ^ (offset >>> 32));
        result = 31 * result + size;
        return 31 * result + (sha != null ? sha.hashCode() : 0);
    }
}
