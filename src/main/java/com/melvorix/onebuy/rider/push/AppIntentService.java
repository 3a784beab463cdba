/*
 * Receives push callbacks through the push SDK's GTIntentService and turns them into effects
 * inside the app. Each pass-through message and each arriving notification posts a sticky
 * WAITINGORDER_UPDATA event on the default EventBus, so subscribers that register later still
 * receive the latest one. A pass-through message is acknowledged with feedback, its payload is
 * decoded from JSON into MessageContent, and its type may start a sound on the shared player. The
 * raw text is then forwarded to the application object. The remaining callbacks only log, or do
 * nothing at all.
 */
package com.melvorix.onebuy.rider.push;

import android.content.Context;
import android.media.AsyncPlayer;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.app.MyApplication;
import com.melvorix.onebuy.rider.googlemap.BusMessage;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承 GTIntentService 接收来自个推的消息, 所有消息在线程中回调, 如果注册了该服务, 则务必要在 AndroidManifest中声明, 否则无法接受消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class AppIntentService extends GTIntentService {
    // One player for all messages: each new sound releases the previous one's media player.
    private static final AsyncPlayer mediaPlayer = new AsyncPlayer("GTIntentService");

    /**
     * Left empty; the service process id is not used.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Posted before the payload is checked, so even a message with no payload triggers the
        // update.
        EventBus.getDefault().postSticky(new BusMessage(BusMessage.WAITINGORDER_UPDATA));
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();

        // 第三方回执调用接口
        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // A null payload skips decoding, sound and forwarding, while the feedback above is still
        // sent.
        if (payload != null) {
            // Decodes the bytes with the platform default charset.
            String message = new String(payload);
            Gson gson = new Gson();
            // Fields missing from the JSON keep the empty-string defaults of MessageContent.
            // Malformed JSON throws here, outside the try below, so that exception leaves this
            // callback.
            MessageContent messageContent = gson.fromJson(message, MessageContent.class);
            // Type "5" plays the order sound and type "6" plays the msg sound. Any other type
            // plays nothing but is still forwarded.
            if (messageContent.type.equals("5")) {
                // The shared AsyncPlayer plays on its own thread. false means the sound plays
                // once, not in a loop.
                // Builds an android.resource URI from the package name and the raw resource id.
                Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.order);
                mediaPlayer.play(context, soundUri, false, AudioManager.STREAM_MUSIC);
            } else if (messageContent.type.equals("6")) {
                Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.msg);
                mediaPlayer.play(context, soundUri, false, AudioManager.STREAM_MUSIC);
            }

            // Exceptions from forwarding are caught and printed, so they do not propagate out of
            // the callback.
            try {
                sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.i(TAG, "onReceiveOnlineState: ");
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.i(TAG, "onReceiveCommandResult: ");
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.i(TAG, "onNotificationMessageArrived: " + msg.getContent() + "   " + msg.getMessageId() + "   " + msg.getTitle() + "   " + msg.getTaskId());
        // Posts the same sticky update event as for pass-through messages, so a notification
        // arriving also refreshes subscribers.
        EventBus.getDefault().postSticky(new BusMessage(BusMessage.WAITINGORDER_UPDATA));
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.i(TAG, "onNotificationMessageClicked: ");
    }

    /**
     * Hands the undecoded JSON text to the application singleton.
     */
    private void sendMessage(String data) {
        MyApplication.getInstance().sendMessage(data);

    }

}
