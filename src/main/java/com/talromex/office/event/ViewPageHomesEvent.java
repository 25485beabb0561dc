/*
 * Empty event class with no fields, so only its type carries meaning.
 */
package com.talromex.office.event;

public class ViewPageHomesEvent {
}
