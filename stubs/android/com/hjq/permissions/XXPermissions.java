/*
 * Results come at the requesting activity's next resume, whatever caused that resume, not from the
 * permission result as in XXPermissions. A request whose activity never resumes again never
 * reaches its callback.
 */
package com.hjq.permissions;

import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.*;
import android.provider.Settings;
import java.util.*;
import java.util.stream.Collectors;

/**
 * Stand-in for XXPermissions, which no registry here serves: asks Android, requests through the
 * activity and, once it is in front again, tells the callback what was granted and denied.
 */
public final class XXPermissions {
  private final Activity activity;
  private List<String> permissions;

  private XXPermissions(Context context) {
    activity = (Activity) context;
  }

  public static XXPermissions with(Context context) {
    return new XXPermissions(context);
  }

  public XXPermissions permission(String[] permissions) {
    return permission(Arrays.asList(permissions));
  }

  public XXPermissions permission(List<String> permissions) {
    this.permissions = permissions;
    return this;
  }

  /**
   * Registers before asking, so the resume that follows the system prompt or the settings page is
   * the one caught.
   */
  public void request(OnPermissionCallback callback) {
    Application application = activity.getApplication();
    application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityResumed(Activity resumed) {
        if (resumed == activity) {
          application.unregisterActivityLifecycleCallbacks(this);
          Map<Boolean, List<String>> granted = permissions.stream()
              .collect(Collectors.partitioningBy(permission -> isGranted(activity, permission)));
          if (!granted.get(true).isEmpty()) {
            callback.onGranted(granted.get(true), granted.get(false).isEmpty());
          }
          if (!granted.get(false).isEmpty()) {
            callback.onDenied(granted.get(false), isPermanentDenied(activity, granted.get(false)));
          }
        }
      }

      @Override public void onActivityCreated(Activity a, Bundle b) {}
      @Override public void onActivityStarted(Activity a) {}
      @Override public void onActivityPaused(Activity a) {}
      @Override public void onActivityStopped(Activity a) {}
      @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
      @Override public void onActivityDestroyed(Activity a) {}
    });
    // A list holding the all-files permission only opens its settings page and requests none of
    // the others at runtime.
    if (permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)) {
      activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
          Uri.fromParts("package", activity.getPackageName(), null)));
    } else {
      activity.requestPermissions(permissions.toArray(new String[0]), 0);
    }
  }

  private static boolean isGranted(Context context, String permission) {
    return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
        ? Environment.isExternalStorageManager()
        : context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean isGranted(Context context, List<String> permissions) {
    return permissions.stream().allMatch(permission -> isGranted(context, permission));
  }

  /** True when a permission is denied and the system would not ask for it again. */
  public static boolean isPermanentDenied(Context context, List<String> permissions) {
    return permissions.stream().anyMatch(permission -> !isGranted(context, permission)
        && !((Activity) context).shouldShowRequestPermissionRationale(permission));
  }

  public static boolean isPermanentDenied(Context context, String[] permissions) {
    return isPermanentDenied(context, Arrays.asList(permissions));
  }
}
