package com.melvorix.onebuy.rider.push;

import com.igexin.sdk.PushService;

/**
 * The app's own push service class, handed to PushManager.initialize; the Getui SDK does the work.
 */
public class AppPushService extends PushService {
}
