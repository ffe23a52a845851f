/*
 * Builds and wires one alarm list row on top of AlarmListViewItem. The constructor injects the
 * time picker bean and the alarm DAO into inherited fields. onFinishInflate then inflates the row
 * layout once and notifies the notifier. The notifier calls onViewChanged, which copies each child
 * view into the parent's fields and attaches listeners that forward to the parent's handler
 * methods. Rows should come from build, because a row made with only the constructor has no child
 * views until onFinishInflate runs.
 */
package com.mivolia.sbg.morningnews.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolia.sbg.morningnews.R;
import com.mivolia.sbg.morningnews.bean.AlarmTimePickerBean_;
import com.mivolia.sbg.morningnews.dao.AlarmDao_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AlarmListViewItem_
  extends AlarmListViewItem
  implements HasViews, OnViewChangedListener
{
  /**
   * Keeps inflation to one pass, because build calls onFinishInflate directly and the framework
   * may call it again later.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public AlarmListViewItem_(Context context)
  {
    super(context);
    init_();
  }

  /**
   * Returns a row whose layout is already inflated and whose fields are bound, since
   * onFinishInflate runs right after construction.
   */
  public static AlarmListViewItem build(Context context)
  {
    AlarmListViewItem_ instance = new AlarmListViewItem_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      // Passing this as the root attaches the layout's views as children of this item.
      inflate(getContext(), R.layout.view_alarm_listview_item, this);
      // Must come after inflate, or the findViewById lookups in onViewChanged would find no
      // children.
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    // Runs on every call, including a repeat call that skips inflation.
    super.onFinishInflate();
  }

  private void init_()
  {
    // Makes this item's notifier current so the registration below targets it, and keeps the old
    // one so it can be put back once injection is done.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mAlarmTimePickerBean = AlarmTimePickerBean_.getInstance_(getContext());
    mAlarmDao = AlarmDao_.getInstance_(getContext());
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public void onViewChanged(HasViews hasViews)
  {
    // A field stays null when its id is missing from the inflated layout, because only the
    // listener setup below checks for null.
    mAlarmToggle = ((CompoundButton)hasViews.findViewById(R.id.alarm_toggle));
    mRingtoneButton = ((Button)hasViews.findViewById(R.id.alarm_ringtone_button));
    mDetailContainer = hasViews.findViewById(R.id.alarm_detail_container);
    mRepeatSummaryTextView = ((TextView)hasViews.findViewById(R.id.alarm_repeat_summary_textview));
    mDetailToggle = hasViews.findViewById(R.id.alarm_detail_toggle);
    mMeridianTextView = ((TextView)hasViews.findViewById(R.id.alarm_meridian_textview));
    mExpandContractView = ((ImageView)hasViews.findViewById(R.id.alarm_expand_contract_button));
    mTimeTextView = ((TextView)hasViews.findViewById(R.id.alarm_time_textview));
    mVibrateCheckbox = ((CheckBox)hasViews.findViewById(R.id.alarm_vibrate_checkbox));
    mLabelTextView = ((TextView)hasViews.findViewById(R.id.alarm_label_textview));
    mRepeatContainer = ((ViewGroup)hasViews.findViewById(R.id.alarm_repeat_container));
    mRepeatCheckBox = ((CheckBox)hasViews.findViewById(R.id.alarm_repeat_checkbox));
    // Each lookup here is null-checked, so a layout without that id simply gets no listener.
    View view = hasViews.findViewById(R.id.alarm_time_textview);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView) {
          onTimeClicked();
        }
      });
    }
    view = hasViews.findViewById(R.id.alarm_ringtone_button);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView) {
          onRingtoneClicked();
        }
      });
    }
    view = hasViews.findViewById(R.id.alarm_label_textview);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView) {
          onLabelClicked();
        }
      });
    }
    view = hasViews.findViewById(R.id.alarm_delete_button);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View clickedView) {
          onDeleteClicked();
        }
      });
    }
    // Checked-change listeners fire on programmatic setChecked calls as well as user taps, so
    // setting state while binding data also reaches these handlers.
    CompoundButton compoundButton = (CompoundButton)hasViews.findViewById(R.id.alarm_repeat_checkbox);

    if (compoundButton != null) {
      compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
      {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          onRepeatChanged(buttonView, isChecked);
        }
      });
    }
    compoundButton = (CompoundButton)hasViews.findViewById(R.id.alarm_toggle);
    if (compoundButton != null) {
      compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
      {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          onEnabledChanged(buttonView, isChecked);
        }
      });
    }
    compoundButton = (CompoundButton)hasViews.findViewById(R.id.alarm_vibrate_checkbox);
    if (compoundButton != null)
      compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
      {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          onVibrateChanged(buttonView, isChecked);
        }
      });
  }
}
