/*
 * Converts the app's 1-based int codes to display names or string resources and back, and adds
 * small StringBuilder and wrapping helpers. Unknown codes mostly end in `throw null`, which raises
 * NullPointerException, but getStateName and getConstraintTypeName return the string "null"
 * instead. The assistive-action tables share one numbering, so title, name and parse stay
 * consistent.
 */
package app.concurrent;

import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.R;
import com.google.android.gms.internal.ads.eg1;
import com.google.android.gms.internal.ads.hx;
import com.google.android.gms.internal.ads.kg1;
import com.google.android.gms.internal.ads.mg1;
import com.google.android.gms.internal.ads.n40;
import com.google.android.gms.internal.ads.wn0;

import reporting.ReportedValue;

import handles.NativeHandle;

import remote.RemoteServiceInterface;
import remote.RemoteServiceStub;

import sinks.ResultSink;

import publishing.ResultPublisher;

public abstract class EnumUtils {
  /**
   * Codes 1 to 17 follow the same numbering as getAssistiveActionName and parseAssistiveAction;
   * for example, 8 gives the resource for the home action.
   */
  public static int getAssistiveActionTitle(int action) {
    switch (action) {
      case 1: return R.string.ass_touch_action_none;
      case 2: return R.string.ass_touch_action_open_menu;
      case 3: return R.string.ass_touch_action_back;
      case 4: return R.string.ass_touch_action_favorite;
      case 5: return R.string.ass_touch_action_device;
      case 6: return R.string.ass_touch_action_notification;
      case 7: return R.string.ass_touch_action_quick_settings;
      case 8: return R.string.ass_touch_action_home;
      case 9: return R.string.ass_touch_action_app_switcher;
      case 10: return R.string.ass_touch_action_volume_up;
      case 11: return R.string.ass_touch_action_volume_down;
      case 12: return R.string.ass_touch_action_power;
      case 13: return R.string.ass_touch_action_lock;
      case 14: return R.string.ass_touch_action_screen_shot;
      case 15: return R.string.ass_touch_action_mute;
      case 16: return R.string.ass_touch_action_unmute;
      case 17: return R.string.ass_touch_action_renew_blur;
    }
    // Any code outside 1 to 17, including 0, ends here and throws NullPointerException.
    throw null;
  }

  public static mg1 wrapFutureN40(kg1 input, int type) {
    return eg1.c(new n40(input, type));
  }

  public static void rejectNonNull(NativeHandle handle) {
    if (handle != null) {
      throw new ClassCastException();
    }
  }

  /**
   * Appends to the caller's builder, changing it, and returns all of its contents, including any
   * text it held before this call.
   */
  public static String appendRecyclerInfo(RecyclerView v, StringBuilder builder) {
    builder.append(" ").append(v).append(", adapter:").append(v.getAdapter()).append(", layout:").append(v.getLayoutManager()).append(", context:").append(v.getContext());
    return builder.toString();
  }

  /**
   * The caller's builder is changed in place, and the returned string includes whatever was
   * already in it.
   */
  public static String appendStrings(StringBuilder b, String first, String second) {
        b.append(first);
        b.append(second);
        return b.toString();
    }

  /**
   * The error code is joined directly after the message: ("code=", 5) gives "code=5", which is
   * passed to wn0.f after writerMessage.
   */
  public static void reportError(String message, int error, String writerMessage) {
    wn0.f(writerMessage, new StringBuilder(message).append(error).toString());
  }

  public static String appendIntAndString(StringBuilder b, int i, String s) {
        b.append(i);
        b.append(s);
        return b.toString();
    }

  public static mg1 toFutureHx(kg1 input, int type) {
    return eg1.c(new hx(input, type));
  }

  /**
   * Example: ("a", 1, "b", 2, "c") yields a builder holding "a1b2c". The builder is returned
   * unfinished so callers can keep appending.
   */
  public static StringBuilder buildCompositeKey(String str1, int n1, String str2, int n2, String str3) {
        return new StringBuilder(str1).append(n1).append(str2).append(n2).append(str3);
    }

  public static String concat2(String s1, String s2) {
        return new StringBuilder(s1).append(s2).toString();
    }

  /**
   * The parcel is recycled before returning, so callers must not read from it afterwards.
   */
  public static RemoteServiceInterface readInterface(Parcel parcel) {
    RemoteServiceInterface remoteService = RemoteServiceStub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return remoteService;
  }

  /**
   * The sink receives the value before ResultPublisher.publish runs on fallbackSink.
   */
  public static void publishResult(ReportedValue reportedValue, ResultSink sink, ResultSink fallbackSink) {
    sink.accept(reportedValue.value());
    ResultPublisher.publish(fallbackSink);
  }

  /**
   * Of the codes 1 to 5, only 4 and 5 count as terminal; any other value throws
   * NullPointerException.
   */
  public static boolean isTerminalState(int terminalState) {
    switch (terminalState) {
      default:
        throw null;
      case 4:
      case 5:
        return true;
      case 1:
      case 2:
      case 3:
        return false;
    }
  }
  /**
   * Returns 1 to 4 unchanged and throws for anything else, so 5, which isTerminalState accepts, is
   * rejected here.
   */
  public static int normalizeIndex(int idx) {
    switch (idx) {
      default:
        throw null;

      case 4:
        return 4;

      case 1:
      case 2:
      case 3:
        return idx;
    }
  }

