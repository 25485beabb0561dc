/*
 * Mutable holder of one log entry: an int log id, type and class codes, operation and home ids, a
 * times value, and string fields for people, data, product id and value, each with a plain
 * accessor pair.
 */
package com.talromex.office.bean;

public class DeviceLogBean {

    private int log_id;
    private String people_type;
    private String log_data;
    /**
     * type and operation_type are distinct int fields, and both read 0 when unset.
     */
    private int type;
    private int device_class;
    private String operate_people;
    /**
     * This is a String, while DevicesBean keeps product_id as an int, so moving values between the
     * two needs a conversion.
     */
    private String product_id;
    /**
     * Held as an int with no unit or range enforced by this class.
     */
    private int times;
    private int home_id;
    private int operation_type;
    /**
     * log_data and value are separate strings; neither setter touches the other.
     */
    private String value;

    public int getLog_id() {
        return log_id;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public String getLog_data() {
        return log_data;
    }

    public void setLog_data(String log_data) {
        this.log_data = log_data;
    }

    public String getPeople_type() {
        return people_type;
    }

    public void setPeople_type(String people_type) {
        this.people_type = people_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDevice_class() {
        return device_class;
    }

    public void setDevice_class(int device_class) {
        this.device_class = device_class;
    }

    public String getOperate_people() {
        return operate_people;
    }

    public void setOperate_people(String operate_people) {
        this.operate_people = operate_people;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getHome_id() {
        return home_id;
    }

    public void setHome_id(int home_id) {
        this.home_id = home_id;
    }

    public int getOperation_type() {
        return operation_type;
    }

    public void setOperation_type(int operation_type) {
        this.operation_type = operation_type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
