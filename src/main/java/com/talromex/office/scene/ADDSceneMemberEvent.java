/*
 * Event type with no data; only its class matters.
 */
package com.talromex.office.scene;

public class ADDSceneMemberEvent {
}
