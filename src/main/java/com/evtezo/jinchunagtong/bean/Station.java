/*
 * Plain data holder for one station pickup entry, holding a name, a transport code, an arrival
 * time, an id and a status. Each field is set and read through a matching accessor, with no checks
 * or conversions.
 */
package com.evtezo.jinchunagtong.bean;

public class Station {

    private String name;
    /**
     * transport and status are raw integer codes; this class gives them no meaning and does not
     * check their range.
     */
    private int transport;
    private long arrivalTime;
    private int id;
    private int status;
    public void setName(String name) {
        this.name = name;
    }

    public void setTransport(int transport) {
        this.transport = transport;
    }

    public void setArrivalTime(long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public int getTransport() {
        return transport;
    }

    public long getArrivalTime() {
        return arrivalTime;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
