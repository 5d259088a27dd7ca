/*
 * Declares no constants or members; it is an empty class.
 */
package com.evtezo.jinchunagtong.common;

public class Constants {
}
