/*
 * Describes one competitor's trip: transport code, arrival time, stay place, position, two
 * coordinate strings and a status. It also holds two nested lists, meal places and assigned
 * volunteers. Both list types are static nested classes, so instances can be made without an
 * enclosing Trip. The class only stores values and does no validation or conversion. AppContext
 * keeps one Trip in memory and persists it through Preference.
 */
package com.evtezo.jinchunagtong.bean;

import java.util.List;

public class Trip {

        private int transport;
        private long arrivalTime;
        private String stayPlace;
        private String position;
        /**
         * longitudes and mLongitudes are opaque strings; nothing here parses them or checks their
         * format.
         */
        private String longitudes;
        private String mLongitudes;
        private int hmStatus;
        /**
         * Stays null until setMealPlace is called, so readers must handle null as well as an empty
         * list.
         */
        private List<MealPlaceEntity> mealPlace;

        private List<VolunteerEntity> volunteer;

        /**
         * transportNum and peopleNum are kept as strings, so a number arrives here as text and is
         * never parsed.
         */
        private String transportNum;
        private String peopleNum;

        public void setTransportNum(String transportNum) {
            this.transportNum = transportNum;
        }

        public void setPeopleNum(String peopleNum) {
            this.peopleNum = peopleNum;
        }

        public void setArrivalTime(long arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public void setTransport(int transport) {
            this.transport = transport;
        }

        public void setStayPlace(String stayPlace) {
            this.stayPlace = stayPlace;
        }

        public void setLongitudes(String longitudes) {
            this.longitudes = longitudes;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * The capital M in the setter name matches the field mLongitudes; renaming either breaks
         * the pairing with getMLongitudes.
         */
        public void setMLongitudes(String mLongitudes) {
            this.mLongitudes = mLongitudes;
        }

        public void setHmStatus(int hmStatus) {
            this.hmStatus = hmStatus;
        }

        public void setMealPlace(List<MealPlaceEntity> mealPlace) {
            this.mealPlace = mealPlace;
        }

        public void setVolunteer(List<VolunteerEntity> volunteer) {
            this.volunteer = volunteer;
        }

        public String getTransportNum() {
            return transportNum;
        }

        public String getPeopleNum() {
            return peopleNum;
        }

        public long getArrivalTime() {
            return arrivalTime;
        }

        public int getTransport() {
            return transport;
        }

        public String getStayPlace() {
            return stayPlace;
        }

    public String getLongitudes() {
        return longitudes;
    }

    public String getPosition() {
        return position;
    }

    public String getMLongitudes() {
        return mLongitudes;
    }

        public int getHmStatus() {
            return hmStatus;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that changes it changes this
         * Trip.
         */
        public List<MealPlaceEntity> getMealPlace() {
            return mealPlace;
        }

        /**
         * Returns the stored list reference; like mealPlace it is null until its setter runs.
         */
        public List<VolunteerEntity> getVolunteer() {
            return volunteer;
        }

        /**
         * One meal slot of a trip, with a place, a position and three raw long times. Nothing
         * checks that start_time is before end_time.
         */
        public static class MealPlaceEntity {

            private String id;
            private String category;
            private String place;
            private String position;
            private long time;
            private long start_time;
            private long end_time;

            public void setId(String id) {
                this.id = id;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            public String getId() {
                return id;
            }

            public String getCategory() {
                return category;
            }

            public String getPlace() {
                return place;
            }

            public String getPosition() {
                return position;
            }

            public long getTime() {
                return time;
            }

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }
        }

        /**
         * One volunteer assigned to the trip. All four fields are strings, including transport,
         * which is an int on Trip itself.
         */
        public static class VolunteerEntity {

            private String id;
            private String name;
            private String transport;
            private String phone;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTransport(String transport) {
                this.transport = transport;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTransport() {
                return transport;
            }

            public String getPhone() {
                return phone;
            }
        }
}
