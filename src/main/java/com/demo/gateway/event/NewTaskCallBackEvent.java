/*
 * Holds the outcome of a new task as a byte type code, a name and a short id, all set in the
 * constructor and replaceable through setters. Nothing is validated, so a null name or any id
 * passes through.
 */
package com.demo.gateway.event;

public class NewTaskCallBackEvent {
    private byte taskType1;
    private String taskName;
    /**
     * Stored as a signed short, so an id above 32767 reads back negative unless masked with
     * 0xFFFF.
     */
    private short taskId;
    public NewTaskCallBackEvent(byte taskType1, String taskName, short taskId) {
        this.taskType1 = taskType1;
        this.taskName = taskName;
        this.taskId = taskId;
    }

    public byte getTaskType1() {
        return taskType1;
    }

    public void setTaskType1(byte taskType1) {
        this.taskType1 = taskType1;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public short getTaskId() {
        return taskId;
    }

    public void setTaskId(short taskId) {
        this.taskId = taskId;
    }
}
