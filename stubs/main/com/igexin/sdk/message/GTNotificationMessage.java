/*
 * Stand-in for the Getui push SDK's notification message (not available); no member is read.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
