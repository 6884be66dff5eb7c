/*
 * Helpers for the app's network, UI and media code: building a JPEG multipart upload part and a
 * Bearer header, greying out and re-enabling views, resolving a content URI to a file path,
 * mapping option objects to display names, and making MD5-based tags and timestamped image names.
 */
package app.common

import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.provider.MediaStore
import android.view.View

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Date

import kotlin.text.Charsets

import okhttp3.MultipartBody

import app.form.options.DocumentType
import app.form.options.Gender
import app.form.options.UserStatus
import app.form.options.UserStatusLists

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Multipart form-data part for uploading an image
 * @param filePath path of image
 * @return `MultipartBody.Part` part
 */
fun createFilePart(filePath: String): MultipartBody.Part {
    val file = File(filePath)
    // The part is always labelled image/jpeg, whatever the file's real type.
    val fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file)
    // The form field is user_file and the upload name is the file's own name, so /sdcard/a.jpg is
    // sent as a.jpg.
    return MultipartBody.Part.createFormData("user_file", file.name, fileBody)
}
/**
 *
 * Generate string for authorization with bearer type
 * @param token
 * @return string token with Bearer type
 */
fun authHeader(token: String): String {
    return "Bearer $token"
}
/**
 * Disable view with grey color filter
 */
fun View.disableView() {
    // The view must have a background, since it is dereferenced here; multiplying by grey darkens
    // it until enableView clears the filter.
    this.background.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY)
    // Only clicks are blocked; isEnabled is left unchanged.
    this.isClickable = false
}
/**
 * Enable view
 */
fun View.enableView() {
    this.background.setColorFilter(null)
    this.isClickable = true
}
/**
 * Function to generate a tag from the hash of the current date time
 *
 * @return returns a string
 */
fun generateDateTag(): String {
    // The tag is the first nine hex characters of the MD5 of Date().toString(), which has
    // one-second resolution, so calls within the same second give the same tag.
    return md5(Date().toString()).substring(0, 9)
}

fun getRealPathFromUri(context: Context, contentUri: Uri): String {
    var cursor: Cursor? = null
    try {
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        // Only the DATA column is requested; a null cursor becomes an exception at the !!, and the
        // finally closes the cursor whether the method returns or throws.
        cursor = context.contentResolver.query(contentUri, proj, null, null, null)
        val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        return cursor.getString(column_index)
    } finally {
        cursor?.close()
    }
}

/**
 * This returns the status of the first entry whose symbol matches; first throws
 * NoSuchElementException when none does.
 */
fun findStatusBySymbol(symbol: String) = UserStatusLists.userStatusList.first { it.symbol == symbol }.status

/**
 * The first element's type picks the mapping, so the list must be non-empty and hold a single
 * type; any other type gives an empty list.
 */
fun extractNames(list: List<*>): List<String> = when(list[0]){
        is DocumentType -> list.map { (it as DocumentType).documentName }
        is Gender -> list.map { (it as Gender).genderName }
        is UserStatus -> list.map { (it as UserStatus).status }
    else -> Collections.emptyList()
}

/**
 * The name uses a millisecond timestamp, for example IMG_1700000000000.jpg.
 */
fun generateImageFileName(): String = "IMG_${System.currentTimeMillis()}.jpg"

fun md5(s: String): String {
    return try {
        val md = MessageDigest.getInstance("MD5")
        md.update(s.toByteArray(Charsets.UTF_8))
        val messageDigest = md.digest()
        val hexString = StringBuilder()
        for (b in messageDigest) {
            // Masking with 0xff turns the signed byte into 0..255, so -1 becomes "ff"; the loop
            // pads single digits, so 10 becomes "0a" and a digest always yields 32 characters.
            var hex = Integer.toHexString(b.toInt() and 0xff)
            while (hex.length < 2) {
                hex = "0$hex"
            }
            hexString.append(hex)
        }
        hexString.toString()
    } catch (e: NoSuchAlgorithmException) {
        // When MD5 is unavailable, the stack trace is printed and a fixed string is returned
        // instead of a hash.
        e.printStackTrace()
        "123xyzself"
    }

}
