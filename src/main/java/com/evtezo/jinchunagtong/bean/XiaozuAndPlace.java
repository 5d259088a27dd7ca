package com.evtezo.jinchunagtong.bean;

import java.util.List;

public class XiaozuAndPlace {

    private List<MatchCateEntity> matchCate;
    private List<PlaceEntity> place;
    private List<MatchtimeEntity> matchtime;

    public List<MatchCateEntity> getMatchCate() {
        return matchCate;
    }

    public void setMatchCate(List<MatchCateEntity> matchCate) {
        this.matchCate = matchCate;
    }

    public List<PlaceEntity> getPlace() {
        return place;
    }

    public void setPlace(List<PlaceEntity> place) {
        this.place = place;
    }

    public List<MatchtimeEntity> getMatchtime() {
        return matchtime;
    }

    public void setMatchtime(List<MatchtimeEntity> matchtime) {
        this.matchtime = matchtime;
    }

    public static class MatchCateEntity {

        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class PlaceEntity {

        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class MatchtimeEntity {

        private String time;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
