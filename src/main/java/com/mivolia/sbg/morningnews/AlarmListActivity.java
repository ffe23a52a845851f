/*
 * Lists every stored alarm as a row of a table and hands ringtone-picker results back to the row
 * that asked for them.
 */
package com.mivolia.sbg.morningnews;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.widget.TableLayout;

import com.mivolia.sbg.morningnews.dao.*;
import com.mivolia.sbg.morningnews.view.AlarmListViewItem_;

import java.util.List;

public class AlarmListActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TableLayout list = new TableLayout(this);
    List<Alarm> alarms = AlarmDao_.getInstance_(this).findAll();
    // With nothing stored, one default alarm is shown; binding it also saves it, so it persists.
    if (alarms.isEmpty()) alarms.add(new Alarm());
    for (Alarm alarm : alarms) list.addView(AlarmListViewItem_.build(this).bind(alarm));
    setContentView(list);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The request code is the row's view id, which bind set from the alarm id.
    if (resultCode == RESULT_OK) ((AlarmListViewItem_) findViewById(requestCode)).setRingtone(data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI));
  }
}
