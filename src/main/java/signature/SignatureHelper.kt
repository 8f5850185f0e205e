/*
 * Builds a string of the app's signing certificates, each hashed with SHA-1, Base64-encoded and
 * joined by ':'; a missing package or unavailable algorithm yields an empty string.
 */
package signature

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHelper {

    fun getSignatureHash(context: Context): String {
        return try {
            //获取包管理器
            val pm: PackageManager = context.packageManager

            //返回包括在包中的签名信息
            val packageInfo: PackageInfo = pm.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )

            val signatures: Array<Signature> = packageInfo.signatures

            val sbString = StringBuilder()
            val md = MessageDigest.getInstance("SHA1")
            for (sig in signatures) {
                md.update(sig.toByteArray())
                // digest() also resets md, so each certificate is hashed on its own; flag 0 is
                // Base64.DEFAULT, which ends each 28-character encoding of the 20-byte hash with a
                // newline.
                sbString.append(Base64.encodeToString(md.digest(), 0))
                sbString.append(":")
            }

            if (sbString.isNotEmpty()) {
                // Drops the trailing ':', so two certificates give "A\n:B\n" with A and B their
                // encodings.
                sbString.setLength(sbString.length - 1)
            }

            sbString.toString()
        } catch (ignore: PackageManager.NameNotFoundException) {
            ""
        } catch (ignore: NoSuchAlgorithmException) {
            ""
        }

    }
}
