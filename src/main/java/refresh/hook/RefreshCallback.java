package refresh.hook;

public interface RefreshCallback extends CompositeCallback, StateChangeListener {

    /**
     * 下拉头部拖拽事件
     *
     * @param header       自定义头部
     * @param height
     * @param extendHeight
     */
    void onHeaderStartDrag(com.scwang.smart.refresh.layout.api.RefreshHeader header, int height, int extendHeight);

    /**
     * 下拉刷新结束回调
     *
     * @param header  自定义头部
     * @param success 是否成功
     */
    void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean success);

    /**
     * 上拉刷新结束回调
     *
     * @param footer  自定义加载更多底部
     * @param success 是否成功
     */
    void onFooterFinish(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean success);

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
    void onFooterMoving(com.scwang.smart.refresh.layout.api.RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight);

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
    void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    /**
     * 下拉头部释放事件
     *
     * @param header
     * @param height
     * @param extendHeight
     */
    void onHeaderReleased(com.scwang.smart.refresh.layout.api.RefreshHeader header, int height, int extendHeight);

    /**
     * 加载更多开始动画事件
     *
     * @param footer
     * @param height
     * @param extendHeight
     */
    void onFooterStartAnimation(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int height, int extendHeight);

    /**
     * 加载更多释放事件
     *
     * @param footer
     * @param height
     * @param extendHeight
     */
    void onFooterReleased(com.scwang.smart.refresh.layout.api.RefreshFooter footer, int height, int extendHeight);

}
