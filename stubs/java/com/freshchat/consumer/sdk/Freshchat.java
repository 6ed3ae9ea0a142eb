// Stand-in for the Freshchat SDK (library not served here; a chat service is not rebuilt). It keeps the config and
// user it is given and counts the chat messages that arrive by push (handleFcmMessage) as unread, announcing each
// change with the SDK's broadcast. showConversations has no chat screen to open: it says so and marks all read.
// A push belongs to the chat when its data has "source" = "freshchat".
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

public class Freshchat {
    public static final String FRESHCHAT_UNREAD_MESSAGE_COUNT_CHANGED = "com.freshchat.consumer.sdk.MessageCountChanged";
    private static Freshchat instance;
    private final Context context;
    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private String externalId, restoreId;
    private int unreadCount;

    private Freshchat(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat(context);
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public Freshchat setUser(FreshchatUser user) {
        this.user = user;
        return this;
    }

    public void identifyUser(String externalId, String restoreId) {
        this.externalId = externalId;
        this.restoreId = restoreId;
    }

    /** Forgets the user and the user's unread messages. */
    public static void resetUser(Context context) {
        Freshchat chat = getInstance(context);
        chat.user = new FreshchatUser();
        chat.externalId = null;
        chat.restoreId = null;
        chat.setUnreadCount(0);
    }

    public static void showConversations(Context context) {
        Toast.makeText(context, "Live chat is not available here", Toast.LENGTH_LONG).show();
        getInstance(context).setUnreadCount(0);
    }

    public void getUnreadCountAsync(UnreadCountCallback callback, List<String> tags) {
        int count = unreadCount;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, count));
    }

    public static boolean isFreshchatNotification(RemoteMessage message) {
        return "freshchat".equals(message.getData().get("source"));
    }

    public static void handleFcmMessage(Context context, RemoteMessage message) {
        if (!isFreshchatNotification(message)) return;
        Freshchat chat = getInstance(context);
        chat.setUnreadCount(chat.unreadCount + 1);
    }

    private synchronized void setUnreadCount(int count) {
        if (count == unreadCount) return;
        unreadCount = count;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(FRESHCHAT_UNREAD_MESSAGE_COUNT_CHANGED));
    }
}
