package com.tp.evtezo.common.http.bean;

/**
 * The data class of a call whose answer carries no data.
 */
public class NoData {
}
