package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK, which no registry serves: the result of a command. The app
 * reads nothing from it.
 */
public class GTCmdMessage {
}
