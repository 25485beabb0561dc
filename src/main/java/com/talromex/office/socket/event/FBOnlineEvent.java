package com.talromex.office.socket.event;

/**
 * Carries no data; only its type tells subscribers that a device went on or off line.
 */
public class FBOnlineEvent {
}
