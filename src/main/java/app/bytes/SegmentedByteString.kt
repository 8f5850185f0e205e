/*
 * Presents an ordered list of byte-array slices as one logical ByteString and only joins them when
 * a method asks for a flat copy. Every method reads directory the same way: segment s ends at
 * directory[s] in the byte string and starts at directory[segments.size + s] in its own array.
 * Reads, comparisons, hashing, digests and buffer writes walk the slices in order. Each slice's
 * length is its end offset minus the previous end. Text, base64, lowercasing and toString go
 * through a flattened ByteString instead.
 */
package app.bytes

import androidx.media.a_2
import app.kotlin.internal.AppUtils
import java.security.MessageDigest

/**
 * directory[s] is the end offset of segment s within this byte string;
 * directory[segments.size + s] is where that segment's bytes start in its array.
 */
internal class SegmentedByteString(
  @Transient @JvmField val segments: Array<ByteArray>,
  @Transient @JvmField val directory: IntArray
) : ByteString(EMPTY.data) {
  override fun utf8(): String = toByteString().utf8()
  override fun base64(): String = toByteString().base64()

  override fun toAsciiLowercase(): ByteString =
    toByteString().toAsciiLowercase()

  override fun toByteArray(): ByteArray = flatten()

  /**
   * Java serialization writes a flat ByteString in place of this object, because segments and
   * directory are transient.
   */
  private fun writeReplace(): Any = toByteString()

  override fun getByte(index: Int): Byte {
    // The last end offset in directory is the total size, so a valid index runs from 0 to one less
    // than that.
    AppUtils.checkBounds(directory[segments.size - 1].toLong(), index.toLong(), 1)
    val segment = a_2.h(this, index)
    // A segment starts in the byte string where the previous one ends. Example: with directory [4,
    // 9, 2, 0] and segment 1, the offset is 4 and the array start is 0, so index 6 reads
    // segments[1][2].
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segments.size + segment]
    return segments[segment][index - segmentOffset + segmentPos]
  }

  override fun size() = directory[segments.size - 1]

  override fun digest(algorithm: String): ByteString {
    val digest = MessageDigest.getInstance(algorithm)
    var pos = 0
    for (s in segments.indices) {
      val segmentPos = directory[segments.size + s]
      val nextSegmentOffset = directory[s]
      // This segment contributes its end minus the previous end, and pos then carries that end
      // forward.
      digest.update(
          segments[s], segmentPos, nextSegmentOffset - pos)
      pos = nextSegmentOffset
    }
    return ByteString(digest.digest())
  }

  override fun toByteString(): ByteString = ByteString(flatten())

  /**
   * Copies each segment's slice back to back into one new array of size() bytes.
   */
  internal fun flatten(): ByteArray {
    val result = ByteArray(size())
    var resultPos = 0
    var s = 0
    var pos = 0
    while (s < segments.size) {
      val segmentPos = directory[segments.size + s]
      val nextSegmentOffset = directory[s]
      val segmentSize = nextSegmentOffset - pos
      (segments[s]).copyInto(
          destination = result, destinationOffset = resultPos,
          startIndex = segmentPos, endIndex = segmentPos + segmentSize)
      resultPos += segmentSize
      pos = nextSegmentOffset
      s++
    }
    return result
  }

  override fun rangeEquals(
    offset: Int,
    other: ByteArray,
    otherOffset: Int,
    byteCount: Int
  ): Boolean {
    // An out-of-range request on either side returns false instead of throwing.
    if (offset < 0 || offset > size() - byteCount ||
        otherOffset < 0 || otherOffset > other.size - byteCount) {
      return false
    }

    var otherOffSet = otherOffset
    val end = offset + byteCount
    var s = a_2.h(this, offset)
    var pos = offset
    while (pos < end) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      // Counts how many bytes of the range fall in segment s. Example: offset 3 and byteCount 4
      // with ends [4, 9] compare 1 byte from segment 0, then 3 bytes from segment 1.
      val commonLength = minOf(end, segmentOffset + segmentSize) - pos
      if (!AppUtils.arrayRangeEquals(segments[s], pos - segmentOffset + segmentPos,
              other, otherOffSet, commonLength)) {
        return false
      }
      otherOffSet += commonLength
      pos += commonLength
      s++
    }

    return true
  }

  /** Compares the first [byteCount] bytes of this with the first [byteCount] bytes of [other]. */
  override fun endsWith(other: ByteString, byteCount: Int): Boolean {
    // Only this side's length is checked here; other's bounds are checked by its own rangeEquals.
    if (size() - byteCount < 0) {
      return false
    }

    var otherOffset = 0
    val end = 0 + byteCount
    var s = a_2.h(this, 0)
    var pos = 0
    while (pos < end) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      val commonLength = minOf(end, segmentOffset + segmentSize) - pos
      if (!other.rangeEquals(otherOffset, segments[s],
              pos - segmentOffset + segmentPos, commonLength)) {
        return false
      }
      otherOffset += commonLength
      pos += commonLength
      s++
    }

    return true
  }

  override fun equals(other: Any?): Boolean {
    return when {
      other === this -> true
      other is ByteString -> {
        // Equal sizes plus a match over the whole size means every byte matches.
        other.size() == size() && endsWith(other, size())
      }
      else -> false
    }
  }

  override fun hashCode(): Int {
    // Zero marks an unset cache, so a content hash that really is zero gets recomputed on every
    // call.
    var result = hash
    if (result != 0) return result
    result = 1
    var pos = 0
    for (s in segments.indices) {
      val segmentPos = directory[segments.size + s]
      val nextSegmentOffset = directory[s]
      val segment = segments[s]
      var i = segmentPos
      val limit = nextSegmentOffset - pos + segmentPos
      while (i < limit) {
        // Folds the signed bytes in byte-string order with multiplier 31, so the result depends on
        // the content and not on how it is split.
        result = 31 * result + segment[i]
        i++
      }
      pos = nextSegmentOffset
    }
    hash = result
    return result
  }

  override fun toString() = toByteString().toString()

  override fun write(buffer: LocationHelper, byteCount: Int) {
    // Writing always starts at byte 0 and covers byteCount bytes.
    var offset = 0
    val end = offset + byteCount
    var s = a_2.h(this, offset)
    var pos = offset
    while (pos < end) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      val trimmedLength = minOf(end, segmentOffset + segmentSize) - pos

      val head = buffer.head
      // Wraps this slice's range of the backing array in a Segment flagged as shared.
      val segment = Segment(
          segments[s], pos - segmentOffset + segmentPos,
          pos - segmentOffset + segmentPos + trimmedLength,
          isShared = true
      )
      // An empty buffer gets a one-element circular list; otherwise the segment is pushed onto
      // head.prev, the current tail.
      if (head == null) {
        segment.prev = segment
        segment.next = segment
        buffer.head = segment
      } else {
        head.prev!!.push(segment)
      }

      pos += trimmedLength
      s++
    }
    // The buffer's size grows once, by the whole count, after all segments are linked.
    buffer.size += byteCount
  }
}
