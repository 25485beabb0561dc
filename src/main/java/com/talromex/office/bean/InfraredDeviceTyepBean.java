package com.talromex.office.bean;

/**
 * Infrared device type of the catalogue: a DeviceTyepBean of the infrared list.
 */
public class InfraredDeviceTyepBean extends DeviceTyepBean {
}
