/*
 * Holds only five permission names, each Android's own string.
 */
package com.hjq.permissions;

/** Stand-in for XXPermissions' permission names, which no registry here serves. */
public final class Permission {
  public static final String CAMERA = "android.permission.CAMERA";
  public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
  public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
  public static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";
  public static final String READ_MEDIA_VISUAL_USER_SELECTED =
      "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
}
