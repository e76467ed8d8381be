/*
 * Turns a string into the Base64 text of its SHA-256 digest.
 */
package app.data.local

import android.util.Base64
import java.security.MessageDigest

class Sha256Hasher {
    fun hash(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(input.toByteArray(Charsets.UTF_8))
        // The 32-byte digest becomes 44 Base64 characters, kept on one line by NO_WRAP.
        return Base64.encodeToString(digest.digest(), Base64.NO_WRAP)
    }
}
