/*
 * Wraps one mutable AirBean, a holder for a device id, four int settings and a boolean flag, each
 * with a plain getter and setter, so the whole set can be passed around as a single event object.
 */
package com.talromex.office.device.air_device;

public class AirEvent {

    /**
     * Set by the constructor and replaceable through setAirBean; it is null if null is passed.
     */
    private AirBean airBean;

    public AirEvent(AirBean airBean) {
        this.airBean = airBean;
    }

    public AirBean getAirBean() {
        return airBean;
    }

    public void setAirBean(AirBean airBean) {
        this.airBean = airBean;
    }

    public static class AirBean {
        private int airDirs;
        private String device_id;
        private int airMode;
        private int airSpeeds;
        private int airTemp;
        private boolean on2Off;

        /**
         * Takes device_id first, ahead of airDirs, although the fields declare airDirs first;
         * callers must follow this parameter order because the four ints can be swapped without
         * any compile error.
         */
        public AirBean(String device_id,int airDirs, int airMode, int airSpeeds, int airTemp, boolean on2Off) {
            this.airDirs = airDirs;
            this.device_id = device_id;
            this.airMode = airMode;
            this.airSpeeds = airSpeeds;
            this.airTemp = airTemp;
            this.on2Off = on2Off;
        }

        public int getAirDirs() {
            return airDirs;
        }

        public void setAirDirs(int airDirs) {
            this.airDirs = airDirs;
        }

        public int getAirMode() {
            return airMode;
        }

        public void setAirMode(int airMode) {
            this.airMode = airMode;
        }

        public int getAirSpeeds() {
            return airSpeeds;
        }

        public void setAirSpeeds(int airSpeeds) {
            this.airSpeeds = airSpeeds;
        }

        public int getAirTemp() {
            return airTemp;
        }

        public void setAirTemp(int airTemp) {
            this.airTemp = airTemp;
        }

        public boolean isOn2Off() {
            return on2Off;
        }

        public void setOn2Off(boolean on2Off) {
            this.on2Off = on2Off;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }
    }

}
