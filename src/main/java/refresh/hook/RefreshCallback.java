package refresh.hook;

public interface RefreshCallback extends CompositeCallback, StateChangeListener {

    /**
     * 下拉头部拖拽事件
     *
     * @param header       自定义头部
     * @param height
     * @param extendHeight
     */
    void onHeaderStartDrag(j7.c header, int height, int extendHeight);

    /**
     * 下拉刷新结束回调
     *
     * @param header  自定义头部
     * @param success 是否成功
     */
    void onHeaderFinish(j7.c header, boolean success);

    /**
     * 上拉刷新结束回调
     *
     * @param footer  自定义加载更多底部
     * @param success 是否成功
     */
    void onFooterFinish(j7.d footer, boolean success);

    /**
     * 加载更多部件拖拽事件
     *
     * @param footer      自定义底部
     * @param isDragging  是否拖拽中
     * @param percent     系数
     * @param offset  偏移量
     * @param footerHeight
     * @param extendHeight
     */
    void onFooterMoving(j7.d footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight);

    /**
     * 下拉头部拖拽事件
     *
     * @param header      自定义头部
     * @param isDragging  是否拖拽中
     * @param percent     系数
     * @param offset  偏移量
     * @param headerHeight
     * @param extendHeight
     */
    void onHeaderMoving(j7.c header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    /**
     * 下拉头部释放事件
     *
     * @param header
     * @param height
     * @param extendHeight
     */
    void onHeaderReleased(j7.c header, int height, int extendHeight);

    /**
     * 加载更多开始动画事件
     *
     * @param footer
     * @param height
     * @param extendHeight
     */
    void onFooterStartAnimation(j7.d footer, int height, int extendHeight);

    /**
     * 加载更多释放事件
     *
     * @param footer
     * @param height
     * @param extendHeight
     */
    void onFooterReleased(j7.d footer, int height, int extendHeight);

}
