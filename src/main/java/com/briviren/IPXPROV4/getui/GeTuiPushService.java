/*
 * Subclasses the Getui SDK PushService unchanged so it runs as an app class.
 */
package com.briviren.IPXPROV4.getui;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
