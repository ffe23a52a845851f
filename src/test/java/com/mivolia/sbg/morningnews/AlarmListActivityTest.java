/*
 * Drives one alarm row end to end under Robolectric: edits it through the UI, restarts the
 * activity, checks what was stored and shown, then deletes it.
 */
package com.mivolia.sbg.morningnews;

import static com.mivolia.sbg.morningnews.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import com.mivolia.sbg.morningnews.dao.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AlarmListActivityTest {
  Activity activity = Robolectric.setupActivity(AlarmListActivity.class);

  View view(int id) {
    return activity.findViewById(id);
  }

  /**
   * Returns whichever alert dialog is newest, which is the one just opened when the click opens
   * one.
   */
  AlertDialog click(int id) {
    view(id).performClick();
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  void ok() {
    ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
  }

  @Test
  public void itemJobsAreStoredAndShownAfterRestart() {
    ((TimePickerDialog) click(alarm_time_textview)).updateTime(13, 7);
    ok();
    ((EditText) shadowOf(click(alarm_label_textview)).getView()).setText("Wake");
    ok();
    // The first three clicks flip stored flags from their defaults, so enabled ends false while
    // repeat and vibrate end true; the last starts the ringtone picker.
    for (int id : new int[] {alarm_toggle, alarm_repeat_checkbox, alarm_vibrate_checkbox, alarm_ringtone_button}) click(id);
    shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
        new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri.parse("tone")));
    activity = Robolectric.setupActivity(AlarmListActivity.class);
    AlarmDao_ dao = AlarmDao_.getInstance_(activity);
    Alarm alarm = dao.findAll().get(0);
    // isShown also needs visible ancestors, so the details are opened before checking.
    click(alarm_detail_toggle);
    assertArrayEquals(new Object[] {"1:07", "PM", "Wake", false, true, true, "tone", true},
        new Object[] {((TextView) view(alarm_time_textview)).getText(), ((TextView) view(alarm_meridian_textview)).getText(), alarm.label,
            alarm.enabled, view(alarm_repeat_container).isShown(), alarm.vibrate, alarm.ringtone, view(alarm_detail_container).isShown()});
    click(alarm_delete_button);
    assertTrue(dao.findAll().isEmpty() && view(alarm_toggle) == null);
  }
}
