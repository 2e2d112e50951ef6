/*
 * Holds a snapshot of a schedule: the car number, current, next and last station names, two time
 * strings, passenger and sales counts, an order count, and a list of LineStationsBean rows. Each
 * row describes a station on the line with ids, a sequence number, timing text and several
 * on-board counts. Both classes are mutable holders with no logic, and getters return exactly what
 * setters stored. The outer toString embeds the list, and List's toString calls each row's
 * toString, so one call prints the whole tree on a single line.
 */
package com.jallano.users.news.beans;

import java.util.List;

public class ScheduleDetailBean {

    /**
     * currentTime and nextTime are Strings, so comparing or sorting them means parsing first. Text
     * order matches time order only with a fixed-width pattern: "09:05" sorts before "10:00", but
     * "9:05" sorts after it.
     */
    private String currentTime;
    /**
     * sold and the other int counts default to 0 when the field was never set, so 0 also stands
     * for missing.
     */
    private int sold;
    private String currentStation;
    private String lastStation;
    private String carNo;
    private String nextTime;
    /**
     * isTerminal and scheduleStatus are Strings rather than a boolean or enum, so checks must
     * compare text with equals, and the unset null needs a guard.
     */
    private String isTerminal;
    private String scheduleStatus;
    /**
     * currentPassengers and nextPassengers are independent ints; nothing here keeps them in step
     * with sold or with the per-station counts.
     */
    private int currentPassengers;
    private int nextPassengers;
    private String nextStation;
    private int busLogisticsOrderNum;
    /**
     * Null until setLineStations runs; toString then prints lineStations=null instead of failing,
     * because string concatenation turns a null reference into "null".
     */
    private List<LineStationsBean> lineStations;

    public String getCurrentTime() {
        return currentTime;
    }

    public int getSold() {
        return sold;
    }

    public String getCurrentStation() {
        return currentStation;
    }

