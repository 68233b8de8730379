/*
 * A plain value holder for one ExpandableListView row. It stores the packed position as a long,
 * plus the list's header count, footer count and total row count. All four are set by the
 * constructor and read through getters, and toString prints them for logging.
 */
package com.dortefen.wmda.autobury.bean;

/**
 * ExpandableListView 中一行的位置：packed position 以及列表的头、尾和总行数
 */
public class ExpandableListPosition {
    /**
     * Kept as the single packed long, not split into separate group and child values.
     */
    long packedPosition;
    int headerViewsCount;
    int footerViewsCount;
    int count;

    public ExpandableListPosition(long packedPosition, int headerViewsCount, int footerViewsCount, int count) {
        this.packedPosition = packedPosition;
        this.headerViewsCount = headerViewsCount;
        this.footerViewsCount = footerViewsCount;
        this.count = count;
    }

    public long getPackedPosition() {
        return packedPosition;
    }

    public int getHeaderViewsCount() {
        return headerViewsCount;
    }

    public int getFooterViewsCount() {
        return footerViewsCount;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String toString() {
        return "ExpandableListPosition{" +
                "packedPosition=" + packedPosition +
                ", headerViewsCount=" + headerViewsCount +
                ", footerViewsCount=" + footerViewsCount +
                ", count=" + count +
                '}';
    }
}
