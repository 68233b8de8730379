/*
 * Wraps a function taking Any as a LiveData Observer that forwards each changed value to it.
 * Equality and the hash follow the wrapped function, so two adapters around the same function
 * compare equal.
 */
package com.dortefen.vshow.ui.new_ui.home.fragment.gallery.video

import androidx.lifecycle.Observer

/**
 * 将函数包装为 Observer
 */
private class ObserverFunctionAdapter(
    private val function: (Any) -> Unit
) : Observer<Any>, kotlin.jvm.internal.FunctionAdapter {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        function(value)
    }
    
    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function as kotlin.Function<*>
    }
    
    /**
     * Any object that is both an Observer and a FunctionAdapter matches if it has the same
     * delegate, not only another instance of this class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter &&
                this.getFunctionDelegate() == (other as kotlin.jvm.internal.FunctionAdapter).getFunctionDelegate()
    }
    
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
