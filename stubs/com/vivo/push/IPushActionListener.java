/*
 * Stand-in for vivo push (com.vivo.push, vivo's own SDK jar, not served here).
 * IPushActionListener: told the state a push action ended in (0: done).
 */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
