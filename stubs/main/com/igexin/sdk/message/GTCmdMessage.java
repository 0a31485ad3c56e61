/*
 * Stand-in for the Getui push SDK's command result (not available); no member is read.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
