package com.zj.public_lib.event;

/**
 * Posted on EventBus when every open screen must close (logout, lost login); the base activities
 * finish on it.
 */
public class KillEvent {
}
