package app.support

import coil3.disk.DiskCache
import okio.FileSystem
import okio.Path

/** A disk cache of at most maxSize bytes in directory (Coil's). */
class LocalDiskCache(maxSize: Long, fileSystem: FileSystem, directory: Path) :
    DiskCache by DiskCache.Builder().directory(directory).fileSystem(fileSystem).maxSizeBytes(maxSize).build()
