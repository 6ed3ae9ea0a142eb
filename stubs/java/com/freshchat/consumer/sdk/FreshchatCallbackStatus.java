// Stand-in for the Freshchat SDK's FreshchatCallbackStatus (library not served here).
package com.freshchat.consumer.sdk;

public enum FreshchatCallbackStatus {
    STATUS_SUCCESS
}
