package com.evtezo.jinchunagtong.bean;

public class Check {

    private int id;
    private String name;
    private String xiaozu;
    private String changdi;
    private String time;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXiaozu() {
        return xiaozu;
    }

    public void setXiaozu(String xiaozu) {
        this.xiaozu = xiaozu;
    }

    public String getChangdi() {
        return changdi;
    }

    public void setChangdi(String changdi) {
        this.changdi = changdi;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
