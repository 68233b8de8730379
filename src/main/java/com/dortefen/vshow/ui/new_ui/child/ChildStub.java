/*
 * An empty final class with no fields, methods or behavior.
 */
package com.dortefen.vshow.ui.new_ui.child;

public final class ChildStub {
}
