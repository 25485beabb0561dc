/*
 * Empty event type that carries no data; only its class matters.
 */
package com.talromex.office.autoSence.event;

public class ADDSceneSucceedEvent {
}
