package com.talromex.office.autoSence.event;

/**
 * 创建成功
 */

public class AddTaskEvent {
}
