package com.talromex.office.cameraMN;

/**
 * 描述:添加人员
 */
public class CreatePersonEvent {
}
