/*
 * Holds one logistics order as plain mutable fields: ids, booking times both as raw numbers and as
 * display strings, price, passenger, driver and car details, line and stations, sender and
 * receiver, and several status codes. Getters come first in alphabetical order, then setters in
 * the same order, and toString prints every field. No field is validated, derived or kept in step
 * with another, so whoever fills the object decides whether it is consistent.
 */
package com.jallano.users.news.beans;

/**
 * Every numeric field is a boxed Long or Integer, so an unset field is null, and unboxing it, as
 * in int s = order.getStatus(), throws NullPointerException.
 */
public class BusLogisticsOrder {
    /**
     * 序列化Id
     */
    private static final long serialVersionUID = 1L;

    /**
     * 物流Id
     */
    private Long id;

    /**
     * 物流单号
     */
    private String orderNo;
    /**
     * 车企Id
     */
    private Long companyId;

    /**
     * 开始时间
     */
    private Long startBookTime;

    /**
     * 开始时间显示
     */
    private String startShowBookTime;
    /**
     * 结束时间
     */
    private Long endBookTime;
    /**
     * 结束时间显示
     */
    private String endShowBookTime;
    /**
     * 订单价格
     */
    private String money;
    /**
     * 预定买票的passengerId
     */
    private Long passengerId;
    /**
     * 预定买票的人电话
     */
    private String passengerPhone;
    /**
     * 司机Id
     */
    private Long driverId;
    /**
     * 司机姓名
     */
    private String driverNickName;
    /**
     * 司机手机号码
     */
    private String driverPhone;
    /**
     * 司机头像
     */
    private String driverHeadPortrait;
    /**
     * 车牌id
     */
    private Long carId;
    /**
     * 汽车车牌
     */
    private String carNo;
    /**
     * 车牌颜色
     */
    private String carColor;
    /**
     * 线路id
     */
    private Long lineId;
    /**
     * 线路名称
     */
    private String lineName;
    /**
     * 开始站id
     */
    private Long startStationId;
    /**
     * 开始站名称
     */
    private String startStationName;
    /**
     * 结束站id
     */
    private Long endStationId;
    /**
     * 结束站名称
     */
    private String endStationName;
    /**
     * 发车记录id
     */
    private Long scheduleId;
    /**
     * 渠道标识
     */
    private String channel;
    /**
     * 描述
     */
    private String note;
    /**
     * 订单快递状态
     */
    private Integer expressStatus;
    /**
     * 创建时间
     */
    private Long created;
    /**
     * 修改时间
     */
    private Long updated;
    /**
     * 购买日期
     */
    private String buyDay;

    /**
     * 版本号
     */
    private Long versionNo;

    /**
     * 寄件人姓名
     */
    private String sendPassengerName;
    /**
     * 寄件人手机号
     */
    private String sendPassengerPhone;
    /**
     * 寄件人身份证号
     */
    private String sendPassengerIdcard;
    /**
     * 收件人姓名
     */
    private String receivedPassengerName;
    /**
     * 收件人手机号
     */
    private String receivedPassengerPhone;
    /**
     * 收件人身份证号
     */
    private String receivedPassengerIdcard;
    /**
     * 货物类型
     */
    private String goodsType;
    /**
     * 是否允许改签
     */
    private Integer ticketChanges;
    /**
     * 物流订单状态
     */
    private Integer status;
    /**
     * 提取码
     */
    private Integer sendCode;
    /**
     * 收货码
     */
    private Integer receivedCode;

    /**
     * Leaves every field null; the setters are the only way to fill it.
     */
    public BusLogisticsOrder() {
    }

    /**
     * buyDay is a String, unlike the Long times, so it is returned exactly as it was stored.
     */
    public String getBuyDay() {
        return buyDay;
    }

    public String getCarColor() {
        return carColor;
    }

