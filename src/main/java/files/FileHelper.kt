package files

import java.io.File

/**
 * File steps of the share-image render: the target file is created (with its folder) before the
 * card is written into it, and removed again when the write failed.
 */
object FileHelper {

    fun prepareFile(file: File) {
        file.parentFile?.mkdirs()
        if (!file.exists()) {
            file.createNewFile()
        }
    }

    fun deleteFile(file: File) {
        if (file.exists()) {
            file.delete()
        }
    }
}
