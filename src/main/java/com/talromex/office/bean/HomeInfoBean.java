/*
 * Mutable record for a home's full details: location, creator, counters for positions, products,
 * gateways, attendance, room reservations and visitors, a work time string, and a list of member
 * entries held as LeaguersBean. Every member is a plain getter and setter with no derived values,
 * and no field depends on another inside this class. Unlike HomeBean it does not implement
 * Parcelable.
 */
package com.talromex.office.bean;

import java.util.List;

public class HomeInfoBean {

    private int home_id;
    private String home_name;
    /**
     * address, longitude and latitude are strings, so coordinates need parsing before numeric use;
     * all three are null until set.
     */
    private String address;
    private String longitude;
    private String latitude;
    private int creater_id;
    /**
     * Fees are kept as text, as in HomeElectricBean.DeviceElectricBean, so the format is whatever
     * the setter received.
     */
    private String electricity_fees;
    /**
     * role is an int with no range check; a record that never had it set reads 0.
     */
    private int role;
    private String creater_name;
    private String creater_avatar;
    private String wallpaper;
    /**
     * create_time is an int; any conversion to a date is left to the caller.
     */
    private int create_time;
    private int pos_num;
    private int pro_num;
    private int gateway_num;
    /**
     * Boolean flags default to false; their getters take the names isIs_creater and isIs_gateway
     * from the fields.
     */
    private boolean is_creater;
    private boolean is_gateway;
    /**
     * Attendance and visitor counts are ints that read 0 when never set, so a 0 cannot be told
     * apart from an unset value.
     */
    private int sign_count;
    private int patch_card;
    private int attendance_statistics;
    /**
     * The home_ and user_ prefixed counts are separate fields; neither is summed from the other
     * here.
     */
    private int home_reservation_room_count;
    private int user_reservation_room_count;
    private int home_visitor_count;
    private int user_visitor_count;
    /**
     * work_time is one string; no start/end split or format is enforced.
     */
    private String work_time;
    /**
     * Null until setLeaguers is called; getLeaguers returns this same list, not a copy, so edits
     * made through it change the object.
     */
    private List<LeaguersBean> leaguers;

    public int getHome_id() {
        return home_id;
    }

    public void setHome_id(int home_id) {
        this.home_id = home_id;
    }

    public String getHome_name() {
        return home_name;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getCreater_id() {
        return creater_id;
    }

    public void setCreater_id(int creater_id) {
        this.creater_id = creater_id;
    }

    public String getElectricity_fees() {
        return electricity_fees;
    }

    public void setElectricity_fees(String electricity_fees) {
        this.electricity_fees = electricity_fees;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getCreater_name() {
        return creater_name;
    }

    public void setCreater_name(String creater_name) {
        this.creater_name = creater_name;
    }

    public String getCreater_avatar() {
        return creater_avatar;
    }

    public void setCreater_avatar(String creater_avatar) {
        this.creater_avatar = creater_avatar;
    }

    public String getWallpaper() {
        return wallpaper;
    }

    public void setWallpaper(String wallpaper) {
        this.wallpaper = wallpaper;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getPos_num() {
        return pos_num;
    }

    public void setPos_num(int pos_num) {
        this.pos_num = pos_num;
    }

    public int getPro_num() {
        return pro_num;
    }

    public void setPro_num(int pro_num) {
        this.pro_num = pro_num;
    }

    public int getGateway_num() {
        return gateway_num;
    }

    public void setGateway_num(int gateway_num) {
        this.gateway_num = gateway_num;
    }

    public boolean isIs_creater() {
        return is_creater;
    }

    public void setIs_creater(boolean is_creater) {
        this.is_creater = is_creater;
    }

    public boolean isIs_gateway() {
        return is_gateway;
    }

    public void setIs_gateway(boolean is_gateway) {
        this.is_gateway = is_gateway;
    }

    public int getSign_count() {
        return sign_count;
    }

    public void setSign_count(int sign_count) {
        this.sign_count = sign_count;
    }

    public int getPatch_card() {
        return patch_card;
    }

    public void setPatch_card(int patch_card) {
        this.patch_card = patch_card;
    }

    public int getAttendance_statistics() {
        return attendance_statistics;
    }

    public void setAttendance_statistics(int attendance_statistics) {
        this.attendance_statistics = attendance_statistics;
    }

    public int getHome_reservation_room_count() {
        return home_reservation_room_count;
    }

    public void setHome_reservation_room_count(int home_reservation_room_count) {
        this.home_reservation_room_count = home_reservation_room_count;
    }

    public int getUser_reservation_room_count() {
        return user_reservation_room_count;
    }

    public void setUser_reservation_room_count(int user_reservation_room_count) {
        this.user_reservation_room_count = user_reservation_room_count;
    }

    public int getHome_visitor_count() {
        return home_visitor_count;
    }

    public void setHome_visitor_count(int home_visitor_count) {
        this.home_visitor_count = home_visitor_count;
    }

    public int getUser_visitor_count() {
        return user_visitor_count;
    }

    public void setUser_visitor_count(int user_visitor_count) {
        this.user_visitor_count = user_visitor_count;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public List<LeaguersBean> getLeaguers() {
        return leaguers;
    }

    public void setLeaguers(List<LeaguersBean> leaguers) {
        this.leaguers = leaguers;
    }

    /**
     * Static nested class for one member entry; it can be built without a HomeInfoBean and belongs
     * to one only through the leaguers list.
     */
    public static class LeaguersBean {

        /**
         * leaguer_id is the only numeric identifier; name, mobile, email, avatar and remark are
         * strings that may be null.
         */
        private int leaguer_id;
        private String leaguer_name;
        private String mobile;
        private String email;
        private String avatar;
        private String remark;
        /**
         * A member's create_time, like the home's, is a plain int.
         */
        private int create_time;

        //设备授权
        private int role;
        /**
         * device_auth is a single string and device_num an int; nothing here checks that the count
         * agrees with the string's contents.
         */
        private String device_auth;
         private int device_num;
        /**
         * Selection flag with the accessors isSelect() and setSelect; it defaults to false and is
         * not tied to role or device_auth.
         */
        private boolean isSelect;

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public String getDevice_auth() {
            return device_auth;
        }

        public void setDevice_auth(String device_auth) {
            this.device_auth = device_auth;
        }

        public int getLeaguer_id() {
            return leaguer_id;
        }

        public void setLeaguer_id(int leaguer_id) {
            this.leaguer_id = leaguer_id;
        }

        public String getLeaguer_name() {
            return leaguer_name;
        }

        public void setLeaguer_name(String leaguer_name) {
            this.leaguer_name = leaguer_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public int getDevice_num() {
            return device_num;
        }

        public void setDevice_num(int device_num) {
            this.device_num = device_num;
        }
    }
}
