/*
 * Reports which runtime permissions the app holds and which to request, choosing a set by API
 * level: READ_EXTERNAL_STORAGE below Android 13 (TIRAMISU), the split READ_MEDIA_* permissions
 * from 13, plus READ_MEDIA_VISUAL_USER_SELECTED from 14 (UPSIDE_DOWN_CAKE). The "has…" getters
 * query the current grant state through isPermissionGranted. The permission-array getters supply
 * matching lists to request. The Map.judge… functions read a request result map keyed by
 * permission name, and the shouldShow…Rationale extensions ask an Activity or Fragment about the
 * same sets. Each getter re-checks SDK level and grant state on every access; only belowAndroidQ
 * is computed once.
 */
package com.dortefen.vshow.app.extension

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Has an initializer rather than a getter, so it is evaluated once when the file's properties are
 * initialized; the SDK level cannot change while the process runs, so one read is enough.
 */
val belowAndroidQ: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

val hasReadExternalStoragePermission: Boolean
    get() = isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)

val hasWriteExternalStoragePermission: Boolean
    get() = isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * True if any one permission of the level's set is granted, and the || stops at the first true.
 * Branch order matters: the TIRAMISU test also matches API 34, so the higher level must be tested
 * first or the user-selected permission would never be consulted.
 */
val hasMediaPermission: Boolean
    get() {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                readMediaImageGranted || readMediaVideoGranted || readMediaVisualUserSelectedGranted
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                readMediaImageGranted || readMediaVideoGranted
            }

            else -> {
                hasReadExternalStoragePermission
            }
        }
    }

/**
 * Requires every permission in the level's set, so on API 34 a user who granted only the
 * user-selected permission gets false here but true from hasMediaPermission.
 */
val hasAllMediaPermission: Boolean
    get() {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                readMediaImageGranted && readMediaVideoGranted && readMediaVisualUserSelectedGranted
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                readMediaImageGranted && readMediaVideoGranted
            }

            else -> {
                hasReadExternalStoragePermission
            }
        }
    }

/**
 * Below API 33 every media getter falls back to the single storage read permission, so the image,
 * video and audio checks all give the same answer there.
 */
val hasAllMediaImagePermission: Boolean
    get() {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                readMediaImageGranted && readMediaVisualUserSelectedGranted
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                readMediaImageGranted
            }

            else -> {
                hasReadExternalStoragePermission
            }
        }
    }

val hasAllMediaVideoPermission: Boolean
    get() {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                readMediaVideoGranted && readMediaVisualUserSelectedGranted
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                readMediaVideoGranted
            }

            else -> {
                hasReadExternalStoragePermission
            }
        }
    }

/**
 * Audio has no user-selected variant, so there are only two branches: READ_MEDIA_AUDIO from API
 * 33, storage read below it.
 */
val hasAllMediaAudioPermission: Boolean
    get() {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                readMediaAudioGranted
            }

            else -> {
                hasReadExternalStoragePermission
            }
        }
    }

/**
 * This is the any-of form: on API 34 either full image access or user-selected access counts.
 */
val hasMediaImagePermission: Boolean
    get() {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                readMediaImageGranted || readMediaVisualUserSelectedGranted
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                readMediaImageGranted
            }

            else -> {
                hasReadExternalStoragePermission
            }
        }
    }

val hasMediaVideoPermission: Boolean
    get() {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                readMediaVideoGranted || readMediaVisualUserSelectedGranted
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                readMediaVideoGranted
            }

            else -> {
                hasReadExternalStoragePermission
            }
        }
    }

val hasMediaAudioPermission: Boolean
    get() {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                readMediaAudioGranted
            }

            else -> {
                hasReadExternalStoragePermission
            }
        }
    }

/**
 * Lists the same permissions that hasMediaPermission and hasAllMediaPermission check, so a request
 * made with this array yields a result map that judgeMedia can read; a new array is built on each
 * access.
 */
val mediaPermissions: Array<String>
    get() {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
                )
            }

            else -> {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
    }

