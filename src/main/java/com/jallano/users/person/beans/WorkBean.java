/*
 * Describes one route run with its start and end stations, times, status message and a list of
 * LineStationsBean stops. The outer times are Strings and the stop times are Strings too, while
 * created and updated on stops are ints, so no conversion or validation happens here. Both classes
 * override toString to print every field, and the outer toString embeds the stop list, which
 * prints each stop through its own toString.
 */
package com.jallano.users.person.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class WorkBean extends BaseBean<WorkBean> {

    private String wayNames;
    private String statusMsg;
    private String endStationName;
    private String startTime;
    /**
     * The route id is a String, while the id fields on each stop are ints, so comparing them needs
     * a conversion.
     */
    private String id;
    private String endTime;
    private String shortName;
    private String startStationName;
    /**
     * Null until setLineStations is called; the getter returns that same list object, so changes
     * made through it are shared.
     */
    private List<LineStationsBean> lineStations;

    public String getEndStationName() {
        return endStationName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public List<LineStationsBean> getLineStations() {
        return lineStations;
    }

    public String getShortName() {
        return shortName;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getWayNames() {
        return wayNames;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLineStations(List<LineStationsBean> lineStations) {
        this.lineStations = lineStations;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public void setWayNames(String wayNames) {
        this.wayNames = wayNames;
    }

    @Override
    public String toString() {
        // Null fields print as null: a bean with only id "7" set yields wayNames='null', id='7'
        // and lineStations=null. A set list prints in brackets, with each stop rendered by
        // LineStationsBean.toString.
        return "WorkBean{" +
                "wayNames='" + wayNames + '\'' +
                ", statusMsg='" + statusMsg + '\'' +
                ", endStationName='" + endStationName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", id='" + id + '\'' +
                ", endTime='" + endTime + '\'' +
                ", shortName='" + shortName + '\'' +
                ", startStationName='" + startStationName + '\'' +
                ", lineStations=" + lineStations +
                '}';
    }

    /**
     * One stop of the line; static, so it can be made without a WorkBean instance.
     */
    public static class LineStationsBean {

        private int id;
        private int lineId;
        private String lineName;
        private int stationId;
        private String stationName;
        /**
         * created and updated are ints, so they cannot hold values above 2147483647.
         */
        private int created;
        private int updated;
        /**
         * Stored as given; nothing here sorts lineStations by sequence, so list order is whatever
         * the setter received.
         */
        private int sequence;
        private int type;
        private int onOff;
        private String estimateTime;
        private String waitTime;

        public int getCreated() {
            return created;
        }

        public String getEstimateTime() {
            return estimateTime;
        }

        public int getId() {
            return id;
        }

        public int getLineId() {
            return lineId;
        }

        public String getLineName() {
            return lineName;
        }

        public int getOnOff() {
            return onOff;
        }

        public int getSequence() {
            return sequence;
        }

        public int getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public int getType() {
            return type;
        }

        public int getUpdated() {
            return updated;
        }

        public String getWaitTime() {
            return waitTime;
        }

        public void setCreated(int created) {
            this.created = created;
        }

        public void setEstimateTime(String estimateTime) {
            this.estimateTime = estimateTime;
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

        public void setOnOff(int onOff) {
            this.onOff = onOff;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setStationId(int stationId) {
            this.stationId = stationId;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdated(int updated) {
            this.updated = updated;
        }

        public void setWaitTime(String waitTime) {
            this.waitTime = waitTime;
        }

        @Override
        public String toString() {
            // Prints every stop field in declaration order; null strings such as an unset waitTime
            // appear as waitTime='null'.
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
                    '}';
        }
    }
}
