/*
 * Single listener type combining the attach and ready notifications of a refresh layout.
 */
package refresh.hook;

public interface CompositeCallback extends LayoutAttachListener, LayoutReadyListener {
}
