/*
 * Holds one meal ticket record. Most setters store their value unchanged, but two reshape their
 * input. setTime turns a numeric time into a display string, and setPic turns a relative picture
 * path into an absolute URL on Api.BASE_URL.
 */
package com.evtezo.jinchunagtong.bean;

import com.evtezo.jinchunagtong.api.Api;
import com.tp.evtezo.util.TimeUtil;

public class Ticket {

        private int id;
        private String uid;
        private int category;
        private int tid;
        /**
         * The start and dead times stay raw longs, unlike time, which is kept only in its
         * formatted form.
         */
        private long tid_starttime;
        private long tid_deadtime;
        private String status;
        /**
         * Holds the already formatted text, so getTime returns a display string while setTime
         * takes a long; the raw value is not kept.
         */
        private String time;
        private int is_use;
        private String pic;

        public void setId(int id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public void setTid_starttime(long tid_starttime) {
            this.tid_starttime = tid_starttime;
        }

        public void setTid_deadtime(long tid_deadtime) {
            this.tid_deadtime = tid_deadtime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Formats with the pattern "yyyy-MM-dd HH:mm", so the stored text carries minutes but no
         * seconds.
         */
        public void setTime(long time) {
            this.time = TimeUtil.longToString(time,"yyyy-MM-dd HH:mm");
        }

        public void setIs_use(int is_use) {
            this.is_use = is_use;
        }

        public int getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public int getCategory() {
            return category;
        }

        public int getTid() {
            return tid;
        }

        public long getTid_starttime() {
            return tid_starttime;
        }

        public long getTid_deadtime() {
            return tid_deadtime;
        }

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public int getIs_use() {
            return is_use;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            if(pic.contains("http://")){
                this.pic=pic;
            }else{
                this.pic=Api.BASE_URL+pic;
            }
        }
    }