val mediaImagePermissions: Array<String>
    get() {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            }

            else -> {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
    }

val mediaVideoPermissions: Array<String>
    get() {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            }

            else -> {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
    }

val mediaAudioPermissions: Array<String>
    get() {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(
                    Manifest.permission.READ_MEDIA_AUDIO
                )
            }

            else -> {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
    }

/**
 * All three branches yield RECORD_AUDIO alone, so the result is the same on every API level.
 */
val audioRecorderPermissions: Array<String>
    get() {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                arrayOf(
                    Manifest.permission.RECORD_AUDIO
                )
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                arrayOf(
                    Manifest.permission.RECORD_AUDIO
                )
            }

            else -> {
                arrayOf(
                    Manifest.permission.RECORD_AUDIO
                )
            }
        }
    }

/**
 * judgeVideoRecorder requires both of these entries to be true.
 */
val videoRecorderPermissions: Array<String>
    get() = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    )

/**
 * These may only be read on API 33 or higher (API 34 for the user-selected one); the getters above
 * reach them only inside a branch that has already checked SDK_INT.
 */
@get:RequiresApi(Build.VERSION_CODES.TIRAMISU)
val readMediaImageGranted: Boolean
    get() = isPermissionGranted(Manifest.permission.READ_MEDIA_IMAGES)

@get:RequiresApi(Build.VERSION_CODES.TIRAMISU)
val readMediaAudioGranted: Boolean
    get() = isPermissionGranted(Manifest.permission.READ_MEDIA_AUDIO)

@get:RequiresApi(Build.VERSION_CODES.TIRAMISU)
val readMediaVideoGranted: Boolean
    get() = isPermissionGranted(Manifest.permission.READ_MEDIA_VIDEO)

@get:RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
val readMediaVisualUserSelectedGranted: Boolean
    get() = isPermissionGranted(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

/**
 * True only on API 34 or higher when user-selected access is granted but full video access is not.
 * API 33 and lower always give false, so callers need no level guard, unlike
 * hasOnlySelectedPermission, which applies the same test but requires API 34.
 */
fun isOnlySelectedPermission(): Boolean {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            readMediaVisualUserSelectedGranted && !readMediaVideoGranted
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            false
        }

        else -> false
    }
}

@get:RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
val hasOnlySelectedPermission: Boolean
    get() = !readMediaVideoGranted && readMediaVisualUserSelectedGranted

/**
 * True when image access is partial: the user-selected permission is held while READ_MEDIA_IMAGES
 * is not.
 */
@get:RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
val hasOnlySelectedImagePermission: Boolean
    get() = !readMediaImageGranted && readMediaVisualUserSelectedGranted

/**
 * Only checks that READ_MEDIA_AUDIO is not granted; the user-selected permission plays no part.
 */
@get:RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
val hasOnlySelectedAudioPermission: Boolean
    get() = !readMediaAudioGranted

@get:RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
val hasImageOnlySelectedPermission: Boolean
    get() = !readMediaImageGranted && readMediaVisualUserSelectedGranted

/**
 * Grant state is read through app, not a Context passed by the caller, so the top-level getters
 * can be used without one; each call runs a fresh check.
 */
private fun isPermissionGranted(permission: String) =
    ContextCompat.checkSelfPermission(app, permission) == PackageManager.PERMISSION_GRANTED

/**
 * shouldShowRequestPermissionRationale is true after an earlier denial in which the user did not
 * choose "don't ask again". Because the calls are OR-ed, one such permission in the level's set is
 * enough to show a rationale.
 */
