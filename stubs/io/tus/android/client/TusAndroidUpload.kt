// Stand-in for the tus Android client (not served here): a tus upload of a content Uri, handing
// on to the served tus-java-client.
package io.tus.android.client

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import io.tus.java.client.TusUpload
import java.io.FileNotFoundException

class TusAndroidUpload(uri: Uri, context: Context) : TusUpload() {
    init {
        val resolver = context.contentResolver
        var name: String? = null
        var size = -1L
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                name = cursor.getString(0)
                if (!cursor.isNull(1)) size = cursor.getLong(1)
            }
        }
        if (size < 0) {
            size = resolver.openFileDescriptor(uri, "r")?.use { it.statSize } ?: throw FileNotFoundException(uri.toString())
        }
        setSize(size)
        setInputStream(resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString()))
        fingerprint = "$uri-$size"
        metadata = mapOf("filename" to (name ?: uri.lastPathSegment ?: "file"))
    }
}
