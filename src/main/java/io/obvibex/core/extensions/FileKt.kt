package io.obvibex.core.extensions

import java.io.File

/**
 * This method will calculate size of a directory by recursively looking into its sub-files
 *
 * @return The total size of the files in the current directory, 0 if it isn't a directory
 */
@Synchronized
fun File.getSize(): Long {
    var size = 0L
    if (isDirectory) {
        listFiles()?.let {
            for (file in it) {
                // Subdirectories add their recursive total; a plain file receiver yields 0.
                size += if (file.isDirectory) file.getSize() else file.length()
            }
        }
    }
    return size
}

/**
 * This method will delete files in directory and N-level sub-files in subdirectory
 */
@Synchronized
fun File.deleteFilesInDirectory() {
    // Only files are deleted; the directory tree itself stays, and failed deletes are ignored.
    if (exists() && isDirectory) {
        listFiles()?.forEach {
            if (it.isDirectory) it.deleteFilesInDirectory()
            else it.delete()
        }
    }
}
