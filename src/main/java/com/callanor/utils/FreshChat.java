package com.callanor.utils;

import android.app.Activity;
import android.content.Context;

import com.callanor.model.User;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;

/**
 * Live support chat: the app's chat account and, when signed in, who is chatting.
 */
public class FreshChat {

    public static void init(Context context) {
        Freshchat freshchat = Freshchat.getInstance(context);
        freshchat.init(new FreshchatConfig(AppConfig.FRESHCHAT_APP_ID, AppConfig.FRESHCHAT_APP_KEY).setDomain(AppConfig.FRESHCHAT_DOMAIN));
        if (User.session()) {
            freshchat.setUser(freshchat.getUser()
                    .setFirstName(User.getFirstName())
                    .setLastName(User.getLastName())
                    .setEmail(User.getEmail())
                    .setPhone(User.getAddress().getCountryCode(), User.getAddress().getMobile()));
            freshchat.identifyUser(User.getUuid(), null);
        }
    }

    /**
     * Forgets the previous user's chat and starts again with the current one (on sign-in and out).
     */
    public static void reInit(Context context) {
        Freshchat.resetUser(context);
        init(context);
    }

    public static void openChat(Activity activity) {
        Freshchat.showConversations(activity);
    }
}