val Activity.shouldShowMediaRationale
    get() = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)
        }

        else -> {
            shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

/**
 * Unlike shouldShowMediaRationale, this does not consult READ_MEDIA_IMAGES, only video and
 * user-selected (or storage below API 33); the Fragment version below uses the same set.
 */
val Activity.shouldShowRationale
    get() = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)
        }

        else -> {
            shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

val Fragment.shouldShowRationale
    get() = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VIDEO)
        }

        else -> {
            shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

/**
 * This is the image counterpart: READ_MEDIA_IMAGES together with user-selected on API 34, images
 * alone on API 33, storage below.
 */
val Activity.shouldImageShowRationale
    get() = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES) ||
                    shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES)
        }

        else -> {
            shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

/**
 * A permission missing from the map, for example one that was not part of the request, counts as
 * denied.
 */
fun Map<String, Boolean>.fetch(key: String) = this[key] ?: false

/**
 * On API 34, images and video are each satisfied by their own permission or by user-selected
 * access. Example: {READ_MEDIA_IMAGES=false, READ_MEDIA_VIDEO=false,
 * READ_MEDIA_VISUAL_USER_SELECTED=true} gives (false||true)&&(false||true) = true. On API 33 the
 * same map gives false, because images and video must both be true.
 */
fun Map<String, Boolean>.judgeMedia(): Boolean {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            (fetch(Manifest.permission.READ_MEDIA_IMAGES) || fetch(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) &&
                    (fetch(Manifest.permission.READ_MEDIA_VIDEO) || fetch(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED))
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            fetch(Manifest.permission.READ_MEDIA_IMAGES) && fetch(Manifest.permission.READ_MEDIA_VIDEO)
        }

        else -> {
            fetch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}

/**
 * On API 34 a map holding only READ_MEDIA_IMAGES=true, with no user-selected key, still gives
 * true.
 */
fun Map<String, Boolean>.judgeImage(): Boolean {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            fetch(Manifest.permission.READ_MEDIA_IMAGES) || fetch(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            fetch(Manifest.permission.READ_MEDIA_IMAGES)
        }

        else -> {
            fetch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}

fun Map<String, Boolean>.judgeVideo(): Boolean {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            fetch(Manifest.permission.READ_MEDIA_VIDEO) || fetch(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            fetch(Manifest.permission.READ_MEDIA_VIDEO)
        }

        else -> {
            fetch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}

fun Map<String, Boolean>.judgeAudio(): Boolean {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            fetch(Manifest.permission.READ_MEDIA_AUDIO)
        }

        else -> {
            fetch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}


/**
 * Every branch reads only RECORD_AUDIO, matching audioRecorderPermissions.
 */
fun Map<String, Boolean>.judgeAudioRecorder(): Boolean {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            fetch(Manifest.permission.RECORD_AUDIO)
        }

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            fetch(Manifest.permission.RECORD_AUDIO)
        }

        else -> {
            fetch(Manifest.permission.RECORD_AUDIO)
        }
    }
}

/**
 * A map holding only CAMERA=true gives false, because the absent RECORD_AUDIO key reads as false.
 */
fun Map<String, Boolean>.judgeVideoRecorder(): Boolean {
    return fetch(Manifest.permission.CAMERA) && fetch(Manifest.permission.RECORD_AUDIO)
}

// Reads the channel name from the "channel" asset, falling back to "hy".
val channel: String
    get() {
        // Counts root-level asset names equal to "channel". The result is 0 or 1, or null when
        // list returns null.
        val size =
            app.assets.list("")?.filter { it == "channel" }?.size
        // A null count still attempts the open; only a confirmed 0 goes straight to the fallback.
        if (size == null || size != 0) {
            try {
                val builder = StringBuilder()
                val reader =
                    BufferedReader(InputStreamReader(app.assets.open("channel")))
                // use closes the reader even if readLine throws.
                reader.use {
                    while (true) {
                        val line = reader.readLine()
                        if (line == null) {
                            break
                        } else {
                            // Lines are appended without separators, so a file holding "ab" and
                            // "cd" on two lines returns "abcd".
                            builder.append(line)
                        }
                    }
                }
                return builder.toString()
            } catch (e: Exception) {
                // A failure to open or read the asset is printed, and the getter then falls
                // through to the fallback.
                e.printStackTrace()
            }
        }
        return "hy"
    }
