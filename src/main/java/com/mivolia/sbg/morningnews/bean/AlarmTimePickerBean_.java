/*
 * Opens a 12-hour time picker preset to an alarm's time; choosing a time writes hour and minute
 * into that alarm, then runs the given callback.
 */
package com.mivolia.sbg.morningnews.bean;

import android.app.TimePickerDialog;
import android.content.Context;

import com.mivolia.sbg.morningnews.dao.Alarm;

public class AlarmTimePickerBean_ {
  private final Context mContext;

  private AlarmTimePickerBean_(Context context) {
    mContext = context;
  }

  /**
   * Each call builds a new instance.
   */
  public static AlarmTimePickerBean_ getInstance_(Context context) {
    return new AlarmTimePickerBean_(context);
  }

  public void show(Alarm alarm, Runnable onSet) {
    new TimePickerDialog(mContext, (picker, hour, minute) -> {
      alarm.hour = hour;
      alarm.minute = minute;
      onSet.run();
    }, alarm.hour, alarm.minute, false).show();
  }
}
