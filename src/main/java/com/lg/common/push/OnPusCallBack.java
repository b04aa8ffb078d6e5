package com.lg.common.push;

/**
 * Told the push installation id once push has started.
 */
public interface OnPusCallBack {
    void onLeanCloudResult(String installationId);
}
