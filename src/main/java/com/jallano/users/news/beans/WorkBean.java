/*
 * Holds one record of String fields plus an ordered list of LineStationsBean entries, and prints
 * both levels through toString. Each accessor reads or writes one field with no checks.
 * WorkBean.toString embeds the list, and with the standard list types the list prints each element
 * through LineStationsBean.toString, so one call renders the whole structure.
 */
package com.jallano.users.news.beans;

import java.util.List;

public class WorkBean {

    private String wayNames;
    private String statusMsg;
    private String endStationName;
    /**
     * startTime and endTime are Strings, so no time parsing or comparison happens here.
     */
    private String startTime;
    private String id;
    private String endTime;
    private String shortName;
    private String startStationName;
    /**
     * Null until setLineStations runs; the getter returns this same list, not a copy.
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

    /**
     * Stores the caller's list directly, so later changes to it show up in this bean and in the
     * toString output.
     */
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

    /**
     * Concatenating a null String or list inserts the text null and raises no exception; for
     * example, with only id set to "7", the output begins WorkBean{wayNames='null',
     * statusMsg='null' and contains id='7' and lineStations=null.
     */
    @Override
    public String toString() {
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
     * One list element whose ints default to 0 and Strings to null until set; nothing here makes
     * sequence values unique or ordered across the list.
     */
    public static class LineStationsBean {

        private int id;
        private int lineId;
        private String lineName;
        private int stationId;
        private String stationName;
        /**
         * created and updated are ints, so they default to 0 and hold whatever whole number a
         * setter gives.
         */
        private int created;
        private int updated;
        /**
         * Nothing here sorts the list by sequence; element order is the order of the list passed
         * to setLineStations.
         */
        private int sequence;
        private int type;
        /**
         * An int with no range check, so any value a setter passes is kept.
         */
        private int onOff;
        private String estimateTime;

        /**
         * estimateTime and waitTime are Strings, so callers must parse them before doing any
         * arithmetic.
         */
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

        /**
         * Int fields print bare while String fields are wrapped in single quotes, so a null
         * lineName prints as lineName='null' and an unset id as id=0.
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
                    '}';
        }
    }
}
