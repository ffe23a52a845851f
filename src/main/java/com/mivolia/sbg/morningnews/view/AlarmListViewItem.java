/*
 * A table row that displays one alarm and keeps it saved: each edit from the toggle, checkboxes,
 * time picker, label dialog or ringtone result updates the bound Alarm, then save writes it
 * through the DAO and refreshes the time, meridian and label texts. bind must run before any
 * handler, since they all use the bound alarm. The view id mirrors the alarm id so the hosting
 * activity can route the ringtone result back.
 */
package com.mivolia.sbg.morningnews.view;

import android.app.*;
import android.content.*;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import com.mivolia.sbg.morningnews.bean.AlarmTimePickerBean_;
import com.mivolia.sbg.morningnews.dao.*;

public class AlarmListViewItem extends TableLayout {
  CompoundButton mAlarmToggle;
  Button mRingtoneButton;
  View mDetailContainer, mDetailToggle;
  TextView mRepeatSummaryTextView, mMeridianTextView, mTimeTextView, mLabelTextView;
  ImageView mExpandContractView;
  CheckBox mVibrateCheckbox, mRepeatCheckBox;
  ViewGroup mRepeatContainer;
  AlarmTimePickerBean_ mAlarmTimePickerBean;
  AlarmDao_ mAlarmDao;
  Alarm mAlarm;

  public AlarmListViewItem(Context context) {
    super(context);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Clicking the toggle flips the detail section between shown and gone and swaps the arrow to
    // match.
    mDetailToggle.setOnClickListener(view -> {
      boolean open = mDetailContainer.getVisibility() != VISIBLE;
      mDetailContainer.setVisibility(open ? VISIBLE : GONE);
      mExpandContractView.setImageResource(open ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
    });
  }

  public AlarmListViewItem bind(Alarm alarm) {
    mAlarm = alarm;
    // Saving here both persists a freshly created alarm and fills in its texts.
    save();
    setId((int) alarm.id);
    mAlarmToggle.setChecked(alarm.enabled);
    mRepeatCheckBox.setChecked(alarm.repeat);
    mVibrateCheckbox.setChecked(alarm.vibrate);
    return this;
  }

  public void setRingtone(Uri uri) {
    // A null pick stores null rather than text.
    mAlarm.ringtone = uri == null ? null : uri.toString();
    save();
  }

  private void save() {
    mAlarmDao.save(mAlarm);
    show();
  }

  private void show() {
    // Converts 24-hour to 12-hour: 0 gives 12, 12 gives 12, and 13:07 gives 1:07.
    mTimeTextView.setText(String.format("%d:%02d", (mAlarm.hour + 11) % 12 + 1, mAlarm.minute));
    mMeridianTextView.setText(mAlarm.hour < 12 ? "AM" : "PM");
    mLabelTextView.setText(mAlarm.label);
  }

  void onTimeClicked() {
    mAlarmTimePickerBean.show(mAlarm, this::save);
  }

  void onEnabledChanged(CompoundButton button, boolean isChecked) {
    mAlarm.enabled = isChecked;
    save();
  }

  void onRepeatChanged(CompoundButton button, boolean isChecked) {
    mAlarm.repeat = isChecked;
    mRepeatContainer.setVisibility(isChecked ? VISIBLE : GONE);
    save();
  }

  void onVibrateChanged(CompoundButton button, boolean isChecked) {
    mAlarm.vibrate = isChecked;
    save();
  }

  /**
   * The request code is this view's id, which equals the alarm id, so the activity can pass the
   * picked tone to this row's setRingtone.
   */
  void onRingtoneClicked() {
    ((Activity) getContext()).startActivityForResult(new Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM), getId());
  }

  void onLabelClicked() {
    EditText text = new EditText(getContext());
    text.setText(mAlarm.label);
    new AlertDialog.Builder(getContext()).setView(text).setPositiveButton(android.R.string.ok, (dialog, which) -> {
      mAlarm.label = text.getText().toString();
      save();
    }).show();
  }

  void onDeleteClicked() {
    mAlarmDao.delete(mAlarm);
    ((ViewGroup) getParent()).removeView(this);
  }
}