    /**
     * Ids such as carId come back as Long, so compare them with equals. For example, == on two
     * separately boxed Long values of 1000 compares references and can be false, since only small
     * values are cached.
     */
    public Long getCarId() {
        return carId;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getChannel() {
        return channel;
    }

    public Long getCompanyId() {
        return companyId;
    }

    /**
     * created and updated are raw Long values with no conversion; their unit is whatever the
     * setter received.
     */
    public Long getCreated() {
        return created;
    }

    /**
     * Returned as stored; this class does no URL or path handling.
     */
    public String getDriverHeadPortrait() {
        return driverHeadPortrait;
    }

    public Long getDriverId() {
        return driverId;
    }

    public String getDriverNickName() {
        return driverNickName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    /**
     * endBookTime and endShowBookTime are separate fields, and reading one tells nothing about the
     * other, because no setter updates both.
     */
    public Long getEndBookTime() {
        return endBookTime;
    }

    public String getEndShowBookTime() {
        return endShowBookTime;
    }

    public Long getEndStationId() {
        return endStationId;
    }

    public String getEndStationName() {
        return endStationName;
    }

    /**
     * expressStatus and status are two independent Integer codes, and this class gives no meaning
     * to their values.
     */
    public Integer getExpressStatus() {
        return expressStatus;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public Long getId() {
        return id;
    }

    public Long getLineId() {
        return lineId;
    }

    public String getLineName() {
        return lineName;
    }

    /**
     * money is kept as a String, so any arithmetic needs parsing first, and a value such as
     * "12.50" keeps its trailing zero.
     */
    public String getMoney() {
        return money;
    }

    public String getNote() {
        return note;
    }

    /**
     * orderNo is a String kept apart from the numeric id; the two are not linked here.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public Long getPassengerId() {
        return passengerId;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    /**
     * receivedCode and sendCode are Integers, so a code written with leading zeros, such as 0123,
     * is held and printed as 123.
     */
    public Integer getReceivedCode() {
        return receivedCode;
    }

    public String getReceivedPassengerIdcard() {
        return receivedPassengerIdcard;
    }

    public String getReceivedPassengerName() {
        return receivedPassengerName;
    }

    public String getReceivedPassengerPhone() {
        return receivedPassengerPhone;
    }

    /**
     * scheduleId, lineId and the station ids are plain Long values with no lookup; the name fields
     * beside them are stored on their own.
     */
    public Long getScheduleId() {
        return scheduleId;
    }

    public Integer getSendCode() {
        return sendCode;
    }

    public String getSendPassengerIdcard() {
        return sendPassengerIdcard;
    }

    public String getSendPassengerName() {
        return sendPassengerName;
    }

    public String getSendPassengerPhone() {
        return sendPassengerPhone;
    }

    public Long getStartBookTime() {
        return startBookTime;
    }

    public String getStartShowBookTime() {
        return startShowBookTime;
    }

    public Long getStartStationId() {
        return startStationId;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * ticketChanges is an Integer code, not a boolean; any value, including null, passes through
     * unchanged.
     */
    public Integer getTicketChanges() {
        return ticketChanges;
    }

    public Long getUpdated() {
        return updated;
    }

    /**
     * versionNo is only stored; nothing in this class increments or compares it.
     */
    public Long getVersionNo() {
        return versionNo;
    }

    /**
     * Each setter assigns its argument as given, including null, with no checks.
     */
    public void setBuyDay(String buyDay) {
        this.buyDay = buyDay;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    /**
     * A long literal autoboxes, so setCarId(5L) works, while setCarId(5) does not compile, because
     * an int does not box to Long.
     */
    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public void setDriverHeadPortrait(String driverHeadPortrait) {
        this.driverHeadPortrait = driverHeadPortrait;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    public void setDriverNickName(String driverNickName) {
        this.driverNickName = driverNickName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    /**
     * Setting endBookTime leaves endShowBookTime untouched; set both to keep the displayed time in
     * step.
     */
    public void setEndBookTime(Long endBookTime) {
        this.endBookTime = endBookTime;
    }

    public void setEndShowBookTime(String endShowBookTime) {
        this.endShowBookTime = endShowBookTime;
    }

    public void setEndStationId(Long endStationId) {
        this.endStationId = endStationId;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public void setExpressStatus(Integer expressStatus) {
        this.expressStatus = expressStatus;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPassengerId(Long passengerId) {
        this.passengerId = passengerId;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    public void setReceivedCode(Integer receivedCode) {
        this.receivedCode = receivedCode;
    }

    public void setReceivedPassengerIdcard(String receivedPassengerIdcard) {
        this.receivedPassengerIdcard = receivedPassengerIdcard;
    }

    public void setReceivedPassengerName(String receivedPassengerName) {
        this.receivedPassengerName = receivedPassengerName;
    }

    public void setReceivedPassengerPhone(String receivedPassengerPhone) {
        this.receivedPassengerPhone = receivedPassengerPhone;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setSendCode(Integer sendCode) {
        this.sendCode = sendCode;
    }

    public void setSendPassengerIdcard(String sendPassengerIdcard) {
        this.sendPassengerIdcard = sendPassengerIdcard;
    }

    public void setSendPassengerName(String sendPassengerName) {
        this.sendPassengerName = sendPassengerName;
    }

    public void setSendPassengerPhone(String sendPassengerPhone) {
        this.sendPassengerPhone = sendPassengerPhone;
    }

    /**
     * The start time pairs the same way as the end time: startShowBookTime must be set separately.
     */
    public void setStartBookTime(Long startBookTime) {
        this.startBookTime = startBookTime;
    }

    public void setStartShowBookTime(String startShowBookTime) {
        this.startShowBookTime = startShowBookTime;
    }

    public void setStartStationId(Long startStationId) {
        this.startStationId = startStationId;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    /**
     * status is stored as given; this setter does not touch expressStatus.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTicketChanges(Integer ticketChanges) {
        this.ticketChanges = ticketChanges;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    public void setVersionNo(Long versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * Strings are wrapped in single quotes and numbers are not. A null prints as the word null
     * either way, so an unset orderNo shows as orderNo='null'. serialVersionUID is not included.
     */
    @Override
    public String toString() {
        return "BusLogisticsOrder{" +
                "id=" + id +
                ", orderNo='" + orderNo + '\'' +
                ", companyId=" + companyId +
                ", startBookTime=" + startBookTime +
                ", startShowBookTime='" + startShowBookTime + '\'' +
                ", endBookTime=" + endBookTime +
                ", endShowBookTime='" + endShowBookTime + '\'' +
                ", money='" + money + '\'' +
                ", passengerId=" + passengerId +
                ", passengerPhone='" + passengerPhone + '\'' +
                ", driverId=" + driverId +
                ", driverNickName='" + driverNickName + '\'' +
                ", driverPhone='" + driverPhone + '\'' +
                ", driverHeadPortrait='" + driverHeadPortrait + '\'' +
                ", carId=" + carId +
                ", carNo='" + carNo + '\'' +
                ", carColor='" + carColor + '\'' +
                ", lineId=" + lineId +
                ", lineName='" + lineName + '\'' +
                ", startStationId=" + startStationId +
                ", startStationName='" + startStationName + '\'' +
                ", endStationId=" + endStationId +
                ", endStationName='" + endStationName + '\'' +
                ", scheduleId=" + scheduleId +
                ", channel='" + channel + '\'' +
                ", note='" + note + '\'' +
                ", expressStatus=" + expressStatus +
                ", created=" + created +
                ", updated=" + updated +
                ", buyDay='" + buyDay + '\'' +
                ", versionNo=" + versionNo +
                ", sendPassengerName='" + sendPassengerName + '\'' +
                ", sendPassengerPhone='" + sendPassengerPhone + '\'' +
                ", sendPassengerIdcard='" + sendPassengerIdcard + '\'' +
                ", receivedPassengerName='" + receivedPassengerName + '\'' +
                ", receivedPassengerPhone='" + receivedPassengerPhone + '\'' +
                ", receivedPassengerIdcard='" + receivedPassengerIdcard + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", ticketChanges=" + ticketChanges +
                ", status=" + status +
                ", sendCode=" + sendCode +
                ", receivedCode=" + receivedCode +
                '}';
    }

    /**
     * Static accessor for the constant 1L declared at the top of the class; it reads no instance
     * state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
