/*
 * Serializable alarm record; a new one is enabled and set for 7:00.
 */
package com.mivolia.sbg.morningnews.dao;

public class Alarm implements java.io.Serializable {
  public long id;
  public int hour = 7, minute;
  public boolean enabled = true, repeat, vibrate;
  public String label, ringtone;
}
