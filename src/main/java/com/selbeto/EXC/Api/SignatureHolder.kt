/*
 * Produces a request signature by hashing a salted number twice with MD5 and returning upper-case
 * hex. The companion object holds every helper: sign feeds salt plus number through md5Upper,
 * appends the number, then hashes again.
 */
package com.selbeto.EXC.Api

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class SignatureHolder {

    companion object Md5Hasher {

        private fun digest(input: String, algorithm: String): String {
            var messageDigest: MessageDigest? = null
            try {
                messageDigest = MessageDigest.getInstance(algorithm)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }

            return messageDigest!!.digest(input.toByteArray()).toHex()
        }


        // Signature is MD5(MD5(salt + number) + number), upper-case hex at both steps.
        fun sign(number: String): String {
            val key = "YOUR_SIGNING_SALT"
            val sign = md5Upper(md5Upper("$key$number") + number)
            return sign
        }

        fun ByteArray.toHex(): String {
            // Masking with 0xFF turns signed bytes into 0–255 before formatting, and single-digit
            // results get a leading zero, so byte 10 gives "0a" and byte -1 gives "ff".
            return joinToString("") { Integer.toHexString(it.toInt() and 0xFF).run { if (this.length != 1) this else "0$this" }  }
        }

        fun md5(value: String): String = digest(value, "MD5")

        fun md5Upper(value: String): String = md5(value).toUpperCase()
    }
}