    public String getLastStation() {
        return lastStation;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getNextTime() {
        return nextTime;
    }

    public String getIsTerminal() {
        return isTerminal;
    }

    public String getScheduleStatus() {
        return scheduleStatus;
    }

    public int getCurrentPassengers() {
        return currentPassengers;
    }

    public int getNextPassengers() {
        return nextPassengers;
    }

    public String getNextStation() {
        return nextStation;
    }

    public int getBusLogisticsOrderNum() {
        return busLogisticsOrderNum;
    }

    /**
     * Returns the stored list itself, so sorting or editing the result changes this bean.
     */
    public List<LineStationsBean> getLineStations() {
        return lineStations;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public void setCurrentStation(String currentStation) {
        this.currentStation = currentStation;
    }

    public void setLastStation(String lastStation) {
        this.lastStation = lastStation;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public void setIsTerminal(String isTerminal) {
        this.isTerminal = isTerminal;
    }

    public void setScheduleStatus(String scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    public void setCurrentPassengers(int currentPassengers) {
        this.currentPassengers = currentPassengers;
    }

    public void setNextPassengers(int nextPassengers) {
        this.nextPassengers = nextPassengers;
    }

    public void setNextStation(String nextStation) {
        this.nextStation = nextStation;
    }

    public void setBusLogisticsOrderNum(int busLogisticsOrderNum) {
        this.busLogisticsOrderNum = busLogisticsOrderNum;
    }

    public void setLineStations(List<LineStationsBean> lineStations) {
        this.lineStations = lineStations;
    }

    /**
     * With an empty station list the text ends in lineStations=[]. With two rows it ends in
     * lineStations=[LineStationsBean{...}, LineStationsBean{...}], since list toString separates
     * elements with a comma and a space inside brackets.
     */
    @Override
    public String toString() {
        return "ScheduleDetailBean{" +
                "currentTime='" + currentTime + '\'' +
                ", sold=" + sold +
                ", currentStation='" + currentStation + '\'' +
                ", lastStation='" + lastStation + '\'' +
                ", carNo='" + carNo + '\'' +
                ", nextTime='" + nextTime + '\'' +
                ", isTerminal='" + isTerminal + '\'' +
                ", scheduleStatus='" + scheduleStatus + '\'' +
                ", currentPassengers=" + currentPassengers +
                ", nextPassengers=" + nextPassengers +
                ", nextStation='" + nextStation + '\'' +
                ", busLogisticsOrderNum=" + busLogisticsOrderNum +
                ", lineStations=" + lineStations +
                '}';
    }

    /**
     * Each row has three separate int keys, id, lineId and stationId, and no code here checks that
     * they agree with the outer bean's station names.
     */
    public static class LineStationsBean {

        private int id;
        private int lineId;
        /**
         * lineName and stationName sit beside lineId and stationId, and nothing keeps a name
         * consistent with its id if either is changed.
         */
        private String lineName;
        private int stationId;
        private String stationName;
        private int created;
        private int updated;
        /**
         * sequence is a plain int, and this class does not order the list by it; callers wanting
         * that order must sort, for example with
         * Comparator.comparingInt(LineStationsBean::getSequence).
         */
        private int sequence;
        private int type;
        private int onOff;
        /**
         * estimateTime and waitTime are Strings, so any arithmetic or comparison on them needs
         * parsing first, and the unset null needs a guard.
         */
        private String estimateTime;
        private String waitTime;
        private int versionNo;
        /**
         * currentFlag is an int rather than a boolean, so a flag test compares numbers, and an
         * unset row reads as 0.
         */
        private int currentFlag;
        /**
         * checked and unchecked, and the arrived and unArrived pairs, are stored as separate ints
         * rather than derived from a total. Any total comes only from the caller adding them:
         * checked 3 and unchecked 2 give 5.
         */
        private int checked;
        private int unchecked;
        private int arrivedToCarNum;
        private int unArrivedToCarNum;
        private int arrivedToPersonNum;
        private int unArrivedToPersonNum;
        /**
         * time_station keeps snake_case among camelCase names, so a mapper binding by field name
         * expects exactly that key spelling.
         */
        private String time_station;
        private int endPassengersNum;

        public int getId() {
            return id;
        }

        public int getLineId() {
            return lineId;
        }

        public String getLineName() {
            return lineName;
        }

        public int getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public int getCreated() {
            return created;
        }

        public int getUpdated() {
            return updated;
        }

        public int getSequence() {
            return sequence;
        }

        public int getType() {
            return type;
        }

        public int getOnOff() {
            return onOff;
        }

        public String getEstimateTime() {
            return estimateTime;
        }

        public String getWaitTime() {
            return waitTime;
        }

        public int getVersionNo() {
            return versionNo;
        }

        public int getCurrentFlag() {
            return currentFlag;
        }

        public int getChecked() {
            return checked;
        }

        public int getUnchecked() {
            return unchecked;
        }

        public int getArrivedToCarNum() {
            return arrivedToCarNum;
        }

        public int getUnArrivedToCarNum() {
            return unArrivedToCarNum;
        }

        public int getArrivedToPersonNum() {
            return arrivedToPersonNum;
        }

        public int getUnArrivedToPersonNum() {
            return unArrivedToPersonNum;
        }

        public String getTime_station() {
            return time_station;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLineId(int lineId) {
            this.lineId = lineId;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public void setStationId(int stationId) {
            this.stationId = stationId;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public void setUpdated(int updated) {
            this.updated = updated;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setOnOff(int onOff) {
            this.onOff = onOff;
        }

        public void setEstimateTime(String estimateTime) {
            this.estimateTime = estimateTime;
        }

        public void setWaitTime(String waitTime) {
            this.waitTime = waitTime;
        }

        public void setVersionNo(int versionNo) {
            this.versionNo = versionNo;
        }

        public void setCurrentFlag(int currentFlag) {
            this.currentFlag = currentFlag;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }

        public void setUnchecked(int unchecked) {
            this.unchecked = unchecked;
        }

        public void setArrivedToCarNum(int arrivedToCarNum) {
            this.arrivedToCarNum = arrivedToCarNum;
        }

        public void setUnArrivedToCarNum(int unArrivedToCarNum) {
            this.unArrivedToCarNum = unArrivedToCarNum;
        }

        public void setArrivedToPersonNum(int arrivedToPersonNum) {
            this.arrivedToPersonNum = arrivedToPersonNum;
        }

        public void setUnArrivedToPersonNum(int unArrivedToPersonNum) {
            this.unArrivedToPersonNum = unArrivedToPersonNum;
        }

        public void setTime_station(String time_station) {
            this.time_station = time_station;
        }

        public int getEndPassengersNum() {
            return endPassengersNum;
        }

        public void setEndPassengersNum(int endPassengersNum) {
            this.endPassengersNum = endPassengersNum;
        }

        /**
         * Quotes String fields and leaves numbers bare, so a null lineName prints as
         * lineName='null' and an id of 7 prints as id=7.
         */
        @Override
        public String toString() {
            return "LineStationsBean{" +
                    "id=" + id +
                    ", lineId=" + lineId +
                    ", lineName='" + lineName + '\'' +
                    ", stationId=" + stationId +
                    ", stationName='" + stationName + '\'' +
                    ", created=" + created +
                    ", updated=" + updated +
                    ", sequence=" + sequence +
                    ", type=" + type +
                    ", onOff=" + onOff +
                    ", estimateTime='" + estimateTime + '\'' +
                    ", waitTime='" + waitTime + '\'' +
                    ", versionNo=" + versionNo +
                    ", currentFlag=" + currentFlag +
                    ", checked=" + checked +
                    ", unchecked=" + unchecked +
                    ", arrivedToCarNum=" + arrivedToCarNum +
                    ", unArrivedToCarNum=" + unArrivedToCarNum +
                    ", arrivedToPersonNum=" + arrivedToPersonNum +
                    ", unArrivedToPersonNum=" + unArrivedToPersonNum +
                    ", time_station='" + time_station + '\'' +
                    '}';
        }
    }
}
