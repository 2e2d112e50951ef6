/*
 * Holds one passenger entry: company, schedule, line, driver, car and station ids, name, contact
 * and identity text, two int status fields and an amount, with a getter and setter per field.
 * Seven fields are typed Object, so they accept any value and give it back uncast, leaving casts
 * to callers. toString joins all twenty-six fields into one line for logging, quoting the String
 * ones.
 */
package com.jallano.users.news.beans;

public class Person {
    /**
     * limitStart and limitEnd are Object, so a value set as an Integer comes back as an Integer
     * and one set as a String comes back as a String; nothing here converts between them.
     */
    private Object limitStart;
    private Object limitEnd;
    /**
     * companyIds and companyIdsStr are separate Object fields with no code keeping them in step,
     * so setting one leaves the other unchanged.
     */
    private Object companyIds;
    private Object companyIdsStr;
    private Object companyName;
    /**
     * Primitive int ids default to 0 when never set, which cannot be distinguished from an
     * explicit id of 0.
     */
    private int id;
    private int companyId;
    private String passengerNickName;
    private String passengerName;
    private String passengerPhone;
    private Object passengerAvatar;
    private String passengerIdcard;
    private String passengerType;
    /**
     * passengerSex is Object, so equality needs a value of the same boxed type:
     * Integer.valueOf(1).equals(Long.valueOf(1)) is false even though both hold 1.
     */
    private Object passengerSex;
    private String rideCode;
    private int status;
    /**
     * money is a double, and toString prints it with Double's formatting, so 5 shows as 5.0 and
     * 12.5 as 12.5.
     */
    private double money;
    /**
     * created and updated are ints, so they hold at most Integer.MAX_VALUE, 2147483647.
     */
    private int created;
    private int updated;
    private String orderNo;
    private int scheduleId;
    private int lineId;
    private int driverId;
    private int carId;
    private int startStationId;
    /**
     * checkedStatus is stored apart from status; setting either one leaves the other as it was.
     */
    private int checkedStatus;
    public void setLimitStart(Object limitStart) {
        this.limitStart = limitStart;
    }
    public Object getLimitStart() {
        return limitStart;
    }

    public void setLimitEnd(Object limitEnd) {
        this.limitEnd = limitEnd;
    }
    public Object getLimitEnd() {
        return limitEnd;
    }

    public void setCompanyIds(Object companyIds) {
        this.companyIds = companyIds;
    }
    public Object getCompanyIds() {
        return companyIds;
    }

    public void setCompanyIdsStr(Object companyIdsStr) {
        this.companyIdsStr = companyIdsStr;
    }
    public Object getCompanyIdsStr() {
        return companyIdsStr;
    }

    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
    }
    public Object getCompanyName() {
        return companyName;
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
    public int getCompanyId() {
        return companyId;
    }

    public void setPassengerNickName(String passengerNickName) {
        this.passengerNickName = passengerNickName;
    }
    public String getPassengerNickName() {
        return passengerNickName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }
    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }
    public String getPassengerPhone() {
        return passengerPhone;
    }

    public void setPassengerAvatar(Object passengerAvatar) {
        this.passengerAvatar = passengerAvatar;
    }
    public Object getPassengerAvatar() {
        return passengerAvatar;
    }

    public void setPassengerIdcard(String passengerIdcard) {
        this.passengerIdcard = passengerIdcard;
    }
    public String getPassengerIdcard() {
        return passengerIdcard;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }
    public String getPassengerType() {
        return passengerType;
    }

    public void setPassengerSex(Object passengerSex) {
        this.passengerSex = passengerSex;
    }
    public Object getPassengerSex() {
        return passengerSex;
    }

    public void setRideCode(String rideCode) {
        this.rideCode = rideCode;
    }
    public String getRideCode() {
        return rideCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    public void setMoney(double money) {
        this.money = money;
    }
    public double getMoney() {
        return money;
    }

    public void setCreated(int created) {
        this.created = created;
    }
    public int getCreated() {
        return created;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }
    public int getUpdated() {
        return updated;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public String getOrderNo() {
        return orderNo;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }
    public int getScheduleId() {
        return scheduleId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }
    public int getLineId() {
        return lineId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }
    public int getDriverId() {
        return driverId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }
    public int getCarId() {
        return carId;
    }

    public void setStartStationId(int startStationId) {
        this.startStationId = startStationId;
    }
    public int getStartStationId() {
        return startStationId;
    }

    public void setCheckedStatus(int checkedStatus) {
        this.checkedStatus = checkedStatus;
    }
    public int getCheckedStatus() {
        return checkedStatus;
    }

    /**
     * String fields are wrapped in single quotes and Object or numeric fields are not. A null
     * passengerName therefore prints as passengerName='null', while a null companyName prints as
     * companyName=null. Object fields use their own toString through concatenation, so a List of 1
     * and 2 in companyIds prints as [1, 2].
     */
    @Override
    public String toString() {
        return "Person{" +
                "limitStart=" + limitStart +
                ", limitEnd=" + limitEnd +
                ", companyIds=" + companyIds +
                ", companyIdsStr=" + companyIdsStr +
                ", companyName=" + companyName +
                ", id=" + id +
                ", companyId=" + companyId +
                ", passengerNickName='" + passengerNickName + '\'' +
                ", passengerName='" + passengerName + '\'' +
                ", passengerPhone='" + passengerPhone + '\'' +
                ", passengerAvatar=" + passengerAvatar +
                ", passengerIdcard='" + passengerIdcard + '\'' +
                ", passengerType='" + passengerType + '\'' +
                ", passengerSex=" + passengerSex +
                ", rideCode='" + rideCode + '\'' +
                ", status=" + status +
                ", money=" + money +
                ", created=" + created +
                ", updated=" + updated +
                ", orderNo='" + orderNo + '\'' +
                ", scheduleId=" + scheduleId +
                ", lineId=" + lineId +
                ", driverId=" + driverId +
                ", carId=" + carId +
                ", startStationId=" + startStationId +
                ", checkedStatus=" + checkedStatus +
                '}';
    }
}
