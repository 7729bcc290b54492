/*
 * Single-method callback that hands an int position back to its caller.
 */
package com.app.net;

public interface IntCallback {
    void onResult(int position);
}
