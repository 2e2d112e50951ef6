/*
 * Holds two passenger counts and a list of PassengersBean records; each record is a flat set of
 * fields read and written through plain getters and setters. Nothing here computes, validates or
 * cross-checks values, so the counts and the list can disagree freely. Neither class is
 * Serializable. Several record fields are typed Object, so their contents must be checked by type
 * where they are read.
 */
package com.jallano.users.news.beans;

import java.util.List;

public class ScheduleDeyailStationDetailBean {

    /**
     * The counts are set independently of passengers, so nothing here keeps
     * notOnBoardPassengersNum + onBoardPassengersNum equal to passengers.size(); counts of 2 and 3
     * can sit beside a list of 4 entries, or beside a null list.
     */
    private int notOnBoardPassengersNum;
    private int onBoardPassengersNum;
    private List<PassengersBean> passengers;

    public int getNotOnBoardPassengersNum() {
        return notOnBoardPassengersNum;
    }

    public int getOnBoardPassengersNum() {
        return onBoardPassengersNum;
    }

    /**
     * Returns the stored list itself, or null if setPassengers was never called; a caller that
     * iterates without a null check gets a NullPointerException.
     */
    public List<PassengersBean> getPassengers() {
        return passengers;
    }

    public void setNotOnBoardPassengersNum(int notOnBoardPassengersNum) {
        this.notOnBoardPassengersNum = notOnBoardPassengersNum;
    }

    public void setOnBoardPassengersNum(int onBoardPassengersNum) {
        this.onBoardPassengersNum = onBoardPassengersNum;
    }

    public void setPassengers(List<PassengersBean> passengers) {
        this.passengers = passengers;
    }

    /**
     * A static nested class, so instances are created without an outer bean, one per entry in the
     * passengers list.
     */
    public static class PassengersBean {

        private int carId;
        /**
         * checkedStatus and status are bare ints whose meaning is not defined here; an unset value
         * reads as 0, the same as an explicit 0.
         */
        private int checkedStatus;
        private int companyId;
        /**
         * The fields typed Object (companyIds, companyIdsStr, companyName, limitEnd, limitStart,
         * passengerAvatar, passengerSex) take any value, so a reader should test with instanceof
         * before casting, since a wrong cast throws ClassCastException at the reader and not here.
         */
        private Object companyIds;
        private Object companyIdsStr;
        private Object companyName;
        private int created;
        private int driverId;
        private int id;
        private Object limitEnd;
        private Object limitStart;
        /**
         * lineId, carId, driverId, companyId, scheduleId and startStationId link to other records
         * by number only; this class holds no object references to those records.
         */
        private int lineId;
        /**
         * money is a binary double, so sums drift, e.g. 0.1 + 0.2 gives 0.30000000000000004; round
         * the value, or convert it to BigDecimal, before showing or comparing amounts.
         */
        private double money;
        private String orderNo;
        private Object passengerAvatar;
        /**
         * The passenger text fields are stored exactly as given, with no format or length check,
         * and read as null when unset.
         */
        private String passengerIdcard;
        private String passengerName;
        private String passengerNickName;
        private String passengerPhone;
        private Object passengerSex;
        private String passengerType;
        private String rideCode;
        private int scheduleId;
        private int startStationId;
        private int status;
        private int updated;

        public int getCarId() {
            return carId;
        }

        public int getCheckedStatus() {
            return checkedStatus;
        }

        public int getCompanyId() {
            return companyId;
        }

        public Object getCompanyIds() {
            return companyIds;
        }

        public Object getCompanyIdsStr() {
            return companyIdsStr;
        }

        public Object getCompanyName() {
            return companyName;
        }

        public int getCreated() {
            return created;
        }

        public int getDriverId() {
            return driverId;
        }

        public int getId() {
            return id;
        }

        public Object getLimitEnd() {
            return limitEnd;
        }

        public Object getLimitStart() {
            return limitStart;
        }

        public int getLineId() {
            return lineId;
        }

        public double getMoney() {
            return money;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Object getPassengerAvatar() {
            return passengerAvatar;
        }

        public String getPassengerIdcard() {
            return passengerIdcard;
        }

        public String getPassengerName() {
            return passengerName;
        }

        public String getPassengerNickName() {
            return passengerNickName;
        }

        public String getPassengerPhone() {
            return passengerPhone;
        }

        /**
         * Returns whatever object was stored, or null if none was set.
         */
        public Object getPassengerSex() {
            return passengerSex;
        }

        public String getPassengerType() {
            return passengerType;
        }

        public String getRideCode() {
            return rideCode;
        }

        public int getScheduleId() {
            return scheduleId;
        }

        public int getStartStationId() {
            return startStationId;
        }

        public int getStatus() {
            return status;
        }

        public int getUpdated() {
            return updated;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public void setCheckedStatus(int checkedStatus) {
            this.checkedStatus = checkedStatus;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setCompanyIds(Object companyIds) {
            this.companyIds = companyIds;
        }

        public void setCompanyIdsStr(Object companyIdsStr) {
            this.companyIdsStr = companyIdsStr;
        }

        public void setCompanyName(Object companyName) {
            this.companyName = companyName;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLimitEnd(Object limitEnd) {
            this.limitEnd = limitEnd;
        }

        public void setLimitStart(Object limitStart) {
            this.limitStart = limitStart;
        }

        public void setLineId(int lineId) {
            this.lineId = lineId;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPassengerAvatar(Object passengerAvatar) {
            this.passengerAvatar = passengerAvatar;
        }

        public void setPassengerIdcard(String passengerIdcard) {
            this.passengerIdcard = passengerIdcard;
        }

        public void setPassengerName(String passengerName) {
            this.passengerName = passengerName;
        }

        public void setPassengerNickName(String passengerNickName) {
            this.passengerNickName = passengerNickName;
        }

        public void setPassengerPhone(String passengerPhone) {
            this.passengerPhone = passengerPhone;
        }

        public void setPassengerSex(Object passengerSex) {
            this.passengerSex = passengerSex;
        }

        public void setPassengerType(String passengerType) {
            this.passengerType = passengerType;
        }

        public void setRideCode(String rideCode) {
            this.rideCode = rideCode;
        }

        public void setScheduleId(int scheduleId) {
            this.scheduleId = scheduleId;
        }

        public void setStartStationId(int startStationId) {
            this.startStationId = startStationId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdated(int updated) {
            this.updated = updated;
        }
    }
}
