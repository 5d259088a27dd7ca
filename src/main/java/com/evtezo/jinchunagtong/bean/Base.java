/*
 * Holds one list entry (id, title, category, description, update time and cover image) as strings
 * filled through setters. The cover setter turns a relative path into an absolute URL using
 * Api.BASE_URL.
 */
package com.evtezo.jinchunagtong.bean;

import com.evtezo.jinchunagtong.api.Api;

public class Base {
    private String id;
    private String title;
    private String category_id;
    private String description;
    private String update_time;
    private String cover;


    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setCover(String cover) {
        if(cover.contains("http://")){
            this.cover=cover;
        }else{
            this.cover=Api.BASE_URL+cover;

        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getDescription() {
        return description;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getCover() {
        return cover;
    }
}
