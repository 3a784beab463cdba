package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Getui push SDK, which no registry serves: only the members this app calls.
 * No server is reached; it keeps the services it is given and the feedback it is asked to send.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    /** One receipt per sendFeedbackMessage call, oldest first. */
    public final List<Feedback> sentFeedback = new ArrayList<>();
    public Class<?> pushServiceClass;
    public Class<?> intentServiceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> pushService) {
        pushServiceClass = pushService;
    }

    /** The service whose callbacks receive the messages. */
    public void registerPushIntentService(Context context, Class<?> intentService) {
        intentServiceClass = intentService;
    }

    /** Records the receipt for a delivered message; true means it was accepted. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        sentFeedback.add(new Feedback(taskId, messageId, actionId));
        return true;
    }

    public static class Feedback {
        public final String taskId;
        public final String messageId;
        public final int actionId;

        Feedback(String taskId, String messageId, int actionId) {
            this.taskId = taskId;
            this.messageId = messageId;
            this.actionId = actionId;
        }
    }
}
