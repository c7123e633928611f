/*
 * Checks runtime permissions for all-files storage, photo and video media, and the camera through
 * XXPermissions, showing an explanatory dialog before any request. Each public check first asks
 * isGranted and returns true at once if that passes. Otherwise it shows a non-cancelable dialog
 * whose confirm button starts the request and returns without waiting for the user's answer. When
 * a result reports permanent denial, a Snackbar appears on the caller's view after 500 ms with an
 * action that opens a system settings page. The private helpers flatten permission arrays into one
 * list before passing it to the library.
 */
package com.model.common.utils.common

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.model.common.R

/**
 * Stateless singleton whose only fields are the fixed permission groups, so the checks can be
 * called from any screen that supplies a Context and a View.
 */
object CheckPermissions {

    // ===下面是权限申请组===
    private val GROUP_CAMERA = arrayOf(
        Permission.CAMERA
    )

    /**
     * Holds only the all-files access permission; checkStorage uses this one group for the check,
     * the request and the permanent-denial test.
     */
    private val GROUP_STORAGE = arrayOf(
        Permission.MANAGE_EXTERNAL_STORAGE,
    )

    /**
     * 存储权限
     */
    fun checkStorage(context: Context, view: View): Boolean {
        // The return value comes from the synchronous check below; the callback writes this
        // captured variable only when the user answers, which is after this method has already
        // returned.
        var permissionGiven = false
        if (isGranted(context, GROUP_STORAGE)) {
            permissionGiven = true
        } else {
            // Disabling cancel and outside touch forces the user to press one of the two buttons
            // before the dialog goes away.
            val dialog = Dialog(context, R.style.customDialog)
            dialog.setContentView(R.layout.dialog_check_permissions)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
            dialog.findViewById<ImageView>(R.id.permission_image).setImageResource(R.drawable.dialog_permission_file)
            dialog.findViewById<TextView>(R.id.tv_title).text = "文件管理"
            dialog.findViewById<TextView>(R.id.tv_content).text = "管理扫描文件,防止数据丢失"
            // Cancel only closes the dialog; no request is made and nothing else is shown.
            dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
                dialog.dismiss()
                // The helper flattens GROUP_STORAGE into a list before asking the library.
                permission(context, object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                        if (allGranted) {
                            permissionGiven = true
                        } else {
                            // The settings shortcut is offered only on permanent denial; an
                            // ordinary denial leaves nothing on screen.
                            if (XXPermissions.isPermanentDenied(context, GROUP_STORAGE)) {
                                //等待500毫秒
                                Handler().postDelayed({
                                    Snackbar
                                        .make(view, "权限申请失败，请检查系统设置是否允许授权", Snackbar.LENGTH_LONG)
                                        .setAction("去设置") {
                                            // Opens the all-files access page for this package
                                            // rather than the generic app details page that the
                                            // other two checks open.
                                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                                                data = Uri.fromParts("package", context.packageName, null)
                                                context.startActivity(this)
                                            }
                                        }
                                        .setActionTextColor(Color.parseColor("#FFFFFF"))
                                        .show()
                                }, 500)
                            }
                        }
                    }
                    // Every denial is routed into the not-all-granted branch of onGranted, so the
                    // permanent-denial test runs for each refusal.
                    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                        onGranted(emptyList(), false)
                    }
                }, GROUP_STORAGE)
            }
        }
        return permissionGiven
    }

    /**
     * 相片权限
     */
    fun checkPicture(context: Context, view: View): Boolean {
        var permissionGiven = false
        // On API 34 and above, the user-selected visual media permission is added to both the
        // check and the request, so all three must be granted for an immediate true.
        val permissionS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            arrayOf(
                Permission.READ_MEDIA_IMAGES,
                Permission.READ_MEDIA_VIDEO,
                Permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
        } else {
            arrayOf(
                Permission.READ_MEDIA_IMAGES,
                Permission.READ_MEDIA_VIDEO
            )
        }
        if (isGranted(context, permissionS)) {
            permissionGiven = true
        } else {
            val dialog = Dialog(context, R.style.customDialog)
            dialog.setContentView(R.layout.dialog_check_permissions)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
            dialog.findViewById<ImageView>(R.id.permission_image).setImageResource(R.drawable.dialog_permission_picture)
            dialog.findViewById<TextView>(R.id.tv_title).text = "选取照片"
            dialog.findViewById<TextView>(R.id.tv_content).text = "选取操作照片,扫描领先一步"
            dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
                dialog.dismiss()
                // The array is passed straight to the library here instead of through the private
                // permission helper.
                XXPermissions.with(context).permission(permissionS).request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                        if (allGranted) {
                            permissionGiven = true
                        } else {
                            if (XXPermissions.isPermanentDenied(context, permissionS)) {
                                //等待500毫秒
                                Handler().postDelayed({
                                    Snackbar
                                        .make(view, "权限申请失败，请检查系统设置是否允许授权", Snackbar.LENGTH_LONG)
                                        .setAction("去设置") {
                                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                                data = Uri.fromParts("package", context.packageName, null)
                                                context.startActivity(this)
                                            }
                                        }
                                        .setActionTextColor(Color.parseColor("#FFFFFF"))
                                        .show()
                                }, 500)
                            }
                        }
                    }
                    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                        // Falls into the failure branch only when the number of denied permissions
                        // equals the number requested. For example, on API 34 three are requested,
                        // so a denial of two shows no Snackbar; below API 34 both of the two must
                        // be denied.
                        if (permissions.size == permissionS.size) onGranted(emptyList(), false)
                    }
                })
            }
        }
        return permissionGiven
    }

    /**
     * 相机权限
     */
    fun checkCamera(context: Context, view: View): Boolean {
        var permissionGiven = false
        // Uses the String vararg overload, which wraps the single permission in a one-element
        // list.
        if (isGranted(context, Permission.CAMERA)) {
            permissionGiven = true
        } else {
            val dialog = Dialog(context, R.style.customDialog)
            dialog.setContentView(R.layout.dialog_check_permissions)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
            dialog.findViewById<ImageView>(R.id.permission_image).setImageResource(R.drawable.dialog_permission_camera)
            dialog.findViewById<TextView>(R.id.tv_title).text = "相机权限"
            dialog.findViewById<TextView>(R.id.tv_content).text = "用于更好的提供扫描识别相关服务"
            dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
                dialog.dismiss()
                permission(context, object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                        if (allGranted) {
                            permissionGiven = true
                        } else {
                            // The permanent-denial test uses the same camera group that was
                            // requested.
                            if (XXPermissions.isPermanentDenied(context, GROUP_CAMERA)) {
                                //等待500毫秒
                                Handler().postDelayed({
                                    Snackbar
                                        .make(view, "权限申请失败，请检查系统设置是否允许授权", Snackbar.LENGTH_LONG)
                                        .setAction("去设置") {
                                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                                data = Uri.fromParts("package", context.packageName, null)
                                                context.startActivity(this)
                                            }
                                        }
                                        .setActionTextColor(Color.parseColor("#FFFFFF"))
                                        .show()
                                }, 500)
                            }
                        }
                    }
                    // As in the storage check, any denial goes to the failure branch regardless of
                    // doNotAskAgain.
                    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) { onGranted(emptyList(), false) }
                }, GROUP_CAMERA)
            }
        }
        return permissionGiven
    }

    //==============================基础封装,下面无需关心=========================================================

    private fun isGranted(context: Context, vararg permissionS: String): Boolean {
        // Turns loose permission strings into a list, so that CAMERA becomes a one-element list.
        return isGranted(context, asArrayList(*permissionS))
    }

    private fun isGranted(context: Context, vararg permissionS: Array<String>): Boolean {
        // Joins several permission arrays into one list in argument order; duplicates are kept.
        return isGranted(context, asArrayLists(*permissionS))
    }

    /**
     * Every isGranted overload ends here, so the library decides on the combined list.
     */
    private fun isGranted(context: Context, permissions: List<String?>): Boolean {
        return XXPermissions.isGranted(context, permissions)
    }

    /**
     * The callback comes before the vararg so that groups can trail the call, as the checks do
     * with GROUP_STORAGE and GROUP_CAMERA.
     */
    private fun permission(context: Context, callback: OnPermissionCallback, vararg permissions: Array<String>) {
        permission(context, asArrayLists(*permissions), callback)
    }

    private fun permission(context: Context, permissions: List<String?>, callback: OnPermissionCallback) {
        // The library builds and launches the request from the given context and reports back
        // through the callback.
        XXPermissions.with(context).permission(permissions).request(callback)
    }

    private fun <T> asArrayList(vararg array: T): ArrayList<T> {
        // Presizing to array.size avoids regrowth; an empty vararg returns the empty list before
        // the loop.
        val list = ArrayList<T>(array.size)
        if (array.isEmpty()) return list
        for (t in array) {
            list.add(t)
        }
        return list
    }

    private fun <T> asArrayLists(vararg arrays: Array<T>): ArrayList<T> {
        // Arrays are appended in order, so [A] and [B, C] give [A, B, C]; with no arrays the empty
        // list is returned.
        val list = ArrayList<T>()
        if (arrays.isEmpty()) return list
        for (ts in arrays) {
            list.addAll(asArrayList(*ts))
        }
        return list
    }
}
