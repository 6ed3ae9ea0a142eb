// Stand-in for the Freshchat SDK's UnreadCountCallback (library not served here).
package com.freshchat.consumer.sdk;

public interface UnreadCountCallback {
    void onResult(FreshchatCallbackStatus status, int unreadCount);
}
