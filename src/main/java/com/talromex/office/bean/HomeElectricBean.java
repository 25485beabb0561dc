/*
 * Holds a home's electricity data as two lists: one entry per device with its class, power, cost,
 * usage and share, and a series of time/value points for a fees chart. Every member is a plain
 * get/set pair; percentage and electric_sum are stored as given, not computed from each other or
 * from the other fields here.
 */
package com.talromex.office.bean;

import java.util.List;

public class HomeElectricBean {

    /**
     * Both lists start null until set, and the getters return the stored list itself, so a caller
     * that edits it changes this object's data.
     */
    private List<DeviceElectricBean> device_electric;

    private List<FeesChartBean> fees_chart;


    public List<FeesChartBean> getFees_chart() {
        return fees_chart;
    }

    public void setFees_chart(List<FeesChartBean> fees_chart) {
        this.fees_chart = fees_chart;
    }

    public List<DeviceElectricBean> getDevice_electric() {
        return device_electric;
    }

    public void setDevice_electric(List<DeviceElectricBean> device_electric) {
        this.device_electric = device_electric;
    }
    /**
     * Static nested class, so an instance needs no enclosing HomeElectricBean; each one holds a
     * single device's line of usage data.
     */
    public static class DeviceElectricBean{
        private  String product_id ; //产品id
        private  int device_class ; //类别
        private String img ; //类别图标
        private String type_name ;   //类别名称
        /**
         * power and electricity_fees are text, while electric_sum and percentage are ints that
         * hold whole numbers only.
         */
        private String power ;     //标称功率
        private String device_name ; //设备名称
        private String electricity_fees ; //费用
        private int electric_sum ;        //kw/h
        private int percentage ;  //百分比


        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public int getDevice_class() {
            return device_class;
        }

        public void setDevice_class(int device_class) {
            this.device_class = device_class;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getElectricity_fees() {
            return electricity_fees;
        }

        public void setElectricity_fees(String electricity_fees) {
            this.electricity_fees = electricity_fees;
        }

        public int getElectric_sum() {
            return electric_sum;
        }

        public void setElectric_sum(int electric_sum) {
            this.electric_sum = electric_sum;
        }

        public int getPercentage() {
            return percentage;
        }

        public void setPercentage(int percentage) {
            this.percentage = percentage;
        }
    }

    /**
     * One chart point: time is a string label and value a whole number, with no ordering or
     * validation across points.
     */
    public static class FeesChartBean{
        private String time ;
        private int value ;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
