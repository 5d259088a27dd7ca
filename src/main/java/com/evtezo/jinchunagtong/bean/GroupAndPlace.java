package com.evtezo.jinchunagtong.bean;

public class GroupAndPlace {
}