  /**
   * Subtracts one for codes 1 to 5, for example 3 gives 2L; any other code throws.
   */
  public static long toZeroBasedIndex(int idx) {
    switch (idx) {
      default:
        throw null;

      case 5:
        return 4L;

      case 4:
        return 3L;

      case 3:
        return 2L;

      case 2:
        return 1L;

      case 1:
        return 0L;
    }
  }

  /**
   * The names match parseAssistiveAction exactly, so the two round-trip: 13 gives "LOCK_SCREEN",
   * which parses back to 13.
   */
  public static String getAssistiveActionName(int action) {
    switch (action) {
      case 1: return "NONE";
      case 2: return "OPEN_MENU";
      case 3: return "BACK";
      case 4: return "FAVORITE";
      case 5: return "DEVICE";
      case 6: return "NOTIFICATION";
      case 7: return "QUICK_SETTINGS";
      case 8: return "HOME";
      case 9: return "APP_SWITCHER";
      case 10: return "VOLUME_UP";
      case 11: return "VOLUME_DOWN";
      case 12: return "POWER";
      case 13: return "LOCK_SCREEN";
      case 14: return "SCREENSHOT";
      case 15: return "MUTE";
      case 16: return "UNMUTE";
      case 17: return "RENEW_BLUR";
    }
    throw null;
  }

  public static String getAnchorName(int anchor) {
    switch (anchor) {
      case 1: return "NONE";
      case 2: return "LEFT";
      case 3: return "TOP";
      case 4: return "RIGHT";
      case 5: return "BOTTOM";
      case 6: return "BASELINE";
      case 7: return "CENTER";
      case 8: return "CENTER_X";
      case 9: return "CENTER_Y";
    }
    throw null;
  }

    /**
     * Inverse of parseWallpaperExtType: 1 is "NEW" and 2 is "POPULAR".
     */
    public static String getWallpaperTypeName(int i) {
    switch (i) {
      case 1: return "NEW";
      case 2: return "POPULAR";
    }
    throw null;
  }

  /**
   * Uses SequentialExecutor's state constants and returns "null" rather than throwing, so
   * SequentialExecutorWorker.toString never fails on an unexpected state.
   */
  public static String getStateName(int state) {
    switch (state) {
      case SequentialExecutor.RUNNING: return "RUNNING";
      case SequentialExecutor.QUEUED: return "QUEUED";
      case SequentialExecutor.QUEUING: return "QUEUING";
      case SequentialExecutor.IDLE: return "IDLE";
    }
    return "null";
  }

  /**
   * Matching is exact and case-sensitive. Null throws NullPointerException, and any other unknown
   * name throws IllegalArgumentException with the name appended to the message.
   */
  public static int parseWallpaperExtType(String name) {
      if (name == null) {
          throw new NullPointerException("Name is null");
      } else if (name.equals("NEW")) {
          return 1;
      } else {
          if (name.equals("POPULAR")) {
              return 2;
          }
          throw new IllegalArgumentException("No enum constant com.bo.ios.launcher.util.Constant.WallpaperExtType.".concat(name));
      }
  }
  /**
   * "DEVICE" maps to 1 and "CUSTOM" to 2, with the same null and unknown-name handling as
   * parseWallpaperExtType.
   */
  public static int parseBlurBackgroundType(String name) {
      if (name == null) {
          throw new NullPointerException("Name is null");
      } else if (name.equals("DEVICE")) {
          return 1;
      } else {
          if (name.equals("CUSTOM")) {
              return 2;
          }
          throw new IllegalArgumentException("No enum constant com.bo.ios.launcher.util.Constant.BlurBackgroundType.".concat(name));
      }
  }

   /**
    * The names are checked one after another, so "HOME" passes seven failed checks before
    * returning 8. A lowercase "home" matches nothing and throws.
    */
   public static int parseAssistiveAction(String name) {
      if (name == null) {
          throw new NullPointerException("Name is null");
      } else if (name.equals("NONE")) {
          return 1;
      } else {
          if (name.equals("OPEN_MENU")) {
              return 2;
          }
          if (name.equals("BACK")) {
              return 3;
          }
          if (name.equals("FAVORITE")) {
              return 4;
          }
          if (name.equals("DEVICE")) {
              return 5;
          }
          if (name.equals("NOTIFICATION")) {
              return 6;
          }
          if (name.equals("QUICK_SETTINGS")) {
              return 7;
          }
          if (name.equals("HOME")) {
              return 8;
          }
          if (name.equals("APP_SWITCHER")) {
              return 9;
          }
          if (name.equals("VOLUME_UP")) {
              return 10;
          }
          if (name.equals("VOLUME_DOWN")) {
              return 11;
          }
          if (name.equals("POWER")) {
              return 12;
          }
          if (name.equals("LOCK_SCREEN")) {
              return 13;
          }
          if (name.equals("SCREENSHOT")) {
              return 14;
          }
          if (name.equals("MUTE")) {
              return 15;
          }
          if (name.equals("UNMUTE")) {
              return 16;
          }
          if (name.equals("RENEW_BLUR")) {
              return 17;
          }
          throw new IllegalArgumentException("No enum constant com.bo.ios.launcher.util.Constant.AssistiveAction.".concat(name));
      }
  }

   /**
    * Codes outside 1 to 8 return the string "null" instead of throwing.
    */
   public static String getConstraintTypeName(int type) {
      switch (type) {
          case 1: return "UNKNOWN";
          case 2: return "HORIZONTAL_DIMENSION";
          case 3: return "VERTICAL_DIMENSION";
          case 4: return "LEFT";
          case 5: return "RIGHT";
          case 6: return "TOP";
          case 7: return "BOTTOM";
          case 8: return "BASELINE";
          default: return "null";
      }
  }
}
