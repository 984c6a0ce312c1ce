package app.device

import common.FileInfoReader
import java.io.File

object CacheFileCollector : () -> Any {
    override fun invoke(): Any {
        val rootFiles = File(StoragePath.DEFAULT.get()).listFiles()!!
        val directories = rootFiles.toMutableList()

        val matchingFiles = java.util.ArrayList<File>()
        for (directory in directories) {
            val children = directory.listFiles()!!
            val childList = children.toMutableList()
            val matches = java.util.ArrayList<File>()
            for (child in childList) {
                if (child.name == EmptyKey.DEFAULT.get()) {
                    matches.add(child)
                }
            }
            matchingFiles.addAll(matches)
        }
        val result = java.util.ArrayList<Pair<String, String>>(matchingFiles.size)
        val iterator = matchingFiles.iterator()
        while (iterator.hasNext()) {
            result.add(FileInfoReader.read(iterator.next()))
        }
        return result
    }
}
