/*
 * Reply that carries only the base code and message.
 */
package com.restful.bean;

public class FirmVersionBean extends BaseBean {
}
