/*
 * Persists alarms as one serialized file each in the app's files directory, named by the alarm's
 * id, so saving overwrites that file and deleting removes it.
 */
package com.mivolia.sbg.morningnews.dao;

import android.content.Context;

import java.io.*;
import java.util.*;

public class AlarmDao_ {
  private final File mDir;

  private AlarmDao_(Context context) {
    mDir = context.getFilesDir();
  }

  public static AlarmDao_ getInstance_(Context context) {
    return new AlarmDao_(context);
  }

  public List<Alarm> findAll() {
    List<Alarm> alarms = new ArrayList<>();
    // Every file in the directory is read as an Alarm; if any one fails, the whole load throws.
    for (File file : mDir.listFiles()) {
      try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
        alarms.add((Alarm) in.readObject());
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    return alarms;
  }

  public void save(Alarm alarm) {
    // Alarm id 0, for example, is stored in a file named 0.
    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(mDir, "" + alarm.id)))) {
      out.writeObject(alarm);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public void delete(Alarm alarm) {
    new File(mDir, "" + alarm.id).delete();
  }
}
