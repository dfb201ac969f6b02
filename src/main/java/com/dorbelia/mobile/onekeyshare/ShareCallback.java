/*
 * Single-method hook that ShareDialogBuilder calls with the target platform and the fresh params
 * copy just before sharing.
 */
package com.dorbelia.mobile.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Lets a caller adjust the share parameters for the chosen platform just before the share goes
 * out (for example to turn a WeChat share into a mini-program share).
 */
public interface ShareCallback {
    void onShare(Platform platform, Platform.ShareParams shareParams);
}
